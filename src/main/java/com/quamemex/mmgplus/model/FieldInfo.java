/*
 * Read-only key, display name and description for one field, filled by Gson from JSON.
 */
package com.quamemex.mmgplus.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class FieldInfo implements Serializable {
    @SerializedName("Key")
    private String key;
    /**
     * The JSON key contains a space, which a Java field name cannot, so the annotation carries it.
     */
    @SerializedName("Display name")
    private String displayName;
    @SerializedName("Description")
    private String description;

    public final String getDescription() {
        return this.description;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getKey() {
        return this.key;
    }
}
