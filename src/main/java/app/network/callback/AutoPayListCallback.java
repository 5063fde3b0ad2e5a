package app.network.callback;

import android.util.Log;

import androidx.lifecycle.r_2;

import api.ApiClient;

import com.quamemex.mmgplus.model.AutoPayDataModel;
import com.quamemex.mmgplus.network.response.OfflineBillerResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public final class AutoPayListCallback implements bd.d_2<List<AutoPayDataModel>> {

    public final r_2 liveData;

    public AutoPayListCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(bd.b_2<List<AutoPayDataModel>> call,
                  bd.d0_2<List<AutoPayDataModel>> response) {

        Log.v("Response", response.toString());
        nc.d0_2 response2 = response.c;
        int responseCode = response.a.u;
        // A 200 posts the body as it is, even when it is null.
        if (responseCode == 200) {
            liveData.i((List<AutoPayDataModel>) response.b);

        } else if (responseCode == 401) {
            List<AutoPayDataModel> finalUserDetailsList = new ArrayList<>();
            AutoPayDataModel model = new AutoPayDataModel();
            model.setStatus("UN_AUTHORIZED");
            finalUserDetailsList.add(model);
            liveData.i(finalUserDetailsList);
        } else if (responseCode == 400 || responseCode == 404) {
            bd.j_2 converter =
                    ApiClient.getClient().e(OfflineBillerResponse.Errors.class,
                            new Annotation[0]);
            OfflineBillerResponse.Errors errors;
            try {
                if (response2.k() != null) {
                    if (response2.k().c != null) {
                        if (response2.k().c.contains("json")) {
                            errors = (OfflineBillerResponse.Errors) converter.g(response2);
                            List<AutoPayDataModel> finalUserDetailsList = new ArrayList<>();
                            AutoPayDataModel model = new AutoPayDataModel();
                            model.setErrors(errors);
                            finalUserDetailsList.add(model);
                            liveData.i(finalUserDetailsList);

                        } else {
                            liveData.i(null);
                        }
                    } else {
                        liveData.i(null);
                    }
                } else {
                    liveData.i(null);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (responseCode == 500) {
            liveData.i(null);
        } else {
            liveData.i(null);
        }
    }

    @Override
    public void a(bd.b_2<List<AutoPayDataModel>> call, Throwable t) {
        liveData.i(null);
        Log.e("fail", String.valueOf(t.getMessage()));
    }
}
