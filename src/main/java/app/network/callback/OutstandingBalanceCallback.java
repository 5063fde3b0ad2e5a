/*
 * Posts the result of an outstanding-balance request to a LiveData, and shows a failure dialog on
 * transport errors and on HTTP 500. A 200 passes the parsed body through. A 400 or 404 becomes
 * either the converted JSON error body or a model marked SOMETHING WENT WRONG. A 500 posts null
 * and shows the dialog. Every other code posts null silently, including 401, because this class
 * has no UN_AUTHORIZED case.
 */
package app.network.callback;

import android.app.Activity;
import android.util.Log;


import api.ApiClient;
import app.dialogs.AppHelper;
import com.quamemex.mmgplus.model.OutStandingBalanceModel;

import java.io.IOException;
import java.lang.annotation.Annotation;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;
import androidx.fragment.app.FragmentActivity;

public final class OutstandingBalanceCallback implements Callback<OutStandingBalanceModel> {
    /**
     * Host for the failure dialog.
     */
    public final Activity activity;
    /**
     * LiveData shared with the caller; it receives an OutStandingBalanceModel or null.
     */
    public final MutableLiveData liveData;

    @Override
    public final void onFailure(Call<OutStandingBalanceModel> call, Throwable th) {
        MutableLiveData liveData = this.liveData;
        StringBuilder sb = new StringBuilder();
        sb.append(th);
        sb.append("");
        Log.v("Response_Register", sb.toString());
        // Null is posted before the dialog appears, so observers react even while the dialog is
        // showing.
        liveData.setValue(null);
        synchronized (AppHelper.class) {
        }
        AppHelper.INSTANCE.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
    }

    @Override
    public final void onResponse(Call<OutStandingBalanceModel> call, Response<OutStandingBalanceModel> response) {
        String responseText = response.toString();
        ResponseBody errorBody = response.errorBody();
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(responseText);

        Log.v("Response_Register", sb.toString());
        int code = response.code();
        // Only an exact 200 is treated as data. Other 2xx codes end in the final branch as null.
        if (code == 200) {
            this.liveData.setValue(response.body());
        } else if (code == 500) {
            this.liveData.setValue(null);
            synchronized (AppHelper.class) {
            }
            // Same dialog text as onFailure, so the user sees no difference between a failed
            // connection and a server error.
            AppHelper.INSTANCE.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
        } else if (code == 404 || code == 400) {
            // Parse the error body only when the server sent JSON
            Converter<ResponseBody, OutStandingBalanceModel> converter = ApiClient.getClient().responseBodyConverter(OutStandingBalanceModel.class, new Annotation[0]);
            // Default result for a non-JSON error body.
            OutStandingBalanceModel data = new OutStandingBalanceModel();
            // The catch also covers RuntimeException. An unchecked exception thrown inside this
            // try therefore ends in the generic status instead of escaping the callback.
            try {
                if (errorBody.contentType() != null && errorBody.contentType().subtype() != null && errorBody.contentType().subtype().contains("json")) {
                    data = converter.convert(errorBody);
                } else {
                    data.setStatus("SOMETHING WENT WRONG");
                }
                this.liveData.setValue(data);
            } catch (IOException | RuntimeException e) {
                // A failed conversion gives the same generic status as a non-JSON body.
                e.printStackTrace();
                data.setStatus("SOMETHING WENT WRONG");
                this.liveData.setValue(data);
            }
        } else {
            // For example, a 401 or 403 posts null without a dialog, which matches what observers
            // see for a network failure minus the dialog.
            this.liveData.setValue(null);

        }
    }

    public OutstandingBalanceCallback(MutableLiveData liveData, FragmentActivity fragmentActivity) {
        this.liveData = liveData;
        // This assignment compiles only because FragmentActivity is assignable to Activity, the type
        // showStatusDialog receives here.
        this.activity = fragmentActivity;
    }
}
