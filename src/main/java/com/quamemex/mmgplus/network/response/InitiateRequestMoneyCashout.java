package com.quamemex.mmgplus.network.response;

import androidx.annotation.Keep;

import java.util.List;

import s9.b_2;

/**
 * Its nested Errors is also the error type of InitiateRefundResponse, so edits here affect both.
 */
@Keep
public class InitiateRequestMoneyCashout {

    @b_2("bonusWalletAvailableBalance")
    private String bonusWalletAvailableBalance;

    @b_2("errors")
    private Errors errors;

    /**
     * Expiry time is a raw string; no date parsing is done here.
     */
    @b_2("expiryTime")
    private String expirytime;

    @b_2("normalWalletAvailableBalance")
    private String normalWalletAvailableBalance;

    @b_2("notificationMethod")
    private String notificationmethod;

    @b_2("objectReference")
    private String objectreference;

    @b_2("pendingReason")
    private String pendingreason;

    /**
     * Stored as given; nothing here generates or checks it.
     */
    @b_2("serverCorrelationId")
    private String servercorrelationid;

    @b_2("status")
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
     * Changing fields or annotations here also changes the errors of InitiateRefundResponse.
     */
    @Keep
    public static class Errors {
        @b_2("errorDateTime")
        private String errordatetime;

        @b_2("errorParameters")
        private List<ErrorParameters> errorparameters;

        @b_2("language")
        private String language;

        /**
         * No initializer, unlike the lookup responses, but the Java default is still null.
         */
        @b_2("message")
        @Keep
        private List<String> message;

        @b_2("origin")
        private String origin;

        @b_2("status")
        private String status;

        @b_2("title")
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
     * Key/value detail for one error; the list holding these is null until set.
     */
    @Keep
    public static class ErrorParameters {
        @b_2("key")
        private String key;

        @b_2("value")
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
