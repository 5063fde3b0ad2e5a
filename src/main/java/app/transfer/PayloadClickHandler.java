/*
 * One View.OnClickListener routes clicks for several screens: the action number picks a branch,
 * target is cast to that branch's screen, presenter or adapter, and data is cast to the clicked
 * item or dialog. Most branches either navigate with the NavController found on
 * R.id.nav_host_fragment or start an activity through an Intent with extras. The navigation calls
 * sit in try blocks that drop the exception, and action 5 only logs it. In the side menu branch,
 * the label text alone selects the destination.
 */
package app.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.BillStatement;
import com.quamemex.mmgplus.model.LabeledCount;
import com.quamemex.mmgplus.model.OfferItem;
import com.quamemex.mmgplus.network.response.MiniStatement;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.KYCActivity;
import com.quamemex.mmgplus.views.activities.LoginOauthActivity;
import com.quamemex.mmgplus.views.activities.PrivacyPolicyActivity;
import com.quamemex.mmgplus.views.activities.ProfileActivity;
import com.quamemex.mmgplus.views.activities.ReferFriend;
import com.quamemex.mmgplus.views.activities.SecurityQuestionUpdate;
import com.quamemex.mmgplus.views.activities.SetSecretQuestionActivity;
import com.quamemex.mmgplus.views.fragments.BillDetailsGTTServiceFragment;
import com.quamemex.mmgplus.views.fragments.PayBills_ServiceListFramnet;

import app.biller.model.TransactionHistory;
import app.billpay.ui.CollectionAdapter;
import app.billpay.ui.CustomerCareAdapter;
import app.billpay.ui.OffersAdapter;
import app.billpay.ui.SideMenuAdapter;
import app.billpay.ui.TransactionAdapter;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.OfferData;

/**
 * Shared click listener; {@code action} selects which screen's handler runs.
 */
public final class PayloadClickHandler
implements View.OnClickListener {
    /**
     * Values 0 through 8 select a named case. Any other value runs the default branch, which
     * expects a PayBills_ServiceListFramnet target and a Dialog as data.
     */
    public final int action;
    /**
     * The object is cast per branch, so a type that does not match the chosen action throws
     * ClassCastException at click time.
     */
    public final Object data;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int n = this.action;
        Object object2 = this.data;
        Object object3 = this.target;
        switch (n) {
            case 0: {
                // Actions 0 and 1 act the same for the data-plan and top-up presenters: the
                // keyboard is hidden first, then an offer with a null code goes to the top-up
                // service screen and any other offer goes to nav_home.
                DataPlanTransactionPresenter dataPlanTransactionPresenter = (DataPlanTransactionPresenter) object3;
                OfferData offerData = (OfferData) object2;
                Fragment fragment = dataPlanTransactionPresenter.fragment;
                AppUtils.hideKeyboard(fragment.getActivity(), dataPlanTransactionPresenter.binding.getRoot());
                if (offerData.code == null) {
                    // Navigation is skipped when the fragment has no activity, which is the case
                    // when it is not attached.
                    if (fragment.getActivity() != null) {
                        try {
                            Navigation.findNavController(fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.buytopUp_service_to_topUp_service, null, null);
                        }
                        catch (Exception exception) {
                        }
                    }
                } else if (fragment.getActivity() != null) {
                    try {
                        Navigation.findNavController(fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_home, null, null);
                    }
                    catch (Exception exception) {
                    }
                }
                return;
            }
            case 1: {
                TopUpPresenter topUpPresenter = (TopUpPresenter) object3;
                OfferData offerData = (OfferData) object2;
                Fragment fragment = topUpPresenter.fragment;
                AppUtils.hideKeyboard(fragment.getActivity(), topUpPresenter.binding.getRoot());
                if (offerData.code == null) {
                    if (fragment.getActivity() != null) {
                        try {
                            Navigation.findNavController(fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.buytopUp_service_to_topUp_service, null, null);
                        }
                        catch (Exception exception) {
                        }
                    }
                } else if (fragment.getActivity() != null) {
                    try {
                        Navigation.findNavController(fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_home, null, null);
                    }
                    catch (Exception exception) {
                    }
                }
                return;
            }
            case 2: {
                SecurityQuestionUpdate securityQuestionUpdate = (SecurityQuestionUpdate) object3;
                Dialog dialog = (Dialog) object2;
                // The dialog is dismissed, then the login screen starts in a new task; NEW_TASK
                // together with CLEAR_TASK empties the existing task, and finish() also ends the
                // security question screen.
                dialog.dismiss();
                Intent intent = new Intent(securityQuestionUpdate, LoginOauthActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                securityQuestionUpdate.startActivity(intent);
                securityQuestionUpdate.finish();
                return;
            }
            case 3: {
                CustomerCareAdapter customerCareAdapter = (CustomerCareAdapter) object3;
                CustomerCareAdapter.CustomerCareHolder customerCareHolder = (CustomerCareAdapter.CustomerCareHolder) object2;
                try {
                    Intent intent = new Intent("android.intent.action.DIAL");
                    // The tel: URI is built from the holder's title text, so the title has to hold
                    // the number; for example, a title of 5551234 gives tel:5551234. DIAL opens
                    // the dialer without placing the call.
                    intent.setData(Uri.parse("tel:" + customerCareHolder.title.getText().toString()));
                    customerCareAdapter.context.startActivity(intent);
                }
                catch (Exception exception) {
                }
                return;
            }
            case 4: {
                OffersAdapter offersAdapter = (OffersAdapter) object3;
                OfferItem offerItem = (OfferItem) object2;
                String title = offerItem.title;
                Context context = offersAdapter.context;
                // Only the title REFER A FRIEND, in any letter case, opens ReferFriend. Every
                // other offer, including one with a null title, opens PrivacyPolicyActivity with
                // activityType offers and the offer's url.
                if (title != null && title.equalsIgnoreCase("REFER A FRIEND")) {
                    Intent intent = new Intent(context, ReferFriend.class);
                    intent.putExtra("TOOLBARNAME", "Refer A Friend");
                    intent.putExtra("TRANSACTIONTYPE", "");
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                intent.putExtra("activityType", "offers");
                intent.putExtra("URL", offerItem.url);
                context.startActivity(intent);
                return;
            }
            case 5: {
                SideMenuAdapter sideMenuAdapter = (SideMenuAdapter) object3;
                LabeledCount labeledCount = (LabeledCount) object2;
                // An empty label returns at once, and a null label returns just after. Each
                // recognised label calls onBackPressed on the dashboard activity before navigating
                // or starting an activity, and an unrecognised label does nothing.
                if (labeledCount.label.equalsIgnoreCase("")) return;
                String label = labeledCount.label;
                if (label == null) return;
                DashboardActivity activity = sideMenuAdapter.activity;
                if (label.equalsIgnoreCase("Dashboard")) {
                    // Dashboard navigates to nav_home, and a failure there is ignored.
                    activity.onBackPressed();
                    try {
                        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.nav_home, null, null);
                    }
                    catch (Exception exception) {
                    }
                    return;
                }
                if (label.equalsIgnoreCase("Profile")) {
                    activity.onBackPressed();
                    Intent intent = new Intent(activity, ProfileActivity.class);
                    intent.putExtra("profileType", "SAVE");
                    activity.startActivity(intent);
                    return;
                }
                if (label.equalsIgnoreCase("My Documents")) {
                    activity.onBackPressed();
                    Intent intent = new Intent(activity, KYCActivity.class);
                    intent.putExtra("kycStatus", "yes");
                    intent.putExtra("kycUploadFrom", "normal");
                    intent.putExtra("msisdn", "");
                    activity.startActivity(intent);
                    return;
                }
                if (label.equalsIgnoreCase("Customer Care")) {
                    activity.onBackPressed();
                    try {
                        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.nav_help, null, null);
                    }
                    catch (Exception exception) {
                    }
                    return;
                }
                // Both labels share the details destination and pass the matched label text under
                // title.
                if (label.equalsIgnoreCase("Transaction details") || label.equalsIgnoreCase("Reprint Bill Payment Receipt")) {
                    activity.onBackPressed();
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", label);
                        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.nav_transcationDetails, bundle, null);
                    }
                    catch (Exception exception) {
                    }
                    return;
                }
                if (label.equalsIgnoreCase("Change Password")) {
                    activity.onBackPressed();
                    Intent intent = new Intent(activity, LoginOauthActivity.class);
                    intent.putExtra("From", "ChangePassword");
                    activity.startActivity(intent);
                    return;
                }
                if (label.equalsIgnoreCase("Update Security Question")) {
                    activity.onBackPressed();
                    Intent intent = new Intent(activity, SetSecretQuestionActivity.class);
                    intent.putExtra("type", "update");
                    intent.putExtra("kycStatus", "yes");
                    intent.putExtra("backArrowhandle", "yes");
                    activity.startActivity(intent);
                    return;
                }
                // Staff Members and Sub Agents share nav_jointviewholders and differ only in the
                // type argument, StaffMembers or SubAgents.
                if (label.equalsIgnoreCase("Staff Members")) {
                    activity.onBackPressed();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "StaffMembers");
                    try {
                        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.nav_jointviewholders, bundle, null);
                    }
                    catch (Exception exception) {
                    }
                    return;
                }
                if (label.equalsIgnoreCase("Sub Agents")) {
                    activity.onBackPressed();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "SubAgents");
                    try {
                        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.nav_jointviewholders, bundle, null);
                    }
                    catch (Exception exception) {
                    }
                    return;
                }
                // Terms, privacy and help all open PrivacyPolicyActivity and differ only in the
                // activityType extra.
                if (label.equalsIgnoreCase("Terms & conditions")) {
                    activity.onBackPressed();
                    Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
                    intent.putExtra("activityType", "termsConditions");
                    activity.startActivity(intent);
                    return;
                }
                if (label.equalsIgnoreCase("Privacy Policy")) {
                    activity.onBackPressed();
                    Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
                    intent.putExtra("activityType", "privacyPolicy");
                    activity.startActivity(intent);
                    return;
                }
                if (label.equalsIgnoreCase("Help")) {
                    activity.onBackPressed();
                    Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
                    intent.putExtra("activityType", "help");
                    activity.startActivity(intent);
                    return;
                }
                if (label.equalsIgnoreCase("App Settings")) {
                    activity.onBackPressed();
                    try {
                        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.navigation_settings, null, null);
                    }
                    catch (Exception exception) {
                    }
                    return;
                }
                if (label.equalsIgnoreCase("Transaction History")) {
                    activity.onBackPressed();
                    try {
                        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.navigation_transaction, null, null);
                    }
                    catch (Exception exception) {
                    }
                    return;
                }
                // This branch only shows a status dialog through AppHelper with type success, and
                // nothing else happens here.
                if (label.equalsIgnoreCase("Log Out")) {
                    activity.onBackPressed();
                    AppHelper.getInstance().showStatusDialog(activity, "LOGOUT !", "Are you sure you want to logout from the app?", "success");
                    return;
                }
                // Autopay is the last label tested. It passes TOOLBARNAME and FROM_AUTOPAY true to
                // nav_autopay, and it is the only branch that logs a navigation failure.
                if (!label.equalsIgnoreCase("Autopay")) return;
                activity.onBackPressed();
                Bundle bundle = new Bundle();
                bundle.putString("TOOLBARNAME", "AutoPay");
                bundle.putBoolean("FROM_AUTOPAY", true);
                try {
                    Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.nav_autopay, bundle, null);
                }
                catch (Exception exception) {
                    Log.e("multiple clicks", "multiple");
                }
                return;
            }
            case 6: {
                CollectionAdapter collectionAdapter = (CollectionAdapter) object3;
                TransactionHistory.TransactionEntry transactionEntry = (TransactionHistory.TransactionEntry) object2;
                Bundle bundle = new Bundle();
                // The entry's transaction id goes under transID, and the NavController is found
                // through the adapter fragment's activity.
                bundle.putString("transID", transactionEntry.getTransId());
                try {
                    Navigation.findNavController(collectionAdapter.fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_transcationDetails, bundle, null);
                }
                catch (Exception exception) {
                }
                return;
            }
            case 7: {
                TransactionAdapter transactionAdapter = (TransactionAdapter) object3;
                MiniStatement miniStatement = (MiniStatement) object2;
                // The receipt is used when present and the reference when the receipt is null; for
                // example, a null receipt and reference R1 pass R1 as transID.
                String string = miniStatement.getTransactionReceipt() == null ? miniStatement.getTransactionReference() : miniStatement.getTransactionReceipt();
                Bundle bundle = new Bundle();
                bundle.putString("transID", string);
                try {
                    Navigation.findNavController(transactionAdapter.fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.nav_transcationDetails, bundle, null);
                }
                catch (Exception exception) {
                }
                return;
            }
            case 8: {
                BillDetailsGTTServiceFragment billDetailsGTTServiceFragment = (BillDetailsGTTServiceFragment) object3;
                BillStatement billStatement = (BillStatement) object2;
                // The click only proceeds while the status view is hidden.
                if (billDetailsGTTServiceFragment.binding.statusView.getVisibility() != View.GONE) return;
                Bundle bundle = new Bundle();
                // The biller, sub-biller and service positions and INPUT_VALUE are copied from the
                // fragment's arguments. fromnewfeautres is copied only when that key exists, so
                // otherwise the new bundle lacks it.
                bundle.putInt("billerPostion", billDetailsGTTServiceFragment.getArguments().getInt("billerPostion"));
                bundle.putInt("subBillerPostion", billDetailsGTTServiceFragment.getArguments().getInt("subBillerPostion"));
                bundle.putInt("servicePosition", billDetailsGTTServiceFragment.getArguments().getInt("servicePosition"));
                if (billDetailsGTTServiceFragment.getArguments().containsKey("fromnewfeautres")) {
                    bundle.putBoolean("fromnewfeautres", billDetailsGTTServiceFragment.getArguments().getBoolean("fromnewfeautres", false));
                }
                bundle.putString("INPUT_VALUE", billDetailsGTTServiceFragment.getArguments().getString("INPUT_VALUE"));
                // intValue() drops any fraction of the total due before it is turned into text, so
                // 125.75 becomes "125".
                bundle.putString("INPUT_AMOUNT", String.valueOf(billStatement.detail.totalDue.intValue()));
                try {
                    // Here the NavController comes from the fragment's view instead of an
                    // activity.
                    Navigation.findNavController(billDetailsGTTServiceFragment.getView()).navigate(R.id.nav_PayBills_InputsFragment, bundle, null);
                }
                catch (Exception exception) {
                }
                return;
            }
            default: {
                PayBills_ServiceListFramnet payBills_ServiceListFramnet = (PayBills_ServiceListFramnet) object3;
                Dialog dialog = (Dialog) object2;
                // The dialog is dismissed first, then the fragment is asked to fetch biller status
                // for its own billers field.
                dialog.dismiss();
                payBills_ServiceListFramnet.fetchBillerStatus(payBills_ServiceListFramnet.billers);
                return;
            }
        }
    }

    /**
     * The arguments come in the order action, target, data.
     */
    public PayloadClickHandler(int n, Object object, Object object2) {
        this.action = n;
        this.target = object;
        this.data = object2;
    }
}
