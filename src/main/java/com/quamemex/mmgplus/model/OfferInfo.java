/*
 * Gson-mapped, Serializable record for one offer together with the status and
 * OfflineBillerResponse.Errors of the call that returned it. Most attributes are strings, while
 * offerID and voiceOffNet are Integer, so a non-numeric value under those two keys makes Gson
 * throw JsonSyntaxException during parsing. Wrapper types mean an absent key yields null rather
 * than 0.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.quamemex.mmgplus.network.response.OfflineBillerResponse;

import java.io.Serializable;

@Keep
public class OfferInfo implements Serializable {
    @SerializedName("errors")
    private OfflineBillerResponse.Errors errors;
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private String data;
    @SerializedName("marketName")
    private String marketName;
    /**
     * Integer wrapper: null when missing, so unboxing into int without a check throws
     * NullPointerException.
     */
    @SerializedName("offerID")
    private Integer offerID;
    /**
     * Price is a raw string; any currency symbol or formatting stays as received.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("serviceType")
    private String serviceType;
    @SerializedName("socialMessaging")
    private String socialMessaging;
    @SerializedName("textOffNet")
    private String textOffNet;
    @SerializedName("textOnNet")
    private String textOnNet;
    /**
     * Validity is free text from the server; no duration is computed from it.
     */
    @SerializedName("validity")
    private String validity;
    @SerializedName("voiceIntl")
    private String voiceIntl;
    /**
     * Integer, while the neighbouring voiceOnNet is a String; a change to either JSON value type
     * needs the matching field type here.
     */
    @SerializedName("voiceOffNet")
    private Integer voiceOffNet;
    /**
     * String typed, so any text the server sends is accepted without parsing.
     */
    @SerializedName("voiceOnNet")
    private String voiceOnNet;

    public String getData() {
        return data;
    }

    public OfflineBillerResponse.Errors getErrors() {
        return errors;
    }

    public String getMarketName() {
        return marketName;
    }

    /**
     * Returns null, not 0, when the offerID key was absent.
     */
    public Integer getOfferID() {
        return offerID;
    }

    public String getPrice() {
        return price;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSocialMessaging() {
        return socialMessaging;
    }

    public String getStatus() {
        return status;
    }

    public String getTextOffNet() {
        return textOffNet;
    }

    public String getTextOnNet() {
        return textOnNet;
    }

    public String getValidity() {
        return validity;
    }

    public String getVoiceIntl() {
        return voiceIntl;
    }

    public Integer getVoiceOffNet() {
        return voiceOffNet;
    }

    public String getVoiceOnNet() {
        return voiceOnNet;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrors(OfflineBillerResponse.Errors errors) {
        this.errors = errors;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setOfferID(Integer offerID) {
        this.offerID = offerID;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSocialMessaging(String socialMessaging) {
        this.socialMessaging = socialMessaging;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTextOffNet(String textOffNet) {
        this.textOffNet = textOffNet;
    }

    public void setTextOnNet(String textOnNet) {
        this.textOnNet = textOnNet;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setVoiceIntl(String voiceIntl) {
        this.voiceIntl = voiceIntl;
    }

    public void setVoiceOffNet(Integer voiceOffNet) {
        this.voiceOffNet = voiceOffNet;
    }

    public void setVoiceOnNet(String voiceOnNet) {
        this.voiceOnNet = voiceOnNet;
    }
}
