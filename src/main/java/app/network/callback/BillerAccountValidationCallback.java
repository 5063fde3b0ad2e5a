package app.network.callback;

import android.util.Log;

import api.ApiClient;

import com.quamemex.mmgplus.model.BillerAccountValidationModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

public final class BillerAccountValidationCallback implements bd.d_2<BillerAccountValidationModel> {

    public final androidx.lifecycle.r_2 liveData;

    public BillerAccountValidationCallback(androidx.lifecycle.r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(bd.b_2<BillerAccountValidationModel> call, bd.d0_2<BillerAccountValidationModel> response) {
        Log.v("Response", response.toString());
        nc.d0_2 response2 = response.c;
        int responseCode = response.a.u;
        if (responseCode == 200) {
            liveData.i((BillerAccountValidationModel) response.b);

        } else if (responseCode == 401) {
            BillerAccountValidationModel model = new BillerAccountValidationModel();
            model.setStatus("UN_AUTHORIZED");
            liveData.i(model);
        } else if (responseCode == 400 || responseCode == 404) {
            bd.j_2 converter =
                    ApiClient.getClient().e(BillerAccountValidationModel.class,
                            new Annotation[0]);
            // Starts as an empty model so a non-JSON error body still posts a result with status
            // "SOMETHING WENT WRONG". A parse IOException posts nothing.
            BillerAccountValidationModel allRecipient = new BillerAccountValidationModel();
            try {
                if (response2.k() != null && response2.k().c != null
                        && response2.k().c.contains("json")) {
                    allRecipient = (BillerAccountValidationModel) converter.g(response2);

                } else {
                    allRecipient.setStatus("SOMETHING WENT WRONG");

                }
                liveData.i(allRecipient);

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (responseCode == 500) {
            // A 500 also posts a model, with status "Internal server error". Only other codes and
            // transport failures post null.
            BillerAccountValidationModel model = new BillerAccountValidationModel();
            model.setStatus("Internal server error");
            liveData.i(model);
        } else {
            liveData.i(null);
        }
    }

    @Override
    public void a(bd.b_2<BillerAccountValidationModel> call, Throwable t) {
        liveData.i(null);
    }
}
