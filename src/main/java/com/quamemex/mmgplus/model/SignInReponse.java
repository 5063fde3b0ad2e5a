/*
 * Holds a sign-in reply that can carry tokens, OTP and secret-question step data, transaction
 * details, or errors in two shapes. Gson maps each JSON key onto a private field, and plain
 * getters and setters expose every field.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.quamemex.mmgplus.network.response.ModifyProfileDTO;

import java.io.Serializable;

@Keep
public class SignInReponse implements Serializable {
    /**
     * The token fields use snake_case keys while the later fields use camelCase; each key must
     * match the reply exactly, since Gson skips keys it cannot match.
     */
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("token_type")
    private String tokenType;
    /**
     * Kept as a string, so a value such as "3600" must go through Integer.parseInt before any
     * arithmetic.
     */
    @SerializedName("expires_in")
    private String expiresIn;
    @SerializedName("scope")
    private String scope;
    /**
     * The secret-question id and both retry limits are strings as well; a limit like "3" needs
     * parsing before comparing attempt counts.
     */
    @SerializedName("secretquestionID")
    private String secretquestionID;
    @SerializedName("status")
    private String status;
    @SerializedName("otpRetryLimit")
    private String otpRetryLimit;
    @SerializedName("reference")
    private String reference;
    @SerializedName("transactionReference")
    private String transactionReference;
    @SerializedName("secretquestionRetryLimit")
    private String secretquestionRetryLimit;
    @SerializedName("transactionStatus")
    private String transactionStatus;
    /**
     * Structured error block; the flat error and error_description strings below are separate
     * fields, so a check of one alone does not read the other.
     */
    @SerializedName("errors")
    private ModifyProfileDTO.Errors errors;
    @SerializedName("message")
    @Keep
    private String message;
    @SerializedName("error")
    private String error;
    @SerializedName("error_description")
    private String errorDescription;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives: a String for text, a Double
     * for a number, a map for an object, or null.
     */
    @SerializedName("error_uri")
    private Object errorUri;

    public String getAccessToken() {
        return accessToken;
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public Object getErrorUri() {
        return errorUri;
    }

    public ModifyProfileDTO.Errors getErrors() {
        return errors;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getMessage() {
        return message;
    }

    public String getOtpRetryLimit() {
        return otpRetryLimit;
    }

    public String getReference() {
        return reference;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public String getSecretquestionID() {
        return secretquestionID;
    }

    public String getSecretquestionRetryLimit() {
        return secretquestionRetryLimit;
    }

    public String getStatus() {
        return status;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    /**
     * Setters overwrite the stored value without checks, so passing null clears a field.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    /**
     * Accepts any object, matching the untyped field.
     */
    public void setErrorUri(Object errorUri) {
        this.errorUri = errorUri;
    }

    public void setErrors(ModifyProfileDTO.Errors errors) {
        this.errors = errors;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOtpRetryLimit(String otpRetryLimit) {
        this.otpRetryLimit = otpRetryLimit;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSecretquestionID(String secretquestionID) {
        this.secretquestionID = secretquestionID;
    }

    public void setSecretquestionRetryLimit(String secretquestionRetryLimit) {
        this.secretquestionRetryLimit = secretquestionRetryLimit;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }
}
