package com.quamemex.mmgplus.services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * The "mmgwork" job that DarkLightInitApplication schedules 30 minutes ahead and pushes back on
 * every touch, so it runs only after 30 minutes without user interaction. It sends the
 * "sessionlogout" broadcast; the screen in front (SessionActivity) then offers to extend the
 * session or logs the user out.
 */
public class SessionTimeoutWorker extends Worker {

    public SessionTimeoutWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.e("TAG", "doWork: session timeout");
        Intent intent = new Intent("sessionlogout");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        return Result.success();
    }
}
