/*
 * Delivers the result of a JointViewHoldersModel list request to the LiveData as the list, as a
 * one-element list marked "UN_AUTHORIZED", or as null. Transport failures also post null after
 * logging.
 */
package app.network.callback;

import android.util.Log;


import com.quamemex.mmgplus.model.JointViewHoldersModel;

import java.util.ArrayList;
import java.util.List;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;
import com.quamemex.mmgplus.DarkLightInitApplication;

public final class JointViewHoldersCallback implements Callback<List<JointViewHoldersModel>> {

    /**
     * Each onResponse or onFailure call posts exactly one value to it.
     */
    public final MutableLiveData liveData;

    public JointViewHoldersCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    /**
     * A 200 with a body posts the list, and a 200 with a null body posts null. A 401 posts a
     * one-element list whose model status is "UN_AUTHORIZED", so observers can tell it from other
     * codes, which post null.
     */
    @Override
    public void onResponse(Call<List<JointViewHoldersModel>> call,
                  Response<List<JointViewHoldersModel>> response) {
        DarkLightInitApplication baseActivity = DarkLightInitApplication.instance;
        Log.e("b", "onResponse response:" + response);
        int responseCode = response.code();
        if (responseCode == 200) {
            if (response.body() != null) {
                List<JointViewHoldersModel> userDetailsList = response.body();
                liveData.setValue(userDetailsList);
            } else {
                liveData.setValue(null);
            }
        } else if (responseCode == 401) {
            List<JointViewHoldersModel> finalUserDetailsList = new ArrayList<>();
            // All three constructor arguments are null; only the status is set on this marker
            // element.
            JointViewHoldersModel model = new JointViewHoldersModel(null, null, null);
            model.setStatus("UN_AUTHORIZED");
            finalUserDetailsList.add(model);
            liveData.setValue(finalUserDetailsList);
        } else {
            liveData.setValue(null);
        }
    }

    /**
     * A failure is logged under the same tag "b" as responses, with "fail" appended to the
     * message.
     */
    @Override
    public void onFailure(Call<List<JointViewHoldersModel>> call, Throwable t) {
        DarkLightInitApplication baseActivity = DarkLightInitApplication.instance;
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());
        liveData.setValue(null);
    }
}
