/*
 * Gson fills these public fields from JSON, nesting one bill's summary, detail and PDF objects
 * beside two integer identifiers.
 */
package com.quamemex.mmgplus.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BillStatement implements Serializable {
    @SerializedName("summary")
    public BillSummary summary;
    @SerializedName("detail")
    public StatementDetail detail;
    @SerializedName("pdf")
    public PdfModel pdf;
    /**
     * Primitive ints read 0 when their key is absent.
     */
    @SerializedName("accountInternalId")
    public int accountInternalId;
    @SerializedName("billRefNo")
    public int billRefNo;
}
