/*
 * Delivers transaction history to a LiveData. A 200 posts the body, or null when the body is null,
 * and a 401 posts a new TransactionHistory whose message field is UN_AUTHORIZED. Every other code,
 * and every transport failure, posts null.
 */
package app.network.callback;

import android.util.Log;


import app.biller.model.TransactionHistory;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;

public final class TransactionHistoryCallback implements Callback<TransactionHistory> {
    /**
     * LiveData receiving a TransactionHistory or null.
     */
    public final MutableLiveData liveData;

    @Override
    public final void onFailure(Call<TransactionHistory> call, Throwable th) {
        ApiRepository repository = ApiRepository.instance;
        StringBuilder sb = new StringBuilder();
        sb.append("onResponse response: fail");
        sb.append(th.getLocalizedMessage());
        // Log line is the fixed prefix followed directly by the failure's localized message.
        Log.e("b", sb.toString());
        this.liveData.setValue(null);
    }

    @Override
    public final void onResponse(Call<TransactionHistory> call, Response<TransactionHistory> response) {
        ApiRepository repository = ApiRepository.instance;

        Log.e("b", "onResponse response:: " + response);
        int code = response.code();

        if (code == 200) {
            TransactionHistory body = response.body();
            // A 200 whose response.b is null sets null.
            if (null != body) {
                this.liveData.setValue(body);
            } else {
                this.liveData.setValue(null);
            }
        } else if (code == 401) {//UN_AUTHORIZED
            TransactionHistory transactionHistory = new TransactionHistory();
            // This type marks an expired session in its message field rather than through a
            // setStatus call, so observers must check message here.
            transactionHistory.message = "UN_AUTHORIZED";
            this.liveData.setValue(transactionHistory);
        } else {
            // Any code besides 200 and 401, for example 404 or 500, ends here as null.
            this.liveData.setValue(null);
        }

    }

    /**
     * Stores the LiveData written by both callback methods.
     */
    public TransactionHistoryCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
