package com.quamemex.mmgplus.views.activities;

import android.view.View;

/**
 * Dismiss listener that records that the user declined saving.
 */
public final class PrintDismissClickListener implements View.OnClickListener {
    public final PrintTransactionRecipt activity;

    public PrintDismissClickListener(PrintTransactionRecipt printTransactionRecipt) {
        this.activity = printTransactionRecipt;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.storagePermissionGranted = Boolean.FALSE;
    }
}
