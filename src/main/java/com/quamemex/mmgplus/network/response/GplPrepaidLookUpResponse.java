/*
 * Holds the JSON of a lookup reply with account and meter details: account strings, amount, meter
 * state and units, serial number, purchasedkwh, name, status and uuid, plus an optional nested
 * Errors object. Each field has a plain getter and setter, and nothing here converts or validates
 * values. purchasedkwh is the only numeric field; every other value is text.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;


@Keep
public class GplPrepaidLookUpResponse {

    @SerializedName("account")
    private String account;

    @SerializedName("accountNumber")
    private String accountNumber;

    /**
     * amount is a String, unlike purchasedkwh, so callers parse it themselves before calculating.
     */
    @SerializedName("amount")
    private String amount;

    /**
     * errors is null on replies that carry no errors object, so check it before reading nested
     * fields.
     */
    @SerializedName("errors")
    private Errors errors;

    /**
     * The keys meterstate, meterunits, purchasedkwh and serialnumber are all lowercase in the
     * JSON, and the annotations must keep that exact spelling.
     */
    @SerializedName("meterstate")
    private String meterstate;

    @SerializedName("meterunits")
    private String meterunits;

    @SerializedName("name")
    private String name;

    /**
     * purchasedkwh is a boxed Double, so an absent or null value stays null instead of defaulting
     * to 0.0. Unboxing it without a check throws NullPointerException.
     */
    @SerializedName("purchasedkwh")
    private Double purchasedkwh;

    @SerializedName("serialnumber")
    private String serialnumber;

    @SerializedName("status")
    private String status;

    /**
     * uuid is carried as an opaque string; nothing here checks its format.
     */
    @SerializedName("uuid")
    private String uuid;

    public String getAccount() {
        return account;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public Errors getErrors() {
        return errors;
    }

    public String getMeterstate() {
        return meterstate;
    }

    public String getMeterunits() {
        return meterunits;
    }

    public String getName() {
        return name;
    }

    public Double getPurchasedkwh() {
        return purchasedkwh;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public String getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public void setMeterstate(String meterstate) {
        this.meterstate = meterstate;
    }

    public void setMeterunits(String meterunits) {
        this.meterunits = meterunits;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPurchasedkwh(Double purchasedkwh) {
        this.purchasedkwh = purchasedkwh;
    }

    public void setSerialnumber(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Error payload nested under errors; all its fields are null when that object is absent.
     */
    @Keep
    public static class Errors {
        @SerializedName("errorDateTime")
        private String errorDateTime;

        @SerializedName("language")
        private String language;

        @SerializedName("origin")
        private String origin;

        @SerializedName("status")
        private String status;

        @SerializedName("title")
        private String title;

        /**
         * String array of messages, null when the key is absent.
         */
        @SerializedName("message")
        @Keep
        private List<String> message = null;

        public String getErrorDateTime() {
            return errorDateTime;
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

        public void setErrorDateTime(String errorDateTime) {
            this.errorDateTime = errorDateTime;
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
}
