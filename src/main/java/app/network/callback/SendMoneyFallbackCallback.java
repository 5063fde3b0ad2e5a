package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.TransactionResponse;

import androidx.appcompat.widget.m0_2;
import api.ApiClient;
import bd.b_2;
import bd.d_2;
import bd.j_2;
import androidx.lifecycle.r_2;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * Same mapping as SendMoneyCallback: 401, 400/404, 522 and other 5xx are handled before the
 * success check, and only 200 passes a body.
 */
public final class SendMoneyFallbackCallback implements d_2<TransactionResponse> {

    public final r_2 liveData;

    public SendMoneyFallbackCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(b_2<TransactionResponse> call, bd.d0_2<TransactionResponse> response) {
        Log.e("Response", response.toString());
        int statusCode = response.a.u;
        if (statusCode == 401) { // Unauthorized
            m0_2.s("UN_AUTHORIZED", liveData);
        } else if (statusCode == 400 || statusCode == 404) {
            j_2 converter =
                    ApiClient.getRetrofit().e(TransactionResponse.class,
                            new Annotation[0]);

            TransactionResponse errorLogInResponse = new TransactionResponse();
            nc.d0_2 errorBody = response.c;

            try {
                // We check if we get json from server
                // else the response is marked as failed
                if (errorBody != null && errorBody.k() != null && errorBody.k().c != null
                        && errorBody.k().c.contains("json")) {
                    errorLogInResponse = (TransactionResponse) converter.g(errorBody);
                } else {
                    errorLogInResponse.setStatus("SOMETHING WENT WRONG");
                }

                // sending data back through the live data instance
                liveData.i(errorLogInResponse);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (statusCode == 522) {
            // Must precede the >= 500 test, which would otherwise catch 522.
            m0_2.s("Connection Timeout", liveData);
        } else if (statusCode >= 500) {
            m0_2.s("servererror", liveData);
        } else if (response.b()) {
            if (response.a.u == 200) {
                // body will be available as we got a response from server as successful and result code is 200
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
        try {
            Log.e("Response_SendMoney", t.getMessage() + "");
            TransactionResponse failedResponse = new TransactionResponse();
            // onfailcalled marks a call that got no HTTP reply.
            failedResponse.setStatus("onfailcalled");
            if (t.getMessage() != null) {
                failedResponse.setMessage(t.getMessage());
            }
            // then we are posting a response object
            // which is containing the error message
            liveData.i(failedResponse);
        } catch (Exception e) {
            liveData.i(null);
        }
    }
}
