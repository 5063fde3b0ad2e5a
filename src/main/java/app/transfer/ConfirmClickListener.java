/*
 * Closes a dialog raised by PayBillsPresenter and re-enables part of its form. For caseIndex 0 it
 * re-enables thirdLayout, clears the presenter's label and locks the amount field for three fee
 * subtypes. Any other index re-enables fourthLayout.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import app.databinding.HomeBinding;

public final class ConfirmClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final PayBillsPresenter owner;
    public final Dialog dialog;

    public ConfirmClickListener(PayBillsPresenter owner, Dialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PayBillsPresenter presenter;
        Dialog dialog;

        switch (caseIndex) {
            case 0:
                presenter = owner;
                dialog = this.dialog;

                HomeBinding binding = presenter.viewBinding;
                // The layout is re-enabled and the label cleared before the dialog closes.
                binding.thirdLayout.setEnabled(true);
                presenter.label = "";
                dialog.dismiss();

                // subType is checked for null first, because equalsIgnoreCase on a null subType
                // would throw.
                if (presenter.subType != null &&
                        (presenter.subType.equalsIgnoreCase("gpl_reconfee") ||
                        presenter.subType.equalsIgnoreCase("gpl_tamperngfee") ||
                        presenter.subType.equalsIgnoreCase("gpl_invstgtnfee"))) {

                    // Enabled, clickable and both focus modes are all switched off, so the fixed
                    // fee amount cannot be edited by touch or keyboard.
                    binding.amountInput.setEnabled(false);
                    binding.amountInput.setClickable(false);
                    binding.amountInput.setFocusable(false);
                    binding.amountInput.setFocusableInTouchMode(false);
                }
                break;

            default:
                presenter = owner;
                dialog = this.dialog;

                presenter.viewBinding.fourthLayout.setEnabled(true);
                dialog.dismiss();
                break;
        }
    }
}
