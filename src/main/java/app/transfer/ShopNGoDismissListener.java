/*
 * Dismisses its dialog whenever onSafeClick, the hook it overrides from DebouncedClickListener, is
 * called.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;

// simple dismiss dialog cancel click listener

public final class ShopNGoDismissListener extends DebouncedClickListener {

    public final Dialog dialog;

    public ShopNGoDismissListener(Dialog dialog){
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v){
        // The dialog is assumed non-null; the constructor stores it without checking.
        this.dialog.dismiss();
    }


}
