/*
 * Handles the result of a biller lookup delivered through LiveData, and the mode field decides how
 * the emitted object is cast and read: mode 1 reads a GttBillLookupResponse, and every other mode
 * reads an OfflineBillerResponse. A non-null status on the response means failure, so the observer
 * hides the presenter's progress and shows a status dialog. A null status means success, so it
 * writes paymentDescription and serviceType onto the shared PayBillsPresenter. The presenter's
 * pendingSave and autoPayPending flags then decide whether the billers array goes to
 * submitTransaction or a save dialog opens instead.
 */
package app.transfer;

import android.view.View;

import androidx.lifecycle.Observer;

import com.quamemex.mmgplus.network.response.GttBillLookupResponse;
import com.quamemex.mmgplus.network.response.OfflineBillerResponse;
import com.quamemex.mmgplus.views.fragments.PayBills_InputsFragment;

import org.json.JSONArray;

import app.databinding.HomeBinding;
import app.dialogs.AppHelper;
import app.util.DialogUtils;

/**
 * Built for each lookup from a presenter, the billers array to pass on and a mode, and all three
 * are fixed at construction.
 */
public final class BillLookupObserver
implements Observer {
    /**
     * Case 0 and case 1 are handled explicitly, and any other value falls to the default branch,
     * which also casts to OfflineBillerResponse.
     */
    public final int mode;
    public final PayBillsPresenter controller;
    /**
     * Passed unchanged to submitTransaction when a lookup succeeds and no save or auto-pay step is
     * pending.
     */
    public final JSONArray billers;

    /**
     * A null object in modes 0 and 1 only hides progress, while the default mode also shows an
     * invalid-input dialog.
     */
    @Override
    public final void onChanged(Object object) {
        int mode = this.mode;
        JSONArray billers = this.billers;
        AppHelper appHelper = AppHelper.getInstance();
        PayBillsPresenter controller = this.controller;
        switch (mode) {
            case 0: {
                OfflineBillerResponse response = (OfflineBillerResponse) object;
                if (response != null) {
                    if (response.getStatus() != null) {
                        boolean somethingWentWrong = response.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG");
                        PayBills_InputsFragment fragment = controller.fragment;
                        // Progress is hidden before any status is examined, so it is hidden for
                        // every non-null status, including one that ends with no dialog.
                        controller.hideProgress();
                        if (somethingWentWrong) {
                            appHelper.showStatusDialog(DialogUtils.resolveActivity(controller, fragment), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                            return;
                        }
                        if (response.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            appHelper.showStatusDialog(DialogUtils.resolveActivity(controller, fragment), "Session Expired", "Please Login again to continue further.", "fail");
                            return;
                        }
                        // When the error has a message list, its first entry replaces the title.
                        // For example, a list starting with "Agent not found" leads to the generic
                        // invalid-input dialog instead of echoing the text.
                        String title = response.getErrors().getTitle();
                        if (response.getErrors().getMessage() != null) {
                            title = response.getErrors().getMessage().get(0);
                        }
                        if (response.getErrors().getMessage() != null && (title.equalsIgnoreCase("Agent not found") || title.equalsIgnoreCase("Agent does not exist"))) {
                            DialogUtils.showFragmentStatusDialog(fragment, appHelper, "Oops\u2026Transaction Failed!", "Input not valid. Please recheck and re-enter valid input", "fail");
                        } else if (title != null) {
                            // A rate-limit reply is reworded, and any other title is shown as the
                            // dialog body as received. If there is neither a message list nor a
                            // title, no dialog appears.
                            if (title.equalsIgnoreCase("Agent reached their maximum request count")) {
                                DialogUtils.showFragmentStatusDialog(fragment, appHelper, "Oops\u2026Transaction Failed!", "Too many requests sent.", "fail");
                            } else {
                                DialogUtils.showFragmentStatusDialog(fragment, appHelper, "Oops\u2026Transaction Failed!", title, "fail");
                            }
                        }
                    } else {
                        // For example, an agent name Ann and family name Lee give the description
                        // "Ann Lee".
                        controller.paymentDescription = response.getAgentName() + " " + response.getAgent_familyname();
                        controller.serviceType = "other";
                        // submitTransaction runs only when neither flag is set. When both flags
                        // are set, autoPayPending is tested first, so the auto-pay dialog opens.
                        if (!controller.pendingSave && !controller.autoPayPending) {
                            controller.submitTransaction(billers);
                        } else if (controller.autoPayPending) {
                            controller.hideProgress();
                            controller.showSaveAutoPayDialog(null, null);
                        } else {
                            controller.hideProgress();
                            controller.showSaveAsDialog(null, controller.categoryIndex, controller.billerIndex, null);
                        }
                    }
                } else {
                    controller.hideProgress();
                }
                // These fee types have a fixed amount, so the amount field is locked.
                String subType = controller.subType;
                // This test sits outside the response branches, so it runs after success, after
                // failure and after a null response alike.
                if (subType != null && (subType.equalsIgnoreCase("gpl_reconfee") || subType.equalsIgnoreCase("gpl_tamperngfee") || subType.equalsIgnoreCase("gpl_invstgtnfee"))) {
                    HomeBinding viewBinding = controller.viewBinding;
                    // Clickability and both focus modes are switched off as well as enabled, so
                    // the field cannot be reached by touch or focus.
                    viewBinding.amountInput.setEnabled(false);
                    View amountInput = viewBinding.amountInput;
                    amountInput.setClickable(false);
                    amountInput.setFocusable(false);
                    amountInput.setFocusableInTouchMode(false);
                }
                return;
            }
            case 1: {
                GttBillLookupResponse response = (GttBillLookupResponse) object;
                if (response != null) {
                    if (response.getStatus() != null) {
                        // Here the unauthorized status is tested before "SOMETHING WENT WRONG",
                        // which is the reverse of mode 0. Both tests ignore case.
                        boolean unauthorized = response.getStatus().equalsIgnoreCase("UN_AUTHORIZED");
                        PayBills_InputsFragment fragment = controller.fragment;
                        controller.hideProgress();
                        if (unauthorized) {
                            appHelper.showStatusDialog(DialogUtils.resolveActivity(controller, fragment), "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (response.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            appHelper.showStatusDialog(DialogUtils.resolveActivity(controller, fragment), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        } else {
                            // Any other status shows the first error message, or the error title
                            // when there is no message list.
                            String title = response.getErrors().getTitle();
                            String message = response.getErrors().getMessage() != null ? response.getErrors().getMessage().get(0) : title;
                            appHelper.showStatusDialog(DialogUtils.resolveActivity(controller, fragment), "Oops\u2026Transaction Failed!", message, "fail");
                        }
                    } else {
                        controller.hideProgress();
                        // For example, first name Ann, last name Lee and account 123 give "Ann Lee
                        // (123)". A null last name rebuilds the text as "Ann (123)".
                        controller.paymentDescription = response.getFirstName() + " " + response.getLastName() + " (" + response.getAccountNumber() + ")";
                        controller.serviceType = "other";
                        if (response.getLastName() == null) {
                            controller.paymentDescription = response.getFirstName() + " (" + response.getAccountNumber() + ")";
                        }
                        if (!controller.pendingSave && !controller.autoPayPending) {
                            controller.submitTransaction(billers);
                        } else if (controller.autoPayPending) {
                            controller.hideProgress();
                            controller.showSaveAutoPayDialog(null, null);
                        } else {
                            // hideProgress already ran at the start of this success path, so the
                            // save-as dialog opens with progress already hidden.
                            controller.showSaveAsDialog(null, controller.categoryIndex, controller.billerIndex, null);
                        }
                    }
                } else {
                    controller.hideProgress();
                }
                return;
            }
            default: {
                // In this mode the errors object is never read: a null response counts as invalid
                // input, UN_AUTHORIZED as an expired session, and every other non-null status as
                // the generic failure.
                OfflineBillerResponse response = (OfflineBillerResponse) object;
                PayBills_InputsFragment fragment = controller.fragment;
                if (response == null) {
                    controller.hideProgress();
                    appHelper.showStatusDialog(fragment.getActivity(), "Oops\u2026Transaction Failed!", "Input not valid. Please recheck and re-enter valid input", "fail");
                } else if (response.getStatus() != null && response.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                    controller.hideProgress();
                    appHelper.showStatusDialog(DialogUtils.resolveActivity(controller, fragment), "Session Expired", "Please Login again to continue further.", "fail");
                } else if (response.getStatus() != null) {
                    controller.hideProgress();
                    appHelper.showStatusDialog(DialogUtils.resolveActivity(controller, fragment), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                } else {
                    // getName() is the default description. A non-null getFamily_name() replaces
                    // it with the agent name and agent family name joined by a space.
                    controller.paymentDescription = response.getName();
                    if (response.getFamily_name() != null) {
                        controller.paymentDescription = response.getAgentName() + " " + response.getAgent_familyname();
                    }
                    controller.serviceType = "other";
                    if (!controller.pendingSave && !controller.autoPayPending) {
                        controller.submitTransaction(billers);
                    } else if (controller.autoPayPending) {
                        controller.hideProgress();
                        controller.showSaveAutoPayDialog(null, null);
                    } else {
                        controller.showSaveAsDialog(null, controller.categoryIndex, controller.billerIndex, null);
                    }
                }
                return;
            }
        }
    }

    /**
     * The arguments come in the order presenter, billers, mode, which differs from the field
     * order.
     */
    public BillLookupObserver(PayBillsPresenter payBillsPresenter, JSONArray jSONArray, int n) {
        this.mode = n;
        this.controller = payBillsPresenter;
        this.billers = jSONArray;
    }
}
