/*
 * Handles the result of an AutoPay creation request, which arrives as a QuickpayOutputModel
 * through LiveData. A non-null status means an error. Generic failure and unauthorized each close
 * the loading dialog and show a status dialog, and any other status shows the server's error text
 * on the fragment. A null status with transaction status "completed" logs success and opens a
 * full-screen success dialog. Its OK button hands the dialogs and the activity to
 * DashboardRedirectListener. Every other outcome, including a null result, hides progress and logs
 * a failure event.
 */
package app.transfer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.util.DialogUtils;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.QuickpayOutputModel;
import com.quamemex.mmgplus.model.ServiceRequest;
import com.quamemex.mmgplus.views.fragments.PayBills_InputsFragment;

public final class AutoPayResultObserver implements Observer {
    /**
     * The presenter's fragment supplies the activity for dialogs and event logging, and its
     * hideProgress closes the progress indicator.
     */
    private final PayBillsPresenter viewModel;
    private final Dialog loadingDialog;
    private final Dialog successDialog;

    public AutoPayResultObserver(PayBillsPresenter viewModel, Dialog loadingDialog,
                                 Dialog successDialog, int n, int n2, ServiceRequest request) {
        this.viewModel = viewModel;
        this.loadingDialog = loadingDialog;
        this.successDialog = successDialog;
    }

    @Override
    public final void onChanged(Object o) {
        Dialog dialog = loadingDialog;
        Dialog dialog2 = successDialog;
        QuickpayOutputModel quickPayOutputModel = (QuickpayOutputModel) o;
        PayBillsPresenter tf = viewModel;
        PayBills_InputsFragment linearLayout = tf.fragment;
        if (quickPayOutputModel != null) {
            if (quickPayOutputModel.getStatus() != null) {
                // Generic failure and session expiry both close the loading dialog and return
                // without logging an event.
                if (quickPayOutputModel.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                    tf.hideProgress();
                    dialog.dismiss();
                    AppHelper.INSTANCE.showStatusDialog(linearLayout.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    return;
                } else if (quickPayOutputModel.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                    tf.hideProgress();
                    dialog.dismiss();
                    AppHelper.clearState();
                    AppHelper.INSTANCE.showStatusDialog(linearLayout.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                    return;
                } else {
                    // The error title is the fallback text. The first entry of the message list
                    // replaces it whenever that list is non-null.
                    String toastMessage = quickPayOutputModel.getErrors().getTitle();
                    if (quickPayOutputModel.getErrors().getMessage() != null) {
                        toastMessage = quickPayOutputModel.getErrors().getMessage().get(0);
                    }
                    // Progress is hidden only when some message text was found. The status dialog
                    // below is shown in either case.
                    if (toastMessage != null) {
                        tf.hideProgress();
                    }
                    AppUtils.logEvent(linearLayout.getActivity(),"AUTOPAY","AUTOPAY_addautopay","0");
                    // Two known server messages are matched case-insensitively and replaced by
                    // longer explanations. Any other message is shown as received.
                    if ("Nickname Already Exist".equalsIgnoreCase(toastMessage)) {
                        DialogUtils.showFragmentStatus(linearLayout, AppHelper.INSTANCE, "", "You have already saved a AutoPay with this name. Please try another Nickname to save.", "fail");
                    } else if ("Maximum autopay slots exceeded".equalsIgnoreCase(toastMessage)) {
                        DialogUtils.showFragmentStatus(linearLayout, AppHelper.INSTANCE, "", "Maximum Autopay Slots Exceeded.Please review your saved AutoPays.", "fail");
                    } else {
                        DialogUtils.showFragmentStatus(linearLayout, AppHelper.INSTANCE,"",toastMessage,"fail");
                    }
                }
            } else if (quickPayOutputModel.getTransactionStatus() != null && quickPayOutputModel.getTransactionStatus().equalsIgnoreCase("completed")) {
                AppUtils.logEvent(linearLayout.getActivity(),"AUTOPAY","AUTOPAY_addautopay","1");
                FragmentActivity activity = linearLayout.getActivity();
                // The success dialog is built only when getActivity() returns non-null.
                if (activity != null) {
                    Dialog dialog3 = new Dialog(activity);
                    Window dialogWindow = dialog3.getWindow();
                    WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                    layoutParams.windowAnimations = R.style.PauseDialogAnimation;
                    dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog3.setContentView(R.layout.dialog_autopay_success);
                    // A transparent window background and a full-screen size leave only the
                    // inflated layout's own content visible.
                    dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); dialog3.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // The dialog cannot be dismissed with Back or an outside tap, so the OK button
                    // is the only way out.
                    dialog3.setCancelable(false);
                    dialog3.show();
                    ((TextView) dialog3.findViewById(R.id.txt_message)).setText("New AutoPay has been successfully created.");
                    dialog3.findViewById(R.id.cl_btn_okay).setVisibility(View.VISIBLE);
                    // Neither progress nor the loading dialog is closed on this path. This dialog,
                    // both constructor dialogs and the activity all go to the OK button's
                    // listener.
                    dialog3.findViewById(R.id.cl_btn_okay).setOnClickListener(new DashboardRedirectListener(tf, dialog3, dialog2, dialog, activity));
                }
            } else {
                tf.hideProgress();
                AppUtils.logEvent(linearLayout.getActivity(),"AUTOPAY","AUTOPAY_addautopay","0");
            }
        } else {
            tf.hideProgress();
            AppUtils.logEvent(linearLayout.getActivity(),"AUTOPAY","AUTOPAY_addautopay","0");
        }
    }
}
