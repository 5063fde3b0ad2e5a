/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification, and stores each
 * refreshed registration token in shared preferences. onMessageReceived first makes sure the
 * high-importance notification channel exists on Android O and later. A data payload with a
 * "title" key takes precedence: its title picks the screen to open and its "title" and "body" fill
 * the notification. Without one, it falls back to the message's notification payload, always
 * opening SplashActivity. Any exception thrown while building or posting the notification is
 * swallowed, so a bad message produces no notification and no crash.
 */
package com.quamemex.mmgplus.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.MoneyReceiveReqActivity;
import com.quamemex.mmgplus.views.activities.SplashActivity;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {
            // The default notification sound is used twice: by the channel on Android O and later,
            // and by the builder for older versions that ignore channels.
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Create channel to show notifications.
            String channelId = "ChannelId";
            String channelName = "adminChannelName";
            String channelDescription = "adminChannelDescription";

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26. Creating a channel whose id already exists does not
            // change the importance, sound or lights chosen the first time, so edits to these
            // settings reach only fresh installs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel adminChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                adminChannel.setDescription(channelDescription);
                adminChannel.enableLights(true);
                adminChannel.setLightColor(Color.RED);
                adminChannel.enableVibration(true);
                adminChannel.setSound(notificationSound, new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build());
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(adminChannel);
                }
            }

            Random random = new Random();
            // A random id in 0..59999 makes each notification a separate entry instead of
            // replacing the last; two messages that draw the same id still overwrite each other.
            int m = random.nextInt(60000);

            // The data map's "title" decides the branch; a message with neither a titled data
            // payload nor a notification payload shows nothing.
            if (remoteMessage.getData() != null && remoteMessage.getData().getOrDefault("title", null) != null) {

                Intent intent;

                // The match ignores case, so "confirmation" or "CONFIRMATION" also opens the
                // money-received-requests screen.
                if (remoteMessage.getData().getOrDefault("title", null).equalsIgnoreCase("Confirmation")) {
                    intent = new Intent(this, MoneyReceiveReqActivity.class);
                    intent.putExtra("TOOLBARNAME", "MONEY RECEIVED REQUESTS");
                    // The activity is launched from a PendingIntent held by the notification
                    // rather than from an open activity, so it is started in a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(this, SplashActivity.class);
                    intent.putExtra("data", "data");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }


                PendingIntent pendingIntent;
                // From Android 12 (S) a PendingIntent must declare its mutability, hence
                // FLAG_IMMUTABLE there. Request code 0 and the same target class mean later
                // notifications reuse one PendingIntent, and FLAG_UPDATE_CURRENT replaces its
                // extras with the newest ones.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                    pendingIntent = PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                } else {

                    // Before Android 12 the PendingIntent can be sent once only; after it has been
                    // used, a second tap on another notification sharing it will not open the
                    // screen.
                    pendingIntent = PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_ONE_SHOT);

                }

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
                notificationBuilder.setSmallIcon(R.mipmap.ic_app_icon_round);
                // Title and body are read straight from the data map; a missing "body" leaves both
                // the collapsed and the expanded text empty.
                notificationBuilder.setContentTitle((CharSequence) remoteMessage.getData().getOrDefault("title", null));
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText((CharSequence) remoteMessage.getData().getOrDefault("body", null)));
                notificationBuilder.setContentText((CharSequence) remoteMessage.getData().getOrDefault("body", null));
                // Auto-cancel removes the notification once it is tapped.
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSound(notificationSound);
                notificationBuilder.setNumber(0);
                notificationBuilder.setContentIntent(pendingIntent);
                if (notificationManager != null) {
                    notificationManager.notify(m, notificationBuilder.build());
                }
            } else {

                // Fallback for messages that carry only a notification payload; tapping one always
                // opens the splash screen.
                if (remoteMessage.getNotification() != null) {

                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.putExtra("data", "data");



                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                        pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    } else {

                        pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                PendingIntent.FLAG_ONE_SHOT);

                    }

                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
                    notificationBuilder.setSmallIcon(R.mipmap.ic_app_icon_round);
                    notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
                    notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getNotification().getBody()));
                    notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setSound(notificationSound);
                    notificationBuilder.setNumber(0);
                    notificationBuilder.setContentIntent(pendingIntent);
                    if (notificationManager != null) {
                        notificationManager.notify(m, notificationBuilder.build());
                    }

                }
            }
        } catch (Exception e) {
            // Failures while showing the notification are ignored.
        }
    }

    /**
     * Called when the FCM registration token is refreshed.
     *
     * @param s An identifier used by the server to deliver the push notifications for every client
     */
    @Override
    public void onNewToken(String s) {
        // The token is written to the log at error level, so it appears in every log capture taken
        // from the device.
        Log.e("MyFirebaseMessaging", "Refreshed token: " + s);

        //save the Firebase Token to shared preferences
        SharedPreferences preferences = getSharedPreferences("FCM_TOKEN_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("fcmToken", s);
        // apply() writes to disk asynchronously, so this returns without waiting for the write to
        // finish.
        editor.apply();
    }
}
