/*
 * Turns the reply of a Retrofit call returning QuickpayOutputModel into one value on a
 * MutableLiveData supplied by the caller. Observers see the parsed model, a placeholder tagged
 * with a status, or null. Retrofit calls onResponse for any HTTP reply and onFailure when no reply
 * arrives, and every path ends in exactly one setValue. Success here is code 201, not 200.
 */
package app.network.callback;

import android.util.Log;


import com.quamemex.mmgplus.model.QuickpayOutputModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

public final class AddAutoPayCallback implements Callback<QuickpayOutputModel> {

    /**
     * Shared with the caller that passed it in; every outcome of the call is written to this one
     * instance.
     */
    public final MutableLiveData liveData;

    public AddAutoPayCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<QuickpayOutputModel> call, Response<QuickpayOutputModel> response) {
        Log.v("Response", response.toString());
        // Only 201 delivers the parsed body; a 200 falls through to the last branch and yields
        // null.
        if (response.code() == 201) {
            QuickpayOutputModel responseData = response.body();
            liveData.setValue(responseData);
        } else if (response.code() == 401) {
            // A 401 does not read the body at all; a fresh model tagged UN_AUTHORIZED lets
            // observers tell this case apart from null.
            QuickpayOutputModel quickpayOutputModel = new QuickpayOutputModel();
            quickpayOutputModel.setStatus("UN_AUTHORIZED");
            liveData.setValue(quickpayOutputModel);
        } else if (response.code() == 400 || response.code() == 404) {
            // Decodes the error body with the converters registered on the client from
            // ApiClient.getClient(), into the same type as a success body.
            Converter<ResponseBody, QuickpayOutputModel> converter = ApiClient.getClient().responseBodyConverter(QuickpayOutputModel.class, new Annotation[0]);
            QuickpayOutputModel commonError = new QuickpayOutputModel();
            try {
                ResponseBody errorBody = response.errorBody();
                // A JSON error body is parsed. Otherwise the blank model carries status "SOMETHING
                // WENT WRONG". If reading throws, the blank model with that status is delivered.
                if (null != errorBody.contentType() && null != errorBody.contentType().subtype() && errorBody.contentType().subtype().contains("json")) {
                    commonError = converter.convert(errorBody);
                } else {
                    commonError.setStatus("" + "" + "SOMETHING WENT WRONG");
                }
                liveData.setValue(commonError);
            } catch (IOException e) {
                e.printStackTrace();
                commonError.setStatus("" + "" + "SOMETHING WENT WRONG");
                liveData.setValue(commonError);
            }
        } else {
            // Every other code, for example 200 or 500, gives null.
            liveData.setValue(null);
        }
    }

    @Override
    public final void onFailure(Call<QuickpayOutputModel> call, Throwable t) {
        // A failure with no reply, including a body that cannot be converted, gives the same null
        // as an unhandled code.
        liveData.setValue(null);
    }

}
