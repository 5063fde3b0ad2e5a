package app.network.callback;

import android.util.Log;

import androidx.fragment.app.h_2;
import androidx.lifecycle.r_2;

import com.quamemex.mmgplus.model.AutoPayConfigRoot;

import app.dialogs.AppHelper;

public final class AutoPayConfigCallback implements bd.d_2<AutoPayConfigRoot> {

    public final r_2 liveData;
    public final h_2 fragment;

    public AutoPayConfigCallback(r_2 liveData, h_2 fragment) {
        this.liveData = liveData;
        this.fragment = fragment;
    }

    @Override
    public void b(bd.b_2<AutoPayConfigRoot> call, bd.d0_2<AutoPayConfigRoot> response) {
        // All handling requires response.b(). When it is false, null is posted whatever the code.
        // Codes other than 200 post null, and a 500 also shows the error dialog on the stored
        // fragment.
        if (response.b()) {
            Log.v("Response_Register", "" + response.toString());
            int responseCode = response.a.u;
            if (responseCode == 200) {
                liveData.i((AutoPayConfigRoot) response.b);
            } else if (responseCode == 500) {
                liveData.i(null);
                // waits for any holder of the helper's class lock
                synchronized (AppHelper.class) {
                }
                AppHelper.instance.showStatusDialog(fragment, "Internal server error", "Please try after some time", "fail");
            } else {
                liveData.i(null);
            }
        } else {
            liveData.i(null);
        }
    }

    /**
     * Every transport failure posts null and shows the server-error dialog on the stored fragment.
     */
    @Override
    public void a(bd.b_2<AutoPayConfigRoot> call, Throwable t) {
        androidx.appcompat.widget.m0_2.t(t, new StringBuilder(""), "Response_Register");
        liveData.i(null);
        // waits for any holder of the helper's class lock
        synchronized (AppHelper.class) {
        }
        AppHelper.instance.showStatusDialog(fragment, "Internal server error", "Please try after some time", "fail");
    }
}
