/*
 * Delivers a nearby-agent list request to a LiveData and shows status dialogs through AppHelper on
 * the given activity for some failures. A 200 posts the body. Exactly 500 posts null and raises a
 * fixed server-error dialog. A 400 or 404 posts either the parsed JSON error body or a model
 * tagged "SOMETHING WENT WRONG". Other codes, such as 401 or 503, post null with no dialog.
 */
package app.network.callback;

import android.app.Activity;
import android.util.Log;

import api.ApiClient;
import app.dialogs.AppHelper;
import com.quamemex.mmgplus.model.NearByAgentListModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

import androidx.lifecycle.MutableLiveData;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public final class NearByAgentListCallback implements Callback<NearByAgentListModel> {

    public final MutableLiveData liveData;
    /**
     * Used only as the host for the status dialogs.
     */
    public final Activity activity;

    public NearByAgentListCallback(MutableLiveData liveData, Activity activity) {
        this.liveData = liveData;
        this.activity = activity;

    }


    @Override
    public void onResponse(Call<NearByAgentListModel> call, Response<NearByAgentListModel> response) {
        int code = response.code();
        ResponseBody responseError = response.errorBody();

        if (code == 200) {
            NearByAgentListModel nearByAgentListModel = response.body();
            liveData.setValue(nearByAgentListModel);
        } else if (code == 500) {
            // Null is posted before the dialog appears, so observers see the empty value first.
            this.liveData.setValue(null);
            AppHelper.INSTANCE.showStatusDialog(activity,"Internal server error","Please try after some time","fail");
        } else if (code == 404 || code == 400) {
            Converter<ResponseBody, NearByAgentListModel> converter = ApiClient.getRetrofit().responseBodyConverter(NearByAgentListModel.class, new Annotation[0]);
            NearByAgentListModel errors = new NearByAgentListModel();
            try {
                // A JSON error body, e.g. "application/json", is converted into
                // NearByAgentListModel. Any other media type yields a fresh model with only the
                // status set.
                if (responseError.contentType() != null && responseError.contentType().subtype() != null && responseError.contentType().subtype().contains("json"))
                    errors = converter.convert(responseError);
                else {
                    errors.setStatus("SOMETHING WENT WRONG");
                }
                liveData.setValue(errors);

            } catch (IOException e) {
                // If conversion throws, the status-only object is posted.
                e.printStackTrace();
                errors.setStatus("SOMETHING WENT WRONG");
                liveData.setValue(errors);
            }
        } else {

            this.liveData.setValue(null);

        }
    }

    @Override
    public void onFailure(Call<NearByAgentListModel> call, Throwable t) {
        Log.v("Response_Register", "" + t.getMessage());
        this.liveData.setValue(null);
        // When the Throwable has a null message, only null is posted and no dialog is shown.
        // Otherwise the message becomes the dialog body.
        if (t.getMessage() != null)
            AppHelper.INSTANCE.showStatusDialog(this.activity,"SOMETHING WENT WRONG",t.getMessage(),"fail");
    }
}
