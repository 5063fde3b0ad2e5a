package app.network.callback;

import android.util.Log;

import androidx.fragment.app.h_2;
import androidx.lifecycle.r_2;

import api.ApiClient;
import app.dialogs.AppHelper;
import com.quamemex.mmgplus.model.BillModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * Unlike the sign-in callbacks, this one also opens a status dialog on activity for some outcomes,
 * besides setting liveData.
 */
public final class BillModelCallback implements bd.d_2<BillModel> {
    public final h_2 activity;
    public final r_2 liveData;

    @Override
    public final void a(bd.b_2<BillModel> call, Throwable th) {
        r_2 liveData = this.liveData;
        StringBuilder sb = new StringBuilder();
        sb.append(th);
        sb.append("");
        Log.v("Response_Register", sb.toString());
        // liveData is set to null first and the dialog opens after, with the same texts as the 500
        // branch.
        liveData.i(null);
        synchronized (AppHelper.class) {
        }
        AppHelper.INSTANCE.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
    }

    @Override
    public final void b(bd.b_2<BillModel> call, bd.d0_2<BillModel> response) {

        String responseText = response.toString();
        nc.d0_2 errorBody = response.c;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(responseText);

        Log.v("Response_Register", sb.toString());
        int code = response.a.u;
        // Only 200 passes response.b through. 401, 400 and 404 give a BillModel carrying a status,
        // and 500 and every other code give null.
        if (code == 200) {
            this.liveData.i(response.b);
        } else if (code == 500) {
            this.liveData.i(null);
            synchronized (AppHelper.class) {
            }
            // Only exactly 500 opens the dialog. 501 and above fall to the last branch and give
            // null with no dialog.
            AppHelper.INSTANCE.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
        } else if (code == 401) {
            BillModel data = new BillModel();
            data.setStatus("UN_AUTHORIZED");
            this.liveData.i(data);

        } else if (code == 404 || code == 400) {
            // Parse the error body only when the server sent JSON
            bd.j_2 converter = ApiClient.getClient().e(BillModel.class, new Annotation[0]);
            BillModel data = new BillModel();
            try {
                if (errorBody.k() != null && errorBody.k().c != null && errorBody.k().c.contains("json")) {
                    data = (BillModel) converter.g(errorBody);
                } else {
                    data.setStatus("SOMETHING WENT WRONG");
                }
                this.liveData.i(data);
            } catch (IOException e) {
                // A failed conversion leaves liveData without a value for this reply.
                e.printStackTrace();
            }
        } else {
            this.liveData.i(null);

        }
    }

    public BillModelCallback(r_2 liveData, h_2 fragmentActivity) {
        this.liveData = liveData;
        this.activity = fragmentActivity;
    }
}
