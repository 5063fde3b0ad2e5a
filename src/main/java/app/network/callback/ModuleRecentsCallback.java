/*
 * Delivers a ModuleRecentsListResponse to the LiveData. On a 200 it posts the parsed body, and on
 * a 401 a marker response labelled "UN_AUTHORIZED". An empty 200, any other code and a transport
 * failure post null.
 */
package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.ModuleRecentsListResponse;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;
import com.quamemex.mmgplus.DarkLightInitApplication;

public final class ModuleRecentsCallback implements Callback<ModuleRecentsListResponse> {

    /**
     * Each onResponse or onFailure call posts exactly one value to it.
     */
    public final MutableLiveData liveData;

    public ModuleRecentsCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    /**
     * A 200 with a null body posts null. A 401 posts a response whose label is "UN_AUTHORIZED",
     * so observers can tell it from other codes, which post null.
     */
    @Override
    public void onResponse(Call<ModuleRecentsListResponse> call, Response<ModuleRecentsListResponse> response) {
        DarkLightInitApplication baseActivity = DarkLightInitApplication.instance;
        Log.e("b", "onResponse response:: " + response);
        int responseCode = response.code();
        if (responseCode == 200) {
            if (response.body() != null) {
                ModuleRecentsListResponse moduleRecentsListResponse = response.body();
                liveData.setValue(moduleRecentsListResponse);
            } else {
                liveData.setValue(null);
            }
        } else if (responseCode == 401) {
            // Only label is set on the new response; its other fields keep their constructor
            // defaults.
            ModuleRecentsListResponse moduleRecentsListResponse = new ModuleRecentsListResponse();
            moduleRecentsListResponse.label = "UN_AUTHORIZED";
            liveData.setValue(moduleRecentsListResponse);
        } else {
            liveData.setValue(null);
        }
    }

    /**
     * A network error or a cancellation posts null, the same as an unexpected status code.
     */
    @Override
    public void onFailure(Call<ModuleRecentsListResponse> call, Throwable t) {
        DarkLightInitApplication baseActivity = DarkLightInitApplication.instance;
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());
        liveData.setValue(null);
    }
}
