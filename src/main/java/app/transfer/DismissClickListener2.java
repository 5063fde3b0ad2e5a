package app.transfer;

import android.app.Dialog;
import android.view.View;

import app.dialogs.DebouncedClickListener;

// simple dismiss dialog cancel click listener

public final class DismissClickListener2 extends DebouncedClickListener {

    public final Dialog dialog;

    public DismissClickListener2(Dialog dialog){
        super();
        this.dialog = dialog;
    }

    /**
     * Clicks pass through DebouncedClickListener into onSafeClick, and this one only closes the
     * dialog.
     */
    @Override
    public final void onSafeClick(View v){
        this.dialog.dismiss();
    }


}
