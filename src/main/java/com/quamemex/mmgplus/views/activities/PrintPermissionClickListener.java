/*
 * Click handler that sets storagePermissionGranted on PrintTransactionRecipt to TRUE and passes
 * the given receipt data to saveInBackground with true. When WRITE_EXTERNAL_STORAGE is not held on
 * API 23 through 32, it asks for that permission first.
 */
package com.quamemex.mmgplus.views.activities;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.quamemex.mmgplus.DarkLightInitApplication;
import androidx.core.content.ContextCompat;

public final class PrintPermissionClickListener implements View.OnClickListener {
    public final PrintTransactionRecipt activity;
    public final String receiptData;

    public PrintPermissionClickListener(PrintTransactionRecipt printTransactionRecipt, String receiptData) {
        this.activity = printTransactionRecipt;
        this.receiptData = receiptData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrintTransactionRecipt printTransactionRecipt = this.activity;
        // The flag is set before any permission request, so it already reads TRUE when the
        // request's result arrives.
        printTransactionRecipt.storagePermissionGranted = Boolean.TRUE;
        String data = this.receiptData;
        if (ContextCompat.checkSelfPermission(DarkLightInitApplication.getInstance(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            printTransactionRecipt.saveInBackground(data, printTransactionRecipt, true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            printTransactionRecipt.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
        } else {
            printTransactionRecipt.saveInBackground(data, printTransactionRecipt, true);
        }
    }
}
