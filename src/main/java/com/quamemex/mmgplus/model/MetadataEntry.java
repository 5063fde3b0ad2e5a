package com.quamemex.mmgplus.model;

import s9.b_2;

/**
 * One key/value pair; ServiceRequest holds a list of these as its metadata.
 */
public final class MetadataEntry {
    @b_2("key")
    private String key;
    @b_2("value")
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
