package app.network.callback;

import android.util.Log;

import app.biller.model.AgentResponse;

/**
 * Writes the body only when b() is true and the code is exactly 200. Any other reply, and call
 * failure, write null, so null does not say which case occurred.
 */
public final class ValidateUserCallback implements bd.d_2<AgentResponse> {

    public final androidx.lifecycle.r_2 liveData;

    public ValidateUserCallback(androidx.lifecycle.r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(bd.b_2<AgentResponse> call, bd.d0_2<AgentResponse> response) {

        ApiRepository current = ApiRepository.instance;
        Log.e("b", "onResponse response:: " + response);
        boolean success = response.b();
        androidx.lifecycle.r_2 value = this.liveData;
        if (success) {
            int code = response.a.u;
            if (code == 200) {
                AgentResponse agentResponse = response.b;
                value.i(agentResponse);
            } else {
                value.i(null);
            }
        } else {
            value.i(null);
        }
    }

    @Override
    public void a(bd.b_2<AgentResponse> call, Throwable th) {

        androidx.appcompat.widget.m0_2.t(th, new StringBuilder(""), "Response_Register");
        this.liveData.i(null);
    }
}
