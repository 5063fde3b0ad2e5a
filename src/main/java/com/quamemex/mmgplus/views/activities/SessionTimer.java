/*
 * Counts down the session dialog for 300000 ms, which is five minutes, calling onTick once a
 * second. Each tick shows the remaining time and progress in SessionActivity's views. When the
 * count reaches zero without a button having cancelled it, the timer logs the user out through
 * AppHelper.
 */
package com.quamemex.mmgplus.views.activities;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ProgressBar;

import app.dialogs.AppHelper;

import com.quamemex.mmgplus.DarkLightInitApplication;

public final class SessionTimer extends CountDownTimer {
    public final SessionActivity activity;

    public SessionTimer(SessionActivity activity) {
        super(300000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        try {
            // A finish without a created dialog does nothing. Any exception during logout or
            // dismiss is printed instead of propagating out of the timer callback.
            if (activity.sessionDialog != null) {
                // waits for any other holder of the helper's class lock
                synchronized (AppHelper.class) {
                }
                AppHelper.logout(activity, "appContext");
                DarkLightInitApplication.getInstance().sessionTimeout = 30;
                if (activity.sessionDialog.isShowing()) {
                    activity.sessionDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Log.e("TAG", "onTick: " + millisUntilFinished);
        Log.e("TAG", "onTick: " + activity.progressPercent);
        // For 150000 ms left, 150 % 60 gives 30 seconds and 150000 / 60000 gives 2 minutes, shown
        // as "02:30 ".
        int seconds = (int) (millisUntilFinished / 1000L) % 60;
        int minutes = (int) (millisUntilFinished / 60000L % 60L);
        long hours = millisUntilFinished / 3600000L % 24L;
        String time = String.format("%02d:%02d ", minutes, seconds);
        activity.sessionTimeText.setText(time);
        // With the same 150000 ms, 15000000 / 300000 gives 50 percent remaining, so the stored and
        // shown progress is 100 - 50 = 50.
        int remainingPercent = (int) (millisUntilFinished * 100L) / 300000;
        Log.e("TAG", "onTick:progper--> " + remainingPercent);
        int progress = activity.progressPercent = 100 - remainingPercent;
        ProgressBar bar = activity.sessionProgress;
        if (bar != null) {
            bar.setProgress(progress);
        }
    }
}
