/*
 * Handles the confirm tap for a money-order send. It closes the confirmation dialog, shows a
 * progress dialog and builds a transfer JSON from the presenter's amount, type and form fields. It
 * then posts that JSON through a new ApiRepository and observes the createMmo result with a
 * ResponseCallback. The new repository is stored on the presenter as sendMoneyApi, so a later
 * sendMoney call on that presenter reuses it instead of creating one.
 */
package app.transfer;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import app.dialogs.AppHelper;
import app.dialogs.DebouncedClickListener;
import app.dialogs.ProgressDialogs;
import app.network.callback.ApiRepository;
import app.util.DialogUtils;
import transaction.callbacks.ResponseCallback;

public final class ConfirmSendClickListener extends DebouncedClickListener {
    public final MoneyOrderCreatePresenter presenter;
    public final Dialog dialog;
    public final String fromName;
    public final String memo;

    public ConfirmSendClickListener(MoneyOrderCreatePresenter presenter, Dialog dialog, String memo) {
        this.presenter = presenter;
        this.dialog = dialog;
        // fromName is always the empty string, because the constructor takes no sender name, so
        // ResponseCallback receives "" for it.
        this.fromName = "";
        this.memo = memo;
    }

    @Override
    public void onSafeClick(View v) {
        dialog.dismiss();
        String fromName = this.fromName;
        String memo = this.memo;
        MoneyOrderCreatePresenter presenter = this.presenter;
        Fragment fragment = presenter.fragment;
        // The same progress dialog instance is handed to ResponseCallback below; nothing in this
        // method dismisses it.
        Dialog show = ProgressDialogs.create(fragment.getActivity());
        show.show();
        synchronized (AppHelper.class) {
        }
        // Field values are read at click time, so edits made while the confirmation dialog was
        // open are sent. presenter.amount must already be set, because it is combined with the
        // ".00" suffix here.
        JSONObject buildTransferJson = AppHelper.buildTransferJson(
                DialogUtils.buildString(new StringBuilder(), presenter.amount, ".00"),
                "",
                presenter.mmoType,
                "",
                presenter.binding.maskedPhoneInput.getRawText(),
                "",
                presenter.binding.phoneInput.getText().toString(),
                presenter.binding.passwordInput.getText().toString(),
                presenter.binding.emailInput.getText().toString()
        );
        Log.d("SendMoneyJson_Object", buildTransferJson.toString());
        fragment.getActivity();
        ApiRepository apiRepository = new ApiRepository();
        presenter.sendMoneyApi = apiRepository;
        // Observed with the fragment itself as lifecycle owner, while sendMoney observes with
        // fragment.getActivity().
        apiRepository.createMmo(buildTransferJson).observe(fragment, new ResponseCallback(presenter, fromName, memo, show, 3));
    }
}
