/*
 * Retrofit callback for sending money that maps each reply code onto a TransactionResponse with a
 * status in liveData. ApiRepository.sendMoney and submitTransaction queue it for the
 * getTransactions request. The code is checked in this order: 401, then 400/404, then 500, then
 * above 500, then everything else. Only a failed call writes null. A failed code not matched
 * earlier, such as 403, also ends as "servererror".
 */
package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.TransactionResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

/**
 * Maps replies onto liveData. Code 401 gives "UN_AUTHORIZED", 400 and 404 give the error body, 500
 * gives "servererror", and above 500 gives "Connection Timeout". Only 201 with isSuccessful() true passes the
 * body on; other successful codes write nothing.
 */
public final class TransactionCallback implements Callback<TransactionResponse> {

    /**
     * Raw type. sendMoney passes a MutableLiveData<TransactionResponse>.
     */
    public final MutableLiveData liveData;

    public TransactionCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {

        Log.e("Response", response.toString());
        int code = response.code();

        MutableLiveData value = this.liveData;
        if (code == 401) {
            TransactionResponse statusResponse = new TransactionResponse();
            statusResponse.setStatus("UN_AUTHORIZED");
            value.setValue(statusResponse);
        } else if (code == 400 || code == 404) {
            // The converter comes from ApiClient's Retrofit instance, so a JSON error body is
            // parsed the same way as a normal body.
            Converter<ResponseBody, TransactionResponse> converter = ApiClient.getClient().responseBodyConverter(TransactionResponse.class, new Annotation[0]);

            TransactionResponse instance = new TransactionResponse();
            ResponseBody error = response.errorBody();

            try {
                // The error body is parsed only when its contentType().subtype() contains "json"; otherwise a new
                // response with status "SOMETHING WENT WRONG" is sent. An IOException also sends
                // status "SOMETHING WENT WRONG".
                if (error != null && error.contentType() != null && error.contentType().subtype() != null && error.contentType().subtype().contains("json"))
                    instance = converter.convert(error);
                else
                    instance.setStatus("SOMETHING WENT WRONG");

                value.setValue(instance);

            } catch (IOException e) {
                e.printStackTrace();
                instance.setStatus("SOMETHING WENT WRONG");
                value.setValue(instance);
            }
        } else if (code == 500) {
            TransactionResponse statusResponse = new TransactionResponse();
            statusResponse.setStatus("servererror");
            value.setValue(statusResponse);

        } else if (code > 500) {
            // Codes such as 502 or 504 get "Connection Timeout", a different status from 500, so
            // observers can tell the two apart.
            TransactionResponse statusResponse = new TransactionResponse();
            statusResponse.setStatus("Connection Timeout");
            value.setValue(statusResponse);
        } else {
            // Reached by 2xx, 3xx and 4xx codes other than 400, 401 and 404.
            if (response.isSuccessful()) {
                // A 200 writes nothing, so the observer gets no value for it. Only 201 passes the
                // body on.
                if (response.code() == 201)
                    value.setValue(response.body());
            } else {
                // A 403 or 409 reply, for example, gets "servererror", the same status as a 500.
                TransactionResponse statusResponse = new TransactionResponse();
                statusResponse.setStatus("servererror");
                value.setValue(statusResponse);
            }
        }
    }

    @Override
    public void onFailure(Call<TransactionResponse> call, Throwable throwable) {

        Log.e("Response_SendMoney", "" + throwable.getMessage());

        // A transport failure, or a success body that could not be converted, is the only case
        // that yields null.
        this.liveData.setValue(null);
    }
}
