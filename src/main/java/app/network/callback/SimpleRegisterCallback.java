package app.network.callback;

import android.util.Log;

import androidx.lifecycle.r_2;

import com.quamemex.mmgplus.network.response.RegisterDTO;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;

/**
 * Reports outcomes as RegisterDTO status strings rather than forwarding the server's data.
 */
public final class SimpleRegisterCallback implements bd.d_2<RegisterDTO> {

    public final r_2 liveData;

    public SimpleRegisterCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void b(bd.b_2<RegisterDTO> call, bd.d0_2<RegisterDTO> response) {
        BaseActivity companion = BaseActivity.Companion;
        Log.e("b", "onResponse response:: " + response);
        if (response.a.u == 400 || response.a.u == 404) {
            bd.j_2 converter = ApiClient.getClient().e(RegisterDTO.class, new Annotation[0]);
            RegisterDTO registerDTO = new RegisterDTO();
            try {
                nc.d0_2 errorBody = response.c;
                // A JSON error body is parsed. Any other body gets status "SOMETHING WENT WRONG",
                // and if reading throws, nothing is delivered.
                if (null != errorBody.k() && null != errorBody.k().c && errorBody.k().c.contains("json")) {
                    registerDTO = (RegisterDTO) converter.g(errorBody);
                }
                else {
                    registerDTO.setStatus("SOMETHING WENT WRONG");
                }
                liveData.i(registerDTO);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (response.a.u == 401) {
            // 401 delivers status "UN_AUTHORIZED" instead of null.
            RegisterDTO registerDTO = new RegisterDTO();
            registerDTO.setStatus("UN_AUTHORIZED");
            liveData.i(registerDTO);
        } else if (response.a.u == 200) {
            RegisterDTO responseData = response.b;
            // The 200 body itself is not forwarded: observers get a new RegisterDTO with status
            // "success". A 200 without a body delivers nothing.
            if (responseData != null) {
                RegisterDTO registerDTO = new RegisterDTO();
                registerDTO.setStatus("success");
                liveData.i(registerDTO);
            }
        } else {
            // Every other code, including 500, gives null with no dialog.
            liveData.i(null);
        }
    }

    @Override
    public final void a(bd.b_2<RegisterDTO> call, Throwable t) {
        BaseActivity companion = BaseActivity.Companion;
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());
        liveData.i(null);
    }
}
