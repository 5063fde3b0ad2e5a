package app.biller.model;

import com.google.gson.annotations.SerializedName;

/**
 * Content of a scanned QR code: a merchant code, or a money order id with its amount. The
 * recipient id is the msisdn.
 */
public final class QrCodeResponse {
    @SerializedName("code")
    private String code;
    @SerializedName("mmoid")
    private String mmoid;
    @SerializedName("amount")
    private String amount;
    @SerializedName("name")
    private String name;
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("reference")
    private String reference;

    public final String getCode() {
        return this.code;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public final String getRecipientId() {
        return this.msisdn;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }
}
