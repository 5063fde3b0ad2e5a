/*
 * Key/value string pair that Gson maps to the JSON names key and value; both can be set, but only
 * key has a getter.
 */
package com.quamemex.mmgplus.model;

import com.google.gson.annotations.SerializedName;


public final class MetadataEntry {
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public final String getKey() {
        return key;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setKey(String key) {
        this.key = key;
    }
}
