/*
 * Observes biller list responses for PayBillsServicesFragment, and both kinds follow the same
 * flow. A response with at least one biller is serialised to JSON with Gson, cached in preferences
 * and shown through a new BillerServicesAdapter. A null or empty response shows a generic failure
 * dialog. Kind 0 caches under billersDataAutoPay and every other kind under billersData.
 */
package app.screens;

import android.view.View;

import androidx.lifecycle.Observer;

import app.biller.model.BillerResponse;
import app.billpay.ui.BillerServicesAdapter;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.PrefsManager;

import com.quamemex.mmgplus.views.fragments.PayBillsServicesFragment;

public final class BillersObserver implements Observer {
    /**
     * 0 selects the billersDataAutoPay cache key; any other value selects billersData.
     */
    public final int kind;
    public final PayBillsServicesFragment fragment;

    public BillersObserver(PayBillsServicesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        switch (this.kind) {
            case 0: {
                BillerResponse response = (BillerResponse) data;
                if (response != null) {
                    int defaultTab = PayBillsServicesFragment.DEFAULT_TAB;
                    fragment.getClass();
                    // Null and empty biller lists are handled alike, as failures.
                    if (response.getBillers() != null && response.getBillers().size() > 0) {
                        // The whole response is serialised, not just its biller list.
                        String gson = AppUtils.getGson().toJson(response);
                        PrefsManager.getInstance().putString("billersDataAutoPay", gson);
                        // The adapter also receives the fragment's fromAutopay flag.
                        BillerServicesAdapter adapter = new BillerServicesAdapter(fragment, response, fragment.fromAutopay);
                        fragment.binding.billersRecycler.setAdapter(adapter);
                        fragment.binding.progressBar.setVisibility(View.GONE);
                    } else {
                        fragment.binding.progressBar.setVisibility(View.GONE);
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showStatusDialog(fragment.getHostActivity(), "SOMETHING WENT WRONG", "Unable to fetch biller list, Please try again", "fail");
                    }
                } else {
                    // Unlike the other failure branches, a null response in kind 0 does not call
                    // AppHelper.clearState before the dialog.
                    fragment.binding.progressBar.setVisibility(View.GONE);
                    synchronized (AppHelper.class) {
                    }
                    AppHelper.INSTANCE.showStatusDialog(fragment.getHostActivity(), "SOMETHING WENT WRONG", "Unable to fetch biller list, Please try again", "fail");
                }
                return;
            }
            default: {
                BillerResponse response = (BillerResponse) data;
                if (response != null) {
                    int defaultTab = PayBillsServicesFragment.DEFAULT_TAB;
                    fragment.getClass();
                    if (response.getBillers() != null && response.getBillers().size() > 0) {
                        String gson = AppUtils.getGson().toJson(response);
                        // Same caching as kind 0 but under billersData, so the two caches never
                        // overwrite each other.
                        PrefsManager.getInstance().putString("billersData", gson);
                        BillerServicesAdapter adapter = new BillerServicesAdapter(fragment, response, fragment.fromAutopay);
                        fragment.binding.billersRecycler.setAdapter(adapter);
                        fragment.binding.progressBar.setVisibility(View.GONE);
                        return;
                    }
                    // Reached when the billers list is null or empty.
                    fragment.binding.progressBar.setVisibility(View.GONE);
                    AppHelper.clearState();
                    AppHelper.INSTANCE.showStatusDialog(fragment.getHostActivity(), "SOMETHING WENT WRONG", "Unable to fetch biller list, Please try again", "fail");
                    return;
                }
                // Reached for a null response; this kind calls clearState on both failure paths.
                fragment.binding.progressBar.setVisibility(View.GONE);
                AppHelper.clearState();
                AppHelper.INSTANCE.showStatusDialog(fragment.getHostActivity(), "SOMETHING WENT WRONG", "Unable to fetch biller list, Please try again", "fail");
                return;
            }
        }
    }
}
