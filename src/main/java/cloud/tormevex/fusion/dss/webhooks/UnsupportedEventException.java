/*
 * Checked exception that keeps the rejected event text, readable through a getter, and builds its
 * message from it.
 */
package cloud.tormevex.fusion.dss.webhooks;

import lombok.Getter;

public class UnsupportedEventException extends Exception {

    @Getter
    private final String event;

    public UnsupportedEventException(String event) {
        super(String.format("Unsupported event type: %s", event));
        this.event = event;
    }

}
