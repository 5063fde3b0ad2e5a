/*
 * Holds the result of a quick-pay transaction: status, errors, transaction reference, type,
 * transaction status and receipt strings, and a list of metadata entries, all mapped by Gson from
 * JSON keys and exposed through getters and setters.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.quamemex.mmgplus.network.response.OfflineBillerResponse;

import java.util.List;

@Keep
public class QuickpayOutputModel {

    /**
     * Two statuses are kept apart: status comes from the status key and transactionStatus from its
     * own key, so code must read the one it needs.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("errors")
    private OfflineBillerResponse.Errors errors;
    @SerializedName("transactionReference")
    private String transactionReference;
    @SerializedName("type")
    private String type;
    @SerializedName("transactionStatus")
    private String transactionStatus;
    /**
     * The receipt is held as a single string with no parsing here.
     */
    @SerializedName("transactionReceipt")
    private String transactionReceipt;
    /**
     * Stays null when the metadata key is absent, so callers check before iterating; setMetadata
     * stores the given list reference without copying.
     */
    @SerializedName("metadata")
    private List<MetadataEntry> metadata = null;

    public String getStatus() {
        return status;
    }

    public OfflineBillerResponse.Errors getErrors() {
        return errors;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getType() {
        return type;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getTransactionReceipt() {
        return transactionReceipt;
    }

    public List<MetadataEntry> getMetadata() {
        return metadata;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setErrors(OfflineBillerResponse.Errors errors) {
        this.errors = errors;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setTransactionReceipt(String transactionReceipt) {
        this.transactionReceipt = transactionReceipt;
    }

    public void setMetadata(List<MetadataEntry> metadata) {
        this.metadata = metadata;
    }

}
