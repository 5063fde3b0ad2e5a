/*
 * Opens a fixed e-bill signup web page on click, but only while the fragment's progress layout is
 * GONE, so taps made while a request is running are ignored.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quamemex.mmgplus.views.fragments.CheckBalanceOrViewBillsGTTServiceFragment;

public final class EbillSignupClickListener implements View.OnClickListener {
    public final CheckBalanceOrViewBillsGTTServiceFragment fragment;

    public EbillSignupClickListener(CheckBalanceOrViewBillsGTTServiceFragment activity){
        this.fragment = activity;
    }
    @Override
    public final void onClick(View v) {
        // VISIBLE and INVISIBLE both block the launch.
        if (fragment.binding.progressLayout.getVisibility()== View.GONE){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://billing.provider.example/ebill_signup_v2"));
            fragment.getContext().startActivity(intent);
        }
    }
}
