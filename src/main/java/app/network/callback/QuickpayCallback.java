/*
 * Posts the outcome of a quick-pay request to a LiveData as a QuickpayOutputModel. A 201 passes
 * the parsed body through, and a 401 becomes a model marked UN_AUTHORIZED. A 400 or 404 becomes
 * the converted JSON error body or a model marked SOMETHING WENT WRONG. Every other code becomes
 * servererror, and a transport failure posts null.
 */
package app.network.callback;


import api.ApiClient;
import com.quamemex.mmgplus.model.QuickpayOutputModel;

import java.io.IOException;
import java.lang.annotation.Annotation;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

public final class QuickpayCallback implements Callback<QuickpayOutputModel> {
    /**
     * LiveData given by the caller; it receives a model for every HTTP reply and null only on
     * failure.
     */
    public final MutableLiveData liveData;

    @Override
    public final void onResponse(Call<QuickpayOutputModel> call, Response<QuickpayOutputModel> response) {
        int code = response.code();
        ResponseBody errorBody = response.errorBody();
        // Only 201 Created counts as success. A 200 reply would fall to the last branch and post
        // servererror.
        if (code == 201) {
            this.liveData.setValue(response.body());
        } else if (code == 401) {
            QuickpayOutputModel data = new QuickpayOutputModel();
            data.setStatus("UN_AUTHORIZED");
            this.liveData.setValue(data);

        } else if (code == 400 || code == 404) {

            // Parse the error body only when the server sent JSON
            Converter<ResponseBody, QuickpayOutputModel> converter = ApiClient.getClient().responseBodyConverter(QuickpayOutputModel.class, new Annotation[0]);
            // This placeholder is posted unchanged except for its status when the body is not JSON
            // or conversion throws.
            QuickpayOutputModel data = new QuickpayOutputModel();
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
        } else {

            // Both arms build the same servererror model, so a 503 and a 302 reach observers
            // identically.
            if (code >= 500) {
                QuickpayOutputModel data = new QuickpayOutputModel();
                data.setStatus("servererror");
                this.liveData.setValue(data);
            } else {
                QuickpayOutputModel data = new QuickpayOutputModel();
                data.setStatus("servererror");
                this.liveData.setValue(data);
            }
        }
    }

    /**
     * Stores the LiveData that both callback methods write to.
     */
    public QuickpayCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onFailure(Call<QuickpayOutputModel> call, Throwable th) {
        // A null posting is the only way observers learn that the request never got an HTTP reply.
        this.liveData.setValue(null);
    }
}
