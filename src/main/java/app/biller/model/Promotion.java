/*
 * Gson model with a subscriber offer and an agent offer, read through subscriber() and agent().
 * The agent offer inherits every field and getter from the subscriber offer, so both are parsed by
 * the same keys.
 */
package app.biller.model;

import com.google.gson.annotations.SerializedName;

/**
 * Top-up promotion offer, one for subscribers and one for agents. "$" in the above-threshold
 * texts and "#" in the below-threshold texts are filled in by the top-up screen.
 */
public final class Promotion {
    /**
     * Either offer stays null when its key is missing from the reply.
     */
    @SerializedName("subscriber")
    private SubscriberPromo subscriber;
    @SerializedName("agent")
    private AgentPromo agent;

    public final SubscriberPromo subscriber() {
        return this.subscriber;
    }

    public final AgentPromo agent() {
        return this.agent;
    }

    /**
     * Not final, so AgentPromo can extend it. Gson also fills fields that a subclass inherits.
     */
    public static class SubscriberPromo {
        /**
         * The flag is kept as the string that was sent, so callers compare the text rather than a
         * boolean.
         */
        @SerializedName("enabled")
        private String enabled;
        /**
         * The threshold is a string as well, so callers must parse it before comparing it with an
         * amount.
         */
        @SerializedName("threshold")
        private String threshold;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("buyAboveText")
        private String buyAboveText;
        @SerializedName("sellAboveText")
        private String sellAboveText;
        @SerializedName("buyBelowText")
        private String buyBelowText;
        @SerializedName("sellBelowText")
        private String sellBelowText;

        public final String getEnabled() {
            return this.enabled;
        }

        public final String getThreshold() {
            return this.threshold;
        }

        public final String getImageUrl() {
            return this.imageUrl;
        }

        public final String getBuyAboveText() {
            return this.buyAboveText;
        }

        public final String getSellAboveText() {
            return this.sellAboveText;
        }

        public final String getBuyBelowText() {
            return this.buyBelowText;
        }

        public final String getSellBelowText() {
            return this.sellBelowText;
        }
    }

    /**
     * Same fields as the subscriber offer.
     */
    public static final class AgentPromo extends SubscriberPromo {
    }
}
