package app.network.callback;

import android.app.Activity;
import android.util.Log;

import app.dialogs.AppHelper;
import app.dialogs.PrefsManager;
import api.ApiClient;
import bd.b_2;
import bd.d_2;
import bd.j_2;
import com.google.gson.Gson;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import androidx.lifecycle.r_2;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * Unlike the other callbacks, 500 gets its own "ServerError" status object, and 504 is parsed like
 * 400/404.
 */
public final class SelfViewCallback implements d_2<SelfViewResponse> {

    public final r_2 liveData;
    public final Activity activity;

    public SelfViewCallback(r_2 liveData, Activity activity) {
        this.liveData = liveData;
        this.activity = activity;
    }

    @Override
    public void b(b_2<SelfViewResponse> call, bd.d0_2<SelfViewResponse> response) {
        Log.e("b", "onResponse response:: " + response);
        int statusCode = response.a.u;
        nc.d0_2 errorBody = response.c;

        // 401 and 500 each produce a fresh response carrying only a status, never null.
        if (statusCode == 401) { // Unauthorized
            SelfViewResponse logInResponse = new SelfViewResponse();
            logInResponse.setStatus("UN_AUTHORIZED");
            liveData.i(logInResponse);
        } else if (statusCode == 500) {
            SelfViewResponse logInResponse = new SelfViewResponse();
            logInResponse.setStatus("ServerError");
            liveData.i(logInResponse);
        } else if (statusCode == 400 || statusCode == 404 || statusCode == 504) {
            j_2 converter =
                    ApiClient.getRetrofit().e(SelfViewResponse.class,
                            new Annotation[0]);

            SelfViewResponse logInResponse = new SelfViewResponse();

            try {
                // We check if we get json from server
                // else the response is marked as failed
                if (errorBody.k() != null && errorBody.k().c != null
                        && errorBody.k().c.contains("json")) {
                    logInResponse = (SelfViewResponse) converter.g(errorBody);
                } else {
                    logInResponse.setStatus("SOMETHING WENT WRONG");
                }

                // sending data back through the live data instance
                liveData.i(logInResponse);
            } catch (IOException e) {
                e.printStackTrace();
                // A parse failure passes null so the observer still gets a result.
                liveData.i(null);
            }
        } else {
            if (statusCode == 200) {
                // body will be available as we got a response from server as successful and result code is 200
                SelfViewResponse controlResponse = response.b;
                // A 200 with a null body passes nothing to liveData.i.
                if (controlResponse != null) {
                    Log.e("b", "onResponse response:: " + controlResponse.getMsisdn());
                    Gson gson = new Gson();
                    String selfdata = gson.toJson(controlResponse);
                    // Prefs are written before liveData.i so observers that read msisdn, category,
                    // email or selfData see this response's values.
                    PrefsManager.getInstance().putString("msisdn", controlResponse.getMsisdn());
                    PrefsManager.getInstance().putString("pref_category", controlResponse.getCategory());
                    PrefsManager.getInstance().putString("email", controlResponse.getLoginId());
                    // selfData holds the whole response as Gson JSON, so fields added to
                    // SelfViewResponse are stored too.
                    PrefsManager.getInstance().putString("selfData",selfdata);
                    liveData.i(controlResponse);
                }
            } else {
                liveData.i(null);
            }
        }
    }

    @Override
    public void a(b_2<SelfViewResponse> call, Throwable t) {
        // Transport failure passes null and shows the server-error dialog.
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());
        liveData.i(null);
        AppHelper.getInstance().showStatusDialog(activity,"Internal server error", "Please try after some time", "fail");
    }
}
