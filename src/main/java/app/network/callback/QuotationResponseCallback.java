package app.network.callback;

import android.util.Log;


import api.ApiClient;
import com.quamemex.mmgplus.network.response.QuotationResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

/**
 * No dialog is shown here. Every outcome reaches the caller through liveData alone.
 */
public final class QuotationResponseCallback implements Callback<QuotationResponse> {
    public final MutableLiveData liveData;

    @Override
    public final void onFailure(Call<QuotationResponse> call, Throwable th) {

        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(th);

        Log.v("Response_SendMoney", sb.toString());
        this.liveData.setValue(null);

    }

    @Override
    public final void onResponse(Call<QuotationResponse> call, Response<QuotationResponse> response) {

        String responseText = response.toString();
        ResponseBody errorBody = response.errorBody();
        Log.e("Response", responseText);
        // 401, 400 and 404 are tested before response.isSuccessful(), so those codes never reach the branch
        // that passes response.b.
        okhttp3.Response rawResponse = response.raw();
        int code = rawResponse.code();
        // When response.isSuccessful() is true but code is not 200, for example 201, liveData gets nothing at
        // all.
        if (code == 401) {//UN_AUTHORIZED
            QuotationResponse data = new QuotationResponse();
            data.setStatus("UN_AUTHORIZED");
            this.liveData.setValue(data);

        }else if (code == 404 || code == 400) {
            // Parse the error body only when the server sent JSON
            Converter<ResponseBody, QuotationResponse> converter = ApiClient.getClient().responseBodyConverter(QuotationResponse.class, new Annotation[0]);
            QuotationResponse data = new QuotationResponse();
            try {
                if (errorBody.contentType() != null && errorBody.contentType().subtype() != null && errorBody.contentType().subtype().contains("json")) {
                    data = converter.convert(errorBody);
                } else {
                    data.setStatus("SOMETHING WENT WRONG");
                }
                this.liveData.setValue(data);
            } catch (IOException e) {
                // If conversion throws, liveData gets a generic error status for this reply.
                e.printStackTrace();
                data.setStatus("SOMETHING WENT WRONG");
                this.liveData.setValue(data);
            }

        } else if (response.isSuccessful()) {
           //for successful HttpStatusCode
            if (rawResponse.code() == 200)
                this.liveData.setValue(response.body());
        }else {// for other error
            // This is reached only when response.isSuccessful() is false and code is none of 401, 400 or 404.
            this.liveData.setValue(null);

        }
    }

    public QuotationResponseCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
