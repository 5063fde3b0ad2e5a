/*
 * Reacts to the three asynchronous responses of the bill-payment presenter. The kind chosen at
 * construction picks how data is cast and handled: 0 for the supreme court amount lookup, 1 for
 * biller account validation, and anything else for the fee quote. Each branch treats a non-null
 * status as an error and maps session expiry, server errors and failures to status dialogs, while
 * a null status means success. Success writes into the presenter's shared fields
 * (paymentDescription, serviceType, serviceChargeNote) and its bound views. A null response hides
 * the progress indicator.
 */
package app.transfer;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import app.util.DialogUtils;
import app.databinding.HomeBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.format.CurrencyFormatter;
import com.quamemex.mmgplus.model.BillerAccountValidationModel;
import com.quamemex.mmgplus.model.SuoremeCrtAMountResponse;
import com.quamemex.mmgplus.network.response.QuotesResponse;
import com.quamemex.mmgplus.views.fragments.PayBills_InputsFragment;

import java.util.List;

public final class PaymentResponseObserver implements Observer<Object> {
    public final PayBillsPresenter owner;
    public final int kind;

    public PaymentResponseObserver(PayBillsPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object data) {
        HomeBinding homeBinding;
        PayBills_InputsFragment fragment;
        String message;
        AppHelper appHelper = AppHelper.INSTANCE;
        PayBillsPresenter owner = this.owner;
        switch (this.kind) {
            case 0:
                // kind 0: SuoremeCrtAMountResponse observer
                SuoremeCrtAMountResponse suoremeCrtAMountResponse = (SuoremeCrtAMountResponse) data;
                homeBinding = owner.viewBinding;
                if (suoremeCrtAMountResponse != null) {
                    if (suoremeCrtAMountResponse.getStatus() != null) {
                        fragment = owner.fragment;
                        // Statuses are compared ignoring case; a status matching none of the
                        // listed values only hides the progress.
                        if (suoremeCrtAMountResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            owner.hideProgress();
                            synchronized (AppHelper.class) {
                            }
                            // Session expiry uses the fragment's activity directly, while the
                            // other errors resolve their dialog context through
                            // DialogUtils.dialogContext.
                            appHelper.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (suoremeCrtAMountResponse.getStatus().equalsIgnoreCase("servererror")) {
                            appHelper.showStatusDialog(DialogUtils.dialogContext(owner, fragment), "Internal server error", "Please try after some time", "fail");
                        } else if (suoremeCrtAMountResponse.getStatus().equalsIgnoreCase("ERROR")) {
                            // An ERROR message defaults to the errors title and is replaced by the
                            // first entry of the message list whenever that list is present, so a
                            // present list is expected to hold at least one entry.
                            message = suoremeCrtAMountResponse.getErrors().getTitle();
                            if (suoremeCrtAMountResponse.getErrors().getMessage() != null) {
                                message = suoremeCrtAMountResponse.getErrors().getMessage().get(0);
                            }
                            appHelper.showStatusDialog(DialogUtils.dialogContext(owner, fragment), "Oops…Transaction Failed!", message, "fail");
                        } else if (suoremeCrtAMountResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            appHelper.showStatusDialog(DialogUtils.dialogContext(owner, fragment), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        } else {
                            owner.hideProgress();
                        }
                    } else {
                        // A null status means the lookup succeeded, and the description becomes
                        // the first and last name joined by a space, e.g. "Ann" and "Lee" give
                        // "Ann Lee".
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(suoremeCrtAMountResponse.getFirstName());
                        stringBuilder.append(" ");
                        stringBuilder.append(suoremeCrtAMountResponse.getLastName());
                        owner.paymentDescription = stringBuilder.toString();
                        // The amount watcher is detached while the looked-up rate is written and
                        // reattached afterwards, so this programmatic change does not run the
                        // watcher's handling as if the user had typed it.
                        homeBinding.amountInput.removeTextChangedListener(owner.amountWatcher);
                        homeBinding.amountInput.setText(suoremeCrtAMountResponse.getRateAmount());
                        homeBinding.amountInput.addTextChangedListener(owner.amountWatcher);
                        owner.hideProgress();
                    }
                    // The fourth layout is re-enabled on every non-null outcome, errors included,
                    // and also for a null response.
                    homeBinding.fourthLayout.setEnabled(true);
                } else {
                    owner.hideProgress();
                    homeBinding.fourthLayout.setEnabled(true);
                }
                return;
            case 1:
                // kind 1: BillerAccountValidationModel observer
                BillerAccountValidationModel billerAccountValidationModel = (BillerAccountValidationModel) data;
                if (billerAccountValidationModel != null) {
                    owner.getClass();
                    if (billerAccountValidationModel.getStatus() != null) {
                        fragment = owner.fragment;
                        // Validation errors show fixed texts; any status other than the three
                        // listed shows the generic invalid-input text.
                        if (billerAccountValidationModel.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            appHelper.showStatusDialog(DialogUtils.dialogContext(owner, fragment), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        } else if (billerAccountValidationModel.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            appHelper.showStatusDialog(DialogUtils.dialogContext(owner, fragment), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (billerAccountValidationModel.getStatus().equalsIgnoreCase("Internal server error")) {
                            appHelper.showStatusDialog(DialogUtils.dialogContext(owner, fragment), "Internal server error", "Please try after some time", "fail");
                        } else {
                            String message2 = billerAccountValidationModel.getErrors().getTitle();
                            if (billerAccountValidationModel.getErrors().getMessage() != null) {
                                message2 = billerAccountValidationModel.getErrors().getMessage().get(0);
                            }
                            appHelper.showStatusDialog(DialogUtils.dialogContext(owner, fragment), "Oops…Transaction Failed!", "Input not valid. Please recheck and re-enter valid input", "fail");
                        }
                    } else if (billerAccountValidationModel.isValid()) {
                        // A missing or empty last name leaves just the first name, e.g. "Ann" with
                        // "" gives "Ann"; otherwise both names are joined with a space.
                        if (billerAccountValidationModel.getLastName() == null || billerAccountValidationModel.getLastName().isEmpty()) {
                            owner.paymentDescription = billerAccountValidationModel.getFirstName();
                        } else {
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append(billerAccountValidationModel.getFirstName());
                            stringBuilder2.append(" ");
                            stringBuilder2.append(billerAccountValidationModel.getLastName());
                            owner.paymentDescription = stringBuilder2.toString();
                        }
                        // Validated accounts get service type "thd" before any follow-up step
                        // runs.
                        owner.serviceType = "thd";
                        Log.e("username", owner.paymentDescription);
                        // A pending auto-pay takes precedence over a pending save: with both flags
                        // set, only the auto-pay dialog opens. With neither set, progress is shown
                        // and the payment is submitted at once with the presenter's stored form
                        // parameters.
                        if (owner.pendingSave || owner.autoPayPending) {
                            if (owner.autoPayPending) {
                                owner.showSaveAutoPayDialog(null, null);
                            } else {
                                owner.showSaveAsDialog(null, owner.categoryIndex, owner.billerIndex, null);
                            }
                        } else {
                            owner.showProgress();
                            owner.submitTransaction(owner.formParams);
                        }
                    } else {
                        // A response with no status that is not valid counts as a rejected
                        // account: shared helper state is cleared and the server's own message is
                        // shown.
                        AppHelper.clearState();
                        appHelper.showStatusDialog(owner.fragment.getActivity(), "Oops…Transaction Failed!", billerAccountValidationModel.getMessage(), "fail");
                    }
                } else {
                    owner.hideProgress();
                }
                return;
            default:
                // any other kind: QuotesResponse observer
                QuotesResponse quotesResponse = (QuotesResponse) data;
                if (quotesResponse != null) {
                    owner.getClass();
                    if (quotesResponse.getStatus() == null) {
                        List<QuotesResponse.Fee> list = quotesResponse.getFees();
                        List list2 = quotesResponse.getBonuses();
                        PayBillsPresenter billPaymentPresenter = owner;
                        String str;
                        StringBuilder stringBuilder3;
                        StringBuilder stringBuilder4;
                        if (list == null || list.size() <= 0) {
                            str = "$0";
                        } else {
                            str = "$0";
                            // Each fee whose debtor matches the current user id or email, ignoring
                            // case, overwrites the charge, so with several matches the last one
                            // wins. With no match the charge stays "$0" and serviceChargeNote is
                            // not touched here. Only each fee's first amount is used.
                            for (QuotesResponse.Fee fee : list) {
                                if (fee.getDebtor().equalsIgnoreCase(AppUtils.getCurrentUserId()) || fee.getDebtor().equalsIgnoreCase(AppUtils.getEmail())) {
                                    str = CurrencyFormatter.formatAmount(fee.getAmounts().get(0).getAmount());
                                    stringBuilder3 = new StringBuilder();
                                    stringBuilder3.append("(");
                                    stringBuilder3.append(str);
                                    stringBuilder3.append(" SERVICE CHARGES APPLIED)");
                                    billPaymentPresenter.serviceChargeNote = stringBuilder3.toString();
                                }
                            }
                        }
                        String userCategory = billPaymentPresenter.userCategory;
                        homeBinding = billPaymentPresenter.viewBinding;
                        // Without bonuses, agents see a zero commission and the note is rebuilt
                        // with "$0". Other users have the summary row hidden and keep whatever
                        // note the fee loop set.
                        if (list2 == null || list2.size() <= 0) {
                            if (userCategory.equalsIgnoreCase("agent")) {
                                homeBinding.labelText3.setText("$0");
                                stringBuilder4 = new StringBuilder();
                                stringBuilder4.append("(");
                                stringBuilder4.append(str);
                                stringBuilder4.append(" SERVICE CHARGES APPLIED\nYOU WILL GET COMMISSION  $0)");
                                billPaymentPresenter.serviceChargeNote = stringBuilder4.toString();
                                homeBinding.rootLayout.setVisibility(View.VISIBLE);
                            } else {
                                homeBinding.rootLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // With bonuses, only the first bonus's first amount counts. For
                            // example, charge C and bonus B give "(C SERVICE CHARGES APPLIED\nYOU
                            // WILL GET COMMISSION  B)", and the commission row is shown for every
                            // user category.
                            String strg0 = CurrencyFormatter.formatAmount(((QuotesResponse.Bonus) list2.get(0)).getAmounts().get(0).getAmount());
                            stringBuilder4 = new StringBuilder();
                            stringBuilder4.append("(");
                            stringBuilder4.append(str);
                            stringBuilder4.append(" SERVICE CHARGES APPLIED");
                            stringBuilder4.append("\nYOU WILL GET COMMISSION  ");
                            stringBuilder4.append(strg0);
                            stringBuilder4.append(")");
                            billPaymentPresenter.serviceChargeNote = stringBuilder4.toString();
                            homeBinding.labelText3.setText(strg0);
                            homeBinding.rootLayout.setVisibility(View.VISIBLE);
                        }
                        // The seventh layout is hidden during a pending save and shown otherwise,
                        // but agents always get INVISIBLE, which keeps its space; this overrides
                        // both.
                        if (billPaymentPresenter.pendingSave) {
                            homeBinding.seventhLayout.setVisibility(View.GONE);
                        } else {
                            homeBinding.seventhLayout.setVisibility(View.VISIBLE);
                        }
                        if (userCategory.equalsIgnoreCase("agent")) {
                            homeBinding.seventhLayout.setVisibility(View.INVISIBLE);
                        }
                        // The receiving amount is filled only when the first quote carries one;
                        // otherwise labelText2 keeps its previous text.
                        if (quotesResponse.getQuotes() != null
                                && quotesResponse.getQuotes().size() > 0
                                && quotesResponse.getQuotes().get(0) != null
                                && quotesResponse.getQuotes().get(0).getReceivingAmount() != null) {
                            homeBinding.labelText2.setText(CurrencyFormatter.formatAmount(quotesResponse.getQuotes().get(0).getReceivingAmount()));
                        }
                        // The screen switches to its confirm state: the fee label is set, the
                        // second layout is shown, the title reads "Pay Now" and the amount field
                        // loses focus.
                        homeBinding.labelText12.setText(str);
                        homeBinding.secondLayout.setVisibility(View.VISIBLE);
                        homeBinding.titleText.setText("Pay Now");
                        homeBinding.amountInput.clearFocus();
                        // The amount is locked when the category is Guyana Forestry Commission
                        // with an Application Fee or Licence Fee mask, or when subType is one of
                        // the three gpl fee types. category must be non-null here; fieldMask is
                        // read only for that commission, and subType is null-checked.
                        if (!(!billPaymentPresenter.category.equalsIgnoreCase("Guyana Forestry Commission")
                                || (!billPaymentPresenter.fieldMask.equalsIgnoreCase("Application Fee") && !billPaymentPresenter.fieldMask.equalsIgnoreCase("Licence Fee")))
                                || (billPaymentPresenter.subType != null
                                && (billPaymentPresenter.subType.equalsIgnoreCase("gpl_reconfee")
                                || billPaymentPresenter.subType.equalsIgnoreCase("gpl_tamperngfee")
                                || billPaymentPresenter.subType.equalsIgnoreCase("gpl_invstgtnfee")))) {
                            homeBinding.amountInput.setEnabled(false);
                            homeBinding.amountInput.setClickable(false);
                            homeBinding.amountInput.setFocusable(false);
                            homeBinding.amountInput.setFocusableInTouchMode(false);
                        }
                        billPaymentPresenter.hideProgress();
                    } else if (quotesResponse.getStatus().equalsIgnoreCase("servererror")) {
                        appHelper.showStatusDialog(DialogUtils.dialogContext(owner, owner.fragment), "Internal server error", "Please try after some time", "fail");
                    } else if (quotesResponse.getStatus().equalsIgnoreCase("ERROR")) {
                        owner.hideProgress();
                        // As with the other kinds, the first message entry replaces the title. An
                        // "Agent not found" message is swapped for the generic invalid-input text,
                        // and a missing message list shows the title itself.
                        message = quotesResponse.getErrors().getTitle();
                        if (quotesResponse.getErrors().getMessage() != null) {
                            message = quotesResponse.getErrors().getMessage().get(0);
                        }
                        if (quotesResponse.getErrors().getMessage() == null || !message.equalsIgnoreCase("Agent not found")) {
                            DialogUtils.showDialog(owner.fragment, appHelper, "Oops…Transaction Failed!", message, "fail");
                        } else {
                            DialogUtils.showDialog(owner.fragment, appHelper, "Oops…Transaction Failed!", "Input not valid. Please recheck and re-enter valid input", "fail");
                        }
                    } else if (quotesResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        appHelper.showStatusDialog(DialogUtils.dialogContext(owner, owner.fragment), "Session Expired", "Please Login again to continue further.", "fail");
                    } else if (quotesResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        appHelper.showStatusDialog(DialogUtils.dialogContext(owner, owner.fragment), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    } else {
                        owner.hideProgress();
                    }
                } else {
                    owner.hideProgress();
                }
                return;
        }
    }
}
