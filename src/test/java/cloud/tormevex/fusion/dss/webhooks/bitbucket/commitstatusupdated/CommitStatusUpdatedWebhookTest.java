/*
 * Tests CommitStatusUpdatedWebhook, the typed view of a commit-status-updated webhook. The sample
 * envelope is parsed once, and its inner webhook is passed to fromJson both as a JSON string and
 * as a JSON tree. Each form must give the same typed fields, from the actor's account link to the
 * repository's privacy flag and links. A webhook with another event must throw
 * UnsupportedEventException, and truncated JSON must throw InvalidWebhookFormat.
 */
package cloud.tormevex.fusion.dss.webhooks.bitbucket.commitstatusupdated;

import cloud.tormevex.fusion.dss.webhooks.InvalidWebhookFormat;
import cloud.tormevex.fusion.dss.webhooks.UnsupportedEventException;
import cloud.tormevex.fusion.dss.webhooks.bitbucket.BitbucketWebhook;
import cloud.tormevex.fusion.dss.webhooks.bitbucket.BitbucketWebhookEnvelope;
import cloud.tormevex.fusion.dss.webhooks.bitbucket.commitstatusupdated.children.CommitStatus;
import cloud.tormevex.fusion.dss.webhooks.bitbucket.commitstatusupdated.children.CommitStatusUpdatedData;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class CommitStatusUpdatedWebhookTest {

    @Test
    public void stringAndTreeFormsGiveTypedData() throws Exception {
        // Reads the file the example program uses, relative to the working directory, and unwraps
        // the webhook from the envelope so both forms start from the same data.
        BitbucketWebhook webhook = BitbucketWebhookEnvelope.fromRawWebhook(
                Files.readString(Path.of("example/commit-status-updated.json"))).getBitbucketWebhook();

        // Running the same assertions over both overloads checks that string parsing and tree
        // parsing agree field for field.
        for (CommitStatusUpdatedWebhook typed : new CommitStatusUpdatedWebhook[]{
                CommitStatusUpdatedWebhook.fromJson(webhook.asJsonString()),
                CommitStatusUpdatedWebhook.fromJson(webhook.asJsonNode())}) {
            CommitStatusUpdatedData data = typed.getCommitStatusUpdatedData();
            CommitStatus status = data.getCommitStatus();
            // Each nested links object has its own accessor: getAccountLink for the actor,
            // getCommitLink for the status and getRepositoryLink for the repository.
            assertEquals("https://bitbucket.org/ada/", data.getActor().getLinks().getAccountLink().getHref());
            assertEquals("SUCCESSFUL", status.getState());
            assertEquals("PROJ-PLAN", status.getKey());
            assertEquals("https://api.bitbucket.org/2.0/repositories/ada/shop/commit/9fceb02d0ae598e95dc970b74767f19372d61af8",
                    status.getLinks().getCommitLink().getHref());
            // The repository is checked twice: once nested in the commit status, by full name, and
            // once at data level, for its privacy flag and link.
            assertEquals("ada/shop", status.getRepository().getFullName());
            // Comparing with Boolean.TRUE makes the test fail whether the flag is false or null.
            assertEquals(Boolean.TRUE, data.getRepository().getIsPrivate());
            assertEquals("https://bitbucket.org/ada/shop", data.getRepository().getLinks().getRepositoryLink().getHref());
        }
    }

    @Test
    public void otherEventsAndMalformedJsonAreRejected() {
        // repo:push is a valid event but not this one, so the typed parser must reject it as
        // unsupported, not as malformed.
        assertThrows(UnsupportedEventException.class,
                () -> CommitStatusUpdatedWebhook.fromJson("{\"event\":\"repo:push\",\"data\":{}}"));
        // JSON cut off after the event key fails before any event check and must throw
        // InvalidWebhookFormat.
        assertThrows(InvalidWebhookFormat.class, () -> CommitStatusUpdatedWebhook.fromJson("{\"event\":"));
    }
}
