package com.quamemex.mmgplus.model;

/**
 * One "offers for you" banner: its image, the page it opens and its redirection title.
 */
public final class OfferItem {
    public final String imageUrl;
    public final String url;
    public final String title;

    public OfferItem(String imageUrl, String url, String title) {
        this.imageUrl = imageUrl;
        this.url = url;
        this.title = title;
    }
}
