/*
 * Handles clicks for three dialog flows, selected by an action tag that each constructor fixes: 0
 * for a status or alert dialog, 1 for saving a bill-payment autopay entry, and 2 for resending a
 * transaction SMS. The constructors pack their arguments into shared untyped fields, and onClick
 * casts them back according to the tag, so each field means something different per flow. Flow 0
 * may log out, restart the dashboard or open the store page before dismissing. Flow 1 validates
 * input and hands off to PayBillsPresenter.saveAutoPay. Flow 2 builds a resend request, enqueues
 * it through ApiRepository and observes the reply with a ResponseHandler.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.biller.model.BillerResponse;
import app.handlers.ResponseHandler;
import app.network.callback.ApiRepository;
import app.network.callback.QuickpayCallback;
import app.transfer.PayBillsPresenter;
import app.transfer.TransactionStatementBinder;
import app.format.CurrencyFormatter;

import com.quamemex.mmgplus.model.MetadataEntry;
import com.quamemex.mmgplus.model.ServiceRequest;
import com.quamemex.mmgplus.network.response.TransactionResponse;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.LoginOauthActivity;
import com.quamemex.mmgplus.views.activities.SetPasswordActivity;
import com.quamemex.mmgplus.views.activities.SetSecretQuestionActivity;

import java.util.ArrayList;

public final class TaggedActionClickListener implements View.OnClickListener {
    /**
     * Only the constructors set this, to 0, 1 or 2. Value 2 reaches the default branch.
     */
    public final int action;
    /**
     * Holds AppHelper for flow 0, PayBillsPresenter for flow 1 and TransactionStatementBinder for
     * flow 2. Flow 0 never reads it.
     */
    public final Object holder;
    /**
     * This and the next four slots hold flow-specific values whose real types are given by the
     * casts in each case of onClick. Their names do not describe their contents.
     */
    public final Object text;
    public final Object view;
    public final Object secondView;
    /**
     * Flow 0 dismisses this dialog. Flows 1 and 2 first check that it is still showing.
     */
    public final Dialog dialog;
    public final Object extraA;
    public final Object extraB;

    @Override
    public final void onClick(View clickedView) {
        int action = this.action;
        Dialog dialog = this.dialog;
        Object extraB = this.extraB;
        Object extraA = this.extraA;
        Object secondView = this.secondView;
        Object view = this.view;
        Object text = this.text;
        Object holder = this.holder;
        switch(action) {
            // Flow 0: title, context, error type, message and button label come from the AppHelper
            // constructor. Title and buttonLabel must be non-null because equalsIgnoreCase is
            // called on them directly.
            case 0: {
                String title = (String)text;
                Context context = (Context)view;
                String errorType = (String)secondView;
                String message = (String)extraA;
                String buttonLabel = (String)extraB;
                // Logout titles, or a login-screen context, take the logout path. Context must
                // then be an Activity, since it is cast to one for the isFinishing check.
                if (!title.equalsIgnoreCase("LOGOUT !") && !title.equalsIgnoreCase("Session Expired") && !(context instanceof LoginOauthActivity)) {
                    // A successful update shown on SetPasswordActivity also logs out.
                    if (title.equalsIgnoreCase("UPDATE SUCCESSFUL") && context instanceof SetPasswordActivity) {
                        Log.e("173", "168");
                        if (!((Activity)context).isFinishing()) {
                            AppHelper.logout(context, "activityContext");
                        }
                    } else if (!title.equalsIgnoreCase("Internal server error") && errorType != null && errorType.equalsIgnoreCase("gpltranserror")) {
                        // A gpltranserror that is not an internal server error dismisses the
                        // dialog and restarts DashboardActivity in a fresh task, clearing the back
                        // stack. Any launch failure is swallowed, and the dialog is dismissed
                        // again at the end.
                        dialog.dismiss();
                        if (context != null) {
                            try {
                                Intent intent = new Intent(context, DashboardActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                } else {
                    Log.e("168", "168");
                    if (!((Activity)context).isFinishing()) {
                        AppHelper.logout(context, "activityContext");
                    }
                }

                // Checked apart from the branches above, so a locked-account message forces logout
                // whatever the title is.
                if (message != null && message.contains("Your account is now locked") && !((Activity)context).isFinishing()) {
                    AppHelper.logout(context, "activityContext");
                }

                // Closes the secret-question screen behind the dialog, regardless of title.
                if (context instanceof SetSecretQuestionActivity) {
                    ((SetSecretQuestionActivity)context).finish();
                }

                // An Update button opens the app's store listing by package name. It tries the
                // market: scheme first and falls back to the web URL when no app handles that
                // scheme.
                if (buttonLabel.equalsIgnoreCase("Update")) {
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                }

                // Every flow-0 click ends with dismissal, including after a logout or a store
                // launch.
                dialog.dismiss();
                return;
            }
            // Flow 1: nameInput holds the entered name, and nameError and labelError are the two
            // error views. Response is an existing transaction or null, and parentDialog is passed
            // through to saveAutoPay.
            case 1: {
                PayBillsPresenter presenter = (PayBillsPresenter)holder;
                EditText nameInput = (EditText)text;
                TextView nameError = (TextView)secondView;
                TransactionResponse response = (TransactionResponse)extraA;
                Dialog parentDialog = (Dialog)extraB;
                TextView labelError = (TextView)view;
                // Clicks that arrive after the dialog has closed are ignored.
                if (dialog.isShowing()) {
                    // Trims the name and collapses each run of two or more whitespace characters
                    // to one space, e.g. "  Jo   Ann " becomes "Jo Ann". The same normalisation is
                    // repeated in each saveAutoPay call.
                    String name = nameInput.getText().toString().trim().replaceAll("\\s{2,}", " ");
                    String[] words;
                    // Valid when at least two characters remain and the first space-separated word
                    // is non-empty. A one-letter name such as "J" fails and shows nameError.
                    boolean isValidName = name != null && !name.isEmpty() && name.length() >= 2
                            && (words = name.split(" ")).length > 0 && !String.valueOf(words[0]).equalsIgnoreCase("");
                    if (isValidName) {
                        String label = presenter.label;
                        // presenter.label must be non-null. An empty label shows labelError
                        // instead of saving.
                        boolean hasLabel = !(label.length() <= 0 || label.isEmpty());

                        if (hasLabel) {
                            nameError.setVisibility(View.GONE);
                            ServiceRequest request = new ServiceRequest();
                            // With an existing transaction response, the save goes ahead without
                            // checking the selected service.
                            if (response != null) {
                                presenter.saveAutoPay(request, nameInput.getText().toString().trim().replaceAll("\\s{2,}", " "), presenter.label, dialog, parentDialog);
                            } else {
                                // Reads the selected service through the presenter's category,
                                // biller and item indices, which must be in range for billData.
                                String transType = presenter.billData.getBillers().get(presenter.categoryIndex).getSubBillers().get(presenter.billerIndex).getServices().get(presenter.itemIndex).getNTrnsType();
                                String tag = presenter.billData.getBillers().get(presenter.categoryIndex).getSubBillers().get(presenter.billerIndex).getServices().get(presenter.itemIndex).getTag();
                                String isViewOffline = presenter.billData.getBillers().get(presenter.categoryIndex).getSubBillers().get(presenter.billerIndex).getServices().get(presenter.itemIndex).getIsViewOffline();
                                // Because && binds tighter than ||, this reads: gpl_pre_pay, or
                                // gttcompany, or offline view "yes", or ojha with ojha_billpay.
                                // These services need extra details before saving, while all other
                                // services save unconditionally.
                                if (transType.equalsIgnoreCase("gpl_pre_pay") || tag.equalsIgnoreCase("gttcompany") || isViewOffline != null && isViewOffline.equalsIgnoreCase("yes") || tag.equalsIgnoreCase("ojha") && transType.equalsIgnoreCase("ojha_billpay")) {
                                    // Prepaid needs both uuid and accountNumber, and the other
                                    // matched services need paymentDescription. When the required
                                    // value is null, the click does nothing and shows no error.
                                    if (transType.equalsIgnoreCase("gpl_pre_pay")) {
                                        if (presenter.uuid != null && presenter.accountNumber != null) {
                                            presenter.saveAutoPay(request, nameInput.getText().toString().trim().replaceAll("\\s{2,}", " "), presenter.label, dialog, parentDialog);
                                        }
                                    } else if (presenter.paymentDescription != null) {
                                        presenter.saveAutoPay(request, nameInput.getText().toString().trim().replaceAll("\\s{2,}", " "), presenter.label, dialog, parentDialog);
                                    }
                                } else {
                                    presenter.saveAutoPay(request, nameInput.getText().toString().trim().replaceAll("\\s{2,}", " "), presenter.label, dialog, parentDialog);
                                }
                            }
                        } else {
                            labelError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        nameError.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            // Flow 2: three checkboxes pick who receives the resent SMS. Text is the transaction
            // type, and view is an optional error label.
            default: {
                TransactionStatementBinder binder = (TransactionStatementBinder)holder;
                CheckBox initiatorBox = (CheckBox)secondView;
                CheckBox recipientBox = (CheckBox)extraA;
                CheckBox allBox = (CheckBox)extraB;
                String transactionType = (String)text;
                TextView selectionError = (TextView)view;
                if (dialog.isShowing()) {
                    // At least one box must be ticked. Otherwise the error label is shown if
                    // present, and no request is sent.
                    if (!initiatorBox.isChecked() && !recipientBox.isChecked() && !allBox.isChecked()) {
                        if (selectionError != null) {
                            selectionError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Context context = binder.context;
                        // With no context or no network, the status dialog reports a missing
                        // connection instead.
                        if (context != null && NetworkState.isNetworkAvailable(context)) {
                            Dialog progressDialog = binder.progressDialog;
                            // Reuses the binder's progress dialog, creating it and storing it on
                            // the binder on first use.
                            if (progressDialog == null) {
                                (binder.progressDialog = ProgressDialogs.createDialog(context)).show();
                            } else if (!progressDialog.isShowing()) {
                                binder.progressDialog.show();
                            }

                            boolean initiatorChecked = initiatorBox.isChecked();
                            boolean recipientChecked = recipientBox.isChecked();
                            boolean allChecked = allBox.isChecked();
                            ServiceRequest request = new ServiceRequest();
                            request.setTestDescription();
                            request.setSubType("resendsms");
                            request.setNoFundType();
                            request.setRequestDate(CurrencyFormatter.getRequestDate());
                            MetadataEntry transactionEntry = new MetadataEntry();
                            transactionEntry.setKey("resendtransid");
                            transactionEntry.setValue(binder.requestedId);
                            MetadataEntry initiatorEntry = new MetadataEntry();
                            MetadataEntry partyEntry = new MetadataEntry();
                            // Only the first ticked box counts, in the order initiator, recipient,
                            // all. For example, ticking recipient and all sends the recipient-side
                            // party.
                            if (initiatorChecked) {
                                initiatorEntry.setKey("resend_sms_party");
                                initiatorEntry.setValue("initiator");
                            } else if (recipientChecked) {
                                partyEntry.setKey("resend_sms_party");
                                // The recipient party is named by transaction type. "swithdrawal"
                                // sends debtor, "remittance" sends creditor and anything else
                                // sends recipient, as does a missing type.
                                if (!"swithdrawal".equalsIgnoreCase(transactionType) && !"remittance".equalsIgnoreCase(transactionType)) {
                                    partyEntry.setValue("recipient");
                                } else if ("swithdrawal".equalsIgnoreCase(transactionType)) {
                                    partyEntry.setValue("debtor");
                                } else {
                                    partyEntry.setValue("creditor");
                                }
                            } else if (allChecked) {
                                partyEntry.setKey("resend_sms_party");
                                partyEntry.setValue("all");
                            }

                            MetadataEntry reasonEntry = new MetadataEntry();
                            reasonEntry.setKey("reason");
                            reasonEntry.setValue("SMS lost");
                            ArrayList metadata = new ArrayList();
                            metadata.add(transactionEntry);
                            // Entries that were never given a key are left out. The metadata
                            // therefore holds the transaction id, at most one party entry and the
                            // reason, in that order.
                            if (initiatorEntry.getKey() != null) {
                                metadata.add(initiatorEntry);
                            }

                            if (partyEntry.getKey() != null) {
                                metadata.add(partyEntry);
                            }

                            metadata.add(reasonEntry);
                            request.setMetadata(metadata);
                            ApiRepository repository = new ApiRepository();
                            MutableLiveData liveData = new MutableLiveData<>();
                            // The bearer token is read from stored preferences under accessToken.
                            // Date and time are fetched again here rather than reusing the request
                            // date set above.
                            String authorization = "Bearer " + PrefsManager.getInstance().getString("accessToken");
                            String requestDate = CurrencyFormatter.getRequestDate();
                            String requestTime = CurrencyFormatter.getRequestTime();
                            // QuickpayCallback posts the outcome into liveData, which the observer
                            // below receives.
                            repository.api.resendSms(authorization, requestDate, requestTime, request).enqueue(new QuickpayCallback(liveData));
                            // The context must also be a LifecycleOwner. ResponseHandler with code
                            // 17 receives the binder and this dialog to handle the reply.
                            liveData.observe((LifecycleOwner)context, new ResponseHandler(17, binder, dialog));
                        } else {
                            synchronized(AppHelper.class) {
                            }

                            AppHelper.INSTANCE.showStatusDialog(context, "No Internet Connection", "Please check your connection and try again.", "fail");
                        }
                    }
                }
                return;
            }
        }
    }


    /**
     * Flow 0 constructor: the context arrives as view and the error type as secondView.
     */
    public TaggedActionClickListener(AppHelper holder, String text, Context view, String secondView, Dialog dialog, String extraA, String extraB) {
        this.action = 0;
        this.holder = holder;
        this.text = text;
        this.view = view;
        this.secondView = secondView;
        this.dialog = dialog;
        this.extraA = extraA;
        this.extraB = extraB;
    }

    /**
     * Flow 2 constructor: secondView, extraA and extraB are the initiator, recipient and all
     * checkboxes.
     */
    public TaggedActionClickListener(TransactionStatementBinder holder, Dialog dialog, CheckBox secondView, CheckBox extraA, CheckBox extraB, String text, TextView view) {
        this.action = 2;
        this.holder = holder;
        this.dialog = dialog;
        this.secondView = secondView;
        this.extraA = extraA;
        this.extraB = extraB;
        this.text = text;
        this.view = view;
    }

    /**
     * Flow 1 constructor: text is the name field, view is the label error and secondView is the
     * name error.
     */
    public TaggedActionClickListener(PayBillsPresenter holder, Dialog dialog, EditText text, TextView secondView, TransactionResponse extraA, Dialog extraB, TextView view) {
        this.action = 1;
        this.holder = holder;
        this.dialog = dialog;
        this.text = text;
        this.secondView = secondView;
        this.extraA = extraA;
        this.extraB = extraB;
        this.view = view;
    }
}
