/*
 * Routes LiveData updates and permission-request errors to screen-specific handling, choosing the
 * branch by the integer id given at construction. target is the screen object that branch works
 * on: a controller, presenter, activity, fragment, listener or adapter. onChanged casts both
 * target and the emitted value to the types that id expects, so a mismatched id/target pair fails
 * with ClassCastException at the first cast. Most branches follow one shape. A null value hides
 * progress or shows an empty state. An "UN_AUTHORIZED" status clears AppHelper state and shows a
 * session-expired dialog. A usable result fills a list or dialog, and several branches log an
 * analytics event with "1" or "0". Any id without its own case falls to the default branch in each
 * method.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billpay.ui.HomeItemAdapter;
import app.billpay.ui.RecentStatementAdapter;
import app.billpay.ui.RecentsAdapter;
import app.billpay.ui.TransactionAdapter;

import app.handlers.ResponseHandler;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.AppUpdateMandatory;
import com.quamemex.mmgplus.model.PdfFailure;
import com.quamemex.mmgplus.model.PdfModel;
import com.quamemex.mmgplus.model.PrintReceiptResponse;
import com.quamemex.mmgplus.network.response.ModuleRecentsListResponse;
import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;
import com.quamemex.mmgplus.network.response.RegisterDTO;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.network.response.TransactionResponse;
import com.quamemex.mmgplus.views.activities.LoginOauthActivity;
import com.quamemex.mmgplus.views.activities.MoneyReceiveReqActivity;
import com.quamemex.mmgplus.views.activities.OtpActivity;
import com.quamemex.mmgplus.views.activities.PrintDismissClickListener;
import com.quamemex.mmgplus.views.activities.PrintPermissionClickListener;
import com.quamemex.mmgplus.views.activities.PrintReceiptFinisher;
import com.quamemex.mmgplus.views.activities.PrintTransactionRecipt;
import com.quamemex.mmgplus.views.activities.SessionActivity;
import com.quamemex.mmgplus.views.activities.SplashActivity;
import com.quamemex.mmgplus.views.fragments.BillDetailsGTTServiceFragment;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import app.biller.model.FetchConfigResponse;
import app.biller.model.FetchResult;

import app.databinding.CashOutInitiatedBinding;
import app.databinding.AddBillerBinding;
import app.databinding.RegistrationFormBinding;
import app.databinding.RegistrationSuccessfulBinding;
import app.databinding.TransferFormBinding;
import app.databinding.BillerDetailsBinding;

import app.format.CurrencyFormatter;

import app.screens.BonusWalletFragment;

import app.transfer.ApiPresenter;
import app.transfer.CashOutController;
import app.transfer.HomeDialogClickListener;
import app.transfer.MoneyOrderCreatePresenter;
import app.transfer.SubscriberDetailsController;
import app.transfer.ActivityNavClickListener;
import app.transfer.DobForm;
import app.transfer.RequestMoneyController;
import app.transfer.SendMoneyPresenter;
import app.transfer.ServiceFeeBinder;
import app.transfer.OpenHelpListener;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;

import java.util.ArrayList;
import java.util.List;






/**
 * Shared callback object; {@link #id} selects which callback body runs for {@link #target}.
 */
public final class CallbackDispatcher implements Observer, PermissionRequestErrorListener {
    /**
     * Branch selector: onChanged has cases 15–25 and 28, onError has case 26, and any other value
     * reaches the default branch of whichever method runs.
     */
    public final int id;
    /**
     * Cast to the id's expected type inside each branch; a null target passes the cast but fails
     * with NullPointerException on the first field or method access.
     */
    public final Object target;

    /**
     * Stores the pair unchanged; nothing here checks that target matches the type the id's branch
     * casts to, so that pairing is the caller's responsibility.
     */
    public CallbackDispatcher(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    /**
     * LiveData calls this for each emitted value, and the value may be null, which every branch
     * handles separately.
     */
    @Override
    public final void onChanged(Object value) {
        // Read once and used for the status dialogs; clearState is called statically on the class
        // before most of those dialogs.
        AppHelper helper = AppHelper.instance;
        switch (id) {
            // Cash-out recents: the list is shown only when the response has no unauthorized label
            // and at least one entry. An empty list hides the views without logging, while a null
            // response hides them and logs "0".
            case 15: {
                CashOutController controller = (CashOutController) target;
                ModuleRecentsListResponse response = (ModuleRecentsListResponse) value;
                Fragment fragment = controller.fragment;
                if (response != null) {
                    String status = response.label;
                    // equalsIgnoreCase lets "un_authorized" match too, and this test runs before
                    // the list test, so an expired session wins even if entries came back.
                    if (status != null && status.equalsIgnoreCase("UN_AUTHORIZED")) {
                        AppHelper.clearState();
                        helper.showStatusDialog(fragment.getActivity(), "Session Expired",
                                "Please Login again to continue further.", "fail");
                    } else if (response.getRecentlist() != null && response.getRecentlist().size() > 0) {
                        // Non-empty list: the "cashout" tag and the controller are passed to the
                        // adapter with the entries, then the list replaces its placeholder.
                        List<ModuleRecentsListResponse.Recentlist> recents = response.getRecentlist();
                        FragmentActivity activity = fragment.getActivity();
                        RecentsAdapter adapter = new RecentsAdapter(recents, "cashout", controller, activity);
                        AddBillerBinding binding = controller.binding;
                        RecyclerView recentsList = binding.recentsList;
                        // Horizontal, not reversed, so recents scroll left to right in the order
                        // the response lists them.
                        recentsList.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        recentsList.setItemAnimator(new DefaultItemAnimator());
                        recentsList.setAdapter(adapter);
                        // The placeholder is hidden before the list is made visible, so the two
                        // are never shown together once data arrives.
                        binding.recentsPlaceholder.setVisibility(View.GONE);
                        recentsList.setVisibility(View.VISIBLE);
                        AppUtils.logEvent(fragment.getActivity(), "Cash Out", "Cash Out_recents", "1");
                    } else {
                        // An empty or missing list takes the same hide path as a null response but
                        // logs no event.
                        controller.hideViews();
                    }
                } else {
                    controller.hideViews();
                    AppUtils.logEvent(fragment.getActivity(), "Cash Out", "Cash Out_recents", "0");
                }
                return;
            }
            // Money-order recents: same flow as the cash-out case with the "mmo" tag, the itemList
            // view and loadingBar. No path in this case logs an analytics event.
            case 16: {
                MoneyOrderCreatePresenter presenter = (MoneyOrderCreatePresenter) target;
                ModuleRecentsListResponse response = (ModuleRecentsListResponse) value;
                // presenter.fragment is read only inside this branch, so a null response touches
                // nothing but presenter.hideFeeViews.
                if (response != null) {
                    String status = response.label;
                    Fragment fragment = presenter.fragment;
                    if (status != null && status.equalsIgnoreCase("UN_AUTHORIZED")) {
                        AppHelper.clearState();
                        helper.showStatusDialog(fragment.getActivity(), "Session Expired",
                                "Please Login again to continue further.", "fail");
                    } else if (response.getRecentlist() != null && response.getRecentlist().size() > 0) {
                        List<ModuleRecentsListResponse.Recentlist> recents = response.getRecentlist();
                        FragmentActivity activity = fragment.getActivity();
                        RecentsAdapter adapter = new RecentsAdapter(recents, "mmo", presenter, activity);
                        RegistrationFormBinding binding = presenter.binding;
                        RecyclerView itemList = binding.itemList;
                        itemList.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        itemList.setItemAnimator(new DefaultItemAnimator());
                        itemList.setAdapter(adapter);
                        binding.loadingBar.setVisibility(View.GONE);
                        itemList.setVisibility(View.VISIBLE);
                    } else {
                        presenter.hideFeeViews();
                    }
                } else {
                    presenter.hideFeeViews();
                }
                return;
            }
            // Request-money recents: same flow as the cash-out case with the "requestmoney" tag
            // and TransferFormBinding; hideRecents covers both the empty and the null outcomes.
            case 17: {
                RequestMoneyController controller = (RequestMoneyController) target;
                ModuleRecentsListResponse response = (ModuleRecentsListResponse) value;
                Fragment fragment = controller.fragment;
                if (response != null) {
                    String status = response.label;
                    if (status != null && status.equalsIgnoreCase("UN_AUTHORIZED")) {
                        AppHelper.clearState();
                        helper.showStatusDialog(fragment.getActivity(), "Session Expired",
                                "Please Login again to continue further.", "fail");
                    } else if (response.getRecentlist() != null && response.getRecentlist().size() > 0) {
                        List<ModuleRecentsListResponse.Recentlist> recents = response.getRecentlist();
                        FragmentActivity activity = fragment.getActivity();
                        RecentsAdapter adapter = new RecentsAdapter(recents, "requestmoney", controller, activity);
                        TransferFormBinding binding = controller.binding;
                        RecyclerView recentsList = binding.recentsList;
                        recentsList.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        recentsList.setItemAnimator(new DefaultItemAnimator());
                        recentsList.setAdapter(adapter);
                        binding.recentsPlaceholder.setVisibility(View.GONE);
                        recentsList.setVisibility(View.VISIBLE);
                        AppUtils.logEvent(fragment.getActivity(), "Request Money", "Request Money_recents", "1");
                    } else {
                        controller.hideRecents();
                    }
                } else {
                    controller.hideRecents();
                    AppUtils.logEvent(fragment.getActivity(), "Request Money", "Request Money_recents", "0");
                }
                return;
            }
            // Send-money transaction result. A null status counts as success and opens a
            // full-screen receipt dialog. "ERROR", "UN_AUTHORIZED" and "SOMETHING WENT WRONG" each
            // show a status dialog, and any other status shows nothing. The progress dialog is
            // dismissed on every path.
            case 18: {
                ServiceFeeBinder holder = (ServiceFeeBinder) target;
                TransactionResponse response = (TransactionResponse) value;
                FragmentActivity activity = holder.activity;
                if (response != null) {
                    if (response.getStatus() == null) {
                        // Inflated with no parent and attachToParent false, so its root can be
                        // handed to the dialog as content.
                        CashOutInitiatedBinding dialogBinding = (CashOutInitiatedBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialogue_cashout_initiated, null, false);
                        dialogBinding.updateUi();
                        Dialog dialog = new Dialog(activity);
                        // Window animations are set on the attributes before show so the opening
                        // uses them.
                        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        // Android requires window features
                        // before setContentView, so this call must stay ahead of it.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(dialogBinding.getRoot());
                        // Back presses and outside taps will not close it; only the close and
                        // share buttons wired below can dismiss it.
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Full-screen size over a transparent window background, so only the
                        // inflated layout's own drawing is visible.
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialogBinding.statusText.setText("TRANSACTION SUCCESSFUL");
                        String transactionText = "Transaction ID: " + response.getTransactionreference();
                        dialogBinding.transactionIdText.setText(transactionText);
                        dialogBinding.headerText.setText("SEND MONEY");
                        // The recipient shown comes from the form field on holder's binding, not
                        // from the response.
                        String recipient = holder.binding.recipientText.getText().toString();
                        dialogBinding.recipientText.setText(recipient);
                        ReceivedRequestsResponse.PendingTransaction pendingTransaction = holder.pendingTransaction;
                        // Cash-out details appear only for types "cashout" or "swithdrawal",
                        // matched case-insensitively; other types keep the layout's default
                        // visibility.
                        if (pendingTransaction.getTransactionType().equalsIgnoreCase("cashout")
                                || pendingTransaction.getTransactionType().equalsIgnoreCase("swithdrawal")) {
                            dialogBinding.cashoutInfoLayout.setVisibility(View.VISIBLE);
                        }

                        // Expects at least one credit party; get(0) throws
                        // IndexOutOfBoundsException on an empty list.
                        String party = CurrencyFormatter.formatParty(
                                response.getCreditparty().get(0).getValue3());
                        dialogBinding.partyText.setText(party);
                        String amount = CurrencyFormatter.formatAmount(response.getAmount());
                        dialogBinding.amountText.setText(amount);
                        String walletBalance = response.getNormalWalletAvailableBalance();
                        TextView balanceText = dialogBinding.balanceText;
                        // The server's balance is preferred. Otherwise the local balance minus
                        // this amount is shown in whole units: if toWholeAmount gives "150" and
                        // "40", the text ends "$110". Integer.parseInt throws
                        // NumberFormatException if either string is not an integer.
                        if (walletBalance != null) {
                            balanceText.setText("Your total wallet balance is now "
                                    + CurrencyFormatter.formatAmount(response.getNormalWalletAvailableBalance()));
                        } else {
                            String wholeAmount = CurrencyFormatter.toWholeAmount(response.getAmount());
                            balanceText.setText("Your total wallet balance is now $"
                                    + (Integer.parseInt(CurrencyFormatter.toWholeAmount(AppUtils.getBalance()))
                                    - Integer.parseInt(wholeAmount)));
                        }

                        // The creation date goes on its own line below the label because of the
                        // embedded newline.
                        String dateText = "Transaction Date \n" + CurrencyFormatter.formatDate(response.getCreationdate());
                        dialogBinding.dateText.setText(dateText);
                        // Both listeners receive holder and dialog so they can act on the screen
                        // and close this dialog.
                        HomeDialogClickListener dismissListener = new HomeDialogClickListener(holder, dialog);
                        dialogBinding.closeButton.setOnClickListener(dismissListener);
                        OpenHelpListener shareListener = new OpenHelpListener(holder, dialog);
                        dialogBinding.shareButton.setOnClickListener(shareListener);
                        dialog.show();
                        AppUtils.logEvent(activity, "Send Money", "Send Money_transaction", "1");
                    } else if (response.getStatus().equalsIgnoreCase("ERROR")) {
                        // Message is the first entry of the error message list when that list
                        // exists, otherwise the error title; getErrors() must be non-null for an
                        // "ERROR" status.
                        String title = response.getErrors().getTitle();
                        String message = response.getErrors().getMessage() != null
                                ? response.getErrors().getMessage().get(0) : title;
                        AppHelper.clearState();
                        helper.showStatusDialog(activity, "Error", message, "fail");
                        // This logs "1" as the success path does; the unauthorized and
                        // generic-failure branches log nothing.
                        AppUtils.logEvent(activity, "Send Money", "Send Money_transaction", "1");
                    } else if (response.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        AppHelper.clearState();
                        helper.showStatusDialog(activity, "Session Expired", "Please Login again to continue further.",
                                "fail");
                    } else if (response.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        AppHelper.clearState();
                        helper.showStatusDialog(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    }

                    // Dismissed for every non-null response, whatever its status. A null response
                    // dismisses the progress dialog and logs "0".
                    holder.progressDialog.dismiss();
                } else {
                    // A null response also logs "0", which no non-null branch does here.
                    holder.progressDialog.dismiss();
                    AppUtils.logEvent(activity, "Send Money", "Send Money_transaction", "0");
                }
                return;
            }
            // Registration result. A role of "interested" (any case) takes the leads flow. Any
            // other role takes the full registration flow, where "pending" opens OTP entry. The
            // progress dialog is dismissed on every path.
            case 19: {
                DobForm handler = (DobForm) target;
                RegisterDTO dto = (RegisterDTO) value;
                if (dto != null) {
                    // role must be non-null, since equalsIgnoreCase is called on it.
                    boolean interested = handler.role.equalsIgnoreCase("interested");
                    Activity context = handler.context;
                    if (!interested) {
                        if (dto.getStatus() != null) {
                            if (dto.getStatus().equalsIgnoreCase("pending")) {
                                // The form data travels to the OTP screen as a string under
                                // "JSONOBJECT". "ComeFrom" is added only for agent-made
                                // registrations, so its absence marks a self-registration.
                                Intent intent = new Intent(context, OtpActivity.class);
                                intent.putExtra("JSONOBJECT", handler.formData.toString());
                                if (handler.registeredByAgent) {
                                    intent.putExtra("ComeFrom", "registerbyAgent");
                                }

                                context.startActivity(intent);
                            } else if (dto.getStatus().equalsIgnoreCase("ERROR")) {
                                String title = dto.getErrors().getTitle();
                                String message = dto.getErrors().getMessage() != null
                                        ? dto.getErrors().getMessage().get(0) : title;
                                AppHelper.clearState();
                                helper.showStatusDialog(context, "Error", message, "fail");
                            } else if (dto.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                                AppHelper.clearState();
                                helper.showStatusDialog(context, "Session Expired",
                                        "Please Login again to continue further.", "fail");
                            }
                        }

                        // Reached for any status, including a null or unrecognised one, which
                        // shows no dialog.
                        handler.progressDialog.dismiss();
                    } else {
                        // Leads flow: "Success" opens the confirmation dialog, another non-null
                        // status shows nothing, and a null leads status shows a generic error.
                        if (dto.getLeadsStatus() != null) {
                            if (dto.getLeadsStatus().equalsIgnoreCase("Success")) {
                                String message = dto.getMessage();
                                String subMessage = dto.getSubMessage();
                                RegistrationSuccessfulBinding successBinding = (RegistrationSuccessfulBinding)
                                        DataBindingUtil.inflate(LayoutInflater.from(context),
                                                R.layout.activity_registration_successful, null, false);
                                successBinding.updateUi();
                                // Kept on handler rather than in a local, so the listeners created
                                // below can reach the same dialog.
                                handler.dialog = new Dialog(context);
                                handler.dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                                // Set before setContentView, as Android requires window features
                                // to be requested first.
                                handler.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                handler.dialog.setCancelable(false);
                                handler.dialog.setContentView(successBinding.getRoot());
                                handler.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                handler.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                handler.dialog.show();
                                // Close and done share one listener type; the int argument, 0 for
                                // close and 1 for done, tells the two instances apart.
                                ActivityNavClickListener closeListener = new ActivityNavClickListener(handler, 0);
                                successBinding.closeButton.setOnClickListener(closeListener);
                                successBinding.messageText.setText(message);
                                successBinding.teamText.setText(R.string.mmg_team1);
                                successBinding.subMessageText.setText(subMessage);
                                ActivityNavClickListener doneListener = new ActivityNavClickListener(handler, 1);
                                successBinding.doneButton.setOnClickListener(doneListener);
                            }
                        } else {
                            AppHelper.clearState();
                            helper.showStatusDialog(context, "Error", "Something went wrong!", "fail");
                        }

                        handler.progressDialog.dismiss();
                    }
                } else {
                    handler.progressDialog.dismiss();
                }

                // Written at error level on every path of this case, success and null included.
                Log.e("RegisterDataresponse", "SuccessorFail");
                return;
            }
            // Send-money recents: same flow as the cash-out case with the "sendmoney" tag and
            // BillerDetailsBinding; hideExtraFields covers both the empty and the null outcomes.
            case 20: {
                SendMoneyPresenter presenter = (SendMoneyPresenter) target;
                ModuleRecentsListResponse response = (ModuleRecentsListResponse) value;
                Fragment fragment = presenter.fragment;
                if (response != null) {
                    String status = response.label;
                    if (status != null && status.equalsIgnoreCase("UN_AUTHORIZED")) {
                        AppHelper.clearState();
                        helper.showStatusDialog(fragment.getActivity(), "Session Expired",
                                "Please Login again to continue further.", "fail");
                    } else if (response.getRecentlist() != null && response.getRecentlist().size() > 0) {
                        List<ModuleRecentsListResponse.Recentlist> recents = response.getRecentlist();
                        FragmentActivity activity = fragment.getActivity();
                        RecentsAdapter adapter = new RecentsAdapter(recents, "sendmoney", presenter, activity);
                        BillerDetailsBinding binding = presenter.binding;
                        RecyclerView recentsList = binding.recentsList;
                        recentsList.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        recentsList.setItemAnimator(new DefaultItemAnimator());
                        recentsList.setAdapter(adapter);
                        binding.recentsPlaceholder.setVisibility(View.GONE);
                        recentsList.setVisibility(View.VISIBLE);
                        AppUtils.logEvent(fragment.getActivity(), "Send Money", "Send Money_recents", "1");
                    } else {
                        presenter.hideExtraFields();
                    }
                } else {
                    presenter.hideExtraFields();
                    AppUtils.logEvent(fragment.getActivity(), "Send Money", "Send Money_recents", "0");
                }
                return;
            }
            // Subscriber id-type configuration. A non-null result is serialised with Gson into the
            // "picklistData" preference before the details are populated, then the
            // NetworkState.isAppLocked flag is set. A null result hides the progress bar and shows
            // a failure dialog.
            case 21: {
                SubscriberDetailsController handler = (SubscriberDetailsController) target;
                FetchConfigResponse data = (FetchConfigResponse) value;
                if (data != null) {
                    String json = AppUtils.getGson().toJson(data);
                    PrefsManager.getInstance().putString("picklistData", json);
                    handler.populateDetails(data);
                    NetworkState.isAppLocked = true;
                } else {
                    // The progress bar is hidden here only on the null path; the non-null path
                    // leaves it to the handler's own methods.
                    handler.progressBar.setVisibility(View.GONE);
                    // Takes and releases the AppHelper class lock before showing the dialog.
                    synchronized (AppHelper.class) {
                    }
                    helper.showStatusDialog(handler.activity, "SOMETHING WENT WRONG",
                            "Unable to fetch subscriber id type list, Please try again", "fail");
                }
                return;
            }
            // Login token result. Every preference is cleared, the access token is stored, and
            // then customer details are requested. That request is observed by ResponseHandler id
            // 19, which carries the token. Without a network the progress is hidden and an offline
            // dialog is shown instead.
            case 22: {
                LoginOauthActivity activity = (LoginOauthActivity) target;
                FetchResult result = (FetchResult) value;
                if (result != null) {
                    String token = result.getAccessToken();
                    // The clear runs before the token is written, so the earlier session's values
                    // are gone and the token is what remains.
                    PrefsManager.getInstance().prefs.edit().clear().apply();
                    PrefsManager.getInstance().putString("accessToken", token);
                    if (NetworkState.isNetworkAvailable(activity)) {
                        ApiPresenter presenter = activity.apiPresenter;
                        // Observed with the activity as lifecycle owner, so the callback stops
                        // when the activity is destroyed.
                        presenter.service.getCustomerDetails(presenter.activity, token)
                                .observe(activity, new ResponseHandler(19, activity, token));
                    } else {
                        // The token has already been stored by the time this offline branch runs.
                        activity.hideProgress();
                        AppHelper.clearState();
                        helper.showStatusDialog(activity, "No Internet Connection",
                                "Please check your connection and try again.", "fail");
                    }
                } else {
                    // A null result only hides progress, with no dialog shown.
                    activity.hideProgress();
                }
                return;
            }
            // Received money requests. The error status is checked first for session expiry and
            // generic failure. Any other error with a title or message shows a failure dialog and
            // returns early. Otherwise the empty view is hidden and the pending transactions are
            // shown.
            case 23: {
                MoneyReceiveReqActivity activity = (MoneyReceiveReqActivity) target;
                ReceivedRequestsResponse response = (ReceivedRequestsResponse) value;
                if (response != null) {
                    if (response.getErrors() != null && response.getErrors().getStatus() != null
                            && response.getErrors().getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        AppHelper.clearState();
                        helper.showStatusDialog(activity, "Session Expired", "Please Login again to continue further.",
                                "fail");
                    } else if (response.getErrors() != null && response.getErrors().getStatus() != null
                            && response.getErrors().getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        AppHelper.clearState();
                        helper.showStatusDialog(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    } else {
                        if (response.getErrors() != null) {
                            String title = response.getErrors().getTitle();
                            if (response.getErrors().getMessage() != null) {
                                // The first message, when a message list exists, replaces the
                                // title; if both are null, the code falls through to show the
                                // requests.
                                title = response.getErrors().getMessage().get(0);
                            }

                            if (title != null) {
                                AppHelper.clearState();
                                helper.showStatusDialog(activity, "Oops\u2026Transaction Failed!", title, "fail");
                                return;
                            }
                        }

                        // The empty view may be null, so it is checked before being hidden.
                        View emptyView = activity.binding.emptyView;
                        if (emptyView != null) {
                            emptyView.setVisibility(View.GONE);
                        }

                        // The pending list is passed as received, with no null or empty check
                        // here.
                        activity.showRequests(response.getPendingtransactions());
                    }
                } else {
                    // A null response also hides the empty view but shows no requests.
                    View emptyView = activity.binding.emptyView;
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                }
                return;
            }
            // Receipt PDF fetch. The status is tested in order: "ERROR", "Failed",
            // "UN_AUTHORIZED", "SOMETHING WENT WRONG", "Success", then anything else. Only the
            // first two close the screen, 3000 ms after showing their dialog.
            case 24: {
                PrintTransactionRecipt receipt = (PrintTransactionRecipt) target;
                PrintReceiptResponse response = (PrintReceiptResponse) value;
                if (response != null) {
                    if (response.getStatus() != null && response.getStatus().equalsIgnoreCase("ERROR")) {
                        AppUtils.logEvent(receipt, "printreceipt", "printreceipt_getpdf", "0");
                        // For "ERROR", getErrors() must be non-null; the message is its first
                        // entry, falling back to the title.
                        String title = response.getErrors().getTitle();
                        String message = response.getErrors().getMessage() != null
                                ? response.getErrors().getMessage().get(0) : title;
                        receipt.hideProgress();
                        AppHelper.clearState();
                        helper.showStatusDialog(receipt, "ERROR", message, "fail");
                        // A no-argument Handler posts to the current thread's looper, so the
                        // finisher runs there three seconds after the dialog appears.
                        new Handler().postDelayed(new PrintReceiptFinisher(receipt), 3000L);
                    } else {
                        String status = response.getStatus();
                        // Used only when a "Failed" response carries no message of its own.
                        String fallbackMessage = "Failed";
                        if (status != null && response.getStatus().equalsIgnoreCase("Failed")) {
                            AppUtils.logEvent(receipt, "printreceipt", "printreceipt_getpdf", "1");
                            receipt.hideProgress();
                            String message = response.getMessage() != null ? response.getMessage() : fallbackMessage;
                            AppHelper.clearState();
                            helper.showStatusDialog(receipt, "ERROR", message, "fail");
                            new Handler().postDelayed(new PrintReceiptFinisher(receipt), 3000L);
                        } else if (response.getStatus() != null
                                && response.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            AppUtils.logEvent(receipt, "printreceipt", "printreceipt_getpdf", "0");
                            receipt.hideProgress();
                            AppHelper.clearState();
                            helper.showStatusDialog(receipt, "Session Expired",
                                    "Please Login again to continue further.", "fail");
                        } else if (response.getStatus() != null
                                && response.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            AppUtils.logEvent(receipt, "printreceipt", "printreceipt_getpdf", "0");
                            receipt.hideProgress();
                            AppHelper.clearState();
                            helper.showStatusDialog(receipt, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        } else if (response.getStatus() != null && response.getStatus().equalsIgnoreCase("Success")) {
                            AppUtils.logEvent(receipt, "printreceipt", "printreceipt_getpdf", "1");
                            // Requires at least one PdfSuccess entry with a message. Progress is
                            // not hidden when a file name is present.
                            String link = response.getPdfSuccess().get(0)
                                    .getMessage().getFileName();
                            if (link != null && !link.isEmpty()) {
                                Log.e("pdfFile", link);
                                // The viewer prefix is joined to the link so the embedded WebView
                                // renders the PDF. The link is also saved in pdfLink for the print
                                // actions wired next.
                                receipt.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=".concat(link));
                                receipt.pdfLink = link;
                                // Printing gets the link through the permission listener; the
                                // other print option gets only the screen, through the dismiss
                                // listener.
                                receipt.printLayout.setOnClickListener(new PrintPermissionClickListener(receipt, link));
                                receipt.printByPocLayout.setOnClickListener(new PrintDismissClickListener(receipt));
                            } else {
                                receipt.hideProgress();
                                AppUtils.logEvent(receipt, "printreceipt", "printreceipt_getpdf", "1");
                                // The dialog appears only when pdfFail has a non-empty first
                                // message; otherwise progress is hidden with no message.
                                String failure = response.getPdfFail() != null && !response.getPdfFail().isEmpty()
                                        ? response.getPdfFail().get(0).getMessage() : null;
                                if (failure != null && !failure.isEmpty()) {
                                    AppHelper.clearState();
                                    helper.showStatusDialog(receipt, "SOMETHING WENT WRONG", failure, "fail");
                                }
                            }
                        } else {
                            // A null or unrecognised status hides progress silently and logs "0".
                            AppUtils.logEvent(receipt, "printreceipt", "printreceipt_getpdf", "0");
                            receipt.hideProgress();
                        }
                    }
                } else {
                    // A null response is treated like an unrecognised status.
                    AppUtils.logEvent(receipt, "printreceipt", "printreceipt_getpdf", "0");
                    receipt.hideProgress();
                }
                return;
            }
            // App-update check. Every path dismisses the progress dialog. A successful status
            // stores whether the update is mandatory under "AppUpdate"; failures show their status
            // dialog and store nothing.
            case 25: {
                SessionActivity activity = (SplashActivity) target;
                AppUpdateMandatory update = (AppUpdateMandatory) value;
                if (update != null) {
                    if (update.getCallStatus() != null
                            && update.getCallStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        activity.dismissProgressDialog();
                        AppHelper.clearState();
                        helper.showStatusDialog(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    } else if (update.getCallStatus() != null
                            && update.getCallStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        activity.dismissProgressDialog();
                        AppHelper.clearState();
                        helper.showStatusDialog(activity, "Session Expired", "Please Login again to continue further.",
                                "fail");
                    } else if (update.getStatus()) {
                        activity.dismissProgressDialog();
                        if (update.getIsandroidmandatoryupdate()) {
                            // putBoolean takes the value first and the key second. The flag is
                            // written on each successful check, so a later non-mandatory answer
                            // replaces an earlier true.
                            PrefsManager.getInstance().putBoolean(Boolean.TRUE, "AppUpdate");
                        } else {
                            PrefsManager.getInstance().putBoolean(Boolean.FALSE, "AppUpdate");
                        }
                    } else {
                        activity.dismissProgressDialog();
                    }
                } else {
                    activity.dismissProgressDialog();
                }
                return;
            }
            // Invoice PDF download. The overlay is hidden first, so it clears even for a null
            // model. The checks run in order: status strings, the errors object, response code 0,
            // a response message, and finally a generic error string.
            case 28: {
                BillDetailsGTTServiceFragment.InvoiceClickListener listener =
                        (BillDetailsGTTServiceFragment.InvoiceClickListener) target;
                PdfModel model = (PdfModel) value;
                BillDetailsGTTServiceFragment fragment = listener.owner;
                fragment.binding.progressOverlay.setVisibility(View.GONE);
                if (model != null) {
                    if (model.getStatus() != null && !model.getStatus().isEmpty()
                            && model.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        AppHelper.clearState();
                        helper.showStatusDialog(fragment.getActivity(), "Session Expired",
                                "Please Login again to continue further.", "fail");
                    } else if (model.getStatus() != null && !model.getStatus().isEmpty()
                            && model.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        AppHelper.clearState();
                        helper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    } else if (model.getErrors() != null) {
                        String title = model.getErrors().getTitle();
                        if (model.getErrors().getMessage() != null) {
                            title = model.getErrors().getMessage().get(0);
                        }

                        // With no message list and a null title, no dialog is shown and the
                        // overlay is simply gone.
                        if (title != null) {
                            AppHelper.clearState();
                            helper.showStatusDialog(fragment.getActivity(), "Oops\u2026Transaction Failed!", title, "fail");
                        }
                    } else if (model.getResponseCode() == 0) {
                        // Code 0 with empty or null content does nothing visible beyond hiding the
                        // overlay.
                        if (model.getContent() != null && !model.getContent().isEmpty()) {
                            // The content and name are stored on the fragment, so the download or
                            // save steps read them from there.
                            fragment.pdfData = model.getContent();
                            // An empty or null file name leaves the fragment's earlier fileName in
                            // place.
                            if (model.getFileName() != null && !model.getFileName().isEmpty()) {
                                fragment.fileName = model.getFileName();
                            }

                            // With permissionGranted false the data goes to downloadInvoice;
                            // otherwise it is saved with saveBase64Pdf and opened from the
                            // returned path.
                            if (!fragment.permissionGranted) {
                                fragment.downloadInvoice(fragment.pdfData, fragment.fileName);
                            } else {
                                fragment.permissionGranted = Boolean.TRUE;
                                String path = fragment.saveBase64Pdf(fragment.pdfData, fragment.fileName);
                                if (path != null) {
                                    fragment.openPdf(path);
                                } else {
                                    // A null path from saveBase64Pdf is reported with a short
                                    // toast instead of a dialog.
                                    Toast.makeText(fragment.getActivity(), "Unable to download invoice.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else if (model.getResponseMessage() != null && !model.getResponseMessage().isEmpty()) {
                        AppHelper.clearState();
                        helper.showStatusDialog(fragment.getActivity(), "ERROR", model.getResponseMessage(), "fail");
                    } else {
                        AppHelper.clearState();
                        helper.showStatusDialog(fragment.getActivity(), "ERROR", fragment.getString(R.string.txt_error_retrieving), "fail");
                    }
                }
                return;
            }
            // Bonus-wallet transactions, used for any id without its own case. A non-empty list
            // fills the transaction list and hides the no-data and loading views. An empty list
            // shows the empty state without logging, and a null list also logs "0".
            default: {
                BonusWalletFragment walletFragment = (BonusWalletFragment) target;
                List list = (List) value;
                if (list != null) {
                    // Copied into a new ArrayList, so the adapter does not share the emitted list
                    // object.
                    ArrayList items = new ArrayList<>(list);
                    if (list.size() > 0) {
                        SelfViewResponse selfView = AppUtils.getSelfView();
                        // The adapter is kept on the fragment, and the self-view profile is passed
                        // in alongside the items.
                        walletFragment.walletAdapter = new TransactionAdapter(items, "bonuswallet", selfView);
                        walletFragment.bonusWalletBinding.transactionList.setItemAnimator(new DefaultItemAnimator());
                        walletFragment.bonusWalletBinding.transactionList.setAdapter(walletFragment.walletAdapter);
                        walletFragment.bonusWalletBinding.noDataImage.setVisibility(View.GONE);
                        walletFragment.bonusWalletBinding.noDataText.setVisibility(View.GONE);
                        walletFragment.bonusWalletBinding.loadingView.setVisibility(View.GONE);
                        walletFragment.bonusWalletBinding.transactionList.setVisibility(View.VISIBLE);
                        // The event is logged with an empty action string under the "Bonus Wallet"
                        // category.
                        AppUtils.logEvent(walletFragment.getActivity(), "Bonus Wallet", "", "1");
                    } else {
                        walletFragment.showEmptyState();
                    }
                } else {
                    walletFragment.showEmptyState();
                    AppUtils.logEvent(walletFragment.getActivity(), "Bonus Wallet", "", "0");
                }
                return;
            }
        }
    }

    /**
     * Called when a permission request itself fails; each branch only shows a short "Error
     * occurred!" toast, in a context taken from the target.
     */
    @Override
    public final void onError(DexterError error) {
        switch (id) {
            case 26:
                // Id 26 expects a RecentStatementAdapter target and every other id a
                // HomeItemAdapter.
                Toast.makeText(((RecentStatementAdapter) target).context, "Error occurred! ", Toast.LENGTH_SHORT).show();
                return;
            default:
                // The toast's context is the home fragment's activity, taken at the time the error
                // arrives.
                Toast.makeText(((HomeItemAdapter) target).homeFragment.getActivity(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
