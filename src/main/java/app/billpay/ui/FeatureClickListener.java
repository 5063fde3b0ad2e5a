/*
 * Holds an action code chosen by FeatureAdapter and acts on the adapter's fragments when clicked.
 * Codes 0 and 1 forward the view to the adapter's clickListener. Code 2 navigates to the pay bills
 * destination with a "Pay Bills" toolbar title. Code 3 and every other code open VideoViewActivity
 * from the helper fragment.
 */
package app.billpay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.navigation.Navigation;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.VideoViewActivity;
import com.quamemex.mmgplus.views.fragments.CheckBalanceCustomFragment;

// Dispatches feature row clicks by action code
public final class FeatureClickListener implements View.OnClickListener {
    public final FeatureAdapter owner;

    public FeatureClickListener(FeatureAdapter owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    public final int action;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.owner.clickListener.onClick(view);
                break;
            case 1:
                this.owner.clickListener.onClick(view);
                break;
            case 2: {
                CheckBalanceCustomFragment it = this.owner.helper;
                Bundle bundle = new Bundle();
                // The destination reads its toolbar title from the "TOOLBARNAME" argument.
                bundle.putString("TOOLBARNAME", "Pay Bills");
                try {
                    // Any exception from finding the controller or navigating, such as when the
                    // current destination cannot reach this id, is caught and logged instead of
                    // crashing.
                    Navigation.findNavController(it.getView()).navigate(R.id.navigation_payBillsFragment, bundle, null);
                } catch (Exception e) {
                    Log.e("multiple clicks", "multiple");
                }
                break;
            }
            case 3: {
                CheckBalanceCustomFragment it = this.owner.helper;
                // Starts VideoViewActivity only when getActivity() returns non-null. Otherwise the tap does
                // nothing.
                if (it.getActivity() != null) {
                    it.startActivity(new Intent(it.getActivity(), VideoViewActivity.class));
                    return;
                }
                break;
            }
            // Covers code 4 from FeatureAdapter's info icon and any unrecognised code, with the
            // same effect as code 3.
            default: {
                CheckBalanceCustomFragment it = this.owner.helper;
                if (it.getActivity() != null) {
                    it.startActivity(new Intent(it.getActivity(), VideoViewActivity.class));
                    return;
                }
                break;
            }
        }
    }
}
