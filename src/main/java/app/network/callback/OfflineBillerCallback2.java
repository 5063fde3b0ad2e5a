package app.network.callback;

import androidx.lifecycle.r_2;

import com.quamemex.mmgplus.network.response.CommissionResponse;
import com.quamemex.mmgplus.network.response.OfflineBillerResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;

/**
 * Hands liveData a commission list on 200, a one-item error list on 400 or 404, and null for other
 * codes and for failed calls.
 */
public final class OfflineBillerCallback2 implements bd.d_2<List<CommissionResponse>> {

    public final r_2 liveData;

    public OfflineBillerCallback2(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void b(bd.b_2<List<CommissionResponse>> call, bd.d0_2<List<CommissionResponse>> response) {

        if (response.a.u == 200) {
            List<CommissionResponse> list = response.b;
            // A 200 with no list delivers nothing at all.
            if (list != null)
                liveData.i(list);
        } else if (response.a.u == 400 || response.a.u == 404) {
            bd.j_2 converter = ApiClient.getClient().e(OfflineBillerResponse.Errors.class, new Annotation[0]);
            try {
                nc.d0_2 errorBody = response.c;
                // Only a body whose content type contains "json" is parsed. Any other 400 or 404
                // body delivers nothing, and so does a read that throws.
                if (null != errorBody.k() && null != errorBody.k().c && errorBody.k().c.contains("json")) {
                    OfflineBillerResponse.Errors error = (OfflineBillerResponse.Errors) converter.g(errorBody);
                    // The errors are wrapped in a single CommissionResponse so observers expecting
                    // a list can read them from the first element.
                    List<CommissionResponse> commissionResponses = new ArrayList<>();
                    CommissionResponse commissionResponse = new CommissionResponse();
                    commissionResponse.setErrors(error);
                    commissionResponses.add(commissionResponse);
                    liveData.i(commissionResponses);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (response.a.u == 500) {
            liveData.i(null);
        } else {
            liveData.i(null);
        }
    }

    @Override
    public final void a(bd.b_2<List<CommissionResponse>> call, Throwable t) {
        liveData.i(null);
    }

}
