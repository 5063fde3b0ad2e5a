/*
 * Public fields for one bill statement's detail, filled by Gson; dates and the file name stay
 * unparsed strings.
 */
package com.quamemex.mmgplus.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class StatementDetail implements Serializable {
    @SerializedName("totalPaid")
    public double totalPaid;
    @SerializedName("payMethod")
    public int payMethod;
    /**
     * totalDue and balanceDue are boxed Doubles that read null when absent, while totalPaid and
     * newCharges are primitives that read 0.0.
     */
    @SerializedName("totalDue")
    public Double totalDue;
    @SerializedName("statementDate")
    public String statementDate;
    @SerializedName("paymentDueDate")
    public String paymentDueDate;
    @SerializedName("origPpddDate")
    public String origPpddDate;
    @SerializedName("newCharges")
    public double newCharges;
    @SerializedName("fileName")
    public String fileName;
    @SerializedName("closedDate")
    public String closedDate;
    @SerializedName("balanceDue")
    public Double balanceDue;
}
