/*
 * Handles the result of a send-money transaction for SendMoneyPresenter, and both modes read a
 * TransactionResponse. A null status means success: it shows the presenter's success dialog with
 * the phone number and account id given at construction, clears the form and logs a success event.
 * Named failure statuses show a status dialog through AppHelper. The default mode also handles
 * server-error and timeout statuses, and on UN_AUTHORIZED it calls clearState, which mode 0 does
 * not. Every path, including a null response, ends by dismissing the progress dialog.
 */
package app.transfer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import androidx.lifecycle.Observer;

import com.quamemex.mmgplus.network.response.TransactionResponse;

import app.databinding.BillerDetailsBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;

public final class TransactionStatusObserver implements Observer {
    public final ProgressDialog progressDialog;
    public final String phoneNumber;
    public final String accountId;
    public final SendMoneyPresenter presenter;
    /**
     * Only selects between two near-identical handlers: 0, or any other value.
     */
    public final int mode;

    public TransactionStatusObserver(SendMoneyPresenter presenter, String phoneNumber, String accountId, ProgressDialog progressDialog, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
        this.accountId = accountId;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        Dialog dialog = this.progressDialog;
        String accountId = this.accountId;
        String phoneNumber = this.phoneNumber;
        AppHelper appHelper = AppHelper.INSTANCE;
        SendMoneyPresenter presenter = this.presenter;
        switch (mode) {
            case 0:
                TransactionResponse transactionResponse = (TransactionResponse) obj;
                // Only a non-null response reaches the status handling below. A null response just
                // closes the progress dialog.
                if (transactionResponse != null) {
                    // A null status means success, so the stored phoneNumber and accountId are
                    // passed to the presenter's success dialog.
                    if (transactionResponse.getStatus() == null) {
                        presenter.showTransactionSuccessDialog(transactionResponse, phoneNumber, accountId);
                        BillerDetailsBinding billerDetailsBinding = presenter.binding;
                        // Clearing the number and name fields and showing layoutThree instead of
                        // layoutTwo readies the screen for another send.
                        billerDetailsBinding.maskedNumberField.setText("");
                        billerDetailsBinding.nameField.setText("");
                        billerDetailsBinding.layoutThree.setVisibility(View.VISIBLE);
                        billerDetailsBinding.layoutTwo.setVisibility(View.GONE);
                        // The last argument records the outcome: "1" for success and "0" after an
                        // ERROR status; other failures log nothing.
                        AppUtils.logEvent(presenter.fragment.getActivity(), "Send Money", "Send Money_transaction", "1");
                    } else if (transactionResponse.getStatus().equalsIgnoreCase("ERROR")) {
                        // When errors.message is present, its first entry replaces the error
                        // title.
                        String title = transactionResponse.getErrors().getTitle();
                        if (transactionResponse.getErrors().getMessage() != null) {
                            title = transactionResponse.getErrors().getMessage().get(0);
                        }
                        AppHelper.clearState();
                        appHelper.showStatusDialog(presenter.fragment.getActivity(), "Oops\u2026Transaction Failed!", title, "fail");
                        AppUtils.logEvent(presenter.fragment.getActivity(), "Send Money", "Send Money_transaction", "0");
                    } else if (transactionResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        synchronized (AppHelper.class) {
                        }
                        // Mode 0 shows the expired-session dialog without calling clearState; the
                        // default mode calls clearState first.
                        appHelper.showStatusDialog(presenter.fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                    } else if (transactionResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(presenter.fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    }
                    // An unrecognised status shows nothing and only dismisses the progress dialog
                    // here.
                    dialog.dismiss();
                    return;
                }
                dialog.dismiss();
                return;
            default:
                // The same cast as in mode 0 applies, so the value must be a TransactionResponse
                // or null.
                TransactionResponse transactionResponse2 = (TransactionResponse) obj;
                if (transactionResponse2 != null) {
                    if (transactionResponse2.getStatus() == null) {
                        presenter.showTransactionSuccessDialog(transactionResponse2, phoneNumber, accountId);
                        BillerDetailsBinding billerDetailsBinding2 = presenter.binding;
                        billerDetailsBinding2.maskedNumberField.setText("");
                        billerDetailsBinding2.nameField.setText("");
                        billerDetailsBinding2.layoutThree.setVisibility(View.VISIBLE);
                        billerDetailsBinding2.layoutTwo.setVisibility(View.GONE);
                        AppUtils.logEvent(presenter.fragment.getActivity(), "Send Money", "Send Money_transaction", "1");
                    } else if (transactionResponse2.getStatus().equalsIgnoreCase("ERROR")) {
                        String title2 = transactionResponse2.getErrors().getTitle();
                        if (transactionResponse2.getErrors().getMessage() != null) {
                            title2 = transactionResponse2.getErrors().getMessage().get(0);
                        }
                        AppHelper.clearState();
                        appHelper.showStatusDialog(presenter.fragment.getActivity(), "Oops\u2026Transaction Failed!", title2, "fail");
                        AppUtils.logEvent(presenter.fragment.getActivity(), "Send Money", "Send Money_transaction", "0");
                    } else if (transactionResponse2.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(presenter.fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                    } else if (transactionResponse2.getStatus().equalsIgnoreCase("servererror")) {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(presenter.fragment.getActivity(), "Internal server error", "Please try after some time", "fail");
                    } else if (transactionResponse2.getStatus().equalsIgnoreCase("Connection Timeout")) {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(presenter.fragment.getActivity(), "Internal server error", "Please try after some time", "fail");
                    } else if (transactionResponse2.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(presenter.fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    }
                    // Every non-null response in this mode, whatever its status, dismisses the
                    // progress dialog here.
                    dialog.dismiss();
                    return;
                }
                dialog.dismiss();
                return;
        }
    }
}
