/*
 * Observes one of two LiveData replies for a refund screen, chosen by mode. One is a picklist that
 * fills the reason spinner; the other is a transaction's mini statement that prefills and locks
 * the refund form. Both paths work on the shared state of RefundInitiator (reasons, reasonAdapter,
 * binding, fragment), and each branch dismisses the progress dialog passed in. In statement mode,
 * error statuses are checked in a fixed order before any data is read, and each failure calls
 * AppHelper.clearState() before showing a status dialog.
 */
package app.transfer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import android.app.ProgressDialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.biller.model.FetchConfigResponse;
import app.databinding.ShopNGoPaymentBinding;
import app.dialogs.AppHelper;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.MiniStatement;
import com.santalu.maskedittext.MaskEditText;
import androidx.core.content.ContextCompat;
import app.format.CurrencyFormatter;

import java.util.List;

public final class PicklistObserver implements Observer {
    /**
     * Fixed at construction. The cast in onChanged depends on it, so a mode that does not match
     * the reply type throws ClassCastException on the first value.
     */
    public final int mode;
    public final RefundInitiator owner;
    public final ProgressDialog dialog;

    public PicklistObserver(RefundInitiator owner, ProgressDialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object value) {
        AppHelper helper = AppHelper.INSTANCE;
        // mode 0 receives the reason picklist, any other mode the mini statement of a transaction
        switch (this.mode) {
            case 0: {
                FetchConfigResponse config = (FetchConfigResponse) value;
                if (config != null) {
                    List<FetchConfigResponse.Reason> reasons = config.getReasons();
                    String label;
                    // Labels are appended in picklist order after whatever owner.reasons already
                    // holds. ReasonSpinnerListener maps a position p back to reasons.get(p - 1),
                    // which holds only while the list starts with exactly one placeholder before
                    // these labels. A second delivery would append them again.
                    for (int index = 0; index < reasons.size(); ++index) {
                        label = reasons.get(index).getLabel();
                        this.owner.reasons.add(label);
                    }
                    this.owner.reasonAdapter.notifyDataSetChanged();
                    this.owner.reasonAdapter.setNotifyOnChange(true);
                    // The listener keeps this same config, so later selections resolve against the
                    // list that just filled the adapter.
                    this.owner.binding.feeSpinner.setOnItemSelectedListener(new ReasonSpinnerListener(this.owner, config));
                    this.dialog.dismiss();
                } else {
                    this.dialog.dismiss();
                    // A null config leaves the spinner with the entries it already had and does
                    // not clear AppHelper state.
                    helper.showStatusDialog(this.owner.fragment.getActivity(), "SOMETHING WENT WRONG", "Unable to fetch reasons list, Please try again", "fail");
                }
                return;
            }
            default: {
                MiniStatement statement = (MiniStatement) value;
                Fragment fragment = this.owner.fragment;
                if (statement != null) {
                    // Checks run in this order: top-level status SOMETHING WENT WRONG, then error
                    // status UN_AUTHORIZED, then ERROR with a message, then error status SOMETHING
                    // WENT WRONG. Only a reply that passes all of them fills the form.
                    if (statement.getStatus() != null
                            && statement.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        this.dialog.dismiss();
                        AppHelper.clearState();
                        helper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    } else if (statement.getErrors() != null && statement.getErrors().getStatus() != null
                            && statement.getErrors().getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        this.dialog.dismiss();
                        AppHelper.clearState();
                        helper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                    } else {
                        // When status is ERROR but the message list is null, the dialog is
                        // dismissed and control falls through to the next check, which can still
                        // reach the form-filling branch.
                        if (statement.getErrors() != null && statement.getErrors().getStatus() != null
                                && statement.getStatus() != null
                                && statement.getStatus().equalsIgnoreCase("ERROR")) {
                            this.dialog.dismiss();
                            if (statement.getErrors().getMessage() != null
                                    && statement.getErrors().getMessage().get(0) != null) {
                                AppHelper.clearState();
                                helper.showStatusDialog(fragment.getActivity(), "ERROR", statement.getErrors().getMessage().get(0), "fail");
                                return;
                            }
                        }
                        if (statement.getErrors() != null && statement.getErrors().getStatus() != null
                                && statement.getErrors().getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            this.dialog.dismiss();
                            AppHelper.clearState();
                            helper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        } else {
                            // The amount is shown through CurrencyFormatter.toWholeAmount. The
                            // field is then disabled and greyed so it cannot be edited.
                            String amount = CurrencyFormatter.toWholeAmount(statement.getAmount());
                            ShopNGoPaymentBinding binding = this.owner.binding;
                            binding.amountInput.setText(amount);
                            AppCompatEditText amountInput = binding.amountInput;
                            amountInput.setEnabled(false);
                            FragmentActivity activity = fragment.getActivity();
                            amountInput.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.edittext_style_gray));
                            // Only the first debit party is used, so getDebitParty() must hold at
                            // least one entry with a non-null identifier.
                            String party = statement.getDebitParty().get(0).getIdentifier();
                            // A digits-only identifier goes to the MSISDN field and anything else
                            // to the name field. "5921234567" matches, while "Shop 12" or an empty
                            // string does not, since [0-9]+ needs at least one digit and nothing
                            // else.
                            boolean isNumeric = party.matches("[0-9]+");
                            View msisdnLayout = binding.msisdnLayout;
                            AppCompatEditText partyNameInput = binding.partyNameInput;
                            if (isNumeric) {
                                MaskEditText msisdnInput = binding.msisdnInput;
                                msisdnInput.setText(party);
                                msisdnInput.setEnabled(false);
                                msisdnInput.setBackgroundDrawable(ContextCompat.getDrawable(fragment.getActivity(), R.drawable.edittext_style_gray));
                                msisdnLayout.setBackgroundDrawable(ContextCompat.getDrawable(fragment.getActivity(), R.drawable.edittext_style_gray));
                                msisdnLayout.setVisibility(View.VISIBLE);
                                partyNameInput.setVisibility(View.GONE);
                            } else {
                                partyNameInput.setText(party);
                                msisdnLayout.setVisibility(View.GONE);
                                partyNameInput.setEnabled(false);
                                partyNameInput.setBackgroundDrawable(ContextCompat.getDrawable(fragment.getActivity(), R.drawable.edittext_style_gray));
                                partyNameInput.setVisibility(View.VISIBLE);
                            }
                            amountInput.setVisibility(View.VISIBLE);
                            binding.detailsLayout.setVisibility(View.VISIBLE);
                            // INVISIBLE rather than GONE keeps the fetch button's space in the
                            // layout while the refund button is shown.
                            binding.fetchButton.setVisibility(View.INVISIBLE);
                            binding.refundButton.setVisibility(View.VISIBLE);
                            // Hides both the transaction ID container and its layout once the
                            // statement for that ID is displayed.
                            binding.getRoot().findViewById(R.id.fl_transactionId_cl).setVisibility(View.GONE);
                            binding.transactionIdLayout.setVisibility(View.GONE);
                            this.dialog.dismiss();
                        }
                    }
                } else {
                    this.dialog.dismiss();
                    AppHelper.clearState();
                    // A null statement is reported as an invalid transaction ID rather than as a
                    // network error.
                    helper.showStatusDialog(fragment.getActivity(), "Oops\u2026Transaction Failed!", "Enter Valid Transaction ID", "fail");
                }
                return;
            }
        }
    }
}
