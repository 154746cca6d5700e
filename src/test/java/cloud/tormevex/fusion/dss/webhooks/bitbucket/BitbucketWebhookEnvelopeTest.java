/*
 * Tests BitbucketWebhookEnvelope against the sample envelope file. It must parse, expose its
 * provider URL and event, and survive a serialize-and-parse round trip as an equal object. Each
 * invalid case loads a fresh tree of the same file, makes one edit and expects
 * InvalidWebhookFormat.
 */
package cloud.tormevex.fusion.dss.webhooks.bitbucket;

import cloud.tormevex.fusion.dss.webhooks.InvalidWebhookFormat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class BitbucketWebhookEnvelopeTest {

    /**
     * The sample envelope that the example program ships.
     */
    private static String sampleEnvelope() throws Exception {
        // A relative path is resolved against the working directory, so these tests must run from
        // the directory that contains example.
        return Files.readString(Path.of("example/commit-status-updated.json"));
    }

    @Test
    public void fullEnvelopeParsesAndRoundTrips() throws Exception {
        BitbucketWebhookEnvelope envelope = BitbucketWebhookEnvelope.fromRawWebhook(sampleEnvelope());

        assertEquals("https://bitbucket.org", envelope.getProviderUrl());
        assertEquals(BitbucketWebhook.EventType.COMMITSTATUS_UPDATED, envelope.getBitbucketWebhook().getEvent());
        // The round trip holds only if asJsonString writes every field that fromRawWebhook reads
        // and equals compares them.
        assertEquals(envelope, BitbucketWebhookEnvelope.fromRawWebhook(envelope.asJsonString()));
    }

    @Test
    public void incompleteEnvelopesAreInvalid() throws Exception {
        // A secretKey of blank whitespace must be rejected as well as a missing field.
        assertInvalid(json -> json.put("secretKey", "  "));
        assertInvalid(json -> json.remove("providerUrl"));
        assertInvalid(json -> json.remove("webhook"));
        // Removing data inside webhook checks that the envelope also validates the webhook it
        // wraps.
        assertInvalid(json -> ((ObjectNode) json.get("webhook")).remove("data"));
    }

    private static void assertInvalid(Consumer<ObjectNode> change) throws Exception {
        // Re-reading the file for each case keeps one case's edit out of the next.
        ObjectNode json = (ObjectNode) new ObjectMapper().readTree(sampleEnvelope());
        change.accept(json);
        // The edited JSON is the assertion message, so a failure shows which edit did not throw.
        assertThrows(json.toString(), InvalidWebhookFormat.class,
                () -> BitbucketWebhookEnvelope.fromRawWebhook(json.toString()));
    }
}
