package app.network.callback;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.r_2;

import api.ApiClient;

import app.dialogs.AppHelper;

import java.io.IOException;
import java.lang.annotation.Annotation;

import app.biller.model.Promotion;

public final class RegisterCallback implements bd.d_2<Promotion> {

    public final r_2 liveData;
    public final Activity activity;

    public RegisterCallback(r_2 liveData, androidx.fragment.app.h_2 activity) {
        this.liveData = liveData;
        this.activity = activity;
    }

    /**
     * 400 and 500 are checked before response.b(), so they take their own paths whatever it
     * returns.
     */
    @Override
    public void b(bd.b_2<Promotion> call, bd.d0_2<Promotion> response) {
        Log.e("Response_Register", "" + response.toString());
        int responseCode = response.a.u;
        bd.j_2 converter;
        Promotion error = null;
        // The 400 body is parsed as a Promotion and posted. A parse IOException posts nothing.
        if (responseCode == 400) {
            converter = ApiClient.getClient().e(Promotion.class,
                    new Annotation[0]);
            try {
                error = (Promotion) converter.g(response.c);
                liveData.i(error);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (responseCode == 500) {
            // Null is posted before the dialog is shown.
            liveData.i(null);
            // waits for any holder of the helper's class lock
            synchronized (AppHelper.class) {
            }
            AppHelper.instance.showStatusDialog(activity, "Internal server error", "Please try after some time", "fail");
        } else if (response.b()) {
            if (response.a.u == 200) {
                liveData.i((Promotion) response.b);
            } else {
                liveData.i(null);
            }

        } else {
            liveData.i(null);
        }
    }

    /**
     * Every transport failure posts null and shows the same server-error dialog on the stored
     * activity.
     */
    @Override
    public void a(bd.b_2<Promotion> call, Throwable t) {
        androidx.appcompat.widget.m0_2.t(t, new StringBuilder(""), "Response_Register");
        liveData.i(null);
        // waits for any holder of the helper's class lock
        synchronized (AppHelper.class) {
        }
        AppHelper.instance.showStatusDialog(activity, "Internal server error", "Please try after some time", "fail");
    }
}
