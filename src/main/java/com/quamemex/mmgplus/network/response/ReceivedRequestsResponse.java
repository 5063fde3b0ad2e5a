/*
 * Holds a list of pending requests read by Gson, along with the reply's creation date, status,
 * transaction reference and transaction status, and an optional errors object with key/value
 * parameters. Each PendingTransaction is Parcelable, so one entry can be flattened into a Parcel
 * and rebuilt through CREATOR and the Parcel constructor. Gson and the Parcel path fill a
 * PendingTransaction separately: Gson sets fields from JSON keys, while the Parcel path copies the
 * seven strings that writeToParcel writes.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;


@Keep
public class ReceivedRequestsResponse {

    /**
     * Lower-case field names differ from the camelCase keys; the annotations keep the match, and
     * the accessors follow the field names, for example getCreationdate.
     */
    @SerializedName("creationDate")
    private String creationdate;

    @SerializedName("errors")
    private Errors errors;

    /**
     * Null when pendingTransactions is missing; an empty array gives an empty list.
     */
    @SerializedName("pendingTransactions")
    private List<PendingTransaction> pendingtransactions;

    @SerializedName("status")
    private String status;

    @SerializedName("transactionReference")
    private String transactionreference;

    @SerializedName("transactionStatus")
    private String transactionstatus;

    public String getCreationdate() {
        return creationdate;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<PendingTransaction> getPendingtransactions() {
        return pendingtransactions;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionreference() {
        return transactionreference;
    }

    public String getTransactionstatus() {
        return transactionstatus;
    }

    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public void setPendingtransactions(List<PendingTransaction> pendingtransactions) {
        this.pendingtransactions = pendingtransactions;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionreference(String transactionreference) {
        this.transactionreference = transactionreference;
    }

    public void setTransactionstatus(String transactionstatus) {
        this.transactionstatus = transactionstatus;
    }

    /**
     * Same fields as ModifyProfileDTO.Errors, but a distinct type paired with its own
     * ErrorParameters.
     */
    @Keep
    public static class Errors {

        @SerializedName("errorDateTime")
        private String errordatetime;

        @SerializedName("errorParameters")
        private List<ErrorParameters> errorparameters;

        @SerializedName("language")
        private String language;

        /**
         * Must be a JSON array; a single string under message makes Gson fail while reading.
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

    /**
     * Its only constructor takes a Parcel, with no no-argument one, so Gson creates instances
     * without running any constructor and then sets fields from the JSON keys.
     */
    public static final class PendingTransaction implements Parcelable {

        /**
         * Android rebuilds parcelled instances through this public static field, which must be
         * named CREATOR; Gson leaves it alone because static fields are excluded.
         */
        public static final Creator<PendingTransaction> CREATOR = new Creator() {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                // Delegates to the Parcel constructor, which reads the strings back in the order
                // writeToParcel wrote them.
                return new PendingTransaction(parcel);
            }

            @Override
            public final Object[] newArray(int i) {
                // Returns an array of length i with every slot null, for the caller to fill.
                return new PendingTransaction[i];
            }
        };

        @SerializedName("amount")
        private String amount;

        @SerializedName("creditorName")
        private String creditorName;

        @SerializedName("creditorReference")
        private String creditorReference;

        @SerializedName("requestDate")
        private String requestDate;

        @SerializedName("serverCorrelationId")
        private String serverCorrelationId;

        @SerializedName("transactionReference")
        private String transactionReference;

        @SerializedName("transactionType")
        private String transactionType;

        @SerializedName("feeAmount")
        private String feeAmount;

        /**
         * Reads seven strings in exactly the order writeToParcel writes them; a Parcel stores no
         * field names, so swapping two reads would, for example, put the creditor reference into
         * creditorName.
         */
        public PendingTransaction(Parcel parcel) {
            creditorName = parcel.readString();
            creditorReference = parcel.readString();
            transactionType = parcel.readString();
            transactionReference = parcel.readString();
            requestDate = parcel.readString();
            amount = parcel.readString();
            serverCorrelationId = parcel.readString();
        }

        /**
         * Any field added to the parcel must be written here and read in the constructor at the
         * same position, or every later field shifts by one.
         */
        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(creditorName);
            parcel.writeString(creditorReference);
            parcel.writeString(transactionType);
            parcel.writeString(transactionReference);
            parcel.writeString(requestDate);
            parcel.writeString(amount);
            parcel.writeString(serverCorrelationId);
        }

        public final String getAmount() {
            return this.amount;
        }

        public final String getCreditorName() {
            return this.creditorName;
        }

        public final String getCreditorReference() {
            return this.creditorReference;
        }

        public final String getRequestDate() {
            return this.requestDate;
        }

        @Override
        public final int describeContents() {
            // Zero marks that the parcel holds no file descriptors, only strings.
            return 0;
        }

        public final String getServerCorrelationId() {
            return this.serverCorrelationId;
        }

        public final String getTransactionReference() {
            return this.transactionReference;
        }

        public final String getTransactionType() {
            return this.transactionType;
        }
    }
}
