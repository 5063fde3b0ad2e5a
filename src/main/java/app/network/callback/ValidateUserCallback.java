package app.network.callback;

import android.util.Log;

import app.biller.model.AgentResponse;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;

/**
 * Writes the body only when isSuccessful() is true and the code is exactly 200. Any other reply, and call
 * failure, write null, so null does not say which case occurred.
 */
public final class ValidateUserCallback implements Callback<AgentResponse> {

    public final MutableLiveData liveData;

    public ValidateUserCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<AgentResponse> call, Response<AgentResponse> response) {

        ApiRepository current = ApiRepository.instance;
        Log.e("b", "onResponse response:: " + response);
        boolean success = response.isSuccessful();
        MutableLiveData value = this.liveData;
        if (success) {
            int code = response.code();
            if (code == 200) {
                AgentResponse agentResponse = response.body();
                value.setValue(agentResponse);
            } else {
                value.setValue(null);
            }
        } else {
            value.setValue(null);
        }
    }

    @Override
    public void onFailure(Call<AgentResponse> call, Throwable th) {

        Log.e("Response_Register", "" + th.getMessage());
        this.liveData.setValue(null);
    }
}
