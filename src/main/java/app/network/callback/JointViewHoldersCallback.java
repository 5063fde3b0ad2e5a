package app.network.callback;

import android.util.Log;

import androidx.lifecycle.r_2;

import com.quamemex.mmgplus.model.JointViewHoldersModel;

import java.util.ArrayList;
import java.util.List;

public final class JointViewHoldersCallback implements bd.d_2<List<JointViewHoldersModel>> {

    public final r_2 liveData;

    public JointViewHoldersCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    /**
     * A 200 with a body posts the list, and a 200 with a null body posts nothing. A 401 posts a
     * one-element list whose model status is "UN_AUTHORIZED", so observers can tell it from other
     * codes, which post null.
     */
    @Override
    public void b(bd.b_2<List<JointViewHoldersModel>> call,
                  bd.d0_2<List<JointViewHoldersModel>> response) {
        BaseActivity baseActivity = BaseActivity.instance;
        Log.e("b", "onResponse response:" + response);
        int responseCode = response.a.u;
        if (responseCode == 200) {
            if (response.b != null) {
                List<JointViewHoldersModel> userDetailsList = (List<JointViewHoldersModel>) response.b;
                liveData.i(userDetailsList);
            }
        } else if (responseCode == 401) {
            List<JointViewHoldersModel> finalUserDetailsList = new ArrayList<>();
            JointViewHoldersModel model = new JointViewHoldersModel(null, null, null);
            model.setStatus("UN_AUTHORIZED");
            finalUserDetailsList.add(model);
            liveData.i(finalUserDetailsList);
        } else {
            liveData.i(null);
        }
    }

    /**
     * Transport failures post null, the same as unhandled codes.
     */
    @Override
    public void a(bd.b_2<List<JointViewHoldersModel>> call, Throwable t) {
        BaseActivity baseActivity = BaseActivity.instance;
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());
        liveData.i(null);
    }
}
