/*
 * Turns the outcome of a bill request into a single value on a LiveData, and shows a failure
 * dialog on the given activity when the call fails in transport or the server returns 500.
 * onResponse branches on the HTTP status code. A 200 posts the parsed body, and a 401 posts a
 * fresh BillModel marked UN_AUTHORIZED. A 400 or 404 posts a model read from a JSON error body, or
 * one marked SOMETHING WENT WRONG. Any other code posts null. Observers must handle null as well
 * as these status markers, and setValue requires these callbacks to run on the main thread.
 */
package app.network.callback;

import android.util.Log;


import api.ApiClient;
import app.dialogs.AppHelper;
import com.quamemex.mmgplus.model.BillModel;

import java.io.IOException;
import java.lang.annotation.Annotation;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;
import androidx.fragment.app.FragmentActivity;

public final class BillModelCallback implements Callback<BillModel> {
    /**
     * Context on which the failure dialog is shown, for both onFailure and the 500 branch.
     */
    public final FragmentActivity activity;
    /**
     * Untyped LiveData supplied by the caller; observers receive either a BillModel or null from
     * it.
     */
    public final MutableLiveData liveData;

    @Override
    public final void onFailure(Call<BillModel> call, Throwable th) {
        MutableLiveData liveData = this.liveData;
        StringBuilder sb = new StringBuilder();
        sb.append(th);
        sb.append("");
        Log.v("Response_Register", sb.toString());
        // Observers cannot tell a connection failure from a 500 or an unlisted code, because all
        // three post null.
        liveData.setValue(null);
        synchronized (AppHelper.class) {
        }
        AppHelper.INSTANCE.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
    }

    @Override
    public final void onResponse(Call<BillModel> call, Response<BillModel> response) {

        String responseText = response.toString();
        ResponseBody errorBody = response.errorBody();
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(responseText);

        Log.v("Response_Register", sb.toString());
        // Codes are matched exactly, so a 201 or 403 is neither success nor a handled error and
        // falls through to the final branch, which posts null.
        int code = response.code();
        if (code == 200) {
            this.liveData.setValue(response.body());
        } else if (code == 500) {
            this.liveData.setValue(null);
            synchronized (AppHelper.class) {
            }
            AppHelper.INSTANCE.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
        } else if (code == 401) {
            // This model carries only the status, so observers detect an expired session by that
            // marker rather than by null.
            BillModel data = new BillModel();
            data.setStatus("UN_AUTHORIZED");
            this.liveData.setValue(data);

        } else if (code == 404 || code == 400) {
            // Parse the error body only when the server sent JSON
            Converter<ResponseBody, BillModel> converter = ApiClient.getClient().responseBodyConverter(BillModel.class, new Annotation[0]);
            BillModel data = new BillModel();
            try {
                // Only the subtype is tested. A body typed application/json is parsed, while a
                // missing Content-Type or text/html falls to the generic status.
                if (errorBody.contentType() != null && errorBody.contentType().subtype() != null && errorBody.contentType().subtype().contains("json")) {
                    // convert consumes the error body stream, and that stream can be read only
                    // once.
                    data = converter.convert(errorBody);
                } else {
                    data.setStatus("SOMETHING WENT WRONG");
                }
                this.liveData.setValue(data);
            } catch (IOException e) {
                // A failed conversion gives the same status as a non-JSON error body.
                e.printStackTrace();
                data.setStatus("SOMETHING WENT WRONG");
                this.liveData.setValue(data);
            }
        } else {
            this.liveData.setValue(null);

        }
    }

    public BillModelCallback(MutableLiveData liveData, FragmentActivity fragmentActivity) {
        this.liveData = liveData;
        this.activity = fragmentActivity;
    }
}
