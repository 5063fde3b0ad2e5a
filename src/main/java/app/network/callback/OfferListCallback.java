package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.model.OfferInfo;

import bd.b_2;
import bd.d0_2;
import bd.d_2;
import androidx.lifecycle.r_2;

import java.util.ArrayList;

public final class OfferListCallback implements d_2<ArrayList<OfferInfo>> {

    public final r_2 liveData;

    public OfferListCallback(r_2 liveData) {
        this.liveData = liveData;
    }

    @Override
    public void b(b_2<ArrayList<OfferInfo>> call, d0_2<ArrayList<OfferInfo>> response) {
        Log.v("Response", response.toString());
        int statusCode = response.a.u;
        if (statusCode == 200) {
            // The 200 body is passed as is, even when null.
            liveData.i(response.b);
        } else  if (statusCode == 401) {
            // 401 is sent as a one-item list whose only entry has status UN_AUTHORIZED, so
            // observers must check it before treating entries as offers.
            ArrayList<OfferInfo> offerInfoArrayList = new ArrayList<>();
            OfferInfo logInResponse = new OfferInfo();
            logInResponse.setStatus("UN_AUTHORIZED");
            offerInfoArrayList.add(logInResponse);
            liveData.i(offerInfoArrayList);
        } else {
            liveData.i(null);
        }
    }

    @Override
    public void a(b_2<ArrayList<OfferInfo>> call, Throwable t) {
        // The call itself failed
        liveData.i(null);
    }
}
