package app.network.callback;

import android.util.Log;

import androidx.lifecycle.r_2;

import app.biller.model.TransactionHistory;

/**
 * A 401 is reported through the message field, not a status setter, so observers check message for
 * "UN_AUTHORIZED".
 */
public final class TransactionHistoryCallback implements bd.d_2<TransactionHistory> {
    public final r_2 liveData;

    @Override
    public final void a(bd.b_2<TransactionHistory> call, Throwable th) {
        ApiRepository repository = ApiRepository.instance;
        StringBuilder sb = new StringBuilder();
        sb.append("onResponse response: fail");
        sb.append(th.getLocalizedMessage());
        Log.e("b", sb.toString());
        this.liveData.i(null);
    }

    @Override
    public final void b(bd.b_2<TransactionHistory> call, bd.d0_2<TransactionHistory> response) {
        ApiRepository repository = ApiRepository.instance;

        Log.e("b", "onResponse response:: " + response);
        int code = response.a.u;

        if (code == 200) {
            TransactionHistory body = response.b;
            // A 200 whose response.b is null sets nothing, so liveData keeps whatever value it had
            // before.
            if (null != body) {
                this.liveData.i(body);
            }
        } else if (code == 401) {//UN_AUTHORIZED
            TransactionHistory transactionHistory = new TransactionHistory();
            transactionHistory.message = "UN_AUTHORIZED";
            this.liveData.i(transactionHistory);
        } else {
            // Every other code, 5xx included, gives null.
            this.liveData.i(null);
        }

    }

    public TransactionHistoryCallback(r_2 liveData) {
        this.liveData = liveData;
    }
}
