/*
 * Holds the JSON reply with wallet balances, an expiry time, notification method, object
 * reference, pending reason, server correlation id and status, together with an optional Errors
 * payload. Errors holds message lines and a list of ErrorParameters key/value pairs.
 * InitiateRefundResponse reuses this same Errors type for its own errors field. All values are
 * Strings or lists with plain getters and setters; no method derives or validates anything.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;


@Keep
public class InitiateRequestMoneyCashout {

    @SerializedName("bonusWalletAvailableBalance")
    private String bonusWalletAvailableBalance;

    /**
     * Null when the JSON has no errors object, so check it before reading nested fields.
     */
    @SerializedName("errors")
    private Errors errors;

    /**
     * The lowercase field names differ from the camelCase JSON keys. Only the annotation strings
     * decide what is read, so keep them as they are.
     */
    @SerializedName("expiryTime")
    private String expirytime;

    @SerializedName("normalWalletAvailableBalance")
    private String normalWalletAvailableBalance;

    /**
     * notificationMethod is read as free text; no set of allowed values is checked here.
     */
    @SerializedName("notificationMethod")
    private String notificationmethod;

    @SerializedName("objectReference")
    private String objectreference;

    /**
     * pendingReason and serverCorrelationId are held as opaque strings that nothing here
     * interprets.
     */
    @SerializedName("pendingReason")
    private String pendingreason;

    @SerializedName("serverCorrelationId")
    private String servercorrelationid;

    /**
     * This top-level status is stored independently of Errors.status.
     */
    @SerializedName("status")
    private String status;

    public String getBonusWalletAvailableBalance() {
        return bonusWalletAvailableBalance;
    }

    public Errors getErrors() {
        return errors;
    }

    public String getExpirytime() {
        return expirytime;
    }

    public String getNormalWalletAvailableBalance() {
        return normalWalletAvailableBalance;
    }

    public String getNotificationmethod() {
        return notificationmethod;
    }

    public String getObjectreference() {
        return objectreference;
    }

    public String getPendingreason() {
        return pendingreason;
    }

    public String getServercorrelationid() {
        return servercorrelationid;
    }

    public String getStatus() {
        return status;
    }

    public void setBonusWalletAvailableBalance(String bonusWalletAvailableBalance) {
        this.bonusWalletAvailableBalance = bonusWalletAvailableBalance;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public void setExpirytime(String expirytime) {
        this.expirytime = expirytime;
    }

    public void setNormalWalletAvailableBalance(String normalWalletAvailableBalance) {
        this.normalWalletAvailableBalance = normalWalletAvailableBalance;
    }

    public void setNotificationmethod(String notificationmethod) {
        this.notificationmethod = notificationmethod;
    }

    public void setObjectreference(String objectreference) {
        this.objectreference = objectreference;
    }

    public void setPendingreason(String pendingreason) {
        this.pendingreason = pendingreason;
    }

    public void setServercorrelationid(String servercorrelationid) {
        this.servercorrelationid = servercorrelationid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Shared error payload: InitiateRefundResponse also declares its errors field with this type.
     * Adding, renaming or retyping a field here therefore changes both replies.
     */
    @Keep
    public static class Errors {
        @SerializedName("errorDateTime")
        private String errordatetime;

        /**
         * errorParameters is an array of key/value objects, each mapped to one ErrorParameters,
         * and it is null when absent.
         */
        @SerializedName("errorParameters")
        private List<ErrorParameters> errorparameters;

        @SerializedName("language")
        private String language;

        /**
         * Message lines as a string array, null when the key is missing, so guard it before
         * iterating.
         */
        @SerializedName("message")
        @Keep
        private List<String> message;

        @SerializedName("origin")
        private String origin;

        @SerializedName("status")
        private String status;

        @SerializedName("title")
        private String title;

        public String getErrordatetime() {
            return errordatetime;
        }

        public List<ErrorParameters> getErrorparameters() {
            return errorparameters;
        }

        public String getLanguage() {
            return language;
        }

        public List<String> getMessage() {
            return message;
        }

        public String getOrigin() {
            return origin;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setErrordatetime(String errordatetime) {
            this.errordatetime = errordatetime;
        }

        public void setErrorparameters(List<ErrorParameters> errorparameters) {
            this.errorparameters = errorparameters;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setMessage(List<String> message) {
            this.message = message;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds one key/value detail from errorParameters. Both sides are plain strings, and no fixed
     * set of keys is checked here.
     */
    @Keep
    public static class ErrorParameters {
        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
