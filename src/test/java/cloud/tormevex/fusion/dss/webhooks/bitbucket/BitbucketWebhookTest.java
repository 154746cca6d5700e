/*
 * Tests the generic BitbucketWebhook parser. A raw JSON string and an equivalent property map must
 * give equal webhooks. Event names match enum values in any case. Bad structure throws
 * InvalidWebhookFormat, while a well-formed but unknown event throws UnsupportedEventException
 * naming that event.
 */
package cloud.tormevex.fusion.dss.webhooks.bitbucket;

import cloud.tormevex.fusion.dss.webhooks.InvalidWebhookFormat;
import cloud.tormevex.fusion.dss.webhooks.UnsupportedEventException;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class BitbucketWebhookTest {

    @Test
    public void rawWebhookAndPropertyMapGiveEventAndData() throws Exception {
        BitbucketWebhook fromString = BitbucketWebhook.fromRawWebhook("{\"event\":\"repo:push\",\"data\":{\"size\":3}}");
        BitbucketWebhook fromMap = BitbucketWebhook.fromRawWebhookPropertyMap(
                Map.of("event", "repo:push", "data", Map.of("size", 3)));

        assertEquals(BitbucketWebhook.EventType.PUSH, fromString.getEvent());
        assertEquals(3, fromString.dataAsJsonNode().get("size").asInt());
        // The map form, with data as a nested Map, must equal the string form, so both entry
        // points reach the same comparable representation.
        assertEquals(fromString, fromMap);
    }

    @Test
    public void eventNamesMatchIgnoringCase() throws Exception {
        // Mixed case such as REPO:Commit_Status_Updated must still map to COMMITSTATUS_UPDATED.
        assertEquals(BitbucketWebhook.EventType.COMMITSTATUS_UPDATED,
                BitbucketWebhook.fromRawWebhook("{\"event\":\"REPO:Commit_Status_Updated\",\"data\":{}}").getEvent());
    }

    @Test
    public void malformedWebhooksAreInvalid() {
        // The cases are null input, text that is not JSON, missing data, data as an array instead
        // of an object, missing event and a numeric event. Each must throw InvalidWebhookFormat,
        // not UnsupportedEventException.
        for (String payload : new String[]{null, "not json", "{\"event\":\"repo:push\"}",
                "{\"event\":\"repo:push\",\"data\":[]}", "{\"data\":{}}", "{\"event\":7,\"data\":{}}"}) {
            assertThrows(payload, InvalidWebhookFormat.class, () -> BitbucketWebhook.fromRawWebhook(payload));
        }
        assertThrows(InvalidWebhookFormat.class, () -> BitbucketWebhook.fromRawWebhookPropertyMap(null));
    }

    @Test
    public void unknownEventIsUnsupportedAndNamed() {
        UnsupportedEventException e = assertThrows(UnsupportedEventException.class,
                () -> BitbucketWebhook.fromRawWebhook("{\"event\":\"repo:forked\",\"data\":{}}"));
        // The exception carries the event string exactly as received, here repo:forked.
        assertEquals("repo:forked", e.getEvent());
    }
}
