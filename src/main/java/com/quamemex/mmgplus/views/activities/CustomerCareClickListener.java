/*
 * Handles both customer-care buttons with one class. Mode 0 opens a fixed web address in whichever
 * app handles ACTION_VIEW. Any other mode acts like the back button on the owning activity.
 */
package com.quamemex.mmgplus.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class CustomerCareClickListener implements View.OnClickListener {
    public final int mode;
    public final CustomerCareActivity activity;

    public CustomerCareClickListener(CustomerCareActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.wallet.example/")));
                } catch (Exception e) {
                    // no app can open the link
                }
                break;
            // Every mode other than 0 falls here, so an unexpected mode value gives a back press
            // rather than an error.
            default:
                activity.onBackPressed();
                break;
        }
    }
}
