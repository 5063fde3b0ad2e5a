/*
 * Debounced click handler that opens the receipt printing screen after a bill payment. It passes
 * "from" set to "pay" and the receipt id from the transaction response given at construction. It
 * launches from the presenter fragment's activity, so the fragment must still be attached when the
 * click arrives.
 */
package app.transfer;

import android.content.Intent;
import android.view.View;

import app.dialogs.DebouncedClickListener;
import com.quamemex.mmgplus.network.response.TransactionResponse;
import com.quamemex.mmgplus.views.activities.PrintTransactionRecipt;

public final class PrintReceiptClickListener extends DebouncedClickListener {
    public final PayBillsPresenter host;
    public final TransactionResponse response;

    public PrintReceiptClickListener(PayBillsPresenter billInputController, TransactionResponse transactionResponse) {
        this.host = billInputController;
        this.response = transactionResponse;
    }

    @Override
    public final void onSafeClick(View view) {
        PayBillsPresenter billInputController = this.host;
        Intent intent = new Intent(billInputController.fragment.getActivity(), PrintTransactionRecipt.class);
        intent.putExtra("from", "pay");
        intent.putExtra("transId", this.response.getTransactionreceipt());
        billInputController.fragment.getActivity().startActivity(intent);
    }
}
