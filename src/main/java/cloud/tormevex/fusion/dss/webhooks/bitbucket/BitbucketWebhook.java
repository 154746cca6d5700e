package cloud.tormevex.fusion.dss.webhooks.bitbucket;

import cloud.tormevex.fusion.dss.webhooks.InvalidWebhookFormat;
import cloud.tormevex.fusion.dss.webhooks.UnsupportedEventException;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * This class represents a webhook that was posted by the Bitbucket side. It works as a container for the raw JSON,
 * since there is no predefined structure that explicitly represents a Bitbucket webhook and the data inside the
 * webhook is not parsed.
 * <p>Internally, the class keeps the webhook as a {@link JsonNode}, which is disconnected from Jackson's
 * {@link com.fasterxml.jackson.databind.ObjectMapper} pipeline of writing/reading, and delegates some methods directly
 * to it for convenience purposes.</p>
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BitbucketWebhook {

    /**
     * Shared across calls; only used to build trees from input, never configured per call.
     */
    protected static final ObjectMapper MAPPER = new ObjectMapper();
    static final String DATA_FIELD_NAME = "data";
    static final String EVENT_FIELD_NAME = "event";

    /**
     * Enum with all the Bitbucket event types that the DSS supports. It's not a strict map of all Bitbucket event types.
     */
    public enum EventType {
        // repo: commitstatus events
        COMMITSTATUS_CREATED("repo:commit_status_created"),
        COMMITSTATUS_UPDATED("repo:commit_status_updated"),
        // repo: repo events
        REPO_CREATED("repo:created"),
        REPO_DELETED("repo:deleted"),
        REPO_BRANCH_CREATED("repo:branch_created"),
        REPO_BRANCH_DELETED("repo:branch_deleted"),
        REPO_UPDATED("repo:updated"),
        // repo: git events
        PUSH("repo:push"),
        COMMIT("repo:commit"),
        // pullrequest: pullrequest events
        PR_CREATED("pullrequest:created"),
        PR_UPDATED("pullrequest:updated"),
        PR_APPROVED("pullrequest:approved"),
        PR_UNAPPROVED("pullrequest:unapproved"),
        PR_REJECTED("pullrequest:rejected"),
        PR_FULFILLED("pullrequest:fulfilled"),
        ;

        private final String eventName;

        EventType(String eventName) {
            this.eventName = eventName;
        }

        @JsonValue
        public String getEventName() {
            return eventName;
        }

        /**
         * Checks if this type is a Bitbucket event match.
         *
         * @param eventName The Bitbucket event name
         * @return {@code true} if the passed event name corresponds to this type, {@code false} otherwise
         */
        public boolean isTypeFor(String eventName) {
            // Matching ignores case, so "REPO:PUSH" and "repo:push" resolve to the same constant.
            return this.eventName.equalsIgnoreCase(eventName);
        }

        /**
         * Finder by event name for this EventType.
         *
         * @param eventName The Bitbucket event name to search for
         * @return an {@link Optional} with the EventType if it exists it's a supported EventType,
         * an empty {@code Optional} otherwise
         */
        public static Optional<EventType> fromEventName(String eventName) {
            // Linear scan over all constants; names are distinct, so at most one can match and
            // order does not matter.
            return Arrays.stream(EventType.values())
                    .filter(e -> e.isTypeFor(eventName))
                    .findFirst();
        }
    }

    /**
     * The Bitbucket event type for the current webhook
     */
    @JsonProperty
    private final EventType event;

    /**
     * The data field of the webhook
     */
    @JsonProperty
    private final JsonNode data;

    /**
     * The whole contents of the webhook
     */
    private final JsonNode webhook;

    /**
     * Protected constructor. Use {@link BitbucketWebhook#fromRawWebhook(String)} or
     * {@link BitbucketWebhook#fromRawWebhookPropertyMap(Map)} to build instances of this class,
     *
     * @param event   The Bitbucket event type
     * @param webhook The whole webhook as {@link JsonNode}
     * @throws NullPointerException when a passed parameter is {@code null} or the data field is missing
     */
    @JsonIgnore
    protected BitbucketWebhook(EventType event, JsonNode webhook) {
        // The data field is read from the webhook here, so the webhook check must come first or
        // the get would fail on null.
        this.event = Objects.requireNonNull(event, "An event is required");
        this.webhook = Objects.requireNonNull(webhook, "A webhook is required");
        this.data = Objects.requireNonNull(webhook.get(DATA_FIELD_NAME), "A data field is required");
    }

    public JsonNode dataAsJsonNode() {
        // Returned as a deep copy so callers cannot mutate the stored tree and change equals or
        // hashCode.
        return this.data.deepCopy();
    }

    public EventType getEvent() {
        return this.event;
    }

    /**
     * @return a copy of the whole webhook data as {@link JsonNode}.
     */
    public JsonNode asJsonNode() {
        return this.webhook.deepCopy();
    }

    @Override
    public String toString() {
        return asJsonString();
    }

    public String asJsonString() {
        return webhook.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality rests on the whole JSON tree only; event and data are derived from it, so they
        // need no separate check.
        if (!(o instanceof BitbucketWebhook)) return false;
        BitbucketWebhook that = (BitbucketWebhook) o;
        // Compares against a deep copy from the other instance, which is equal in content to its
        // stored tree.
        return Objects.equals(this.webhook, that.asJsonNode());
    }

    @Override
    public int hashCode() {
        // Hashes the same tree used by equals so the two stay consistent.
        return Objects.hash(webhook);
    }

    /**
     * Factory method for the {@link BitbucketWebhook} class. It's safer to use which validates the required arguments.
     *
     * @param rawWebhookPayload A {@link Map} which contains the JSON contents of a Bitbucket webhook
     * @return A {@link BitbucketWebhook} ready to be used
     * @throws UnsupportedEventException when the event type is not supported
     * @throws InvalidWebhookFormat      when the data mandatory property is missing,
     *                                   or is not an object
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static BitbucketWebhook fromRawWebhookPropertyMap(Map<String, Object> rawWebhookPayload) throws UnsupportedEventException, InvalidWebhookFormat {
        // Used by Jackson as a delegating creator, so a nested "webhook" object in an envelope is
        // validated through this path too.
        try {
            Objects.requireNonNull(rawWebhookPayload, "A webhook body is required");
            // A null map becomes an InvalidWebhookFormat rather than escaping as a
            // NullPointerException.
            return doWebhookValidation(MAPPER.valueToTree(rawWebhookPayload));
        } catch (NullPointerException e) {
            throw new InvalidWebhookFormat(e);
        }
    }

    @JsonIgnore
    public static BitbucketWebhook fromRawWebhook(String rawWebhookPayload) throws UnsupportedEventException, InvalidWebhookFormat {
        // A null string, unreadable JSON, or a top level that is not an object with data all
        // surface as InvalidWebhookFormat.
        try {
            Objects.requireNonNull(rawWebhookPayload, "A webhook body is required");
            return doWebhookValidation(MAPPER.reader().readTree(rawWebhookPayload));
        } catch (IOException | NullPointerException e) {
            throw new InvalidWebhookFormat(e);
        }
    }

    private static BitbucketWebhook doWebhookValidation(JsonNode rootNode) throws InvalidWebhookFormat, UnsupportedEventException {
        // Data is checked before event, so a payload missing both reports the missing data field.
        JsonNode dataNode = rootNode.get(DATA_FIELD_NAME);
        // 1. Check if we have a proper data field
        if (dataNode == null || !dataNode.isObject()) {
            throw new InvalidWebhookFormat(String.format("Missing '%s' object field.", DATA_FIELD_NAME));
        }

        // 2. Find if we support the given event
        JsonNode eventNode = rootNode.get(EVENT_FIELD_NAME);
        // A numeric or object event value is rejected here instead of being turned into text and
        // looked up.
        if (eventNode == null || !eventNode.isTextual()) {
            throw new InvalidWebhookFormat(String.format("Missing '%s' String field.", EVENT_FIELD_NAME));
        }
        final Optional<EventType> eventType = EventType.fromEventName(eventNode.asText());
        if (!eventType.isPresent()) {
            // Event names outside EventType are a separate failure, letting callers tell unknown
            // events from broken payloads.
            throw new UnsupportedEventException(eventNode.asText());
        }

        // The constructor repeats the null checks, but both already pass here, so it cannot throw.
        return new BitbucketWebhook(eventType.get(), rootNode);
    }
}
