/*
 * Posts a Promotion request's result to the LiveData. A server error or a transport failure also
 * shows a "fail" status dialog through AppHelper. A 400 body is parsed with a converter from
 * ApiClient's Retrofit instance and posted as a Promotion, a 200 posts the body, and other codes
 * post null.
 */
package app.network.callback;

import android.app.Activity;
import android.util.Log;


import api.ApiClient;

import app.dialogs.AppHelper;

import java.io.IOException;
import java.lang.annotation.Annotation;

import app.biller.model.Promotion;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;
import androidx.fragment.app.FragmentActivity;

public final class RegisterCallback implements Callback<Promotion> {

    public final MutableLiveData liveData;
    /**
     * Stored as the base Activity type even though the constructor takes a FragmentActivity; it
     * hosts the status dialog.
     */
    public final Activity activity;

    public RegisterCallback(MutableLiveData liveData, FragmentActivity activity) {
        this.liveData = liveData;
        this.activity = activity;
    }

    /**
     * 400 and 500 are checked before response.isSuccessful(), so they take their own paths whatever it
     * returns.
     */
    @Override
    public void onResponse(Call<Promotion> call, Response<Promotion> response) {
        Log.e("Response_Register", "" + response.toString());
        int responseCode = response.code();
        Converter<ResponseBody, Promotion> converter;
        Promotion error = null;
        // The 400 body is parsed as a Promotion and posted. A parse IOException posts null.
        if (responseCode == 400) {
            converter = ApiClient.getClient().responseBodyConverter(Promotion.class,
                    new Annotation[0]);
            try {
                // The content type is not checked here, unlike the other callbacks, so any 400
                // body goes straight to the converter.
                error = converter.convert(response.errorBody());
                liveData.setValue(error);
            } catch (IOException e) {
                e.printStackTrace();
                liveData.setValue(null);
            }

        } else if (responseCode == 500) {
            // Null is posted before the dialog is shown, so observers learn of the failure first.
            liveData.setValue(null);
            // waits for any holder of the helper's class lock
            synchronized (AppHelper.class) {
            }
            // The dialog is shown on the stored activity with type "fail".
            AppHelper.instance.showStatusDialog(activity, "Internal server error", "Please try after some time", "fail");
        } else if (response.isSuccessful()) {
            if (response.code() == 200) {
                liveData.setValue(response.body());
            } else {
                liveData.setValue(null);
            }

        } else {
            liveData.setValue(null);
        }
    }

    /**
     * Any network failure is reported with the same server-error dialog as a 500.
     */
    @Override
    public void onFailure(Call<Promotion> call, Throwable t) {
        Log.e("Response_Register", "" + t.getMessage());
        liveData.setValue(null);
        // waits for any holder of the helper's class lock
        synchronized (AppHelper.class) {
        }
        AppHelper.instance.showStatusDialog(activity, "Internal server error", "Please try after some time", "fail");
    }
}
