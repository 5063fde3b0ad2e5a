/*
 * Handles picking a data plan offer. It closes the dialog, records the offer and a yes/no status
 * in the fragment's shared data, and navigates to the data plan service screen.
 */
package app.screens;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.navigation.Navigation;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.OfferInfo;
import com.quamemex.mmgplus.views.fragments.BuyDataPlanFragment;

public final class DataPlanSelectListener implements View.OnClickListener {
    public final BuyDataPlanFragment fragment;
    public final Dialog dialog;
    public final OfferInfo offer;

    public DataPlanSelectListener(BuyDataPlanFragment fragment, Dialog dialog, OfferInfo offer) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        BuyDataPlanFragment fragment = this.fragment;
        // With no shared data or no name, the tap only closes the dialog and nothing is stored or
        // navigated.
        if (fragment.sharedData != null && fragment.sharedData.name != null) {
            // A name of "buy data plans" matches with case ignored and gives "yes"; any other name
            // gives "no".
            if (fragment.sharedData.name.equalsIgnoreCase("BUY DATA PLANS")) {
                fragment.sharedData.status = "yes";
            } else {
                fragment.sharedData.status = "no";
            }
            fragment.sharedData.offerInfo = offer;
            // Clearing expiry means no value from an earlier selection reaches the next screen.
            fragment.sharedData.expiry = null;
            // A navigation failure is logged and the user stays on this screen with the offer
            // already stored.
            try {
                Navigation.findNavController(fragment.getView()).navigate(R.id.action_navigation_buyDataplanFragment_to_navigation_buydataplanserviceFragment, null, null);
            } catch (Exception e) {
                Log.e("Exception", e.getMessage());
            }
        }
    }
}
