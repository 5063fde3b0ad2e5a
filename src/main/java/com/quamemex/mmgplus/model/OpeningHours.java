/*
 * Holds one opening-hours string per weekday, filled by Gson from JSON and read through getters;
 * VendorLocationModel nests it under its Hours key.
 */
package com.quamemex.mmgplus.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class OpeningHours implements Serializable {
    /**
     * Keys are three-letter day abbreviations; each value stays the raw string the JSON sent, with
     * no time parsing, and reads null when its day is absent.
     */
    @SerializedName("mon")
    private String monday;
    @SerializedName("tue")
    private String tuesday;
    @SerializedName("wed")
    private String wednesday;
    @SerializedName("thu")
    private String thursday;
    @SerializedName("fri")
    private String friday;
    @SerializedName("sat")
    private String saturday;
    @SerializedName("sun")
    private String sunday;

    public final String getFriday() {
        return this.friday;
    }

    public final String getMonday() {
        return this.monday;
    }

    public final String getSaturday() {
        return this.saturday;
    }

    public final String getSunday() {
        return this.sunday;
    }

    public final String getThursday() {
        return this.thursday;
    }

    public final String getTuesday() {
        return this.tuesday;
    }

    public final String getWednesday() {
        return this.wednesday;
    }
}
