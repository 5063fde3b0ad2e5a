/*
 * Holds one payment record whose snake_case JSON keys Gson maps onto camelCase fields; getters and
 * setters read and replace each value.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PaymentModelTHD {
    /**
     * Amount is kept as a string, so any arithmetic needs an explicit parse, for example "25.50"
     * through new BigDecimal.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("booking_no")
    private String bookingNo;
    @SerializedName("business_transaction_id")
    private String businessTransactionId;
    @SerializedName("type")
    private String type;
    /**
     * The paid_at time stays an unparsed string.
     */
    @SerializedName("paid_at")
    private String paidAt;
    @SerializedName("transaction_id")
    private String transactionId;
    public String getAmount() {
        return amount;
    }

    public String getBookingNo() {
        return bookingNo;
    }

    public String getBusinessTransactionId() {
        return businessTransactionId;
    }

    public String getPaidAt() {
        return paidAt;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBookingNo(String bookingNo) {
        this.bookingNo = bookingNo;
    }

    public void setBusinessTransactionId(String businessTransactionId) {
        this.businessTransactionId = businessTransactionId;
    }

    public void setPaidAt(String paidAt) {
        this.paidAt = paidAt;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
