package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.TransactionResponse;

import api.ApiClient;

import java.io.IOException;
import java.lang.annotation.Annotation;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

/**
 * Turns a send-money reply into a TransactionResponse or a status-only TransactionResponse; only 200
 * passes a body on.
 */
public final class SendMoneyCallback implements Callback<TransactionResponse> {

    public final MutableLiveData liveData;

    public SendMoneyCallback(MutableLiveData liveData) {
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
            Converter<ResponseBody, TransactionResponse> converter =
                    ApiClient.getRetrofit().responseBodyConverter(TransactionResponse.class,
                            new Annotation[0]);

            TransactionResponse logInResponse = new TransactionResponse();
            ResponseBody errorBody = response.errorBody();

            try {
                // We check if we get json from server
                // else the response is marked as failed
                if (errorBody != null && errorBody.contentType() != null && errorBody.contentType().subtype() != null
                        && errorBody.contentType().subtype().contains("json")) {
                    logInResponse = converter.convert(errorBody);
                } else {
                    logInResponse.setStatus("SOMETHING WENT WRONG");
                }

                // sending data back through the live data instance
                liveData.setValue(logInResponse);
            } catch (IOException e) {
                e.printStackTrace();
                TransactionResponse failedResponse = new TransactionResponse();
                failedResponse.setStatus("SOMETHING WENT WRONG");
                liveData.setValue(failedResponse);
            }

        } else if (statusCode == 522) {
            // 522 must stay ahead of the >= 500 test, or it would be reported as servererror.
            TransactionResponse statusResponse = new TransactionResponse();
            statusResponse.setStatus("Connection Timeout");
            liveData.setValue(statusResponse);
        } else if (statusCode >= 500) {
            TransactionResponse statusResponse = new TransactionResponse();
            statusResponse.setStatus("servererror");
            liveData.setValue(statusResponse);
        } else if (response.isSuccessful()) {
            // Reached only for codes below 500 other than 400, 401 and 404; when response.isSuccessful() is
            // true and the code isn't 200, nothing is passed on.
            if (response.code() == 200 ) {
                // body will be available as we got a response from server as successful and result code is 200
                TransactionResponse transactionResponse = response.body();
                liveData.setValue(transactionResponse);
            }
        } else {
            TransactionResponse statusResponse = new TransactionResponse();
            statusResponse.setStatus("servererror");
            liveData.setValue(statusResponse);
        }
    }

    @Override
    public void onFailure(Call<TransactionResponse> call, Throwable t) {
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
        liveData.setValue(failedResponse);
    }
}
