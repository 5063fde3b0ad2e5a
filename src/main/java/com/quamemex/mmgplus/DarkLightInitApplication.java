/*
 * Application subclass that sets up process-wide objects at start and logs out a signed-in user
 * after a long stay in the background. onCreate builds PrefsManager, forces light mode, registers
 * this object for process lifecycle events, opens the GcPrinter session and schedules
 * SessionTimeoutWorker. ON_STOP records the time when an access token exists and cancels all work.
 * The next ON_START sends a local "sessionlogout" broadcast once the gap reaches sessionTimeout
 * minutes.
 */
package com.quamemex.mmgplus;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.dialogs.PrefsManager;

import app.printer.gc.GcPrinter;
import com.quamemex.mmgplus.services.SessionTimeoutWorker;

public class DarkLightInitApplication extends Application implements LifecycleObserver {
    /**
     * Epoch milliseconds of the last ON_STOP that found an access token; 0 means no timed
     * background period is pending.
     */
    public long backgroundTime = 0;
    public static DarkLightInitApplication instance=null;
    public static GcPrinter appSession;
    /**
     * Threshold in whole minutes for the background gap.
     */
    public int sessionTimeout = 30;

    public static DarkLightInitApplication getInstance() {
        if (instance == null) {
            instance = new DarkLightInitApplication();
        }

        return instance;
    }

    public final void scheduleSessionWork() {
        Log.e("TAG", "sessiontime: " );

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        Log.e("TAG", "doWork:sessiontime "+formatter.format(date) );
        // Cancels every WorkManager request of the app, not only the "mmgwork" chain, before
        // enqueuing again.
        WorkManager.getInstance(DarkLightInitApplication.this).cancelAllWork();
        // Period and initial delay are both 30 minutes, as literals independent of sessionTimeout.
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(SessionTimeoutWorker.class, 30, TimeUnit.MINUTES)
                .setInitialDelay(30, TimeUnit.MINUTES)
                .build();
        WorkManager.getInstance(DarkLightInitApplication.this)
                .enqueueUniquePeriodicWork("mmgwork", ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)

    public void onAppForegrounded() {
        long whenForegroundWasCalledTime = System.currentTimeMillis();

        if (backgroundTime != 0) {
            // toMinutes truncates: 2,730,000 ms gives 45, past the default 30, while 1,799,000 ms
            // gives 29 and no logout.
            long backgroundMinutes = TimeUnit.MILLISECONDS.toMinutes(whenForegroundWasCalledTime- backgroundTime);
            // Cleared so the same gap is never tested twice.
            backgroundTime = 0;
            Log.e("DarkLightInitAppl", "onAppForegrounded: "+sessionTimeout );
            // Log out a signed-in user who stayed in the background longer than the session timeout.
            if (backgroundMinutes >= sessionTimeout) {
                // TextUtils.isEmpty treats null and "" alike, so no broadcast goes out if the
                // token was cleared meanwhile.
                if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("accessToken"))) {
                    Intent intent = new Intent("sessionlogout");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }

            }

        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.e("App Status", "onstop");
        PrefsManager.getInstance().putBoolean(true, "isdestroy");
        String accessToken = PrefsManager.getInstance().getString("accessToken");
        if (!accessToken.equals("")) {
            backgroundTime = System.currentTimeMillis();
        }
        // Also cancels the work scheduled in onCreate; onAppForegrounded does not schedule it
        // again.
        WorkManager.getInstance(DarkLightInitApplication.this).cancelAllWork();

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Log.e("App Status", "resume");

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAppDestroyed() {
        appSession.close();
        Log.e("mainondestroyed","mainondestroyed");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance=this;


        // Created before the putBoolean call below and before the lifecycle callbacks reach
        // PrefsManager.getInstance().
        PrefsManager.INSTANCE = new PrefsManager(this);

        PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("NIGHT_MODE", false);

        AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO);

        // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP shortly
        // after the last one stops.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appSession = new GcPrinter();
        if (appSession.libLoaded) {
            appSession.open();
        }
        PrefsManager.getInstance().putBoolean(true, "isdestroy");
        Log.e("mainoncreate","mainonreate");
        scheduleSessionWork();

    }

}
