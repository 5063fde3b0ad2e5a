package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.TransactionResponse;

import androidx.appcompat.widget.m0_2;
import bd.b_2;
import bd.d0_2;
import bd.d_2;
import androidx.lifecycle.r_2;

/**
 * Same check order as SendMoneyCallback, but success is 201 and 400/404 are reported as "Bad
 * Request" without reading the body.
 */
public final class SendMoneyStatusCallback implements d_2<TransactionResponse> {

    public final r_2 liveData;

    public SendMoneyStatusCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(b_2<TransactionResponse> call, d0_2<TransactionResponse> response) {
        Log.e("Response", response.toString());
        int statusCode = response.a.u;

        if (statusCode == 401) { // Unauthorized
            m0_2.s("UN_AUTHORIZED", liveData);
        } else if (statusCode == 400 || statusCode == 404) {
            m0_2.s("Bad Request", liveData);
        } else if (statusCode == 522) {
            // Kept before the >= 500 test so 522 is not reported as servererror.
            m0_2.s("Connection Timeout", liveData);
        } else if (statusCode >= 500) {
            m0_2.s("servererror", liveData);
        } else if (response.b()) {
            // A 200 here passes nothing; only 201 forwards the body.
            if (response.a.u == 201) {
                // body will be available as we got a response from server as successful and result code is 201
                TransactionResponse transactionResponse = response.b;
                liveData.i(transactionResponse);
            }
        } else {
            m0_2.s("servererror", liveData);
        }
    }

    @Override
    public void a(b_2<TransactionResponse> call, Throwable t) {
        // The call itself failed
        Log.e("Response_SendMoney", t.getMessage() + "");
        TransactionResponse failedResponse = new TransactionResponse();
        // onfailcalled marks a call that got no reply.
        failedResponse.setStatus("onfailcalled");
        if (t.getMessage() != null) {
            failedResponse.setMessage(t.getMessage());
        }
        // then we are posting a response object
        // which is containing the error message
        liveData.i(failedResponse);
    }
}
