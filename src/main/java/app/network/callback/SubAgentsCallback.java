/*
 * Fetches the list of sub-agents for a LiveData. A 200 posts the list, or null when the body is
 * null. A 401 posts a one-element list whose single item is marked UN_AUTHORIZED. Every other
 * code, and every transport failure, posts null. Observers therefore have to check for null, and
 * then check the first element's status, before using the list as data.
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

public final class SubAgentsCallback implements Callback<List<JointViewHoldersModel>> {
    /**
     * LiveData receiving a list of JointViewHoldersModel or null.
     */
    public final MutableLiveData liveData;

    @Override
    public final void onFailure(Call<List<JointViewHoldersModel>> call, Throwable th) {
        ApiRepository repository = ApiRepository.instance;

        StringBuilder sb = new StringBuilder();
        sb.append("onResponse response: fail");
        sb.append(th.getLocalizedMessage());
        // The failure's localized message is appended straight after the fixed prefix, with no
        // separator.
        Log.e("b", sb.toString());
        this.liveData.setValue(null);
    }

    @Override
    public final void onResponse(Call<List<JointViewHoldersModel>> call, Response<List<JointViewHoldersModel>> response) {

        ApiRepository repository = ApiRepository.instance;

        // Logs the Response summary via string concatenation; the body is not read.
        Log.e("b", "onResponse response:" + response);

        int code = response.code();
        if (code == 200) {
            List<JointViewHoldersModel> body = response.body();
            // A 200 whose response.b is null sets null.
            if (null != body) {
                this.liveData.setValue(body);
            } else {
                this.liveData.setValue(null);
            }
        } else if (code == 401) {//UN_AUTHORIZED
            // A 401 is encoded as a list holding one placeholder item, whose three constructor
            // arguments are null, so the LiveData still carries a list.
            List<JointViewHoldersModel> arrayList = new ArrayList<>();
            JointViewHoldersModel jointViewHoldersModel = new JointViewHoldersModel(null, null, null);
            jointViewHoldersModel.setStatus("UN_AUTHORIZED");

            arrayList.add(jointViewHoldersModel);
            this.liveData.setValue(arrayList);
        } else {
            // Covers 201, 403, 500 and every other code, which observers cannot tell apart from a
            // network failure.
            this.liveData.setValue(null);
        }
    }

    public SubAgentsCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
