/*
 * Read-only error title and reason that Gson fills from JSON; no setters exist, so values come
 * from parsing or reflection.
 */
package com.quamemex.mmgplus.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ErrorDetail implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("reason")
    private String reason;

    public final String getReason() {
        return this.reason;
    }

    public final String getTitle() {
        return this.title;
    }
}
