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
 * Turns a send-money reply into a TransactionResponse or a status string for m0_2.s; only 200
 * passes a body on.
 */
public final class SendMoneyCallback implements d_2<TransactionResponse> {

    public final r_2 liveData;

    public SendMoneyCallback(r_2 liveData) {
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

            TransactionResponse logInResponse = new TransactionResponse();
            nc.d0_2 errorBody = response.c;

            try {
                // We check if we get json from server
                // else the response is marked as failed
                if (errorBody != null && errorBody.k() != null && errorBody.k().c != null
                        && errorBody.k().c.contains("json")) {
                    logInResponse = (TransactionResponse) converter.g(errorBody);
                } else {
                    logInResponse.setStatus("SOMETHING WENT WRONG");
                }

                // sending data back through the live data instance
                liveData.i(logInResponse);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (statusCode == 522) {
            // 522 must stay ahead of the >= 500 test, or it would be reported as servererror.
            m0_2.s("Connection Timeout", liveData);
        } else if (statusCode >= 500) {
            m0_2.s("servererror", liveData);
        } else if (response.b()) {
            // Reached only for codes below 500 other than 400, 401 and 404; when response.b() is
            // true and the code isn't 200, nothing is passed on.
            if (response.a.u == 200 ) {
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
        Log.e("Response_SendMoney", t.getMessage() + "");
        TransactionResponse failedResponse = new TransactionResponse();
        // The status "onfailcalled" marks a call that got no reply; the message stays unset when t
        // has none.
        failedResponse.setStatus("onfailcalled");
        if (t.getMessage() != null) {
            failedResponse.setMessage(t.getMessage());
        }
        // then we are posting a response object
        // which is containing the error message
        liveData.i(failedResponse);
    }
}
