/*
 * Handles replies on the cash-out OTP step and Dexter permission errors for CashoutMmoController.
 * When built with a progress dialog and mode, it forwards every reply to a CashOutObserver. When
 * built with the controller alone, it reads a TransactionResponse itself: it dismisses the
 * progress, logs an analytics event with "0" or "1", and either shows a status dialog or moves the
 * form on to OTP entry. onError only shows a generic toast.
 */
package app.transfer;

import androidx.lifecycle.Observer;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import app.databinding.SendMoneyFormBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import com.quamemex.mmgplus.network.response.TransactionResponse;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class TransactionResponseHandler implements PermissionRequestErrorListener, Observer {
    /**
     * The controller whose binding, progress dialog, fragment and btidOtpGen this handler reads
     * and writes.
     */
    public final CashoutMmoController fragment;

    public TransactionResponseHandler(CashoutMmoController fragment) {
        this.fragment = fragment;
    }

    /**
     * MmoCashOutBinding's own requests: mode 0 observes the commission quote, mode 1 the cash-out
     * transaction. Those replies are handled the way CashOutObserver handles its modes 0 and 1.
     */
    private CashOutObserver replyObserver;

    public TransactionResponseHandler(CashoutMmoController fragment, ProgressDialog progressDialog, int mode) {
        this.fragment = fragment;
        this.replyObserver = new CashOutObserver(fragment, progressDialog, mode);
    }

    @Override
    public final void onChanged(Object value) {
        // Set only by the three-argument constructor. When present it takes every reply, and none
        // of the logic below runs.
        if (replyObserver != null) {
            replyObserver.onChanged(value);
            return;
        }
        TransactionResponse response = (TransactionResponse) value;
        SendMoneyFormBinding cashOutBinding = this.fragment.binding;

        // Runs for every reply, including null, so the fee label can be tapped again before any
        // status is examined. A null reply does nothing else and leaves the progress showing.
        cashOutBinding.feeLabel.setClickable(true);
        if (response != null) {
            AppHelper helper = AppHelper.INSTANCE;
            // Top-level status is checked before errors.status, so a reply with status
            // "servererror" and error status UN_AUTHORIZED shows the servererror dialog, not
            // Session Expired.
            if (response.getStatus() != null && response.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                // This branch dismisses fragment.progressDialog directly and, unlike the branches
                // after it, does not call AppHelper.clearState().
                this.fragment.progressDialog.dismiss();
                helper.showStatusDialog(this.fragment.fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                AppUtils.logEvent(this.fragment.fragment.getActivity(), "Cash Out MMO", "Cash Out MMOOTPGen", "0");
            } else if (response.getStatus() != null && response.getStatus().equalsIgnoreCase("servererror")) {
                this.fragment.dismissProgress();
                AppHelper.clearState();
                helper.showStatusDialog(this.fragment.fragment.getActivity(), "servererror", "Please try after sometime", "fail");
                AppUtils.logEvent(this.fragment.fragment.getActivity(), "Cash Out MMO", "Cash Out MMOOTPGen", "0");
            } else if (response.getStatus() != null && response.getStatus().equalsIgnoreCase("Bad Request")) {
                this.fragment.dismissProgress();
                AppHelper.clearState();
                helper.showStatusDialog(this.fragment.fragment.getActivity(), "Bad Request", "Please try after sometime", "fail");
                AppUtils.logEvent(this.fragment.fragment.getActivity(), "Cash Out MMO", "Cash Out MMOOTPGen", "0");
            } else if (response.getStatus() != null && response.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                this.fragment.dismissProgress();
                AppUtils.logEvent(this.fragment.fragment.getActivity(), "Cash Out MMO", "Cash Out MMOOTPGen", "0");
                AppHelper.clearState();
                helper.showStatusDialog(this.fragment.fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
            } else if (response.getErrors() != null && response.getErrors().getStatus() != null && response.getErrors().getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                this.fragment.dismissProgress();
                AppUtils.logEvent(this.fragment.fragment.getActivity(), "Cash Out MMO", "Cash Out MMOOTPGen", "0");
                AppHelper.clearState();
                helper.showStatusDialog(this.fragment.fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
            } else if (response.getErrors() != null && response.getErrors().getStatus() != null && response.getStatus() != null && response.getStatus().equalsIgnoreCase("ERROR")) {
                this.fragment.dismissProgress();
                AppUtils.logEvent(fragment.fragment.getActivity(), "Cash Out MMO", "Cash Out MMOOTPGen", "0");
                if (response.getErrors().getMessage() != null) {
                    AppHelper.clearState();
                    helper.showStatusDialog(this.fragment.fragment.getActivity(), "SOMETHING WENT WRONG", response.getErrors().getMessage().get(0), "fail");
                }
            } else {
                // Any other reply counts as success only when transactionstatus is "completed",
                // ignoring case. Otherwise the progress is dismissed with no message and no event.
                if (response.getTransactionstatus() != null && response.getTransactionstatus().equalsIgnoreCase("completed")) {
                    AppUtils.logEvent(fragment.fragment.getActivity(), "Cash Out MMO", "Cash Out MMOOTPGen", "1");
                    // The receipt is kept on the controller as btidOtpGen. The fee label then
                    // reads Verify OTP, the amount is locked, and the agent number field appears.
                    this.fragment.btidOtpGen = response.getTransactionreceipt();
                    this.fragment.dismissProgress();
                    cashOutBinding.feeLabel.setText("Verify OTP");
                    cashOutBinding.amountInput.setEnabled(false);
                    cashOutBinding.agentNumberInput.setVisibility(View.VISIBLE);
                    cashOutBinding.tvBreakdownCharges.setVisibility(View.GONE);
                } else {
                    this.fragment.dismissProgress();
                }
            }
        }

    }


    @Override
    public final void onError(DexterError error) {
        // Reports any Dexter request error with one generic toast; the DexterError itself is not
        // shown.
        Toast.makeText(this.fragment.fragment.getActivity(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
