/*
 * Delivers the result of a contact-info request to the LiveData passed in by the caller. A 200
 * posts the parsed body. Every other outcome, including a transport failure, posts null, so an
 * observer only learns that no data came and never learns why.
 */
package app.network.callback;

import android.util.Log;

import app.biller.model.ContactInfo;

import androidx.lifecycle.MutableLiveData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GenericResponseCallback implements Callback<ContactInfo> {

    /**
     * Raw MutableLiveData, so any value type can be posted; here it is a ContactInfo or null.
     */
    public final MutableLiveData liveData;

    public GenericResponseCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }


    @Override
    public void onResponse(Call<ContactInfo> call,
                           Response<ContactInfo> response) {

        if (response.isSuccessful()) {
            int code = response.code();
            // A 2xx other than 200, such as 201 or 204, passes the success check but still posts
            // null.
            if (code == 200) {
                ContactInfo genericModel = response.body();
                liveData.setValue(genericModel);
            } else {
                this.liveData.setValue(null);
            }
        } else {
            this.liveData.setValue(null);
        }

    }

    @Override
    public void onFailure(Call<ContactInfo> call, Throwable t) {
        Log.v("Response_Register", "" + t.getMessage());
        this.liveData.setValue(null);
    }
}
