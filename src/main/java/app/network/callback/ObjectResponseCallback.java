/*
 * Posts a banner response to the caller's LiveData only when the code is 200 and a body is
 * present. Every other case, including a transport failure, posts null.
 */
package app.network.callback;

import android.util.Log;

import app.biller.model.BannerResponse;

import androidx.lifecycle.MutableLiveData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ObjectResponseCallback implements Callback<BannerResponse> {

    public final MutableLiveData liveData;


    public ObjectResponseCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }




    @Override
    public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
        Log.e("b", "onResponse response:: " + response);

        int code = response.code();

        // There is no isSuccessful test: a 201 or 204 posts null just like a 4xx or 5xx.
        if (code == 200) {
            // A 200 whose body Retrofit read as null, for example an empty body, also posts null.
            if (response.body() != null)
                liveData.setValue(response.body());
            else {
                liveData.setValue(null);
            }
        } else {
            liveData.setValue(null);

        }
    }

    @Override
    public void onFailure(Call<BannerResponse> call, Throwable t) {
        Log.e("b", "onResponse response:: "+t.getLocalizedMessage());
        liveData.setValue(null);
    }


}
