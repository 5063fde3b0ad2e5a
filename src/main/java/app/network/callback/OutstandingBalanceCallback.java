package app.network.callback;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.h_2;
import androidx.lifecycle.r_2;

import api.ApiClient;
import app.dialogs.AppHelper;
import com.quamemex.mmgplus.model.OutStandingBalanceModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * Failures also open a status dialog on activity. Only 200 passes response.b through, and 401 is
 * not handled separately.
 */
public final class OutstandingBalanceCallback implements bd.d_2<OutStandingBalanceModel> {
    public final Activity activity;
    public final r_2 liveData;

    @Override
    public final void a(bd.b_2<OutStandingBalanceModel> call, Throwable th) {
        r_2 liveData = this.liveData;
        StringBuilder sb = new StringBuilder();
        sb.append(th);
        sb.append("");
        Log.v("Response_Register", sb.toString());
        // liveData is set to null before the dialog opens, with the same texts as the 500 branch.
        liveData.i(null);
        synchronized (AppHelper.class) {
        }
        AppHelper.INSTANCE.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
    }

    @Override
    public final void b(bd.b_2<OutStandingBalanceModel> call, bd.d0_2<OutStandingBalanceModel> response) {
        String responseText = response.toString();
        nc.d0_2 errorBody = response.c;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(responseText);

        Log.v("Response_Register", sb.toString());
        int code = response.a.u;
        // A 401 is not matched here and falls to the last branch, giving null instead of an
        // "UN_AUTHORIZED" marker.
        if (code == 200) {
            this.liveData.i(response.b);
        } else if (code == 500) {
            this.liveData.i(null);
            synchronized (AppHelper.class) {
            }
            // Only exactly 500 opens the dialog. Other 5xx codes reach the last branch and give
            // null silently.
            AppHelper.INSTANCE.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
        } else if (code == 404 || code == 400) {
            // Parse the error body only when the server sent JSON
            bd.j_2 converter = ApiClient.getClient().e(OutStandingBalanceModel.class, new Annotation[0]);
            OutStandingBalanceModel data = new OutStandingBalanceModel();
            try {
                if (errorBody.k() != null && errorBody.k().c != null && errorBody.k().c.contains("json")) {
                    data = (OutStandingBalanceModel) converter.g(errorBody);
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

    public OutstandingBalanceCallback(r_2 liveData, h_2 fragmentActivity) {
        this.liveData = liveData;
        // This assignment compiles only because h_2 is assignable to Activity, the type
        // showStatusDialog receives here.
        this.activity = fragmentActivity;
    }
}
