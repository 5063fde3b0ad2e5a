/*
 * Routes dialog button clicks for two screens through one class. The type picks the action, and
 * target holds the object it acts on, cast to what that action expects. Types 0 and 1 treat target
 * as DashboardActivity: 0 prompts for screen lock, and 1 turns off the appLock preference. Any
 * other type treats target as a KycDocumentsController and opens the app's details page in system
 * settings. A type paired with a target of another class throws ClassCastException.
 */
package com.quamemex.mmgplus.views.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.transfer.KycDocumentsController;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.type) {
            case 0: {
                ((DashboardActivity) this.target).promptScreenLock();
                dialogInterface.cancel();
                return;
            }
            case 1: {
                // Writes appLock as false with apply, which saves in the background; the dialog is
                // cancelled right after.
                final SharedPreferences.Editor edit = ((DashboardActivity) this.target).prefs.edit();
                edit.putBoolean("appLock", false);
                edit.apply();
                dialogInterface.cancel();
                return;
            }
            default: {
                // Open the app's system settings page
                final KycDocumentsController controller = (KycDocumentsController) this.target;
                dialogInterface.cancel();
                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", controller.context.getPackageName(), null));
                // Started from the controller's activity with request code 101, so the result is
                // delivered to that activity.
                controller.activity.startActivityForResult(intent, 101);
                return;
            }
        }
    }
}
