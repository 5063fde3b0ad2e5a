package app.network.callback;

import android.util.Log;

import androidx.lifecycle.r_2;

import app.biller.model.AgentResponse;

public final class UserCallback implements bd.d_2<AgentResponse> {

    public final r_2 liveData;

    public UserCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void b(bd.b_2<AgentResponse> call, bd.d0_2<AgentResponse> response) {
        BaseActivity companion = BaseActivity.Companion;
        Log.e("b","onResponse response:: "+response);
        // The body is delivered only when b() holds and the code is 200. Every other reply, and
        // any failed call, gives null.
        if (response.b()) {
            if (response.a.u == 200) {
                AgentResponse responseData = response.b;
                liveData.i(responseData);
            }else {
                liveData.i(null);
            }
        } else {
           liveData.i(null);
        }
    }
    @Override
    public final void a(bd.b_2<AgentResponse> call, Throwable t) {
        Log.v("Response_Register", "" + t.getMessage());
        liveData.i(null);
    }
}
