package app.network.callback;

import android.util.Log;

import androidx.lifecycle.r_2;

import com.quamemex.mmgplus.model.QuickpayOutputModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;

public final class QuickpayCallback2 implements bd.d_2<QuickpayOutputModel> {

    public final r_2 liveData;

    public QuickpayCallback2(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void b(bd.b_2<QuickpayOutputModel> call, bd.d0_2<QuickpayOutputModel> response) {
        Log.v("Response", response.toString());
        // Success here is 201 only; a 200 reply falls to the last branch and gives null.
        if (response.a.u == 201) {
            QuickpayOutputModel responseData = response.b;
            liveData.i(responseData);
        } else if (response.a.u == 401) {
            QuickpayOutputModel quickpayOutputModel = new QuickpayOutputModel();
            // 401 delivers status "UN_AUTHORIZED" instead of null.
            quickpayOutputModel.setStatus("UN_AUTHORIZED");
            liveData.i(quickpayOutputModel);
        } else if (response.a.u == 400 || response.a.u == 404) {
            bd.j_2 converter = ApiClient.getClient().e(QuickpayOutputModel.class, new Annotation[0]);
            QuickpayOutputModel commonError = new QuickpayOutputModel();
            try {
                nc.d0_2 errorBody = response.c;
                // A JSON error body is parsed. Otherwise the blank model carries status "SOMETHING
                // WENT WRONG". If reading throws, nothing is delivered.
                if (null != errorBody.k() && null != errorBody.k().c && errorBody.k().c.contains("json")) {
                    commonError = (QuickpayOutputModel) converter.g(errorBody);
                } else {
                    commonError.setStatus("" + "" + "SOMETHING WENT WRONG");
                }
                liveData.i(commonError);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            liveData.i(null);
        }
    }

    @Override
    public final void a(bd.b_2<QuickpayOutputModel> call, Throwable t) {
        // A failed call gives null with no dialog.
        liveData.i(null);
    }

}
