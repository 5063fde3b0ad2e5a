/*
 * Runnable that re-enables the AppLockController's notification switch and sets its clickEnabled
 * flag back to true.
 */
package app.transfer;

public class EnableNotificationRunnable implements Runnable {
    private final AppLockController holder;

    public EnableNotificationRunnable(AppLockController holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.viewModel.notificationSwitch.setEnabled(true);
        holder.clickEnabled = true;
    }
}
