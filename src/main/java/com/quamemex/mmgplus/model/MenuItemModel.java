package com.quamemex.mmgplus.model;

/**
 * One dashboard service tile. The display text is both the tile label and the toolbar title of
 * the screen it opens; the service value is both its code and its tag ("new" tiles are animated).
 */
public final class MenuItemModel {
    public final String title;
    public final String label;
    public final int iconRes;
    public final String code;
    public final String tag;
    public final String transactionType;
    public final int count;

    public MenuItemModel(String displayValue, int iconRes, String value, String transactionType, int count) {
        this.title = displayValue;
        this.label = displayValue;
        this.iconRes = iconRes;
        this.code = value;
        this.tag = value;
        this.transactionType = transactionType;
        this.count = count;
    }
}
