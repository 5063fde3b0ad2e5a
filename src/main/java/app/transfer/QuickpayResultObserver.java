/*
 * Handles the response to saving a nickname on the bill-payment screen. A response with a non-null
 * status is an error: two named statuses end early with an alert, and the rest are sorted by their
 * error title into duplicate-nickname, list-full or generic failure. A null status with
 * transaction status "completed" is a success that closes both dialogs and then opens the
 * dashboard or pops the back stack. The observer reads and writes flags on the PayBillsPresenter
 * it is given and uses that presenter's fragment for alerts and navigation. Every outcome logs the
 * same analytics event, with "1" for success and "0" otherwise.
 */
package app.transfer;

import androidx.navigation.Navigation;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.util.DialogUtils;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.QuickpayOutputModel;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.fragments.PayBills_InputsFragment;

// handles the result of saving a QuikPay

public final class QuickpayResultObserver implements Observer {

    /**
     * Presenter whose confirmPending, pendingSave and isConfirmed flags steer the branches, and
     * whose fragment supplies the activity for alerts and navigation.
     */
    public final PayBillsPresenter host;
    public final Dialog dialog;
    public final int billerPosition;
    public final int subBillerPosition;
    /**
     * Outer dialog, dismissed only on the completed-transaction path.
     */
    public final Dialog parentDialog;

    /**
     * The arguments map by position: which to billerPosition, which_sub to subBillerPosition, add
     * to parentDialog.
     */
    public QuickpayResultObserver(PayBillsPresenter c,
                           Dialog dialog, int which, int which_sub, Dialog add){
        this.host = c;
        this.dialog = dialog;
        this.billerPosition = which;
        this.subBillerPosition = which_sub;
        this.parentDialog = add;
    }


    @Override
    public final void onChanged(Object obj){


        // The cast lets null through, and null takes the outer else branch. Any other non-model
        // value throws ClassCastException here.
        QuickpayOutputModel quickpayOutputModel = (QuickpayOutputModel) obj;
        PayBillsPresenter c = this.host;
        PayBills_InputsFragment loc = c.fragment;
        Dialog dialog = this.dialog;

        if(quickpayOutputModel != null){
            if (dialog != null && dialog.isShowing()) {
                (dialog.findViewById(R.id.edt_nickname)).setEnabled(true);
            }

            // Cleared before any early return below, and again at the end for the null case, so
            // every path through onChanged leaves confirmPending false.
            c.confirmPending = Boolean.FALSE;

            String title, positionText;
            int which = this.billerPosition;
            int which_sub = this.subBillerPosition;
            // A non-null status marks an error-style response. A null status falls through to the
            // transaction-status check further down.
            if (quickpayOutputModel.getStatus() != null) {

                // Status matching is case-insensitive, so "Something Went Wrong" also takes this
                // branch.
                if (quickpayOutputModel.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {

                    c.hideProgress();
                    dialog.dismiss();
                    synchronized (AppHelper.class) {
                    }

                    // show dialog
                    AppHelper.INSTANCE.showAlert(loc.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    return;
                } else if (quickpayOutputModel.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {

                    c.hideProgress();
                    dialog.dismiss();
                    // Session state is cleared on this branch only, not on the "SOMETHING WENT
                    // WRONG" branch above.
                    AppHelper.clearState();

                    // show dialog
                    AppHelper.INSTANCE.showAlert(loc.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                    return;
                }

                // The first entry of the message list, when the list is present, overrides the
                // title. For example, title "Failed" with messages ["Limit reached"] yields "Limit
                // reached".
                title = quickpayOutputModel.getErrors().getTitle();
                if (quickpayOutputModel.getErrors().getMessage() != null) {
                    title = quickpayOutputModel.getErrors().getMessage().get(0);
                }

                if (title != null) {
                    c.hideProgress();
                }
                AppUtils.logEvent(loc.getActivity(), "quikpay", "quikpay_addquikpay", "0");


                // A null title is turned into an empty string so the equalsIgnoreCase and contains
                // calls below cannot throw. An empty title then gets the generic failure alert.
                if (title == null) {
                    title = "";
                }
                // The exact duplicate-nickname title is matched case-insensitively. The "Sorry"
                // test below is a case-sensitive substring match, and anything else gets the
                // generic "Transaction Failed" alert.
                if (title.equalsIgnoreCase("Nickname Already Exist")) {
                    // The dialog stays open while a save is pending and is dismissed only when
                    // pendingSave is false.
                    if (!c.pendingSave) {
                        // dismiss dialog
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    String s = "You have already saved a QuikPay with this name. " +
                            "Please try another Nickname to save.";
                    DialogUtils.showFragmentAlert(
                            loc,
                            AppHelper.INSTANCE,
                            "",
                            s,
                            "fail");
                    // The title is replaced with the user-facing text. That text has no "Sorry",
                    // so the follow-up block below never runs for a duplicate nickname.
                    title = s;
                } else if (title.contains("Sorry")) {
                    // hide dialog
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    DialogUtils.showFragmentAlert(
                            loc,
                            AppHelper.INSTANCE,
                            "QuikPay List Full",
                            title, "fail"
                    );
                } else {
                    DialogUtils.showFragmentAlert(
                            loc,
                            AppHelper.INSTANCE,
                            "Oops…Transaction Failed!",
                            title, "fail"
                    );
                }

                // Runs a second time for list-full titles. With no save pending and the payment
                // confirmed, the dashboard launch is deferred. With a save pending, the dialog
                // closes, progress hides and the back stack pops.
                if (title.contains("Sorry")) {
                    if (!c.pendingSave) {
                        if (c.isConfirmed) {
                            // The no-argument Handler binds to the calling thread's Looper, so
                            // DashboardLauncher runs on that thread 3000 ms later, after the alert
                            // has been shown.
                            Handler handler = new Handler();
                            PayBillsPresenter.DashboardLauncher runnable = new PayBillsPresenter.DashboardLauncher(c);
                            handler.postDelayed(runnable, 3000);
                        }
                    } else {
                        // hide dialog
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        // hide progress
                        c.hideProgress();

                        try {
                            Bundle args = new Bundle();
                            args.putString("billerPostion", which + "");
                            args.putString("subBillerPostion", which_sub + "");
                            // Exceptions from the lookup or pop are logged under the tag "multiple
                            // clicks" and otherwise ignored.
                            Navigation.findNavController(loc.getActivity(), R.id.nav_host_fragment).popBackStack();
                        } catch (Exception e) {
                            Log.e("multiple clicks", "multiple");
                        }

                    }
                }
            } else if (quickpayOutputModel.getTransactionStatus() != null && quickpayOutputModel.getTransactionStatus().equalsIgnoreCase("completed")) {
                AppUtils.logEvent(loc.getActivity(), "quikpay", "quikpay_addquikpay", "1");

                // The outer dialog and the nickname dialog are both closed before leaving the
                // screen.
                Dialog add = this.parentDialog;
                if (add != null) {
                    add.dismiss();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }

                // hide progress
                c.hideProgress();
                // A confirmed payment restarts the dashboard activity. Otherwise the user is
                // returned to the previous destination.
                if (c.isConfirmed) {

                    try {
                        Intent intent = new Intent(loc.getActivity(), DashboardActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes the existing task's
                        // activities, so the dashboard becomes the only screen in the task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        loc.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                } else {

                    try {
                        positionText = which + "";
                        Bundle bundle = new Bundle();
                        bundle.putString("billerPostion", positionText);
                        bundle.putString("subBillerPostion", which_sub + "");
                        Navigation.findNavController(loc.getActivity(), R.id.nav_host_fragment).popBackStack();
                    } catch (Exception e) {
                        Log.e("multiple clicks", "multiple");
                    }

                }
            } else {

                // This covers a null status with a missing or non-"completed" transaction status:
                // progress hides and a failure is logged.
                c.hideProgress();
                AppUtils.logEvent(loc.getActivity(), "quikpay", "quikpay_addquikpay", "0");
            }


        } else {
            // For a null response, progress hides here and the failure event is logged after the
            // flag reset below.
            c.hideProgress();

        }
        c.confirmPending = Boolean.FALSE;
        if (quickpayOutputModel == null) {
            AppUtils.logEvent(loc.getActivity(), "quikpay", "quikpay_addquikpay", "0");
        }
        // Every path reaches this point except the two early returns, and both of those had
        // already dismissed the dialog. The field is re-enabled only if the dialog is still on
        // screen.
        if (dialog != null && dialog.isShowing()) {
            (dialog.findViewById(R.id.edt_nickname)).setEnabled(true);
        }
    }







}
