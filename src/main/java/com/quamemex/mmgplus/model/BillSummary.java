/*
 * Gson fills two bill amounts as primitive doubles, so either reads 0.0 when its JSON key is
 * absent.
 */
package com.quamemex.mmgplus.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BillSummary implements Serializable {
    @SerializedName("totalTax")
    public double totalTax;
    @SerializedName("rcAmount")
    public double rcAmount;
}
