/*
 * Holds the JSON reply with wallet balances, creation and request dates, transaction receipt,
 * reference and status, a type, and an overall status. Its errors field reuses
 * InitiateRequestMoneyCashout.Errors rather than declaring its own type. This reply therefore
 * parses the same error shape, including errorParameters. Any change to that nested class also
 * changes how these errors are read.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;


@Keep
public class InitiateRefundResponse {

    /**
     * Both wallet balances are Strings, so parse them before comparing or adding.
     */
    @SerializedName("bonusWalletAvailableBalance")
    private String bonusWalletAvailableBalance;

    /**
     * creationDate and requestDate are kept as raw strings; no date parsing or format check
     * happens here.
     */
    @SerializedName("creationDate")
    private String creationDate;

    /**
     * Null when the JSON has no errors object. Its fields come from
     * InitiateRequestMoneyCashout.Errors, so check that class before renaming anything.
     */
    @SerializedName("errors")
    private InitiateRequestMoneyCashout.Errors errors;

    @SerializedName("normalWalletAvailableBalance")
    private String normalWalletAvailableBalance;

    @SerializedName("requestDate")
    private String requestDate;

    @SerializedName("status")
    private String status;

    @SerializedName("transactionReceipt")
    private String transactionReceipt;

    @SerializedName("transactionReference")
    private String transactionReference;

    /**
     * transactionStatus and status are distinct JSON keys, each stored as sent.
     */
    @SerializedName("transactionStatus")
    private String transactionStatus;

    @SerializedName("type")
    private String type;

    public String getBonusWalletAvailableBalance() {
        return bonusWalletAvailableBalance;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public InitiateRequestMoneyCashout.Errors getErrors() {
        return errors;
    }

    public String getNormalWalletAvailableBalance() {
        return normalWalletAvailableBalance;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionReceipt() {
        return transactionReceipt;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getType() {
        return type;
    }

    public void setBonusWalletAvailableBalance(String bonusWalletAvailableBalance) {
        this.bonusWalletAvailableBalance = bonusWalletAvailableBalance;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setErrors(InitiateRequestMoneyCashout.Errors errors) {
        this.errors = errors;
    }

    public void setNormalWalletAvailableBalance(String normalWalletAvailableBalance) {
        this.normalWalletAvailableBalance = normalWalletAvailableBalance;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionReceipt(String transactionReceipt) {
        this.transactionReceipt = transactionReceipt;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setType(String type) {
        this.type = type;
    }
}
