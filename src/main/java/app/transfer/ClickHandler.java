/*
 * Provides one click-listener type for many screens. The constructor's kind selects which branch
 * of onClick runs and fixes the type that target is cast to, so a kind paired with the wrong
 * target throws ClassCastException when clicked. The branches cover bill-payment submission, the
 * lock prompt dialog, back navigation in several activities and nav-graph fragments, reloading the
 * profile screen, paging nearby agents and opening an external web page. Any kind outside 0–13
 * falls to the default branch.
 */
package app.transfer;

import androidx.navigation.Navigation;
import com.quamemex.mmgplus.R;
import android.content.Intent;
import android.net.Uri;
import android.view.View;


import com.quamemex.mmgplus.views.activities.CustomerCareActivity;
import com.quamemex.mmgplus.views.activities.LoginOauthActivity;
import com.quamemex.mmgplus.views.activities.MoneyReceiveReqActivity;
import com.quamemex.mmgplus.views.activities.NearByAgentsActivity;
import com.quamemex.mmgplus.views.activities.PrivacyPolicyActivity;
import com.quamemex.mmgplus.views.activities.ProfileActivity;
import com.quamemex.mmgplus.views.activities.SecurityQuestionUpdate;
import com.quamemex.mmgplus.views.activities.SetSecretQuestionActivity;
import com.quamemex.mmgplus.views.activities.ViewSubscriberActivity;
import com.quamemex.mmgplus.views.fragments.HelpFragment;
import com.quamemex.mmgplus.views.fragments.PayBillsServicesFragment;
import com.quamemex.mmgplus.views.fragments.PayBills_InputsFragment;
import com.quamemex.mmgplus.views.fragments.PayBills_SubBIllerSFragment;

import app.billpay.ui.AgentLocationAdapter;
import app.billpay.ui.BillsAdapter;
import app.databinding.HomeBinding;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                HomeBinding homeBinding;
                PayBillsPresenter payBillsPresenter = (PayBillsPresenter) this.target;
                // A supreme court bill with the optional field filled but no amount yet looks the
                // amount up instead of submitting. For example, optional field "123" with amount
                // "" calls searchSupremeCourt, while any entered amount goes on to
                // validateAndSubmit. billerCode must be non-null.
                if (payBillsPresenter.billerCode.equalsIgnoreCase("supremecourt")) {
                    if (payBillsPresenter.optionalField.getText().toString().length() != 0) {
                        homeBinding = payBillsPresenter.viewBinding;
                        if (homeBinding.amountInput.getText().toString().length() == 0) {
                            payBillsPresenter.searchSupremeCourt(payBillsPresenter.optionalField);
                            return;
                        }
                    }
                }
                // the first value is read but not used
                String firstValue = payBillsPresenter.options[0];
                // Passes the presenter's own stored form state to validation and submission;
                // nothing is read from the clicked view.
                payBillsPresenter.validateAndSubmit(payBillsPresenter.inputFields, payBillsPresenter.billData, payBillsPresenter.categoryIndex, payBillsPresenter.billerIndex, payBillsPresenter.itemIndex, payBillsPresenter.extraParams);
                return;
            case 1:
                LockPromptController lockPromptController = (LockPromptController) this.target;
                // The dialog is dismissed before either flow starts. A null category counts as
                // non-subscriber and takes the default flow; both flows are called with an empty
                // string.
                lockPromptController.dialog.dismiss();
                if (lockPromptController.profile.getCategory() != null && lockPromptController.profile.getCategory().equalsIgnoreCase("subscriber")) {
                    lockPromptController.openSubscriberFlow("");
                } else {
                    lockPromptController.openDefaultFlow("");
                }
                return;
            case 2:
                ((LoginOauthActivity) this.target).onBackPressed();
                return;
            case 3:
                ((MoneyReceiveReqActivity) this.target).onBackPressed();
                return;
            case 4:
                PrivacyPolicyActivity privacyPolicyActivity = (PrivacyPolicyActivity) this.target;
                // Back steps through the web view's history first and finishes the activity only
                // once there is no page left to return to.
                if (privacyPolicyActivity.webView.canGoBack()) {
                    privacyPolicyActivity.webView.goBack();
                    return;
                } else {
                    privacyPolicyActivity.finish();
                    return;
                }
            case 5:
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                // When the dialog holder asks for a reload, back recreates the same activity from
                // its own intent instead of leaving. Passing 0,0 to overridePendingTransition
                // around both finish and start suppresses the exit and enter animations.
                if (profileActivity.dialogHolder.reloadOnBack) {
                    // restart the screen without animations
                    profileActivity.finish();
                    profileActivity.overridePendingTransition(0, 0);
                    profileActivity.startActivity(profileActivity.getIntent());
                    profileActivity.overridePendingTransition(0, 0);
                } else {
                    profileActivity.onBackPressed();
                }
                return;
            case 6:
                SecurityQuestionUpdate securityQuestionUpdate = (SecurityQuestionUpdate) this.target;
                securityQuestionUpdate.getClass();
                // Opens customer care on top of the security question screen, which stays in the
                // back stack.
                securityQuestionUpdate.startActivity(new Intent(securityQuestionUpdate, CustomerCareActivity.class));
                return;
            case 7:
                ((SetSecretQuestionActivity) this.target).onBackPressed();
                return;
            case 8:
                ((ViewSubscriberActivity) this.target).onBackPressed();
                return;
            case 9:
                AgentLocationAdapter agentLocationAdapter = (AgentLocationAdapter) this.target;
                NearByAgentsActivity nearByAgentsActivity = agentLocationAdapter.activity;
                // Marks a paging load and advances the page before checking the location, so page
                // 1 becomes 2 even when no request goes out. A null location, or a zero latitude
                // or longitude, skips fetchAgents.
                nearByAgentsActivity.isPaging = Boolean.TRUE;
                nearByAgentsActivity.pageNumber = nearByAgentsActivity.pageNumber + 1;
                if (!(nearByAgentsActivity.currentLocation == null || nearByAgentsActivity.currentLocation.getLongitude() == 0.0 || nearByAgentsActivity.currentLocation.getLatitude() == 0.0)) {
                    nearByAgentsActivity.fetchAgents(nearByAgentsActivity.currentLocation, nearByAgentsActivity.pageNumber, nearByAgentsActivity.pageSize, nearByAgentsActivity.cityFilter, false);
                    return;
                }
                return;
            case 10:
                ((BillsAdapter) this.target).fragment.onClick(v);
                return;
            case 11:
                HelpFragment helpFragment = (HelpFragment) this.target;
                helpFragment.getClass();
                try {
                    // Opens the help site in whichever app handles VIEW intents; an exception,
                    // such as no app to handle it, is swallowed.
                    helpFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.wallet.example/")));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 12:
                // Kinds 12, 13 and the default all pop the nav host's back stack; they differ only
                // in which fragment's activity is used to find the controller.
                Navigation.findNavController(((PayBillsServicesFragment) this.target).getActivity(), R.id.nav_host_fragment).popBackStack();
                return;
            case 13:
                Navigation.findNavController(((PayBills_InputsFragment) this.target).getActivity(), R.id.nav_host_fragment).popBackStack();
                return;
            default:
                Navigation.findNavController(((PayBills_SubBIllerSFragment) this.target).getActivity(), R.id.nav_host_fragment).popBackStack();
                return;
        }
    }
}
