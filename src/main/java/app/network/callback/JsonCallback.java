package app.network.callback;

import android.util.Log;

import androidx.lifecycle.r_2;

import com.google.gson.f_2;

public final class JsonCallback implements bd.d_2<f_2> {

    public final r_2 liveData;

    public JsonCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void b(bd.b_2<f_2> call, bd.d0_2<f_2> response) {
        Log.e("Response_Register", response + "");
        // The body is delivered only when both b() and code 200 hold. Every other reply, and any
        // failed call, gives null.
        if (response.b()) {
            if (response.a.u == 200) {
                f_2 responseData = response.b;
                liveData.i(responseData);
            } else {
                liveData.i(null);
            }
        } else {
            liveData.i(null);
        }
    }

    @Override
    public final void a(bd.b_2<f_2> call, Throwable t) {
        Log.v("Response_Register", "" + t.getMessage());
        liveData.i(null);
    }
}
