/*
 * Abstract holder for three views, a QR image plus store address and store name text views, with
 * bindVariables left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StoreBaseBinding extends ViewDataBinding {
    public final ImageView scanQrImage;
    public final TextView storeAddressView;
    public final TextView storeNameView;

    public abstract void bindVariables();

    public StoreBaseBinding(View view, ImageView imageView, TextView textView, TextView textView2) {
        // Views are kept exactly as passed, so the caller decides which text view is the address
        // and which is the name.
        super(1, view, null);
        this.scanQrImage = imageView;
        this.storeAddressView = textView;
        this.storeNameView = textView2;
    }
}
