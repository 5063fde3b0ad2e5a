/*
 * Click listener that passes its TransactionResponse and Dialog to
 * PayBillsPresenter.showSaveAutoPayDialog, which does the work. It implements View.OnClickListener
 * directly rather than the debounced base, so each tap calls the presenter.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;

import com.quamemex.mmgplus.network.response.TransactionResponse;

import org.json.JSONArray;

public final class TransactionDetailClick implements View.OnClickListener {
    public final PayBillsPresenter owner;
    public final TransactionResponse response;
    public final Dialog dialog;

    public TransactionDetailClick(PayBillsPresenter billInputController, TransactionResponse transactionResponse, Dialog dialog) {
        this.owner = billInputController;
        this.response = transactionResponse;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PayBillsPresenter billInputController = this.owner;
        JSONArray params = billInputController.formParams;
        Dialog dialog = this.dialog;
        billInputController.showSaveAutoPayDialog(this.response, dialog);
    }
}
