package app.network.callback;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.r_2;

import com.quamemex.mmgplus.model.PdfModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;
import app.dialogs.AppHelper;

/**
 * The fragment field holds an Activity and is only used as the host for the code 500 dialog.
 */
public final class PdfCallback implements bd.d_2<PdfModel> {

    public final r_2 liveData;

    public final Activity fragment;

    public PdfCallback(r_2 liveData,  FragmentActivity fragment) {
        this.liveData = liveData;
        this.fragment = fragment;
    }

    @Override
    public final void a(bd.b_2<PdfModel> call, Throwable t) {
        liveData.i(null);
    }

    @Override
    public final void b(bd.b_2<PdfModel> call, bd.d0_2<PdfModel> response) {
        // On 200 the body is delivered as is, even when it is null.
        if (response.a.u == 200) {
            PdfModel responseData = response.b;
            liveData.i(responseData);
        } else if (response.a.u == 400 || response.a.u == 404) {

            bd.j_2 converter = ApiClient.getClient().e(PdfModel.class, new Annotation[0]);
            PdfModel commonError = new PdfModel();
            try {
                nc.d0_2 errorBody = response.c;
                // A JSON error body replaces the blank PdfModel. Otherwise the blank one carries
                // status "SOMETHING WENT WRONG". If reading throws, nothing is delivered.
                if (null != errorBody.k() && null != errorBody.k().c && errorBody.k().c.contains("json")) {
                    commonError = (PdfModel) converter.g(errorBody);
                } else {
                    commonError.setStatus("" + "" + "SOMETHING WENT WRONG");
                }
                liveData.i(commonError);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (response.a.u == 401) {
            // 401 yields a PdfModel with status "UN_AUTHORIZED".
            PdfModel portfolioResponse = new PdfModel();
            portfolioResponse.setStatus("UN_AUTHORIZED");
            liveData.i(portfolioResponse);
        } else if (response.a.u == 500) {
            // Null goes out before the failure dialog is shown.
            liveData.i(null);
            synchronized (AppHelper.class) {
                AppHelper.INSTANCE.showStatusDialog(fragment, "Internal server error", "Please try after some time", "fail");
            }
        } else {
            liveData.i(null);

        }
    }
}
