package app.network.callback;

import android.util.Log;

import androidx.lifecycle.r_2;

import api.ApiClient;
import com.quamemex.mmgplus.network.response.QuotationResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * No dialog is shown here. Every outcome reaches the caller through liveData alone.
 */
public final class QuotationResponseCallback implements bd.d_2<QuotationResponse> {
    public final r_2 liveData;

    @Override
    public final void a(bd.b_2<QuotationResponse> call, Throwable th) {

        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(th);

        Log.v("Response_SendMoney", sb.toString());
        this.liveData.i(null);

    }

    @Override
    public final void b(bd.b_2<QuotationResponse> call, bd.d0_2<QuotationResponse> response) {

        String responseText = response.toString();
        nc.d0_2 errorBody = response.c;
        Log.e("Response", responseText);
        // 401, 400 and 404 are tested before response.b(), so those codes never reach the branch
        // that passes response.b.
        nc.c0_2 rawResponse = response.a;
        int code = rawResponse.u;
        // When response.b() is true but code is not 200, for example 201, liveData gets nothing at
        // all.
        if (code == 401) {//UN_AUTHORIZED
            QuotationResponse data = new QuotationResponse();
            data.setStatus("UN_AUTHORIZED");
            this.liveData.i(data);

        }else if (code == 404 || code == 400) {
            // Parse the error body only when the server sent JSON
            bd.j_2 converter = ApiClient.getClient().e(QuotationResponse.class, new Annotation[0]);
            QuotationResponse data = new QuotationResponse();
            try {
                if (errorBody.k() != null && errorBody.k().c != null && errorBody.k().c.contains("json")) {
                    data = (QuotationResponse) converter.g(errorBody);
                } else {
                    data.setStatus("SOMETHING WENT WRONG");
                }
                this.liveData.i(data);
            } catch (IOException e) {
                // If conversion throws, liveData gets no value for this reply.
                e.printStackTrace();
            }

        } else if (response.b()) {
           //for successful HttpStatusCode
            if (rawResponse.u == 200)
                this.liveData.i(response.b);
        }else {// for other error
            // This is reached only when response.b() is false and code is none of 401, 400 or 404.
            this.liveData.i(null);

        }
    }

    public QuotationResponseCallback(r_2 liveData) {
        this.liveData = liveData;
    }
}
