/*
 * Handles the two buttons of the session dialog shown by SessionActivity. Mode 0 keeps the
 * session: it sets the application's sessionTimeout back to 30, cancels the countdown and closes
 * the dialog. Any other mode first logs out through AppHelper and then does the same reset, close
 * and cancel.
 */
package com.quamemex.mmgplus.views.activities;

import android.os.CountDownTimer;
import android.view.View;

import app.dialogs.AppHelper;

import com.quamemex.mmgplus.DarkLightInitApplication;

public final class SessionDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final SessionActivity activity;

    public SessionDialogClickListener(SessionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                DarkLightInitApplication.getInstance().sessionTimeout = 30;
                CountDownTimer timer = activity.sessionTimer;
                // Cancelling stops SessionTimer.onFinish from logging out later after the user
                // chose to stay.
                if (timer != null) {
                    timer.cancel();
                }
                activity.sessionDialog.dismiss();
                break;
            }
            default: {
                // waits for any other holder of the helper's class lock
                synchronized (AppHelper.class) {
                }
                AppHelper.logout(activity, "appContext");
                DarkLightInitApplication.getInstance().sessionTimeout = 30;
                activity.sessionDialog.dismiss();
                // Stopping the timer here also keeps onFinish from running a second logout.
                CountDownTimer timer = activity.sessionTimer;
                if (timer != null) {
                    timer.cancel();
                }
                break;
            }
        }
    }
}
