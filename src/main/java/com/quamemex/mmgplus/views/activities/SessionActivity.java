/*
 * Base activity for screens that take part in session handling. While started, it listens for a
 * local "sessionlogout" broadcast and answers it with a full-screen dialog holding a five-minute
 * countdown. That countdown is driven by SessionTimer and answered through
 * SessionDialogClickListener, both of which reach back into this activity's public fields. It also
 * keeps one lazily created progress dialog for subclasses, hides the soft keyboard when a touch
 * ends outside the focused text field, and reports each user interaction to the application.
 */
package com.quamemex.mmgplus.views.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;


import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.ArrayList;


public class SessionActivity extends AppCompatActivity {

    /**
     * A new Dialog is created for each broadcast that is not blocked by a showing dialog.
     * SessionTimer and SessionDialogClickListener dismiss it.
     */
    public Dialog sessionDialog;
    public TextView sessionTimeText;
    public ProgressBar sessionProgress;
    /**
     * The countdown of the current dialog. Either dialog button cancels it, and so does onDestroy,
     * so its onFinish cannot log out after the activity is gone.
     */
    public CountDownTimer sessionTimer;


    /**
     * Created on the first show and reused afterwards.
     */
    public ProgressDialog progressDialog = null;
    public final BroadcastReceiver sessionReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            String s = getResources().getString(R.string.session_timeout);
            String s2 = getResources().getString(R.string.your_session_timed_out_are_you_want_to_extend);
            // A dialog already on screen is left as is, so repeated broadcasts don't stack dialogs
            // or start a second timer.
            if (sessionDialog != null && sessionDialog.isShowing()) {
                return;
            }
            sessionDialog = new Dialog(SessionActivity.this);
            PrefsManager prefs = PrefsManager.getInstance();
            String accessToken = prefs.getString("accessToken");
            // The dialog is shown only while a non-empty access token is stored. Otherwise the
            // broadcast has no visible effect.
            if (!sessionDialog.isShowing() && !TextUtils.isEmpty(accessToken)) {
                WindowManager.LayoutParams params = sessionDialog.getWindow().getAttributes();
                params.windowAnimations = R.style.PauseDialogAnimation;
                sessionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                sessionDialog.setContentView(R.layout.session_popup);
                sessionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                sessionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                sessionDialog.show();
                TextView title = sessionDialog.findViewById(R.id.tv_title);
                ImageView icon = sessionDialog.findViewById(R.id.iv_logo);
                TextView btnYes = sessionDialog.findViewById(R.id.btn_okay);
                TextView btnNo = sessionDialog.findViewById(R.id.btn_cancel);
                // These two views are assigned before the timer starts because SessionTimer.onTick
                // writes to them every second.
                sessionProgress = sessionDialog.findViewById(R.id.session_pb);
                sessionTimeText = sessionDialog.findViewById(R.id.session_time_tv);

                sessionTimer = new SessionTimer(SessionActivity.this).start();
                // mutate gives this bar its own drawable, so tinting it dark blue does not change
                // other views sharing the same resource drawable.
                Drawable progressDrawable = sessionProgress.getProgressDrawable().mutate();
                progressDrawable.setColorFilter(getResources().getColor(R.color.dark_blue), PorterDuff.Mode.SRC_IN);
                sessionProgress.setProgressDrawable(progressDrawable);
                // Stretches the bar to four times its normal height.
                sessionProgress.setScaleY(4f);

                title.setText(s);
                btnYes.setOnClickListener(new SessionDialogClickListener(SessionActivity.this, 0));
                btnNo.setOnClickListener(new SessionDialogClickListener(SessionActivity.this, 1));
                // Neither the back key nor an outside touch closes the dialog, so it goes away
                // only through a button or the timer's finish.
                sessionDialog.setCancelable(false);
                sessionDialog.setCanceledOnTouchOutside(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Does nothing when no progress dialog was ever created.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates the dialog once through ProgressDialogs and afterwards only re-shows it, so repeated
     * calls reuse the same dialog.
     */
    public final void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogs.create(this);
            progressDialog.show();
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * showProgress and showLoading both lead to showProgressDialog, and hideProgress leads to
     * dismissProgressDialog.
     */
    public void showProgress() { showProgressDialog(); }

    public void showLoading() { showProgressDialog(); }

    public void hideProgress() { dismissProgressDialog(); }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();

        // Only a release or a drag while an EditText has focus is checked. Text fields whose class
        // lives in android.webkit are left out.
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && (v instanceof EditText) && !(v.getClass().getName().startsWith("android.webkit."))) {

            int[] sourceCoordinates = new int[2];
            v.getLocationOnScreen(sourceCoordinates);

            // Converts the raw screen point into the coordinates of v's parent so it can be
            // compared with v's bounds. For example, a field at screen x 100 with left 20 and
            // right 220 maps a tap at raw x 350 to 350 + 20 - 100 = 270, which is outside, so the
            // keyboard hides.
            float x = ev.getRawX() + v.getLeft() - sourceCoordinates[0];
            float y = ev.getRawY() + v.getTop() - sourceCoordinates[1];

            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                if (getWindow() != null) {
                    View viewFocus = getWindow().getDecorView();

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                }
            }
        }
        // The event is always passed on, so the touch still reaches its target after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers sessionReceiver for "sessionlogout"; onStop must undo it.
        LocalBroadcastManager.getInstance(this).registerReceiver(sessionReceiver, new IntentFilter("sessionlogout"));
    }

    /**
     * Reverses onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        // As a result, only started activities react to the session broadcast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionReceiver);
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps the countdown from finishing, and logging out, after the activity
        // is destroyed. Dismissing the dialog avoids leaking its window.
        if (sessionTimer != null) {
            sessionTimer.cancel();
        }
        if (sessionDialog != null && sessionDialog.isShowing()) {
            sessionDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Elapsed percentage of the countdown, written by SessionTimer on each tick.
     */
    public int progressPercent = 0;


    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        // Android calls this for each key, touch or trackball event dispatched to the activity, so
        // each interaction asks the application to schedule its session work.
        DarkLightInitApplication.getInstance().scheduleSessionWork();

    }
}
