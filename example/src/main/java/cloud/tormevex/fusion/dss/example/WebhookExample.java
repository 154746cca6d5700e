/*
 * Reads each command-line path as a raw webhook envelope, parses it with BitbucketWebhookEnvelope,
 * and prints the provider URL, trace id and event name. For commit-status-updated events it passes
 * the inner webhook's JSON tree to CommitStatusUpdatedWebhook and prints the status fields. Files
 * that throw InvalidWebhookFormat or UnsupportedEventException are reported and skipped. An
 * IOException from reading a file leaves main instead. After the loop one TracedEventGenerator
 * sample is printed, even with no arguments.
 */
package cloud.tormevex.fusion.dss.example;

import cloud.tormevex.fusion.dss.schema.generators.TracedEventGenerator;
import cloud.tormevex.fusion.dss.webhooks.InvalidWebhookFormat;
import cloud.tormevex.fusion.dss.webhooks.UnsupportedEventException;
import cloud.tormevex.fusion.dss.webhooks.bitbucket.BitbucketWebhook;
import cloud.tormevex.fusion.dss.webhooks.bitbucket.BitbucketWebhookEnvelope;
import cloud.tormevex.fusion.dss.webhooks.bitbucket.commitstatusupdated.CommitStatusUpdatedWebhook;
import cloud.tormevex.fusion.dss.webhooks.bitbucket.commitstatusupdated.children.CommitStatus;
import cloud.tormevex.fusion.dss.webhooks.bitbucket.commitstatusupdated.children.CommitStatusUpdatedData;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Parses each webhook envelope file named on the command line, then prints one sampled TracedEvent.
 */
public class WebhookExample {

    public static void main(String[] args) throws IOException {
        for (String file : args) {
            try {
                // A missing or unreadable file throws IOException out of main rather than into the
                // catch below, so the files after it are not processed.
                BitbucketWebhookEnvelope envelope = BitbucketWebhookEnvelope.fromRawWebhook(Files.readString(Path.of(file)));
                BitbucketWebhook webhook = envelope.getBitbucketWebhook();
                System.out.printf("%s: providerUrl=%s zipkinTraceId=%s event=%s%n", file,
                        envelope.getProviderUrl(), envelope.getZipkinTraceId(), webhook.getEvent().getEventName());
                // Only this event type gets the typed view; the already-parsed webhook is handed
                // over as a JSON tree, so the raw text is not parsed a second time.
                if (webhook.getEvent() == BitbucketWebhook.EventType.COMMITSTATUS_UPDATED) {
                    CommitStatusUpdatedData data = CommitStatusUpdatedWebhook.fromJson(webhook.asJsonNode())
                            .getCommitStatusUpdatedData();
                    CommitStatus status = data.getCommitStatus();
                    System.out.printf("  state=%s key=%s name=%s url=%s commit=%s repository=%s%n",
                            status.getState(), status.getKey(), status.getName(), status.getUrl(),
                            status.getLinks().getCommitLink().getHref(), data.getRepository().getFullName());
                }
            } catch (InvalidWebhookFormat | UnsupportedEventException e) {
                // Only the exception message is printed, prefixed by the file name, and the loop
                // goes on to the next argument.
                System.out.printf("%s: %s%n", file, e.getMessage());
            }
        }
        // Runs once whatever the arguments, printing a randomly generated TracedEvent after the
        // parsed files.
        System.out.println(new TracedEventGenerator().sample());
    }
}
