package com.quamemex.mmgplus.views.activities;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.quamemex.mmgplus.DarkLightInitApplication;
import androidx.core.content.ContextCompat;

/**
 * Dismiss listener that records that the user declined saving.
 * The receipt then goes to the POS printer (Print by POS), after the storage permission where the
 * platform asks for it.
 */
public final class PrintDismissClickListener implements View.OnClickListener {
    public final PrintTransactionRecipt activity;

    public PrintDismissClickListener(PrintTransactionRecipt printTransactionRecipt) {
        this.activity = printTransactionRecipt;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.storagePermissionGranted = Boolean.FALSE;
        // onRequestPermissionsResult reads the flag and prints by POS.
        if (ContextCompat.checkSelfPermission(DarkLightInitApplication.getInstance(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            this.activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
        } else {
            this.activity.saveInBackground(this.activity.pdfLink, this.activity, false);
        }
    }
}
