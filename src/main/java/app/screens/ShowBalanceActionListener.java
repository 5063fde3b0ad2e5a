/*
 * Click handler for the balance screen's action buttons, chosen by mode. Mode 0 opens the dialer
 * with a fixed number, 1 opens an email chooser addressed to the customer care string resource,
 * and 2 opens a web page. Any other value starts a bill payment for the balance due. Every path
 * needs the fragment attached, since it uses the fragment's context, view or arguments.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.fragments.ShowBalanceGTTServiceFragment;

public final class ShowBalanceActionListener implements View.OnClickListener {
    public final int mode;
    public final ShowBalanceGTTServiceFragment fragment;

    public ShowBalanceActionListener(ShowBalanceGTTServiceFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ShowBalanceGTTServiceFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                int requestCode = ShowBalanceGTTServiceFragment.DEFAULT_REQUEST_CODE;
                fragment.getClass();
                try {
                    // ACTION_DIAL only fills in the dialer and places no call. A failure to start,
                    // such as having no dialer app, is swallowed, so the tap does nothing.
                    Intent call = new Intent(Intent.ACTION_DIAL);
                    call.setData(Uri.parse("tel:5550100"));
                    fragment.getContext().startActivity(call);
                } catch (Exception e) {
                    // no-op
                }
                break;
            }
            case 1: {
                int requestCode = ShowBalanceGTTServiceFragment.DEFAULT_REQUEST_CODE;
                fragment.getClass();
                try {
                    // A mailto URI with ACTION_SENDTO limits the chooser to apps that handle email
                    // addresses.
                    Intent intent = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse("mailto:" + fragment.getContext().getString(R.string.customercare_email)));
                    fragment.getContext().startActivity(Intent.createChooser(intent, "Choose"));
                } catch (Exception e) {
                    // no-op
                }
                break;
            }
            case 2: {
                int requestCode = ShowBalanceGTTServiceFragment.DEFAULT_REQUEST_CODE;
                fragment.getClass();
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.carrier.example/node/1423"));
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The browsable category limits targets to apps that may be opened from a web
                    // link.
                    i.addCategory(Intent.CATEGORY_BROWSABLE);
                    fragment.getContext().startActivity(Intent.createChooser(i, "choose"));
                } catch (Exception e) {
                    // no-op
                }
                break;
            }
            default: {
                // The amount is the whole-number magnitude of the balance due. For a Double of
                // -1234.56, intValue gives -1234 and abs gives "1234".
                String amount = String.valueOf(Math.abs(fragment.balanceModel.getTotalBalanceDue().intValue()));
                Bundle arg = new Bundle();
                // Biller, sub-biller and service positions, the selected service, tag and
                // INPUT_VALUE are copied from this screen's arguments, so the input screen opens
                // on the same bill.
                arg.putInt("billerPostion", fragment.getArguments().getInt("billerPostion"));
                arg.putInt("subBillerPostion", fragment.getArguments().getInt("subBillerPostion"));
                arg.putInt("servicePosition", fragment.getArguments().getInt("servicePosition"));
                arg.putString("selectedService", fragment.getArguments().getString("selectedService"));
                arg.putBoolean("fromnewfeautres", fragment.fromNewFeatures);
                arg.putString("tag", fragment.getArguments().getString("tag"));
                arg.putString("INPUT_VALUE", fragment.getArguments().getString("INPUT_VALUE"));
                arg.putString("INPUT_AMOUNT", amount);
                // A navigation failure is swallowed and the user stays on this screen.
                try {
                    Navigation.findNavController(fragment.getView()).navigate(R.id.nav_PayBills_InputsFragment, arg, null);
                } catch (Exception e) {
                    // no-op
                }
            }
        }
    }
}
