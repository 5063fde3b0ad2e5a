package app.network.callback;

import android.util.Log;

import androidx.lifecycle.r_2;

import com.quamemex.mmgplus.network.response.RegisterDTO;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;

public final class SecretQuestionCallback implements bd.d_2<RegisterDTO> {

    public final r_2 liveData;

    public SecretQuestionCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void b(bd.b_2<RegisterDTO> call, bd.d0_2<RegisterDTO> response) {
        BaseActivity companion = BaseActivity.Companion;
        Log.e("b", "onResponse response:: " + response);
        // Here 401 is handled like 400 and 404, by parsing the error body, so no "UN_AUTHORIZED"
        // marker is produced.
        if (response.a.u == 401 || response.a.u == 400 || response.a.u == 404) {
            bd.j_2 converter = ApiClient.getClient().e(RegisterDTO.class, new Annotation[0]);
            RegisterDTO registerDTO = new RegisterDTO();
            try {
                nc.d0_2 errorBody = response.c;
                // A body that isn't JSON gets status "SOMETHING WENT WRONG". If reading throws,
                // nothing is delivered.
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
        } else if (response.a.u == 200) {
            RegisterDTO responseData = response.b;
            // Only the secret question ID is copied from the body, together with status "success".
            // A 200 without a body delivers nothing.
            if (responseData != null) {
                RegisterDTO registerDTO = new RegisterDTO();
                registerDTO.setStatus("success");
                registerDTO.setSecretquestionID(response.b.getSecretquestionID());
                liveData.i(registerDTO);
            }
        } else {
            // 500 and every other code give null.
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
