/*
 * Gson-mapped wrapper for the counts of silver and gold autopay subscribers under the autopayCount
 * key.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class AutoPayConfigRoot implements Serializable {
    @SerializedName("autopayCount")
    public SubscriberCount autopayCount;

    public SubscriberCount getAutopayCount() {
        return autopayCount;
    }


    public final class SubscriberCount implements Serializable {
        /**
         * Plain int fields, so a missing silverSubscriber or goldSubscriber key leaves 0.
         */
        @SerializedName("silverSubscriber")
        public int silverCount;
        @SerializedName("goldSubscriber")
        public int goldCount;
    }


}
