/*
 * Delivers a list of CommissionResponse items to a MutableLiveData. A 200 passes the body list
 * through unchanged. A 400 or 404 with a JSON body is decoded as OfflineBillerResponse.Errors and
 * wrapped in a one-item list, so observers get a list in both cases and must check that item's
 * errors. Every other reply and every failed call yields null.
 */
package app.network.callback;


import com.quamemex.mmgplus.network.response.CommissionResponse;
import com.quamemex.mmgplus.network.response.OfflineBillerResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

public final class CommissionReportCallback implements Callback<List<CommissionResponse>> {

    public final MutableLiveData liveData;

    public CommissionReportCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<List<CommissionResponse>> call, Response<List<CommissionResponse>> response) {

        if (response.code() == 200) {
            List<CommissionResponse> list = response.body();
            // A 200 with no list delivers null.
            if (list != null)
                liveData.setValue(list);
            else
                liveData.setValue(null);
        } else if (response.code() == 400 || response.code() == 404) {
            // The error body is decoded as OfflineBillerResponse.Errors rather than as the list
            // type the success body uses.
            Converter<ResponseBody, OfflineBillerResponse.Errors> converter = ApiClient.getClient().responseBodyConverter(OfflineBillerResponse.Errors.class, new Annotation[0]);
            try {
                ResponseBody errorBody = response.errorBody();
                // Only a body whose content type contains "json" is parsed. Any other 400 or 404
                // body delivers null, and so does a read that throws.
                if (null != errorBody.contentType() && null != errorBody.contentType().subtype() && errorBody.contentType().subtype().contains("json")) {
                    OfflineBillerResponse.Errors error = converter.convert(errorBody);
                    // Wraps the errors in a single placeholder item so the LiveData still carries
                    // a List. For example, a 404 with a JSON body becomes a list of size 1 whose
                    // only element holds the errors.
                    List<CommissionResponse> commissionResponses = new ArrayList<>();
                    CommissionResponse commissionResponse = new CommissionResponse();
                    commissionResponse.setErrors(error);
                    commissionResponses.add(commissionResponse);
                    liveData.setValue(commissionResponses);
                } else {
                    liveData.setValue(null);
                }
            } catch (IOException e) {
                e.printStackTrace();
                liveData.setValue(null);
            }
        } else if (response.code() == 500) {
            liveData.setValue(null);
        } else {
            liveData.setValue(null);
        }
    }

    @Override
    public final void onFailure(Call<List<CommissionResponse>> call, Throwable t) {
        liveData.setValue(null);
    }

}
