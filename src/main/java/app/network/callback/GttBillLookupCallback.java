/*
 * Delivers the result of a GTT bill lookup to a LiveData. A 200 passes the parsed body through,
 * and a 401 becomes a new response marked UN_AUTHORIZED. A 400 or 404 becomes the converted JSON
 * error body, or a response marked SOMETHING WENT WRONG. Every other code, as well as a transport
 * failure, posts null, and no dialog is shown here.
 */
package app.network.callback;

import android.util.Log;


import api.ApiClient;
import com.quamemex.mmgplus.network.response.GttBillLookupResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

public final class GttBillLookupCallback implements Callback<GttBillLookupResponse> {
    /**
     * The caller observes this LiveData and must treat null as "no usable reply".
     */
    public final MutableLiveData liveData;

    @Override
    public final void onFailure(Call<GttBillLookupResponse> call, Throwable th) {
        // Network failures post null without logging, so the cause is not recorded here.
        this.liveData.setValue(null);
    }

    @Override
    public final void onResponse(Call<GttBillLookupResponse> call, Response<GttBillLookupResponse> response) {
        String responseText = response.toString();
        ResponseBody errorBody = response.errorBody();
        // Logs the response summary only. The body is not read here, so the converter below still
        // finds the error body unconsumed.
        Log.v("Response", responseText);
        int code = response.code();
        // Only 200 counts as success. A 201 or 204 falls to the final branch and posts null.
        if (code == 200) {
            this.liveData.setValue(response.body());
        } else if (code == 401) {
            GttBillLookupResponse data = new GttBillLookupResponse();
            data.setStatus("UN_AUTHORIZED");
            this.liveData.setValue(data);

        } else if (code == 404 || code == 400) {
            // Parse the error body only when the server sent JSON
            Converter<ResponseBody, GttBillLookupResponse> converter = ApiClient.getClient().responseBodyConverter(GttBillLookupResponse.class, new Annotation[0]);
            // Placeholder posted when the error body is not JSON.
            GttBillLookupResponse data = new GttBillLookupResponse();
            try {
                if (errorBody.contentType() != null && errorBody.contentType().subtype() != null && errorBody.contentType().subtype().contains("json")) {
                    data = converter.convert(errorBody);
                } else {
                    data.setStatus("SOMETHING WENT WRONG");
                }
                this.liveData.setValue(data);
            } catch (IOException e) {
                // If conversion throws, the reply is reported as "SOMETHING WENT WRONG".
                e.printStackTrace();
                data.setStatus("SOMETHING WENT WRONG");
                this.liveData.setValue(data);
            }
        } else {

            // Codes such as 403 or 500 end here, so observers see them the same way as a network
            // failure.
            this.liveData.setValue(null);

        }
    }

    /**
     * Stores the LiveData that every path of onResponse and onFailure writes to.
     */
    public GttBillLookupCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
