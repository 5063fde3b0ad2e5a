/*
 * Posts the raw Gson JsonObject of a 200 response to the caller's LiveData, so the observer does
 * its own field extraction. Any other code or failure posts null.
 */
package app.network.callback;

import com.google.gson.JsonObject;

import androidx.lifecycle.MutableLiveData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class JsonObjectCallback implements Callback<JsonObject> {

    public final MutableLiveData liveData;


    public JsonObjectCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }




    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {


        // A 2xx such as 201 passes this check but fails the 200 test below, so it posts null as
        // well.
        if (response.isSuccessful()) {
            if (response.code() == 200)
                liveData.setValue((response.body()));
            else {
                liveData.setValue(null);

            }
        } else {
            liveData.setValue(null);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Network errors and body conversion failures both arrive here and post null.
        liveData.setValue(null);
    }
}
