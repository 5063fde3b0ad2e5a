/*
 * Delivers the AgentResponse body of a call to a MutableLiveData when the reply is 200, and null
 * for every other reply or failed call. It logs each reply and the message of each failure.
 */
package app.network.callback;

import android.util.Log;


import app.biller.model.AgentResponse;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;
import com.quamemex.mmgplus.DarkLightInitApplication;

public final class UserCallback implements Callback<AgentResponse> {

    public final MutableLiveData liveData;

    public UserCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<AgentResponse> call, Response<AgentResponse> response) {
        DarkLightInitApplication companion = DarkLightInitApplication.instance;
        Log.e("b","onResponse response:: "+response);
        // The body is delivered only when isSuccessful() holds and the code is 200. Every other reply, and
        // any failed call, gives null.
        if (response.isSuccessful()) {
            // isSuccessful() spans 200 to 299, so a 204 passes the outer test yet still gives null
            // here.
            if (response.code() == 200) {
                AgentResponse responseData = response.body();
                liveData.setValue(responseData);
            }else {
                liveData.setValue(null);
            }
        } else {
           liveData.setValue(null);
        }
    }
    @Override
    public final void onFailure(Call<AgentResponse> call, Throwable t) {
        // Only t.getMessage() is logged; a null message prints as the text null.
        Log.v("Response_Register", "" + t.getMessage());
        liveData.setValue(null);
    }
}
