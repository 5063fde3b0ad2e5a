package app.network.callback;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.r_2;

import com.quamemex.mmgplus.model.NewFeaturesModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;
import app.dialogs.AppHelper;

/**
 * The flow matches PdfCallback, except that 401 has no marker and falls through to null.
 */
public final class NewFeaturesCallback implements bd.d_2<NewFeaturesModel> {

    public final r_2 liveData;
    public final Activity fragment;

    public NewFeaturesCallback(
            r_2 liveData, FragmentActivity fragment) {
        this.liveData = liveData;
        this.fragment = fragment;
    }

    @Override
    public final void a(bd.b_2<NewFeaturesModel> call, Throwable t) {
        // A failed call gives null without the dialog used for 500.
        Log.v("Response_Register", "" + t.getMessage());
        liveData.i(null);
    }

    @Override
    public final void b(bd.b_2<NewFeaturesModel> call, bd.d0_2<NewFeaturesModel> response) {
        if (response.a.u == 200) {
            // On 200 the body is delivered as is, even when it is null.
            NewFeaturesModel responseData = response.b;
            liveData.i(responseData);
        } else if (response.a.u == 500) {
            // Null goes out before the failure dialog is shown.
            liveData.i(null);
            synchronized (AppHelper.class) {
                AppHelper.INSTANCE.showStatusDialog(fragment, "Internal server error", "Please try after some time", "fail");
            }
        } else if (response.a.u == 404 || response.a.u == 400) {
            bd.j_2 converter = ApiClient.getClient().e(NewFeaturesModel.class, new Annotation[0]);
            NewFeaturesModel commonError = new NewFeaturesModel();
            try {
                nc.d0_2 errorBody = response.c;
                // A JSON error body is parsed. Otherwise the blank model carries status "SOMETHING
                // WENT WRONG". If reading throws, nothing is delivered.
                if (null != errorBody.k() && null != errorBody.k().c && errorBody.k().c.contains("json")) {
                    commonError = (NewFeaturesModel) converter.g(errorBody);
                }
                else {
                    commonError.setStatus("SOMETHING WENT WRONG");
                }
                liveData.i(commonError);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            liveData.i(null);
        }
    }
}
