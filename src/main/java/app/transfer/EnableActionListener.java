package app.transfer;

/**
 * The "Enable" action of the settings screen's notification Snackbar (NotificationSettingsBinding):
 * it re-enables the push toggle and opens the app's notification settings, as
 * NotificationSettingsListener does.
 */
public final class EnableActionListener extends NotificationSettingsListener {

    public EnableActionListener(AppLockController holder) {
        super(holder);
    }
}
