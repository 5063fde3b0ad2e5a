/*
 * Describes one vendor or agent location: Gson maps capitalised JSON keys onto private fields,
 * including nested opening hours and an image list. A separate listType field, not tied to JSON by
 * an annotation, holds one of the two ListType values and is set through setListType.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class VendorLocationModel implements Serializable {

    @Keep
    public static enum ListType {
        ONE_ITEM_LIST,
        TWO_ITEM_FOOTER
    }

    /**
     * Boxed Integer, so getId returns null rather than 0 when the ID key is absent.
     */
    @SerializedName("ID")
    private Integer id;
    @SerializedName("AgentMSIDSN")
    private String agentMSIDSN;
    @SerializedName("AgentCode")
    private String agentCode;
    @SerializedName("Name")
    private String name;
    @SerializedName("Address")
    private String address;
    @SerializedName("Type")
    private String type;
    @SerializedName("Description")
    private String description;
    /**
     * The Hours object is parsed into an OpeningHours instance holding one string per weekday.
     */
    @SerializedName("Hours")
    private OpeningHours hours;
    @SerializedName("Contact")
    private String contact;
    @SerializedName("Status")
    private String status;
    /**
     * Boxed Double, null when the Rating key is missing; callers unboxing it must check first.
     */
    @SerializedName("Rating")
    private Double rating;
    /**
     * Gson matches this key only when the JSON spells it exactly as written here.
     */
    @SerializedName("Longitute")
    private String longitute;
    /**
     * Both coordinates are strings, so a value such as "6.80" must go through Double.parseDouble
     * before numeric use.
     */
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("AdditionalInfo")
    private String additionalInfo;
    /**
     * getImages returns this same list, not a copy, so changes through it alter the model.
     */
    @SerializedName("Images")
    private ArrayList<String> images;
    /**
     * Count and Distance are kept as strings with no unit or number parsing.
     */
    @SerializedName("Count")
    private String count;
    @SerializedName("PostalCode")
    private String postalCode;
    @SerializedName("Distance")
    private String distance;

    private ListType listType;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public String getAgentMSIDSN() {
        return agentMSIDSN;
    }

    public String getContact() {
        return contact;
    }

    public String getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public OpeningHours getHours() {
        return hours;
    }

    public Integer getId() {
        return id;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }

    public Double getRating() {
        return rating;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setAgentMSIDSN(String agentMSIDSN) {
        this.agentMSIDSN = agentMSIDSN;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHours(OpeningHours hours) {
        this.hours = hours;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Stores the given list reference without copying.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitute(String longitute) {
        this.longitute = longitute;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLongitute() {
        return longitute;
    }

    public ListType getListType() {
        return listType;
    }

    public void setListType(ListType listType) {
        this.listType = listType;
    }

}
