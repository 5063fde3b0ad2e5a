/*
 * Holds one saved quick-pay favourite: Gson fills its status, errors, name, id and data from JSON,
 * and two further fields without @SerializedName, type and serviceName, are set through their
 * setters.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.quamemex.mmgplus.network.response.OfflineBillerResponse;

import java.io.Serializable;

    @Keep
    public class QuickPayFavList implements Serializable {

        /**
         * Status and errors describe the reply that delivered this favourite, alongside its own
         * name, id and data.
         */
        @SerializedName("status")
        private String status;
        @SerializedName("errors")
        private OfflineBillerResponse.Errors errors;
        @SerializedName("favouriteName")
        private String favouriteName;
        /**
         * Primitive int, so a favourite without an id key reads 0.
         */
        @SerializedName("favouriteId")
        private int favouriteId;
        /**
         * The favourite's data is kept as one opaque string; this class never parses it.
         */
        @SerializedName("favouriteData")
        private String favouriteData;

        private ItemQuickModel.ItemType type;
        private String serviceName;
        public String getStatus() {
            return status;
        }

        public OfflineBillerResponse.Errors getErrors() {
            return errors;
        }

        public String getFavouriteName() {
            return favouriteName;
        }

        public int getFavouriteId() {
            return favouriteId;
        }

        public String getFavouriteData() {
            return favouriteData;
        }


        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String name) {
            this.serviceName = name;
        }

        public ItemQuickModel.ItemType getType() {
            return type;
        }

        public void setType(ItemQuickModel.ItemType type) {
            this.type = type;
        }

        public void setErrors(OfflineBillerResponse.Errors errors) {
            this.errors = errors;
        }

        public void setFavouriteData(String favouriteData) {
            this.favouriteData = favouriteData;
        }

        public void setFavouriteId(int favouriteId) {
            this.favouriteId = favouriteId;
        }

        public void setFavouriteName(String favouriteName) {
            this.favouriteName = favouriteName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }
