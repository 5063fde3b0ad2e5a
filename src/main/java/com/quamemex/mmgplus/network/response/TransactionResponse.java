package com.quamemex.mmgplus.network.response;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import s9.b_2;

/**
 * DTO for a transaction result. All fields start as null because there are no initializers and no
 * constructor.
 */
@Keep
public class TransactionResponse implements Serializable {
    /**
     * The amount is text. No numeric parsing or rounding happens here, so converting it to a
     * number is up to the caller.
     */
    @b_2("amount")
    private String amount;

    /**
     * The element type is Object. Under Java serialization of this response, every element
     * actually stored here must itself be Serializable.
     */
    @b_2("debitParty")
    private List<Object> debitparty;

    @b_2("creationDate")
    private String creationdate;

    @b_2("currency")
    private String currency;

    @b_2("requestingOrganisationTransactionReference")
    private String requestingorganisationtransactionreference;

    /**
     * Balances are strings, just like amount. The normal and bonus wallets are separate fields and
     * never summed here.
     */
    @b_2("normalWalletAvailableBalance")
    private String normalWalletAvailableBalance;

    @b_2("metadata")
    private List<Metadata> metadata;

    @b_2("type")
    private String type;

    @b_2("transactionReference")
    private String transactionreference;

    @b_2("requestDate")
    private String requestdate;

    @b_2("bonusWalletAvailableBalance")
    private String bonusWalletAvailableBalance;

    @b_2("transactionReceipt")
    private String transactionreceipt;

    @b_2("status")
    private String status;

    @b_2("transactionStatus")
    private String transactionstatus;

    @b_2("subType")
    private String subtype;

    /**
     * Unlike debitparty, this list is typed. Its elements expose only their value, through
     * getValue3.
     */
    @b_2("creditParty")
    private List<CreditParty> creditparty;

    /**
     * Errors are null unless set. This is separate from status and transactionstatus.
     */
    @Keep
    @b_2("errors")
    private Errors errors;

    /**
     * This field carries no key tag, unlike every other field in this class. getMessage returns
     * whatever setMessage last stored, or null.
     */
    private String message;

    public String getAmount() {
        return amount;
    }

    public List<CreditParty> getCreditparty() {
        return creditparty;
    }

    public void setCreditparty(List<CreditParty> creditparty) {
        this.creditparty = creditparty;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<Object> getDebitparty() {
        return debitparty;
    }

    public void setDebitparty(List<Object> debitparty) {
        this.debitparty = debitparty;
    }

    public String getCreationdate() {
        return creationdate;
    }

    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getRequestingorganisationtransactionreference() {
        return requestingorganisationtransactionreference;
    }

    public void setRequestingorganisationtransactionreference(String requestingorganisationtransactionreference) {
        this.requestingorganisationtransactionreference = requestingorganisationtransactionreference;
    }

    public String getNormalWalletAvailableBalance() {
        return normalWalletAvailableBalance;
    }

    public void setNormalWalletAvailableBalance(String normalWalletAvailableBalance) {
        this.normalWalletAvailableBalance = normalWalletAvailableBalance;
    }

    public List<Metadata> getMetadata() {
        return metadata;
    }

    public void setMetadata(List<Metadata> metadata) {
        this.metadata = metadata;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTransactionreference() {
        return transactionreference;
    }

    public void setTransactionreference(String transactionreference) {
        this.transactionreference = transactionreference;
    }

    public String getRequestdate() {
        return requestdate;
    }

    public void setRequestdate(String requestdate) {
        this.requestdate = requestdate;
    }

    public String getBonusWalletAvailableBalance() {
        return bonusWalletAvailableBalance;
    }

    public void setBonusWalletAvailableBalance(String bonusWalletAvailableBalance) {
        this.bonusWalletAvailableBalance = bonusWalletAvailableBalance;
    }

    public String getTransactionreceipt() {
        return transactionreceipt;
    }

    public void setTransactionreceipt(String transactionreceipt) {
        this.transactionreceipt = transactionreceipt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransactionstatus() {
        return transactionstatus;
    }

    public void setTransactionstatus(String transactionstatus) {
        this.transactionstatus = transactionstatus;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public Errors getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * This is distinct from SelfViewResponse.Errors even though the fields are identical, so
     * instances cannot be passed between the two.
     */
    @Keep
    public static class Errors implements Serializable {

        @b_2("status")
        private String status;

        @b_2("title")
        private String title;

        @b_2("language")
        private String language;

        @Keep
        @b_2("message")
        private List<String> message;

        @b_2("origin")
        private String origin;

        /**
         * The qualified name makes it explicit that this is this file's ErrorParameters, not the
         * same-named class in SelfViewResponse.
         */
        @b_2("errorParameters")
        private List<TransactionResponse.ErrorParameters> errorparameters;

        @b_2("errorDateTime")
        private String errordatetime;

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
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

        public List<TransactionResponse.ErrorParameters> getErrorparameters() {
            return errorparameters;
        }

        public String getErrordatetime() {
            return errordatetime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public void setErrorparameters(List<TransactionResponse.ErrorParameters> errorparameters) {
            this.errorparameters = errorparameters;
        }

        public void setErrordatetime(String errordatetime) {
            this.errordatetime = errordatetime;
        }
    }

    @Keep
    public static class ErrorParameters implements Serializable {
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

    /**
     * Nothing in this class assigns key or value, and there are no setters. They are read only
     * through getKey2 and getValue4.
     */
    public static final class Metadata {
        @b_2(value = "key")
        private String key;

        @b_2(value = "value")
        private String value;

        public final String getKey2() {
            return key;
        }

        public final String getValue4() {
            return value;
        }
    }

    /**
     * Only value is exposed, through getValue3. No accessor returns key.
     */
    public static final class CreditParty {
        @b_2(value = "key")
        private String key;
        @b_2(value = "value")
        private String value;

        public final String getValue3() {
            return value;
        }
    }
}
