package com.quamemex.mmgplus.model;

import java.util.ArrayList;
import java.util.List;

import s9.b_2;

/**
 * Outgoing request body; every field stays null until its setter runs.
 */
public final class ServiceRequest {
    @b_2("type")
    private String type;
    @b_2("subType")
    private String subType;
    @b_2("requestDate")
    private String requestDate;
    @b_2("descriptionText")
    private String descriptionText;
    @b_2("metadata")
    private List<MetadataEntry> metadata = null;

    /**
     * Always writes the fixed text "test"; the description has no other setter.
     */
    public final void setTestDescription() {
        this.descriptionText = "test";
    }

    /**
     * Always writes "noFund"; type has no other setter.
     */
    public final void setNoFundType() {
        this.type = "noFund";
    }

    /**
     * Raw ArrayList, so element types are unchecked; the caller's list is kept, not copied.
     */
    public final void setMetadata(ArrayList metadata) {
        this.metadata = metadata;
    }

    public final void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public final void setSubType(String subType) {
        this.subType = subType;
    }
}
