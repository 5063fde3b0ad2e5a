package app.network.callback;

import androidx.lifecycle.r_2;

import api.ApiClient;
import com.quamemex.mmgplus.model.QuickpayOutputModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * Success is 201 only. Every error code produces a QuickpayOutputModel with a status, and null
 * comes only from the other method.
 */
public final class QuickpayCallback implements bd.d_2<QuickpayOutputModel> {
    public final r_2 liveData;

    @Override
    public final void b(bd.b_2<QuickpayOutputModel> call, bd.d0_2<QuickpayOutputModel> response) {
        int code = response.a.u;
        nc.d0_2 errorBody = response.c;
        // A 200 reply is not success here. It drops to the last branch and becomes "servererror".
        if (code == 201) {
            this.liveData.i(response.b);
        } else if (code == 401) {
            QuickpayOutputModel data = new QuickpayOutputModel();
            data.setStatus("UN_AUTHORIZED");
            this.liveData.i(data);

        } else if (code == 400 || code == 404) {

            // Parse the error body only when the server sent JSON
            bd.j_2 converter = ApiClient.getClient().e(QuickpayOutputModel.class, new Annotation[0]);
            QuickpayOutputModel data = new QuickpayOutputModel();
            try {
                if (errorBody.k() != null && errorBody.k().c != null && errorBody.k().c.contains("json")) {
                    data = (QuickpayOutputModel) converter.g(errorBody);
                } else {
                    data.setStatus("SOMETHING WENT WRONG");
                }
                this.liveData.i(data);
            } catch (IOException e) {
                // If conversion throws, liveData gets no value for this reply.
                e.printStackTrace();
            }
        } else {

            // Every code not handled above, 5xx or not, ends as "servererror".
            if (code >= 500) {
                QuickpayOutputModel data = new QuickpayOutputModel();
                data.setStatus("servererror");
                this.liveData.i(data);
            } else {
                QuickpayOutputModel data = new QuickpayOutputModel();
                data.setStatus("servererror");
                this.liveData.i(data);
            }
        }
    }

    public QuickpayCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void a(bd.b_2<QuickpayOutputModel> call, Throwable th) {
        // liveData gets null whatever th holds.
        this.liveData.i(null);
    }
}
