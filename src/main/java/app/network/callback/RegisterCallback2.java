package app.network.callback;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.r_2;

import com.quamemex.mmgplus.network.response.RegisterDTO;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;
import app.dialogs.AppHelper;

/**
 * Unlike most callbacks here, this one also shows a failure dialog, both on code 500 and when the
 * call fails with no reply.
 */
public final class RegisterCallback2 implements bd.d_2<RegisterDTO> {

    public final r_2 liveData;
    public final Activity activity;

    public RegisterCallback2(r_2 liveData, Activity activity) {
        this.liveData = liveData;
        this.activity = activity;
    }

    @Override
    public final void b(bd.b_2<RegisterDTO> call, bd.d0_2<RegisterDTO> response) {
        Log.e("Response_Register", response.toString() + "");

        // 401 delivers a RegisterDTO with status "UN_AUTHORIZED" instead of null, so observers can
        // tell it apart from other failures.
        if (response.a.u == 401) {
            RegisterDTO registerDTO = new RegisterDTO();
            registerDTO.setStatus("UN_AUTHORIZED");
            liveData.i(registerDTO);
        } else if (response.a.u == 400) {
            // The 400 body is parsed as RegisterDTO with no content-type check. If reading it
            // throws, liveData receives nothing.
            bd.j_2 converter = ApiClient.getClient().e(RegisterDTO.class, new Annotation[0]);
            try {
                RegisterDTO registerDTO = (RegisterDTO) converter.g(response.c);
                liveData.i(registerDTO);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (response.a.u == 500) {
            // Null goes out before the dialog. Every callback locks AppHelper.class around
            // showStatusDialog, so these dialog calls never overlap.
            liveData.i(null);
            synchronized (AppHelper.class) {
                AppHelper.INSTANCE.showStatusDialog(activity, "Internal server error", "Please try after some time", "fail");
            }
        } else if (response.b()) {
            // Only 200 passes the body on; any other code reaching this branch gives null.
            if (response.a.u == 200) {
                RegisterDTO responseData = response.b;
                liveData.i(responseData);
            } else {
                liveData.i(null);
            }
        } else {
            liveData.i(null);
        }
    }

    @Override
    public final void a(bd.b_2<RegisterDTO> call, Throwable t) {
        Log.v("Response_Register", "" + t.getMessage());
        liveData.i(null);
        synchronized (AppHelper.class) {
            AppHelper.INSTANCE.showStatusDialog(activity, "Internal server error", "Please try after some time", "fail");
        }
    }
}
