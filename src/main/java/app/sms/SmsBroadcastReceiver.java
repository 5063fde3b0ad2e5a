package app.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by the login OTP screen for the SMS Retriever broadcast while the screen is shown,
 * and unregistered when it is destroyed. The screen is kept as the listener; the code itself is
 * entered by the user.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Implemented by the screen that waits for the OTP message.
     */
    public interface SmsListener {
    }

    public SmsListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
