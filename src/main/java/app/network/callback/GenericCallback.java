package app.network.callback;

import android.util.Log;

import androidx.lifecycle.r_2;

import app.biller.model.MerchantResponse;

public final class GenericCallback implements bd.d_2<MerchantResponse> {

    public final r_2 liveData;

    public GenericCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void b(bd.b_2<MerchantResponse> call, bd.d0_2<MerchantResponse> response) {
        Log.e("Response", response + "");
        // The body is delivered only when b() holds and the code is 200. Any other reply, or a
        // failed call, gives null.
        if (response.b()) {
            if (response.a.u == 200) {
                MerchantResponse responseData = response.b;
                liveData.i(responseData);
            } else {
                liveData.i(null);
            }
        } else {
            liveData.i(null);
        }
    }

    @Override
    public final void a(bd.b_2<MerchantResponse> call, Throwable t) {
        Log.v("Response_Register", "" + t.getMessage());
        liveData.i(null);
    }
}
