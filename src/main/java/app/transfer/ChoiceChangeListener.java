/*
 * Switches payment-mode settings on one of three presenters whenever a compound button is toggled.
 * The label given at construction picks the presenter, and the checked state picks between a bonus
 * and a plain variant of the stored value. Only fields on the owner change; nothing is sent or
 * redrawn here.
 */
package app.transfer;

import android.widget.CompoundButton;

import app.biller.model.BillerResponse;

/**
 * One instance is bound to one presenter, and its label must match that presenter's concrete type
 * for the casts below to succeed.
 */
public final class ChoiceChangeListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BaseBindingObservable owner = this.owner;
        // Label 0 casts the owner to DataPlanTransactionPresenter and label 1 to TopUpPresenter.
        // Any other value casts it to PayBillsPresenter. A label that does not match the owner's
        // real type throws ClassCastException.
        switch (this.label) {
            case 0:
                DataPlanTransactionPresenter dataPlanPresenter = (DataPlanTransactionPresenter) owner;
                if (isChecked) {
                    // Only "BUY TOP-UP" (any case) gets the gttself_ prefix, and every other type,
                    // sell types included, gets gtt_. Checked gives the _bns suffix and unchecked
                    // the _pay suffix, so a checked "buy top-up" stores "gttself_pre_bns".
                    if (dataPlanPresenter.transactionType.equalsIgnoreCase("BUY TOP-UP")) {
                        dataPlanPresenter.paymentMethod = "gttself_pre_bns";
                    } else {
                        dataPlanPresenter.paymentMethod = "gtt_pre_bns";
                    }

                    // The flag mirrors the checkbox, so later code can read the choice without
                    // querying the view.
                    dataPlanPresenter.bonusApplied = true;
                } else {
                    if (dataPlanPresenter.transactionType.equalsIgnoreCase("BUY TOP-UP")) {
                        dataPlanPresenter.paymentMethod = "gttself_pre_pay";
                    } else {
                        dataPlanPresenter.paymentMethod = "gtt_pre_pay";
                    }

                    dataPlanPresenter.bonusApplied = false;
                }
                break;
            case 1:
                // Same mapping as label 0, but stored in paymentChannel and paymentFlag.
                TopUpPresenter topUpPresenter = (TopUpPresenter) owner;
                if (isChecked) {
                    if (topUpPresenter.transactionType.equalsIgnoreCase("BUY TOP-UP")) {
                        topUpPresenter.paymentChannel = "gttself_pre_bns";
                    } else {
                        topUpPresenter.paymentChannel = "gtt_pre_bns";
                    }

                    topUpPresenter.paymentFlag = true;
                } else {
                    if (topUpPresenter.transactionType.equalsIgnoreCase("BUY TOP-UP")) {
                        topUpPresenter.paymentChannel = "gttself_pre_pay";
                    } else {
                        topUpPresenter.paymentChannel = "gtt_pre_pay";
                    }

                    topUpPresenter.paymentFlag = false;
                }
                break;
            default:
                PayBillsPresenter payBillsPresenter = (PayBillsPresenter) owner;
                BillerResponse billData = payBillsPresenter.billData;
                // With no bill data loaded, a toggle leaves subType and isProcessing unchanged.
                if (billData != null) {
                    // a biller index of 999 means the item is a sub-biller rather than one of its services
                    if (isChecked) {
                        if (payBillsPresenter.billerIndex == 999) {
                            // Checked reads BTrnsType and unchecked reads NTrnsType from the same
                            // item. For example, with categoryIndex 2, billerIndex 999 and
                            // itemIndex 0, the item is billers[2].subBillers[0]. With billerIndex
                            // 1 it is instead billers[2].subBillers[1].services[0]. An index out
                            // of range throws.
                            payBillsPresenter.subType = billData.getBillers().get(payBillsPresenter.categoryIndex).getSubBillers().get(payBillsPresenter.itemIndex).getBTrnsType();
                        } else {
                            payBillsPresenter.subType = billData.getBillers().get(payBillsPresenter.categoryIndex).getSubBillers().get(payBillsPresenter.billerIndex).getServices().get(payBillsPresenter.itemIndex).getBTrnsType();
                        }

                        payBillsPresenter.isProcessing = true;
                    } else {
                        if (payBillsPresenter.billerIndex == 999) {
                            payBillsPresenter.subType = billData.getBillers().get(payBillsPresenter.categoryIndex).getSubBillers().get(payBillsPresenter.itemIndex).getNTrnsType();
                        } else {
                            payBillsPresenter.subType = billData.getBillers().get(payBillsPresenter.categoryIndex).getSubBillers().get(payBillsPresenter.billerIndex).getServices().get(payBillsPresenter.itemIndex).getNTrnsType();
                        }

                        payBillsPresenter.isProcessing = false;
                    }
                }
        }
    }

    public ChoiceChangeListener(BaseBindingObservable owner, int label) {
        this.label = label;
        this.owner = owner;
    }

    /**
     * Selects the switch branch and never changes after construction.
     */
    public final int label;
    public final BaseBindingObservable owner;
}
