/*
 * Gson-mapped record that gathers fields from several response shapes in one class: msisdn, name
 * and reference set by the constructor, plus agent, balance, family and registration keys filled
 * by Gson. Every value is a String, including the balances and dates. JSON keys are
 * case-sensitive, so msisdn and Msisdn, and LoginId and login_id, land in separate fields.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class JointViewHoldersModel {
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("name")
    private String name;
    @SerializedName("reference")
    private String reference;
    /**
     * Bound to LoginId with a capital L; the lower-case login_id key goes to loginId further down.
     */
    @SerializedName("LoginId")
    private String LoginIdagent;
    /**
     * Bound to Msisdn with a capital M and read through getMsisdnval; the lower-case msisdn key
     * fills the msisdn field and getMsisdn.
     */
    @SerializedName("Msisdn")
    private String Msisdnval;
    @SerializedName("ContactNo")
    private String ContactNo;
    /**
     * Balances are raw strings; arithmetic or formatting needs parsing by the caller.
     */
    @SerializedName("CurrentBalance")
    private String CurrentBalance;
    @SerializedName("AvailableBalance")
    private String AvailableBalance;
    @SerializedName("family_name")
    private String family_name;
    @SerializedName("category")
    private String category;
    @SerializedName("ChildName")
    private String childName;
    @SerializedName("login_id")
    private String loginId;
    @SerializedName("registrar")
    private String registrar;
    /**
     * Dates are strings in whatever format the server sends; no parsing is done here.
     */
    @SerializedName("registration_date")
    private String registration_date;
    @SerializedName("created_date")
    private String created_date;
    private String status;

    /**
     * The only constructor; it fills just these three fields and leaves the rest null until their
     * setters run.
     */
    public JointViewHoldersModel(String msisdn, String name, String reference) {
        this.msisdn = msisdn;
        this.name = name;
        this.reference = reference;
    }

    public String getAvailableBalance() {
        return AvailableBalance;
    }

    public String getCategory() {
        return category;
    }

    public String getChildName() {
        return childName;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getCurrentBalance() {
        return CurrentBalance;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getLoginIdagent() {
        return LoginIdagent;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getMsisdnval() {
        return Msisdnval;
    }

    public String getName() {
        return name;
    }

    public String getReference() {
        return reference;
    }

    public String getRegistrar() {
        return registrar;
    }

    public String getRegistration_date() {
        return registration_date;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Assigns the capitalised field directly, since the parameter name differs by case and needs
     * no this qualifier.
     */
    public void setAvailableBalance(String availableBalance) {
        AvailableBalance = availableBalance;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setCurrentBalance(String currentBalance) {
        CurrentBalance = currentBalance;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setLoginIdagent(String loginIdagent) {
        LoginIdagent = loginIdagent;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setMsisdnval(String msisdnval) {
        Msisdnval = msisdnval;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setRegistrar(String registrar) {
        this.registrar = registrar;
    }

    public void setRegistration_date(String registration_date) {
        this.registration_date = registration_date;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
