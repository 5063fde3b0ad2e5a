/*
 * One shared holder for a vendor's location, name and tags, set through public fields.
 */
package app.dialogs;

import com.quamemex.mmgplus.model.VendorLocationModel;

import java.util.ArrayList;

public final class VendorData {
    public static final VendorData INSTANCE = new VendorData();

    public VendorLocationModel location;

    public String name;

    public ArrayList<String> tags;

}
