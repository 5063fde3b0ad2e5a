/*
 * Handles a click on one of three contact options of the balance-or-bills fragment, picked by the
 * mode fixed at construction. Mode 0 opens the dialer with a fixed number, mode 1 opens a fixed
 * web page through an app chooser, and any other value opens a chooser of mail apps addressed to
 * the customer-care address read from string resources.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.fragments.CheckBalanceOrViewBillsGTTServiceFragment;

public final class CheckBalanceContactListener implements View.OnClickListener {
    public final int mode;
    public final CheckBalanceOrViewBillsGTTServiceFragment fragment;

    public CheckBalanceContactListener(CheckBalanceOrViewBillsGTTServiceFragment activity, int mode){
        this.mode = mode;
        this.fragment = activity;
    }
    @Override
    public final void onClick(View v) {
        Intent intent;
        // Each branch starts its activity from the fragment's context, so the fragment must still
        // be attached when the click arrives. ACTION_DIAL only fills in the number and places no
        // call.
        switch (mode) {
            case 0:
                int none = CheckBalanceOrViewBillsGTTServiceFragment.NONE;
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:0100"));
                fragment.getContext().startActivity(intent);
                break;
            case 1:
                none = CheckBalanceOrViewBillsGTTServiceFragment.NONE;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.provider.example/node/1423"));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                fragment.getContext().startActivity(Intent.createChooser(intent, "choose"));
                break;
            default:
                none = CheckBalanceOrViewBillsGTTServiceFragment.NONE;
                intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + fragment.getContext().getString(R.string.customercare_email)));
                fragment.getContext().startActivity(Intent.createChooser(intent, "Choose"));
                break;
        }
    }
}
