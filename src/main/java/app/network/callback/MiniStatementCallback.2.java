package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.MiniStatement;

import java.io.IOException;
import java.lang.annotation.Annotation;

import api.ApiClient;

/**
 * The code is read after b(). When b() is true, only 200 passes the body and other codes write
 * nothing. When b() is false, 401, 400 and 404 send the error body, and every other code writes
 * null.
 */
public final class MiniStatementCallback implements bd.d_2<MiniStatement> {

    public final androidx.lifecycle.r_2 liveData;

    public MiniStatementCallback(androidx.lifecycle.r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(bd.b_2<MiniStatement> call, bd.d0_2<MiniStatement> response) {

        Log.e("Response", response.toString());

        androidx.lifecycle.r_2 value = this.liveData;
        if (response.b()) {

            int code = response.a.u;
            if (code == 200) {

                MiniStatement miniStatement = response.b;
                value.i(miniStatement);
            }
        } else {

            int code = response.a.u;
            // Here 401 parses the error body just like 400 and 404, instead of building an
            // "UN_AUTHORIZED" status as the other callbacks do.
            if (code == 401) {

                bd.j_2 converter = ApiClient.getClient().e(MiniStatement.class, new Annotation[0]);
                MiniStatement instance = new MiniStatement();
                nc.d0_2 error = response.c;

                try {

                    // Parsed only when k().c contains "json", else "SOMETHING WENT WRONG" is sent.
                    // An IOException is logged and nothing is written.
                    if (error.k() != null && error.k().c != null && error.k().c.contains("json"))
                        instance = (MiniStatement) converter.g(error);
                    else
                        instance.setStatus("SOMETHING WENT WRONG");

                    value.i(instance);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (code == 400 || code == 404) {

                bd.j_2 converter = ApiClient.getClient().e(MiniStatement.class, new Annotation[0]);
                MiniStatement instance = new MiniStatement();
                nc.d0_2 error = response.c;

                try {

                    if (error.k() != null && error.k().c != null && error.k().c.contains("json"))
                        instance = (MiniStatement) converter.g(error);
                    else
                        instance.setStatus("SOMETHING WENT WRONG");

                    value.i(instance);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                value.i(null);
            }
        }
    }

    @Override
    public void a(bd.b_2<MiniStatement> call, Throwable throwable) {

        androidx.appcompat.widget.m0_2.t(throwable, new StringBuilder(""), "Response_SendMoney");

        this.liveData.i(null);
    }
}
