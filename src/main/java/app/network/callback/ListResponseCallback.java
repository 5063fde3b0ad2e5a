package app.network.callback;

import android.util.Log;

import app.biller.model.Transaction;
import bd.b_2;
import bd.d0_2;
import bd.d_2;
import androidx.lifecycle.r_2;

import java.util.List;

public final class ListResponseCallback implements d_2<List<Transaction>> {

    public final r_2 liveData;

    public ListResponseCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(b_2 <List<Transaction>> call, d0_2< List < Transaction >> response) {
        Log.e("b", "onResponse response:: " + response);
        int statusCode = response.a.u;
        // A 200 with a null body passes nothing; every other code, 500 included, passes null.
        if (statusCode == 200) {
            List< Transaction > responseBodyWrapper = response.b;
            if (responseBodyWrapper != null) {
                liveData.i(responseBodyWrapper);
            }
        } else if (statusCode== 500){
            liveData.i(null);
        }
        else {
            liveData.i(null);
        }
    }

    @Override
    public void a(b_2<List<Transaction>> call, Throwable t) {
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());
        // Transport failure also passes null, matching the non-200 cases.
        liveData.i(null);

    }
}
