/*
 * Plain holder for one quick-access item: a name, favourite name, id and data strings, and an
 * ItemType telling whether its row shows one or two items.
 */
package com.quamemex.mmgplus.model;

import androidx.annotation.Keep;

@Keep
public class ItemQuickModel {
    @Keep
    public enum ItemType {
        ONE_ITEM, // have 1 item in row
        TWO_ITEM  // have 2 items in row
    }
    private String name;
    private String favoritename;
    private String favData;
    private String favoriteid;
    private ItemType type;

    /**
     * Sets only name and type; the favourite fields stay null until their setters run.
     */
    public ItemQuickModel(String name, ItemType type) {
        this.name = name;
        this.type = type;
    }
    /**
     * Leaves every field, including type, null, so callers switching on getType() must set it
     * first; a switch on a null enum throws NullPointerException.
     */
    public ItemQuickModel() {

    }


    public String getFavData() {
        return favData;
    }

    public String getFavoriteid() {
        return favoriteid;
    }

    public String getFavoritename() {
        return favoritename;
    }

    public String getName() {
        return name;
    }

    public ItemType getType() { return type; }

    public void setFavData(String favData) {
        this.favData = favData;
    }

    public void setFavoriteid(String favoriteid) {
        this.favoriteid = favoriteid;
    }

    public void setFavoritename(String favoritename) {
        this.favoritename = favoritename;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(ItemType type) {
        this.type = type;
    }
}
