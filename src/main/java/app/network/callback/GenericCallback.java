/*
 * Passes the body of a call returning MerchantResponse to a MutableLiveData when the reply has
 * code 200, and null in every other case. It logs each reply and the message of each failure.
 */
package app.network.callback;

import android.util.Log;


import app.biller.model.MerchantResponse;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;

public final class GenericCallback implements Callback<MerchantResponse> {

    public final MutableLiveData liveData;

    public GenericCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<MerchantResponse> call, Response<MerchantResponse> response) {
        Log.e("Response", response + "");
        // The body is delivered only when isSuccessful() holds and the code is 200. Any other reply, or a
        // failed call, gives null.
        if (response.isSuccessful()) {
            // isSuccessful() covers 200 to 299, so a 204 gets past the outer check but still
            // yields null here.
            if (response.code() == 200) {
                MerchantResponse responseData = response.body();
                liveData.setValue(responseData);
            } else {
                liveData.setValue(null);
            }
        } else {
            liveData.setValue(null);
        }
    }

    @Override
    public final void onFailure(Call<MerchantResponse> call, Throwable t) {
        // Only the message is logged; a null message prints as the text null.
        Log.v("Response_Register", "" + t.getMessage());
        liveData.setValue(null);
    }
}
