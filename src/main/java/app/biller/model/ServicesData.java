package app.biller.model;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

/**
 * The dashboard service menu as received, cached as JSON under "servicesData". The menu is read
 * back from the top-level "jsonArray" key.
 */
public final class ServicesData {
    @SerializedName("jsonArray")
    private JsonArray jsonArray;

    public final void setData(JsonArray jsonArray) {
        this.jsonArray = jsonArray;
    }
}
