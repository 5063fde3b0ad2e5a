package com.quamemex.mmgplus.views.activities;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Buttons of the dashboard's first-run screen-lock offer: type 0 (Allow) asks for the device
 * credential, any other type (Deny) keeps app lock off.
 */
public final class ScreenLockDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final DashboardActivity activity;

    public ScreenLockDialogListener(final int type, final DashboardActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (this.type) {
            case 0: {
                dialog.dismiss();
                this.activity.promptScreenLock();
                return;
            }
            default: {
                final SharedPreferences.Editor editor = this.activity.prefs.edit();
                editor.putBoolean("appLock", false);
                editor.apply();
                dialog.dismiss();
                return;
            }
        }
    }
}
