/*
 * Delivers the outcome of a call returning NewFeaturesModel to a MutableLiveData. For a 500 it
 * also shows an "Internal server error" dialog via AppHelper on the stored activity. A 200
 * delivers the body, and a 400 or 404 delivers a decoded JSON error or a blank model with status
 * SOMETHING WENT WRONG. A 401, any other code, and a failed call all deliver null.
 */
package app.network.callback;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.quamemex.mmgplus.model.NewFeaturesModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;
import app.dialogs.AppHelper;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Converter;
import okhttp3.ResponseBody;
import androidx.lifecycle.MutableLiveData;

public final class NewFeaturesCallback implements Callback<NewFeaturesModel> {

    public final MutableLiveData liveData;
    /**
     * Holds the FragmentActivity from the constructor; it hosts the 500 dialog and nothing else.
     */
    public final Activity fragment;

    public NewFeaturesCallback(
            MutableLiveData liveData, FragmentActivity fragment) {
        this.liveData = liveData;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<NewFeaturesModel> call, Throwable t) {
        Log.v("Response_Register", "" + t.getMessage());
        // Unlike a 500 reply, a failure with no reply shows no dialog.
        liveData.setValue(null);
    }

    @Override
    public final void onResponse(Call<NewFeaturesModel> call, Response<NewFeaturesModel> response) {
        if (response.code() == 200) {
            NewFeaturesModel responseData = response.body();
            liveData.setValue(responseData);
        } else if (response.code() == 500) {
            liveData.setValue(null);
            // The dialog call runs while holding the AppHelper class lock, the same lock the other
            // callbacks take around their dialogs.
            synchronized (AppHelper.class) {
                AppHelper.INSTANCE.showStatusDialog(fragment, "Internal server error", "Please try after some time", "fail");
            }
        } else if (response.code() == 404 || response.code() == 400) {
            Converter<ResponseBody, NewFeaturesModel> converter = ApiClient.getClient().responseBodyConverter(NewFeaturesModel.class, new Annotation[0]);
            // The blank model is created up front so both the non-JSON branch and the catch can
            // tag it.
            NewFeaturesModel commonError = new NewFeaturesModel();
            try {
                ResponseBody errorBody = response.errorBody();
                // A JSON error body is parsed. Otherwise the blank model carries status "SOMETHING
                // WENT WRONG", as it does when reading throws.
                if (null != errorBody.contentType() && null != errorBody.contentType().subtype() && errorBody.contentType().subtype().contains("json")) {
                    commonError = converter.convert(errorBody);
                }
                else {
                    commonError.setStatus("SOMETHING WENT WRONG");
                }
                liveData.setValue(commonError);
            } catch (IOException e) {
                e.printStackTrace();
                commonError.setStatus("SOMETHING WENT WRONG");
                liveData.setValue(commonError);
            }

        } else {
            liveData.setValue(null);
        }
    }
}
