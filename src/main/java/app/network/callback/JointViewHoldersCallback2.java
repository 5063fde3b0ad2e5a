package app.network.callback;

import android.util.Log;

import androidx.lifecycle.r_2;

import com.quamemex.mmgplus.model.JointViewHoldersModel;

import java.util.ArrayList;
import java.util.List;

/**
 * liveData gets a list. A 401 arrives as a one-element list whose model has status
 * "UN_AUTHORIZED", so observers check the first item before using the list as data.
 */
public final class JointViewHoldersCallback2 implements bd.d_2<List<JointViewHoldersModel>> {
    public final r_2 liveData;

    @Override
    public final void a(bd.b_2<List<JointViewHoldersModel>> call, Throwable th) {
        ApiRepository repository = ApiRepository.instance;

        StringBuilder sb = new StringBuilder();
        sb.append("onResponse response: fail");
        sb.append(th.getLocalizedMessage());
        Log.e("b", sb.toString());
        this.liveData.i(null);
    }

    @Override
    public final void b(bd.b_2<List<JointViewHoldersModel>> call, bd.d0_2<List<JointViewHoldersModel>> response) {

        ApiRepository repository = ApiRepository.instance;

        Log.e("b", "onResponse response:" + response);

        int code = response.a.u;
        if (code == 200) {
            List<JointViewHoldersModel> body = response.b;
            // A 200 whose response.b is null sets nothing, so liveData keeps its previous value.
            if (null != body) {
                this.liveData.i(body);
            }
        } else if (code == 401) {//UN_AUTHORIZED
            List<JointViewHoldersModel> arrayList = new ArrayList<>();
            JointViewHoldersModel jointViewHoldersModel = new JointViewHoldersModel(null, null, null);
            jointViewHoldersModel.setStatus("UN_AUTHORIZED");

            arrayList.add(jointViewHoldersModel);
            this.liveData.i(arrayList);
        } else {
            // Every other code, 5xx included, gives null.
            this.liveData.i(null);
        }
    }

    public JointViewHoldersCallback2(r_2 liveData) {
        this.liveData = liveData;
    }
}
