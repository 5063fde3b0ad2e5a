package app.network.callback;

import android.app.Activity;
import android.util.Log;

import com.quamemex.mmgplus.network.response.RegisterDTO;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;
import app.dialogs.AppHelper;

/**
 * 401 gives "UN_AUTHORIZED" and 400 gives the converted error body. 500 writes null and then shows
 * a dialog. Only 200 with b() true passes the body; everything else writes null.
 */
public final class RegisterNoDocsCallback implements bd.d_2<RegisterDTO> {

    public final androidx.lifecycle.r_2 liveData;
    public final Activity activity;

    public RegisterNoDocsCallback(androidx.lifecycle.r_2 liveData, Activity activity) {
        this.liveData = liveData;
        this.activity = activity;
    }

    @Override
    public void b(bd.b_2<RegisterDTO> call, bd.d0_2<RegisterDTO> response) {

        Log.e("Response_Register", "" + response.toString());
        int code = response.a.u;

        androidx.lifecycle.r_2 value = this.liveData;
        if (code == 401) {
            RegisterDTO registerDTO = new RegisterDTO();
            registerDTO.setStatus("UN_AUTHORIZED");
            value.i(registerDTO);
        } else if (code == 400) {

            // Only 400 is converted. 404 falls through to the later branches and writes null. The
            // body is converted without checking k().c, and an IOException leaves liveData unset.
            bd.j_2 converter = ApiClient.getClient().e(RegisterDTO.class, new Annotation[0]);
            try {
                value.i((RegisterDTO) converter.g(response.c));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (code == 500) {
            value.i(null);
            // takes the helper's lock before using its shared instance
            synchronized (AppHelper.class) {
            }
            AppHelper.instance.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
        } else if (response.b()) {
            if (response.a.u == 200) {
                RegisterDTO registerDTO = response.b;
                value.i(registerDTO);
            } else
                value.i(null);
        } else
            value.i(null);
    }

    /**
     * Failure writes null first, then shows the same dialog as code 500.
     */
    @Override
    public void a(bd.b_2<RegisterDTO> call, Throwable throwable) {

        androidx.appcompat.widget.m0_2.t(throwable, new StringBuilder(""), "Response_Register");
        this.liveData.i(null);
        // takes the helper's lock before using its shared instance
        synchronized (AppHelper.class) {
        }
        AppHelper.instance.showStatusDialog(this.activity, "Internal server error", "Please try after some time", "fail");
    }
}
