/*
 * A single shared holder for one offer's details, read and written through public fields.
 */
package app.dialogs;

import com.quamemex.mmgplus.model.OfferInfo;

public final class OfferData {
    public static final OfferData INSTANCE = new OfferData();
    public static final OfferData instance = INSTANCE;

    public OfferInfo offerInfo;

    public String name;
    public String code;
    public String expiry;
    public String imageUrl;
    public String status;


}
