/*
 * Opens one of two screens from the date-of-birth form's activity, chosen by the type given at
 * construction. Type 0 opens customer care on top of the current screen. Any other value dismisses
 * the form's dialog, if it has one, and restarts on the login screen in a fresh task, finishing
 * the current activity.
 */
package app.transfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.quamemex.mmgplus.views.activities.CustomerCareActivity;
import com.quamemex.mmgplus.views.activities.LoginOauthActivity;

public final class ActivityNavClickListener implements View.OnClickListener {
    public final int type;
    public final DobForm owner;

    @Override
    public final void onClick(View view) {
        int i = this.type;
        DobForm dobForm = this.owner;
        switch (i) {
            case 0:
                dobForm.getClass();
                Activity activity = dobForm.activity;
                activity.startActivity(new Intent(activity, CustomerCareActivity.class));
                return;
            default:
                Dialog dialog = dobForm.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Activity activity2 = dobForm.activity;
                Intent intent = new Intent(activity2, LoginOauthActivity.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so pressing Back on the login
                // screen cannot return to the screens left behind.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity2.startActivity(intent);
                activity2.finish();
                return;
        }
    }

    public ActivityNavClickListener(DobForm dobForm, int i) {
        this.type = i;
        this.owner = dobForm;
    }
}
