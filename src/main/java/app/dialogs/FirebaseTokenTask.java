/*
 * Deletes this device's Firebase Messaging token on a background thread and ignores any exception;
 * nothing runs afterwards. The instance is fetched while holding the FirebaseMessaging class lock.
 */
package app.dialogs;

import android.os.AsyncTask;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseTokenTask extends AsyncTask<Void, Void, Void> {

    @Override
    public final Void doInBackground(Void... voids) {
        try {
            FirebaseMessaging instance;
            synchronized (FirebaseMessaging.class) {
                instance = FirebaseMessaging.getInstance();
            }
            instance.deleteToken();
        } catch (Exception e) {
            // Failures are ignored
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        // No-op
    }
}
