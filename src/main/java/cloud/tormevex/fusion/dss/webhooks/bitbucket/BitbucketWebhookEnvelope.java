/*
 * Reads a JSON envelope that wraps a Bitbucket webhook together with secretKey, providerUrl and
 * zipkinTraceId, then rejects it unless all three strings are non-blank and the webhook is
 * present. Jackson builds the object through the annotated constructor, and the nested "webhook"
 * value goes through BitbucketWebhook's delegating creator. Reading errors, which Jackson raises
 * as IOException subtypes, are rethrown as InvalidWebhookFormat. The constructor itself checks
 * nothing, so only instances obtained from fromRawWebhook are known to be complete.
 */
package cloud.tormevex.fusion.dss.webhooks.bitbucket;

import cloud.tormevex.fusion.dss.webhooks.InvalidWebhookFormat;
import cloud.tormevex.fusion.dss.webhooks.UnsupportedEventException;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Objects;

/**
 * The webhook envelope
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BitbucketWebhookEnvelope {
    public static BitbucketWebhookEnvelope fromRawWebhook(String json) throws UnsupportedEventException, InvalidWebhookFormat {
        try {
            BitbucketWebhookEnvelope bitbucketWebhookEnvelope = MAPPER.readValue(json, BitbucketWebhookEnvelope.class);

            // Checks run in this order and stop at the first failure, so for
            // {"webhook":{...},"secretKey":" ","providerUrl":"x"} the error names zipkinTraceId,
            // not secretKey.
            failIfMissingStringField("zipkinTraceId", bitbucketWebhookEnvelope.getZipkinTraceId());
            failIfMissingStringField("secretKey", bitbucketWebhookEnvelope.getSecretKey());
            failIfMissingStringField("providerUrl", bitbucketWebhookEnvelope.getProviderUrl());

            // The webhook is null here when the "webhook" key is absent or holds JSON null.
            failIfMissingObjectField("webhook", bitbucketWebhookEnvelope.getBitbucketWebhook());

            return bitbucketWebhookEnvelope;
        } catch (IOException e) {
            throw new InvalidWebhookFormat(e);
        }
    }

    /**
     * A default ObjectMapper fails on unknown properties, so any top-level field besides the four
     * mapped ones makes reading fail with InvalidWebhookFormat.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @JsonProperty("webhook")
    private final BitbucketWebhook bitbucketWebhook;

    @JsonProperty("secretKey")
    private final String secretKey;

    @JsonProperty("providerUrl")
    private final String providerUrl;

    @JsonProperty("zipkinTraceId")
    private final String zipkinTraceId;

    private static void failIfMissingStringField(String fieldName, String fieldValue) throws InvalidWebhookFormat {
        // Trimming makes a whitespace-only value such as "  " count as missing, because it becomes
        // "" and is empty.
        if (fieldValue == null || fieldValue.trim().isEmpty()) {
            throw new InvalidWebhookFormat("Missing field: " + fieldName);
        }
    }

    private static void failIfMissingObjectField(String fieldName, Object fieldValue) throws InvalidWebhookFormat {
        if (fieldValue == null) {
            throw new InvalidWebhookFormat("Missing field: " + fieldName);
        }
    }

    @JsonCreator
    public BitbucketWebhookEnvelope(@JsonProperty("webhook") BitbucketWebhook bitbucketWebhook,
                                    @JsonProperty("secretKey") String secretKey,
                                    @JsonProperty("providerUrl") String providerUrl,
                                    @JsonProperty("zipkinTraceId") String zipkinTraceId) {
        this.bitbucketWebhook = bitbucketWebhook;
        this.secretKey = secretKey;
        this.providerUrl = providerUrl;
        this.zipkinTraceId = zipkinTraceId;
    }

    public BitbucketWebhook getBitbucketWebhook() {
        return bitbucketWebhook;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getProviderUrl() {
        return providerUrl;
    }

    public String getZipkinTraceId() {
        return zipkinTraceId;
    }

    /**
     * Null fields are left out because of NON_NULL, the secretKey is included in the output, and a
     * serialization error yields "<invalid>" instead of an exception.
     */
    public String asJsonString() {
        try {
            return MAPPER.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            return "<invalid>";
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BitbucketWebhookEnvelope)) return false;

        BitbucketWebhookEnvelope that = (BitbucketWebhookEnvelope) o;

        // Webhook equality goes through BitbucketWebhook.equals, which compares the whole stored
        // JSON trees.
        return Objects.equals(bitbucketWebhook, that.bitbucketWebhook)
                && Objects.equals(secretKey, that.secretKey)
                && Objects.equals(providerUrl, that.providerUrl)
                && Objects.equals(zipkinTraceId, that.zipkinTraceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bitbucketWebhook, secretKey, providerUrl, zipkinTraceId);
    }
}
