package app.dialogs;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;
    @Override
    public final void onClick(View v) {
        // Calculate the time elapsed since the last click
        long currentTime = SystemClock.uptimeMillis();
        long elapsedTime = currentTime - lastClickTime;
        // This is updated even for ignored clicks, so rapid tapping keeps extending the block. It
        // starts at 0, so the first click passes once uptime exceeds 600 ms.
        lastClickTime = currentTime;

        if (elapsedTime <= 600) { // Ignore the click if no more than 600ms have passed
            return;
        }

        // Call the onSafeClick method, which should be implemented by the subclass
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v); // Subclasses implement this
}
