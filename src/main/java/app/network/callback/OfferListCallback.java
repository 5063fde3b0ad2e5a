/*
 * Posts the offer list from a Retrofit reply on the held LiveData. A 200 passes the body as it is,
 * and that body may be null. A 401 is signalled inside the list itself. Every other code and every
 * transport failure posts null.
 */
package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.model.OfferInfo;


import java.util.ArrayList;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;

public final class OfferListCallback implements Callback<ArrayList<OfferInfo>> {

    public final MutableLiveData liveData;

    public OfferListCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ArrayList<OfferInfo>> call, Response<ArrayList<OfferInfo>> response) {
        Log.v("Response", response.toString());
        int statusCode = response.code();
        if (statusCode == 200) {
            liveData.setValue(response.body());
        } else  if (statusCode == 401) {
            // An unauthorized reply becomes a one-element list whose only OfferInfo has the status
            // UN_AUTHORIZED, so observers must check the first element's status before treating
            // the list as real offers.
            ArrayList<OfferInfo> offerInfoArrayList = new ArrayList<>();
            OfferInfo logInResponse = new OfferInfo();
            logInResponse.setStatus("UN_AUTHORIZED");
            offerInfoArrayList.add(logInResponse);
            liveData.setValue(offerInfoArrayList);
        } else {
            liveData.setValue(null);
        }
    }

    @Override
    public void onFailure(Call<ArrayList<OfferInfo>> call, Throwable t) {
        // The call itself failed
        liveData.setValue(null);
    }
}
