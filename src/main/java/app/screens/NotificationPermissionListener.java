/*
 * Dialog button handler that asks the system for the notification permission on behalf of the
 * settings fragment's activity. The result comes back through the permission callback under the
 * same request code. The fragment must be attached, since getActivity() is passed straight
 * through.
 */
package app.screens;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.quamemex.mmgplus.views.fragments.SettingsFragment;

public final class NotificationPermissionListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public NotificationPermissionListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Passes POST_NOTIFICATIONS with request code 11 to ActivityCompat.requestPermissions, whichever button triggered
        // it.
        ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 11);
    }
}
