/*
 * Hands the raw Gson JsonArray from a call to a MutableLiveData when the reply is 200, leaving
 * parsing to the observer. Every other reply, and any failure, yields null.
 */
package app.network.callback;

import android.util.Log;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;
import com.google.gson.JsonArray;



public final class JsonCallback implements Callback<JsonArray> {

    public final MutableLiveData liveData;

    public JsonCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
        Log.e("Response_Register", response + "");
        // The body is delivered only when both isSuccessful() and code 200 hold. Every other reply, and any
        // failed call, gives null.
        if (response.isSuccessful()) {
            // A 2xx code other than 200, for example 201, passes isSuccessful() but still yields
            // null.
            if (response.code() == 200) {
                JsonArray responseData = response.body();
                liveData.setValue(responseData);
            } else {
                liveData.setValue(null);
            }
        } else {
            liveData.setValue(null);
        }
    }

    @Override
    public final void onFailure(Call<JsonArray> call, Throwable t) {
        // Only the throwable's message is logged, not its stack trace.
        Log.v("Response_Register", "" + t.getMessage());
        liveData.setValue(null);
    }
}
