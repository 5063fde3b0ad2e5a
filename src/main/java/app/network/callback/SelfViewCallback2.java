package app.network.callback;

import android.util.Log;

import androidx.lifecycle.r_2;

import com.quamemex.mmgplus.network.response.SelfViewResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;

public final class SelfViewCallback2 implements bd.d_2<SelfViewResponse> {

    public final r_2 liveData;

    public SelfViewCallback2(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void b(bd.b_2<SelfViewResponse> call, bd.d0_2<SelfViewResponse> response) {
        BaseActivity companion = BaseActivity.Companion;
        Log.e("b", "onResponse response:: " + response);
        // For 400 and 404, a JSON error body is parsed into SelfViewResponse. Any other body gets
        // status "SOMETHING WENT WRONG", so a non-null value is delivered unless reading throws.
        if (response.a.u == 400 || response.a.u == 404) {
            bd.j_2 converter = ApiClient.getClient().e(SelfViewResponse.class, new Annotation[0]);
            SelfViewResponse selfViewResponse = new SelfViewResponse();
            try {
                nc.d0_2 errorBody = response.c;
                if (null != errorBody.k() && null != errorBody.k().c && errorBody.k().c.contains("json")) {
                    selfViewResponse = (SelfViewResponse) converter.g(errorBody);
                } else {
                    selfViewResponse.setStatus("" + "" + "SOMETHING WENT WRONG");
                }
                liveData.i(selfViewResponse);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (response.a.u == 401) {
            // 401 is signalled by status "UN_AUTHORIZED" rather than by null.
            SelfViewResponse selfViewResponse = new SelfViewResponse();
            selfViewResponse.setStatus("UN_AUTHORIZED");
            liveData.i(selfViewResponse);
        } else if (response.a.u == 200) {
            SelfViewResponse responseData = response.b;
            // A 200 without a body is delivered as null, the same as unhandled codes.
            if (responseData != null)
                liveData.i(responseData);
            else
                liveData.i(null);
        } else {
            liveData.i(null);
        }
    }

    /**
     * A call that fails with no reply delivers null.
     */
    @Override
    public final void a(bd.b_2<SelfViewResponse> call, Throwable t) {
        BaseActivity companion = BaseActivity.Companion;
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());
        liveData.i(null);
    }
}
