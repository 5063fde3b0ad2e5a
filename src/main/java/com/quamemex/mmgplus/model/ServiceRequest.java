/*
 * Builds a request body that Gson writes from five private fields, using the names in their
 * annotations. Callers fill it through setters, and several of these either write a fixed value or
 * forward to another setter. setServiceName forwards to setSubType and setChannelId forwards to
 * setRequestDate, so each pair overwrites the same field and the later call wins.
 */
package com.quamemex.mmgplus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;


public final class ServiceRequest {
    @SerializedName("type")
    private String type;
    @SerializedName("subType")
    private String subType;
    @SerializedName("requestDate")
    private String requestDate;
    @SerializedName("descriptionText")
    private String descriptionText;
    @SerializedName("metadata")
    private List<MetadataEntry> metadata = null;

    public final void setTestDescription() {
        this.descriptionText = "test";
    }

    public final void setNoFundType() {
        this.type = "noFund";
    }

    public final void setMetadata(ArrayList metadata) {
        this.metadata = metadata;
    }

    public final void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public final void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * The money-order OTP requests build their body under these names: the "noFund" type, the
     * service as subType, and the request date.
     */
    public final void initDefaults() {
        setNoFundType();
    }

    public final void setServiceName(String serviceName) {
        setSubType(serviceName);
    }

    public final void setChannelId(String requestDate) {
        setRequestDate(requestDate);
    }
}
