package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.MiniStatement;

import java.util.List;

public final class MiniStatementCallback implements bd.d_2<List<MiniStatement>> {

    public final androidx.lifecycle.r_2 liveData;

    public MiniStatementCallback(androidx.lifecycle.r_2 liveData) {
        this.liveData = liveData;
    }

    /**
     * Only a 200 with a non-null body posts data. A 200 with a null body posts nothing. Every
     * other code posts null, and there is no separate unauthorized result.
     */
    @Override
    public void b(bd.b_2<List<MiniStatement>> call, bd.d0_2<List<MiniStatement>> response) {
        BaseActivity baseActivity = BaseActivity.instance;
        Log.e("b", "onResponse response:: " + response);
        int responseCode = response.a.u;
        if (responseCode == 200) {
            if (response.b != null) {
                List<MiniStatement> miniStatements = (List<MiniStatement>) response.b;
                liveData.i(miniStatements);
            }
        } else if (responseCode == 500) {
            liveData.i(null);
        } else {
            liveData.i(null);
        }
    }

    @Override
    public void a(bd.b_2<List<MiniStatement>> call, Throwable t) {
        BaseActivity baseActivity = BaseActivity.instance;
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());
        liveData.i(null);
    }
}
