/*
 * Holds a registration response that Gson builds by reflection: each field is bound to one JSON
 * key through @SerializedName and is filled directly, so the setters and getters serve app code,
 * not parsing. A failure is carried in the nested Errors object, whose errorParameters array
 * becomes a list of Errorparameters key/value pairs. A success fills the flat user, account and
 * transaction fields. @Keep on the classes stops code shrinking from removing or renaming what
 * reflection reads, and toString renders every field on one line.
 */
package com.quamemex.mmgplus.network.response;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;


/**
 * Any key absent from the JSON leaves its field null, so every getter below may return null and
 * callers must check before use.
 */
@Keep
public class RegisterDTO {

    /**
     * Error block read from the "errors" key; its "message" is a JSON array of strings, so
     * getMessage here returns a List, unlike the outer class's getMessage, which returns a single
     * String.
     */
    @Keep
    public static class Errors implements Serializable {
        /**
         * One element per entry of the JSON array, kept in array order; a missing key gives null,
         * an empty array an empty list.
         */
        @SerializedName("errorParameters")
        private List<Errorparameters> errorparameters;
        @SerializedName("language")
        private String language;
        /**
         * A missing "message" key gives null, not an empty list, so iterate only after a null
         * check.
         */
        @Keep
        @SerializedName("message")
        private List<String> message;
        @SerializedName("status")
        private String status;
        @SerializedName("title")
        private String title;
        @SerializedName("origin")
        private String origin;
        /**
         * Raw timestamp text as sent; nothing here parses it or applies a time zone.
         */
        @SerializedName("errorDateTime")
        private String errordatetime;

        public String getErrordatetime() {
            return this.errordatetime;
        }

        public List<Errorparameters> getErrorparameters() {
            return this.errorparameters;
        }

        public String getLanguage() {
            return this.language;
        }

        /**
         * Returns the stored list itself, so a caller that changes it changes this object too.
         */
        public List<String> getMessage() {
            return this.message;
        }

        public String getOrigin() {
            return this.origin;
        }

        public String getStatus() {
            return this.status;
        }

        public String getTitle() {
            return this.title;
        }

        public void setErrordatetime(String str) {
            this.errordatetime = str;
        }

        /**
         * Stores the given list reference as is; passing null clears the parameters.
         */
        public void setErrorparameters(List<Errorparameters> list) {
            this.errorparameters = list;
        }

        public void setLanguage(String str) {
            this.language = str;
        }

        public void setMessage(List<String> list) {
            this.message = list;
        }

        public void setOrigin(String str) {
            this.origin = str;
        }

        public void setStatus(String str) {
            this.status = str;
        }

        public void setTitle(String str) {
            this.title = str;
        }
    }

    /**
     * Single key/value pair from errors.errorParameters; both parts are Strings, so a value the
     * server sends as a number arrives here as text.
     */
    @Keep
    public static class Errorparameters implements Serializable {
        @SerializedName("value")
        private String value;
        @SerializedName("key")
        private String key;

        public String getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }

        public void setKey(String str) {
            this.key = str;
        }

        public void setValue(String str) {
            this.value = str;
        }
    }

    /**
     * Null when the response has no "errors" key; toString then prints errors=null.
     */
    @SerializedName("errors")
    private Errors errors;

    /**
     * Lower-case "status" key; Gson matches keys case-sensitively, so the capitalised "Status"
     * further down fills a separate field.
     */
    @SerializedName("status")
    private String status;

    /**
     * The JSON key is camel-case "subType" while most keys here are snake_case; the annotation
     * value must match the server's key exactly or the field stays null.
     */
    @SerializedName("subType")
    private String subtype;

    @SerializedName("kyc_level")
    private String kycLevel;

    @SerializedName("user_level")
    private String userLevel;

    /**
     * Key spelled "referal_code" exactly as the annotation has it; changing that spelling would
     * stop this field from being filled.
     */
    @SerializedName("referal_code")
    private String referalCode;

    @SerializedName("promo_code")
    private String promoCode;

    @SerializedName("addacct_lstname")
    private String addacctLstname;

    @SerializedName("addacct_midname")
    private String addacctMidname;

    @SerializedName("addacct_fstname")
    private String addacctFstname;

    @SerializedName("bank_acct_lstname")
    private String bankAcctLstname;

    @SerializedName("bank_acct_midname")
    private String bankAcctMidname;

    @SerializedName("bank_acct_fstname")
    private String bankAcctFstname;

    /**
     * Kept as a String, which also keeps leading zeros that a numeric type would drop, e.g.
     * "00123" stays "00123".
     */
    @SerializedName("bank_account_num")
    private String bankAccountNum;

    @SerializedName("bank")
    private String bank;

    @SerializedName("tin_number")
    private String tinNumber;

    @SerializedName("id_number")
    private String idNumber;

    @SerializedName("id_type")
    private String idType;

    @SerializedName("nationality")
    private String nationality;

    @SerializedName("country")
    private String country;

    @SerializedName("region")
    private String region;

    @SerializedName("city")
    private String city;

    @SerializedName("address_2")
    private String address2;

    @SerializedName("address")
    private String address;

    @SerializedName("bank_branch")
    private String bankBranch;

    /**
     * Date of birth as raw text; no format is checked here.
     */
    @SerializedName("dob")
    private String dob;

    /**
     * Contact number as text, so a leading "+" or zeros survive parsing.
     */
    @SerializedName("contact_no")
    private String contactNo;

    @SerializedName("family_name")
    private String familyName;

    @SerializedName("middle_name")
    private String middleName;

    @SerializedName("name")
    private String name;

    @SerializedName("email_address")
    private String emailAddress;

    @SerializedName("transactionStatus")
    private String transactionStatus;

    @SerializedName("transactionReference")
    private String transactionReference;

    @SerializedName("secretquestionID")
    private String secretquestionID;

    /**
     * Retry limits are Strings, so a caller needing a count parses them, e.g. "3" via
     * Integer.parseInt gives 3; a missing key gives null rather than zero.
     */
    @SerializedName("otpRetryLimit")
    private String otpRetryLimit;

    @SerializedName("secretquestionRetryLimit")
    private String secretquestionRetryLimit;

    /**
     * Phone number held as text, like contactNo.
     */
    @SerializedName("msisdn")
    private String msisdn;

    @SerializedName("login_id")
    private String loginId;

    @SerializedName("category")
    private String category;

    /**
     * Capitalised "Status" key, read and written through getLeadsStatus and setLeadsStatus, not
     * getStatus, which returns the lower-case status field.
     */
    @SerializedName("Status")
    private String Status;

    /**
     * Top-level "Message" string, separate from errors.message; this class's getMessage returns
     * this field.
     */
    @SerializedName("Message")
    private String Message;

    /**
     * Capitalised "SubMessage" key, read through getSubMessage.
     */
    @SerializedName("SubMessage")
    private String SubMessage;


    /**
     * Builds one line with every field in declaration order; each string value is wrapped in
     * single quotes and null prints as 'null', so status "OK" with a null subtype gives
     * status='OK', subtype='null'. The errors entry is unquoted and uses Errors' toString, which
     * is not overridden, so it shows a class name and hash code rather than its contents. Account,
     * ID and contact fields appear in full.
     */
    @Override
    public String toString() {
        // The opening brace and first key sit in the constructor argument, so every later label
        // starts by closing the previous value's quote.
        StringBuilder sb = new StringBuilder("RegisterDTO{errors=");
        // Appended without quotes; a null reference appends the text null.
        sb.append(this.errors);
        sb.append(", status='");
        sb.append(this.status);
        sb.append("', subtype='");
        sb.append(this.subtype);

        sb.append("', kycLevel='");
        sb.append(this.kycLevel);

        sb.append("', userLevel='");
        sb.append(this.userLevel);

        sb.append("', referalCode='");
        sb.append(this.referalCode);

        sb.append("', promoCode='");
        sb.append(this.promoCode);

        sb.append("', addacctLstname='");
        sb.append(this.addacctLstname);

        sb.append("', addacctMidname='");
        sb.append(this.addacctMidname);

        sb.append("', addacctFstname='");
        sb.append(this.addacctFstname);

        sb.append("', bankAcctLstname='");
        sb.append(this.bankAcctLstname);

        sb.append("', bankAcctMidname='");
        sb.append(this.bankAcctMidname);

        sb.append("', bankAcctFstname='");
        sb.append(this.bankAcctFstname);

        sb.append("', bankAccountNum='");
        sb.append(this.bankAccountNum);
        sb.append("', bank='");
        sb.append(this.bank);
        sb.append("', tinNumber='");
        sb.append(this.tinNumber);

        sb.append("', idNumber='");
        sb.append(this.idNumber);

        sb.append("', idType='");
        sb.append(this.idType);

        sb.append("', nationality='");
        sb.append(this.nationality);

        sb.append("', country='");
        sb.append(this.country);

        sb.append("', region='");
        sb.append(this.region);

        sb.append("', city='");
        sb.append(this.city);

        sb.append("', address2='");
        sb.append(this.address2);

        sb.append("', address='");
        sb.append(this.address);

        sb.append("', bankBranch='");
        sb.append(this.bankBranch);

        sb.append("', dob='");
        sb.append(this.dob);

        sb.append("', contactNo='");
        sb.append(this.contactNo);
        sb.append("', familyName='");
        sb.append(this.familyName);
        sb.append("', middleName='");
        sb.append(this.middleName);

        sb.append("', name='");
        sb.append(this.name);

        sb.append("', emailAddress='");
        sb.append(this.emailAddress);

        sb.append("', transactionStatus='");
        sb.append(this.transactionStatus);

        sb.append("', transactionReference='");
        sb.append(this.transactionReference);

        sb.append("', secretquestionID='");
        sb.append(this.secretquestionID);

        sb.append("', otpRetryLimit='");
        sb.append(this.otpRetryLimit);

        sb.append("', secretquestionRetryLimit='");
        sb.append(this.secretquestionRetryLimit);

        sb.append("', msisdn='");
        sb.append(this.msisdn);

        sb.append("', loginId='");
        sb.append(this.loginId);

        sb.append("', category='");
        sb.append(this.category);
        // Both status and Status are printed, told apart only by case.
        sb.append("', Status='");
        sb.append(this.Status);
        sb.append("', Message='");
        sb.append(this.Message);

        sb.append("', SubMessage='");
        sb.append(this.SubMessage);

        // Closes the last quoted value and the brace.
        sb.append("'}");
        return sb.toString();
    }

    public String getAddacctFstname() {
        return this.addacctFstname;
    }

    public String getAddacctLstname() {
        return this.addacctLstname;
    }

    public String getAddacctMidname() {
        return this.addacctMidname;
    }

    public String getAddress() {
        return this.address;
    }

    public String getAddress2() {
        return this.address2;
    }

    public String getBank() {
        return this.bank;
    }

    public String getBankAccountNum() {
        return this.bankAccountNum;
    }

    public String getBankAcctFstname() {
        return this.bankAcctFstname;
    }

    public String getBankAcctLstname() {
        return this.bankAcctLstname;
    }

    public String getBankAcctMidname() {
        return this.bankAcctMidname;
    }

    public String getBankBranch() {
        return this.bankBranch;
    }

    public String getCategory() {
        return this.category;
    }

    public String getCity() {
        return this.city;
    }

    public String getContactNo() {
        return this.contactNo;
    }

    public String getCountry() {
        return this.country;
    }

    public String getDob() {
        return this.dob;
    }

    public String getEmailAddress() {
        return this.emailAddress;
    }

    /**
     * Returns the nested error block, or null when the response carried none.
     */
    public Errors getErrors() {
        return this.errors;
    }

    public String getFamilyName() {
        return this.familyName;
    }

    public String getIdNumber() {
        return this.idNumber;
    }

    public String getIdType() {
        return this.idType;
    }

    public String getKycLevel() {
        return this.kycLevel;
    }

    /**
     * Returns the capitalised Status field; the method name does not match its JSON key.
     */
    public String getLeadsStatus() {
        return this.Status;
    }

    public String getLoginId() {
        return this.loginId;
    }

    /**
     * Returns the top-level Message, not the message list inside errors.
     */
    public String getMessage() {
        return this.Message;
    }

    public String getMiddleName() {
        return this.middleName;
    }

    public String getMsisdn() {
        return this.msisdn;
    }

    public String getName() {
        return this.name;
    }

    public String getNationality() {
        return this.nationality;
    }

    public String getOtpRetryLimit() {
        return this.otpRetryLimit;
    }

    public String getPromoCode() {
        return this.promoCode;
    }

    public String getReferalCode() {
        return this.referalCode;
    }

    public String getRegion() {
        return this.region;
    }

    public String getSecretquestionID() {
        return this.secretquestionID;
    }

    public String getSecretquestionRetryLimit() {
        return this.secretquestionRetryLimit;
    }

    /**
     * Lower-case status only; the "Status" key is reached through getLeadsStatus.
     */
    public String getStatus() {
        return this.status;
    }

    public String getSubMessage() {
        return this.SubMessage;
    }

    public String getSubtype() {
        return this.subtype;
    }

    public String getTinNumber() {
        return this.tinNumber;
    }

    public String getTransactionReference() {
        return this.transactionReference;
    }

    public String getTransactionStatus() {
        return this.transactionStatus;
    }

    public String getUserLevel() {
        return this.userLevel;
    }

    public void setAddacctFstname(String str) {
        this.addacctFstname = str;
    }

    public void setAddacctLstname(String str) {
        this.addacctLstname = str;
    }

    public void setAddacctMidname(String str) {
        this.addacctMidname = str;
    }

    public void setAddress(String str) {
        this.address = str;
    }

    public void setAddress2(String str) {
        this.address2 = str;
    }

    public void setBank(String str) {
        this.bank = str;
    }

    public void setBankAccountNum(String str) {
        this.bankAccountNum = str;
    }

    public void setBankAcctFstname(String str) {
        this.bankAcctFstname = str;
    }

    public void setBankAcctLstname(String str) {
        this.bankAcctLstname = str;
    }

    public void setBankAcctMidname(String str) {
        this.bankAcctMidname = str;
    }

    public void setBankBranch(String str) {
        this.bankBranch = str;
    }

    public void setCategory(String str) {
        this.category = str;
    }

    public void setCity(String str) {
        this.city = str;
    }

    public void setContactNo(String str) {
        this.contactNo = str;
    }

    public void setCountry(String str) {
        this.country = str;
    }

    public void setDob(String str) {
        this.dob = str;
    }

    public void setEmailAddress(String str) {
        this.emailAddress = str;
    }

    /**
     * Replaces the whole error block; null removes it.
     */
    public void setErrors(Errors errors2) {
        this.errors = errors2;
    }

    public void setFamilyName(String str) {
        this.familyName = str;
    }

    public void setIdNumber(String str) {
        this.idNumber = str;
    }

    public void setIdType(String str) {
        this.idType = str;
    }

    public void setKycLevel(String str) {
        this.kycLevel = str;
    }

    /**
     * Writes the capitalised Status field that getLeadsStatus reads.
     */
    public void setLeadsStatus(String str) {
        this.Status = str;
    }

    public void setLoginId(String str) {
        this.loginId = str;
    }

    /**
     * Writes the top-level Message, leaving errors.message unchanged.
     */
    public void setMessage(String str) {
        this.Message = str;
    }

    public void setMiddleName(String str) {
        this.middleName = str;
    }

    public void setMsisdn(String str) {
        this.msisdn = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setNationality(String str) {
        this.nationality = str;
    }

    public void setOtpRetryLimit(String str) {
        this.otpRetryLimit = str;
    }

    public void setPromoCode(String str) {
        this.promoCode = str;
    }

    public void setReferalCode(String str) {
        this.referalCode = str;
    }

    public void setRegion(String str) {
        this.region = str;
    }

    public void setSecretquestionID(String str) {
        this.secretquestionID = str;
    }

    public void setSecretquestionRetryLimit(String str) {
        this.secretquestionRetryLimit = str;
    }

    /**
     * Writes only the lower-case status field.
     */
    public void setStatus(String str) {
        this.status = str;
    }

    public void setSubMessage(String str) {
        this.SubMessage = str;
    }

    public void setSubtype(String str) {
        this.subtype = str;
    }

    public void setTinNumber(String str) {
        this.tinNumber = str;
    }

    public void setTransactionReference(String str) {
        this.transactionReference = str;
    }

    public void setTransactionStatus(String str) {
        this.transactionStatus = str;
    }

    /**
     * Like every setter here, stores the value as given with no checks; Gson fills fields directly
     * and does not call these while parsing.
     */
    public void setUserLevel(String str) {
        this.userLevel = str;
    }
}
