/*
 * Gson-mapped record for one autopay entry, whose JSON keys use capitalised, underscored names
 * that the @SerializedName annotations translate to Java fields. Every value, including Amount and
 * Next_Payment_Date, is kept as a string, so number and date parsing are up to callers. It does
 * not implement Serializable, so it cannot be passed as a Serializable extra.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.quamemex.mmgplus.network.response.OfflineBillerResponse;

@Keep
public class AutoPayDataModel {
    @SerializedName("Amount")
    private String amount;
    /**
     * The parameters arrive as a single string; no inner structure is parsed here.
     */
    @SerializedName("AutoPay_Params")
    private String autoPayParams;
    @SerializedName("Autopay_ID")
    private String autopayID;
    @SerializedName("Autopay_Status")
    private String autopayStatus;
    @SerializedName("Biller")
    private String biller;
    @SerializedName("Biller_reference")
    private String billerReference;
    @SerializedName("Next_Payment_Date")
    private String nextPaymentDate;
    @SerializedName("Nick_name")
    private String nickName;
    @SerializedName("Transaction_Type")
    private String transactionType;
    /**
     * Reuses OfflineBillerResponse.Errors for error details, so its shape is defined there.
     */
    @SerializedName("errors")
    private OfflineBillerResponse.Errors errors;
    /**
     * Status is a String here, whereas AppUpdateMandatory and Maintenance read the same key as
     * Boolean.
     */
    @SerializedName("status")
    private String status;

    private int position;

    public String getAmount() {
        return amount;
    }

    public String getAutoPayParams() {
        return autoPayParams;
    }

    public String getAutopayID() {
        return autopayID;
    }

    public String getAutopayStatus() {
        return autopayStatus;
    }

    public String getBiller() {
        return biller;
    }

    public String getBillerReference() {
        return billerReference;
    }

    public String getNextPaymentDate() {
        return nextPaymentDate;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public OfflineBillerResponse.Errors getErrors() {
        return errors;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns 0 until setPosition or a position key sets it.
     */
    public int getPosition() {
        return position;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAutoPayParams(String autoPayParams) {
        this.autoPayParams = autoPayParams;
    }

    public void setAutopayID(String autopayID) {
        this.autopayID = autopayID;
    }

    public void setAutopayStatus(String autopayStatus) {
        this.autopayStatus = autopayStatus;
    }

    public void setBiller(String biller) {
        this.biller = biller;
    }

    public void setBillerReference(String billerReference) {
        this.billerReference = billerReference;
    }

    public void setNextPaymentDate(String nextPaymentDate) {
        this.nextPaymentDate = nextPaymentDate;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setErrors(OfflineBillerResponse.Errors errors) {
        this.errors = errors;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
