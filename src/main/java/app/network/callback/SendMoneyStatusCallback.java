/*
 * Maps the reply of a send-money status request onto a TransactionResponse posted on the held
 * LiveData. Every error outcome is a status-only object, and no error body is ever read. A 201 is
 * the only code that passes the server's body on. A transport failure posts onfailcalled together
 * with the exception message when there is one.
 */
package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.TransactionResponse;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;


public final class SendMoneyStatusCallback implements Callback<TransactionResponse> {

    public final MutableLiveData liveData;

    public SendMoneyStatusCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
        Log.e("Response", response.toString());
        int statusCode = response.code();

        if (statusCode == 401) { // Unauthorized
            TransactionResponse statusResponse = new TransactionResponse();
            statusResponse.setStatus("UN_AUTHORIZED");
            liveData.setValue(statusResponse);
        } else if (statusCode == 400 || statusCode == 404) {
            // 400 and 404 are not parsed. Both become the fixed status Bad Request, whatever the
            // server sent.
            TransactionResponse statusResponse = new TransactionResponse();
            statusResponse.setStatus("Bad Request");
            liveData.setValue(statusResponse);
        } else if (statusCode == 522) {
            // Checked before the >= 500 range. Without that order, a 522 would be reported as
            // servererror.
            TransactionResponse statusResponse = new TransactionResponse();
            statusResponse.setStatus("Connection Timeout");
            liveData.setValue(statusResponse);
        } else if (statusCode >= 500) {
            // Covers every other code of 500 or more, for example 500, 502 or 503.
            TransactionResponse statusResponse = new TransactionResponse();
            statusResponse.setStatus("servererror");
            liveData.setValue(statusResponse);
        } else if (response.isSuccessful()) {
            // A 2xx other than 201, for example 200 or 204, posts nothing, so observers receive no
            // update.
            if (response.code() == 201) {
                // body will be available as we got a response from server as successful and result code is 201
                TransactionResponse transactionResponse = response.body();
                liveData.setValue(transactionResponse);
            }
        } else {
            // Reached by codes below 500 that are not 2xx and are not 400, 401 or 404, for example
            // 403 or a 3xx code. All are labelled servererror.
            TransactionResponse statusResponse = new TransactionResponse();
            statusResponse.setStatus("servererror");
            liveData.setValue(statusResponse);
        }
    }

    @Override
    public void onFailure(Call<TransactionResponse> call, Throwable t) {
        // The call itself failed
        Log.e("Response_SendMoney", t.getMessage() + "");
        // Unlike the HTTP branches, this object can carry the exception's message for observers to
        // show.
        TransactionResponse failedResponse = new TransactionResponse();
        failedResponse.setStatus("onfailcalled");
        if (t.getMessage() != null) {
            failedResponse.setMessage(t.getMessage());
        }
        // then we are posting a response object
        // which is containing the error message
        liveData.setValue(failedResponse);
    }
}
