/*
 * On confirm, closes the dialog and sends a money transfer for the CashOutController. It shows a
 * progress dialog and builds the transfer JSON from the stored msisdn, the controller's userLevel
 * with ".00", its transactionType and its agentMobile. It then logs that JSON and passes the
 * response and progress dialog to FeeQuoteObserver in mode 1.
 */
package app.transfer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import org.json.JSONObject;

import app.dialogs.AppHelper;
import app.dialogs.DebouncedClickListener;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.util.DialogUtils;

public final class SendMoneyListener extends DebouncedClickListener {

    public final CashOutController presenter;
    public final Dialog dialog;

    public SendMoneyListener(CashOutController cashOutController, Dialog dialog) {
        this.presenter = cashOutController;
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View view) {
        this.dialog.dismiss();
        CashOutController cashOutController = this.presenter;
        Context context = cashOutController.context;
        ProgressDialog progressDialogCreate = ProgressDialogs.create(context);
        progressDialogCreate.show();
        // The sender number comes from preferences, not from the controller.
        String string = PrefsManager.getInstance().getString("msisdn");

        synchronized (AppHelper.class) {
        }
        JSONObject jsonObjectBuildTransferJson = AppHelper.buildTransferJson(DialogUtils.append(new StringBuilder(), cashOutController.userLevel, ".00"), "transfer", cashOutController.transactionType, string, cashOutController.agentMobile, "", "", "", "");
        Log.d("SendMoneyJson_Object", jsonObjectBuildTransferJson.toString());
        // The context is cast to LifecycleOwner, so the controller must hold one, such as an
        // activity; otherwise this throws ClassCastException.
        cashOutController.request.sendMoney(jsonObjectBuildTransferJson).observe((LifecycleOwner) context, new FeeQuoteObserver(cashOutController, progressDialogCreate, 1));
    }
}
