/*
 * Reads a webhook from JSON text or a JsonNode into a typed form whose data is a
 * CommitStatusUpdatedData and whose event is an EventType, then rejects any event other than
 * COMMITSTATUS_UPDATED. Both fromJson overloads share one mapper and the same doValidation step.
 * Reading errors become InvalidWebhookFormat, and nothing here checks that data is present.
 */
package cloud.tormevex.fusion.dss.webhooks.bitbucket.commitstatusupdated;

import cloud.tormevex.fusion.dss.webhooks.InvalidWebhookFormat;
import cloud.tormevex.fusion.dss.webhooks.UnsupportedEventException;
import cloud.tormevex.fusion.dss.webhooks.bitbucket.BitbucketWebhook;
import cloud.tormevex.fusion.dss.webhooks.bitbucket.commitstatusupdated.children.CommitStatusUpdatedData;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class CommitStatusUpdatedWebhook {
    public static CommitStatusUpdatedWebhook fromJson(String json) throws InvalidWebhookFormat, UnsupportedEventException {
        try {
            // Jackson matches the event by its @JsonValue name, exactly and with case, so
            // "repo:commit_status_updated" maps to COMMITSTATUS_UPDATED. A name with no matching
            // constant makes reading fail with InvalidWebhookFormat rather than
            // UnsupportedEventException.
            return doValidation(MAPPER.readValue(json, CommitStatusUpdatedWebhook.class));
        } catch (IOException e) {
            throw new InvalidWebhookFormat(e);
        }
    }

    public static CommitStatusUpdatedWebhook fromJson(JsonNode json) throws InvalidWebhookFormat, UnsupportedEventException {
        try {
            // Binds the given tree directly, without turning it back into text first.
            return doValidation(MAPPER.readerFor(CommitStatusUpdatedWebhook.class).readValue(json));
        } catch (IOException e) {
            throw new InvalidWebhookFormat(e);
        }
    }

    private static CommitStatusUpdatedWebhook doValidation(CommitStatusUpdatedWebhook commitStatusUpdatedWebhook) throws UnsupportedEventException {
        final BitbucketWebhook.EventType eventType = commitStatusUpdatedWebhook.getEvent();
        // An absent event arrives as null and fails this check. For "repo:push" the exception's
        // event text is "Tried to process an unsupported event type: PUSH", which uses the
        // constant name.
        if (eventType != BitbucketWebhook.EventType.COMMITSTATUS_UPDATED) {
            throw new UnsupportedEventException("Tried to process an unsupported event type: " + eventType);
        }

        return commitStatusUpdatedWebhook;
    }

    /**
     * With default settings, any top-level field other than data and event makes reading fail.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @JsonProperty("data")
    private final CommitStatusUpdatedData commitStatusUpdatedData;

    @JsonProperty("event")
    private final BitbucketWebhook.EventType event;

    @JsonCreator
    public CommitStatusUpdatedWebhook(@JsonProperty("data") CommitStatusUpdatedData commitStatusUpdatedData,
                                      @JsonProperty("event") BitbucketWebhook.EventType event) {
        this.commitStatusUpdatedData = commitStatusUpdatedData;
        this.event = event;
    }

    public CommitStatusUpdatedData getCommitStatusUpdatedData() {
        return commitStatusUpdatedData;
    }

    public BitbucketWebhook.EventType getEvent() {
        return event;
    }

}
