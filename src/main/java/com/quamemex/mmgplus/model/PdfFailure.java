/*
 * Holds the message string of one failed PDF entry, read from JSON by Gson.
 */
package com.quamemex.mmgplus.model;

import com.google.gson.annotations.SerializedName;

public final class PdfFailure {
    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }
}
