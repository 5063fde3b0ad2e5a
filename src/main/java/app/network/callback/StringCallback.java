/*
 * Passes the String body of a call to a MutableLiveData when the reply is 200, and null otherwise,
 * including when the call fails.
 */
package app.network.callback;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;


public final class StringCallback implements Callback<String> {

    public final MutableLiveData liveData;

    public StringCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<String> call, Response<String> response) {
        // Only a reply passing isSuccessful() with code 200 is delivered, as the body's toString().
        // Everything else gives null.
        if (response.isSuccessful()) {
            if (response.code() == 200) {
                // toString() on the String body returns the same text.
                String responseData = response.body().toString();
                liveData.setValue(responseData);
            } else {
                liveData.setValue(null);
            }
        } else {
            liveData.setValue(null);
        }
    }

    @Override
    public final void onFailure(Call<String> call, Throwable t) {
        // A failed call gives the same null as a reply other than 200.
        liveData.setValue(null);
    }
}
