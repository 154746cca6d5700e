package cloud.tormevex.fusion.dss.webhooks;

/**
 * Thrown when the JSON webhook has an invalid format
 */
public class InvalidWebhookFormat extends Exception {

    /**
     * Wraps a parse or null failure so callers handle every malformed payload through this one
     * checked type.
     */
    public InvalidWebhookFormat(Throwable cause) {
        super("Webhook payload has invalid format.", cause);
    }

    public InvalidWebhookFormat(String message) {
        super(String.format("Webhook payload has invalid format: %s", message));
    }

}
