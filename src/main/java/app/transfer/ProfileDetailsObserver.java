/*
 * Observes two kinds of LiveData result for OtpDialogHolder, chosen by the type given at
 * construction: 0 expects a SelfViewResponse profile, and any other value a FetchConfigResponse
 * config. A usable profile is stored in the holder and the UI refreshed. A usable config is cached
 * in preferences as JSON under "picklistData" and passed to showCountries, and
 * NetworkState.isAppLocked is set, which makes WithdrawalPresenter.loadPickList read that cache
 * instead of the network.
 */
package app.transfer;

import android.view.View;

import androidx.lifecycle.Observer;

import app.biller.model.FetchConfigResponse;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;

import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.views.activities.ProfileActivity;

public final class ProfileDetailsObserver implements Observer{

    public final int type;
    public final OtpDialogHolder presenter;

    public ProfileDetailsObserver(OtpDialogHolder presenter, int i) {
        this.type = i;
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(Object object) {
        AppHelper appHelper = AppHelper.INSTANCE;
        OtpDialogHolder feeInfo = presenter;
        switch (type) {
            case 0:
                // The cast relies on the type chosen at construction; a value of the other kind
                // throws ClassCastException.
                SelfViewResponse selfViewResponse = (SelfViewResponse) object;
                if (selfViewResponse != null) {
                    String status = selfViewResponse.getStatus();
                    ProfileActivity profileActivity = feeInfo.activity;
                    // Status is compared case-insensitively. Either error status clears AppHelper
                    // state and shows a failure dialog without storing the profile, so
                    // selfViewResponse keeps its previous value.
                    if (status != null && selfViewResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        feeInfo.progressBar.setVisibility(View.GONE);
                        AppHelper.clearState();
                        appHelper.showStatusDialog(profileActivity, "Session Expired", "Please Login again to continue further.", "fail");
                    } else if (selfViewResponse.getStatus() != null && selfViewResponse.getStatus().equalsIgnoreCase("ServerError")) {
                        feeInfo.progressBar.setVisibility(View.GONE);
                        AppHelper.clearState();
                        appHelper.showStatusDialog(profileActivity, "Internal server error", "Please try after some time", "fail");
                    } else {
                        feeInfo.selfViewResponse = selfViewResponse;
                        feeInfo.refreshUi();
                    }
                    return;
                }
                // A null profile only hides the progress bar, with no message to the user.
                feeInfo.progressBar.setVisibility(View.GONE);
                return;
            default:
                FetchConfigResponse fetchConfigResponse = (FetchConfigResponse) object;
                // The progress bar is not hidden on this successful path.
                if (fetchConfigResponse != null) {
                    String json = AppUtils.getGson().toJson(fetchConfigResponse);
                    PrefsManager.getInstance().putString("picklistData", json);
                    feeInfo.showCountries(fetchConfigResponse);
                    NetworkState.isAppLocked = true;
                    return;
                }
                feeInfo.progressBar.setVisibility(View.GONE);
                // Takes and releases AppHelper's class lock before showing the dialog
                synchronized (AppHelper.class) {
                }
                appHelper.showStatusDialog(feeInfo.activity, "SOMETHING WENT WRONG", "Unable to fetch countries list, Please try again", "fail");
                return;
        }
    }
}
