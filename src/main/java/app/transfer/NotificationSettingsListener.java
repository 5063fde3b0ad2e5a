/*
 * Click handler that re-enables the notification switch and clicking on the AppLockController,
 * then opens the system notification settings for this app's package.
 */
package app.transfer;

import android.content.Intent;
import android.view.View;

public class NotificationSettingsListener implements View.OnClickListener {
    private final AppLockController holder;

    public NotificationSettingsListener(AppLockController holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Re-enabled before leaving for system settings, so the switch is usable again on return.
        holder.viewModel.notificationSwitch.setEnabled(true);
        holder.clickEnabled = true;
        // The package name extra tells the system settings screen which app's notification page to
        // open.
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra("android.provider.extra.APP_PACKAGE", v.getContext().getPackageName());
        v.getContext().startActivity(intent);
    }
}
