package com.quamemex.mmgplus.network.response;

import androidx.annotation.Keep;

import s9.b_2;

/**
 * Has both creationDate and requestDate, kept as unparsed strings.
 */
@Keep
public class InitiateRefundResponse {

    /**
     * Balances are strings; no numeric conversion happens in this class.
     */
    @b_2("bonusWalletAvailableBalance")
    private String bonusWalletAvailableBalance;

    @b_2("creationDate")
    private String creationDate;

    /**
     * Reuses InitiateRequestMoneyCashout.Errors, so changes to that nested class also change the
     * error type of this response.
     */
    @b_2("errors")
    private InitiateRequestMoneyCashout.Errors errors;

    @b_2("normalWalletAvailableBalance")
    private String normalWalletAvailableBalance;

    @b_2("requestDate")
    private String requestDate;

    @b_2("status")
    private String status;

    @b_2("transactionReceipt")
    private String transactionReceipt;

    @b_2("transactionReference")
    private String transactionReference;

    @b_2("transactionStatus")
    private String transactionStatus;

    @b_2("type")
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
