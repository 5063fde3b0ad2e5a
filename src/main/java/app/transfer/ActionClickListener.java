/*
 * Handles clicks for several unrelated screens, and caseIndex decides which behaviour runs. Case 0
 * checks an MMO ID and sends a redeem request. Case 1 resumes a pending bill payment. Cases 2 to 5
 * handle money-request rows and their confirmation dialog. Case 6 checks a mobile number and looks
 * up the customer. Any other index opens the bill inputs screen for the chosen service. Each case
 * casts first, second and third to fixed types, so the constructor arguments must match the index
 * or onClick throws ClassCastException.
 */
package app.transfer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;
import com.quamemex.mmgplus.network.response.TransactionResponse;
import com.quamemex.mmgplus.views.fragments.PayBills_ServiceListFramnet;

import org.json.JSONObject;

import app.billpay.ui.HomeItemAdapter;
import app.billpay.ui.MoneyRequestsAdapter;
import app.databinding.BaseFormBinding;
import app.databinding.DialogueSearchCustomerBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.transaction.callbacks.ResponseHandler;
import transaction.callbacks.ResponseCallback;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 6 have their own cases and every other value runs
     * the default branch.
     */
    public final int caseIndex;
    /**
     * Untyped slots whose meaning depends on caseIndex. For case 0 they hold the
     * HomeServicesHelper, the BaseFormBinding and the dialog, in that order.
     */
    public final Object first, second, third;
    
    public ActionClickListener(int caseIndex, Object first, Object second, Object third) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The argument order differs from the other constructor: the dialog is stored in third. For
     * example, new ActionClickListener(a, d, b, 3) gives first=a, second=b, third=d, which matches
     * case 3 reading the model from second and the dialog from third.
     */
    public ActionClickListener(Object first, Dialog dialog, Object second, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.third = dialog;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        HomeServicesHelper helper;
        BaseFormBinding baseFormBinding;
        Dialog dialog;
        FragmentActivity activity;
        Dialog progressDialog;
        JSONObject requestObj;
        String mmo;
        PayBillsPresenter presenter;
        TransactionResponse transactionResponse;
        MoneyRequestsAdapter receivedAdapter;
        MoneyRequestsAdapter.RequestViewHolder holder;
        ReceivedRequestsResponse.PendingTransaction model;
        MoneyRequestsAdapter moneyAdapter;
        MoneyRequestsAdapter.RequestViewHolder moneyHolder;
        HomeItemAdapter homeAdapter;
        DialogueSearchCustomerBinding searchBinding;
        PayBills_ServiceListFramnet fragment;
        TextView textView;

        switch (caseIndex) {
            case 0:
                helper = (HomeServicesHelper) first;
                baseFormBinding = (BaseFormBinding) second;
                dialog = (Dialog) third;

                // An ID of any length other than exactly 12 characters puts an error on the field
                // and hides valueText3; no request is sent.
                if (baseFormBinding.firstInput.length() != 12) {
                    baseFormBinding.valueText3.setVisibility(View.GONE);
                    baseFormBinding.firstInput.setError("MMO ID is invalid");
                } else {
                    activity = helper.activity;
                    ((InputMethodManager) activity.getSystemService("input_method"))
                            .hideSoftInputFromWindow(baseFormBinding.getRoot().getWindowToken(), 0);
                    baseFormBinding.valueText3.setVisibility(View.GONE);
                    mmo = baseFormBinding.firstInput.getText().toString();
                    // The progress dialog, the form dialog and the binding all go to the
                    // ResponseCallback, so the response observer can act on them once the result
                    // arrives.
                    progressDialog = ProgressDialogs.create(activity);
                    progressDialog.show();

                    // The amount is fixed at "0.00". The request is typed withdrawal / redeem_mmo
                    // and carries the current user and the entered MMO ID; the remaining fields
                    // are empty strings.
                    requestObj = AppHelper.buildTransferJson(
                            "0.00", "withdrawal", "redeem_mmo", "mmo",
                            AppUtils.getCurrentUserId(), mmo, "", "", ""
                    );
                    Log.e("SendJSONObjScanNPay ", requestObj.toString());

                    // The activity is the lifecycle owner, so results stop arriving once it is
                    // destroyed. ResponseCallback index 1 handles the outcome.
                    helper.repository.sendMoney(requestObj).observe(
                            activity,
                            new ResponseCallback(helper, dialog, baseFormBinding, progressDialog, 1)
                    );
                }
                break;

            case 1:
                presenter = (PayBillsPresenter) first;
                transactionResponse = (TransactionResponse) second;
                dialog = (Dialog) third;

                Log.e("clickedsaveas", "clicked");
                // The flag is set before processTransaction runs, so that call sees the pending
                // confirmation as accepted. It reuses the category and biller indexes stored on
                // the presenter.
                presenter.confirmPending = Boolean.TRUE;
                presenter.processTransaction(transactionResponse, presenter.categoryIndex, presenter.billerIndex, dialog);
                break;

            case 2:
                receivedAdapter = (MoneyRequestsAdapter) first;
                holder = (MoneyRequestsAdapter.RequestViewHolder) second;
                model = (ReceivedRequestsResponse.PendingTransaction) third;

                // The row button's label decides the action. "EDIT" in any letter case opens the
                // send-request screen with this model; any other label opens the request dialog.
                if (holder.sendText.getText().toString().equalsIgnoreCase("EDIT")) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("recievedRequstModel", model);
                    // Navigation failures are swallowed, so when no NavController or destination
                    // is found the click does nothing.
                    try {
                        Navigation.findNavController(view).navigate(R.id.moneyRequest_requestsendMoney, bundle, null);
                    } catch (Exception ignored) {
                    }
                } else {
                    receivedAdapter.showRequestDialog(model);
                }
                break;

            case 3:
                receivedAdapter = (MoneyRequestsAdapter) first;
                dialog = (Dialog) third;
                model = (ReceivedRequestsResponse.PendingTransaction) second;

                // The dialog is closed first, then the request is marked "completed" using its
                // server correlation id.
                dialog.dismiss();
                receivedAdapter.updateRequestStatus("completed", model.getServerCorrelationId(), model);
                break;

            // Same behaviour as case 2, using a separate adapter and holder.
            case 4:
                moneyAdapter = (MoneyRequestsAdapter) first;
                moneyHolder = (MoneyRequestsAdapter.RequestViewHolder) second;
                model = (ReceivedRequestsResponse.PendingTransaction) third;

                if (moneyHolder.sendText.getText().toString().equalsIgnoreCase("EDIT")) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("recievedRequstModel", model);
                    try {
                        Navigation.findNavController(view).navigate(R.id.moneyRequest_requestsendMoney, bundle, null);
                    } catch (Exception ignored) {
                    }
                } else {
                    moneyAdapter.showRequestDialog(model);
                }
                break;

            // Same behaviour as case 3: close the dialog, then mark the request completed.
            case 5:
                moneyAdapter = (MoneyRequestsAdapter) first;
                dialog = (Dialog) third;
                model = (ReceivedRequestsResponse.PendingTransaction) second;

                dialog.dismiss();
                moneyAdapter.updateRequestStatus("completed", model.getServerCorrelationId(), model);
                break;

            case 6:
                homeAdapter = (HomeItemAdapter) first;
                searchBinding = (DialogueSearchCustomerBinding) second;
                dialog = (Dialog) third;

                // Three checks run in order and stop at the first failure. The input must be
                // exactly 14 characters long, its raw first digit must pass isValidMobilePrefix,
                // and the raw number must differ from the stored msisdn.
                if (searchBinding.mobileInput.length() != 14) {
                    searchBinding.statusView.setVisibility(View.GONE);
                    searchBinding.mobileInput.setError("Mobile number is invalid");
                } else if (!AppUtils.isValidMobilePrefix(
                        String.valueOf(searchBinding.mobileInput.getRawText().charAt(0)))) {
                    searchBinding.statusView.setVisibility(View.GONE);
                    searchBinding.mobileInput.setError("Mobile number must start with 6 or 7");
                } else if (searchBinding.mobileInput.getRawText()
                        .equalsIgnoreCase(PrefsManager.getInstance().getString("msisdn"))) {
                    searchBinding.statusView.setVisibility(View.GONE);
                    searchBinding.mobileInput.setError("Mobile Number matches Agent. Transaction invalid");
                } else {
                    Fragment fragment2 = homeAdapter.homeFragment;
                    AppUtils.hideKeyboard(fragment2.getActivity(), searchBinding.getRoot());
                    String msisdn = searchBinding.mobileInput.getRawText();
                    Dialog pd = ProgressDialogs.create(fragment2.getActivity());
                    pd.show();
                    // The lookup is observed with the home fragment as lifecycle owner.
                    // ResponseHandler index 19 receives the adapter, the search dialog and the
                    // progress dialog.
                    homeAdapter.callback.repository.getUserDetails(msisdn)
                            .observe(fragment2, new ResponseHandler(19, homeAdapter, dialog, pd));
                }
                break;

            default:
                fragment = (PayBills_ServiceListFramnet) first;
                dialog = (Dialog) third;
                textView = (TextView) second;

                // -1 means no service was selected. In that case the dialog stays open and the
                // hint text is shown instead.
                if (fragment.selectedPosition != -1) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    // Copies the biller and sub-biller positions from the fragment's arguments, so
                    // those arguments must be non-null when this runs.
                    bundle.putInt("billerPostion", fragment.getArguments().getInt("billerPostion"));
                    bundle.putInt("subBillerPostion", fragment.getArguments().getInt("subBillerPostion"));
                    bundle.putInt("servicePosition", fragment.selectedPosition);
                    bundle.putBoolean("fromQuickPay", true);
                    bundle.putBoolean("alreadyFav", true);
                    try {
                        Navigation.findNavController(fragment.getView()).navigate(R.id.nav_PayBills_InputsFragment, bundle, null);
                    } catch (Exception ignored) {
                    }
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
