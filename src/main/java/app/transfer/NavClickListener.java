/*
 * Routes taps on the OTP verification screen by the kind given at construction. Kind 0 opens
 * customer care on top of the host activity. Any other kind closes the success dialog and leaves
 * the host activity for either the dashboard or the login screen.
 */
package app.transfer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quamemex.mmgplus.views.activities.CustomerCareActivity;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.LoginOauthActivity;

public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final OtpVerificationController host;

    public NavClickListener(OtpVerificationController otpVerificationController, int kind) {
        this.kind = kind;
        this.host = otpVerificationController;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                OtpVerificationController controller = this.host;
                Activity activity = controller.activity;
                activity.startActivity(new Intent(activity, CustomerCareActivity.class));
                return;
            default:
                OtpVerificationController controller2 = this.host;

                // successDialog may be null, so it is dismissed only when set.
                if (controller2.successDialog != null) controller2.successDialog.dismiss();
                Activity activity2;
                // isNew picks the target. True starts the dashboard in a fresh task, clearing
                // every activity below it. False reuses a login screen already on the stack
                // through CLEAR_TOP and SINGLE_TOP. Both paths finish the host activity.
                if (controller2.isNew) {
                    activity2 = controller2.activity;
                    Intent intent = new Intent(activity2, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity2.startActivity(intent);
                    activity2.finish();
                    return;
                }
                activity2 = controller2.activity;
                Intent intent2 = new Intent(activity2, LoginOauthActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity2.startActivity(intent2);
                activity2.finish();
                return;
        }
    }
}
