/*
 * Relays a list of Transaction records from a Retrofit call to the held LiveData. Only a 200 with
 * a non-null body passes the list on. A transport failure is logged and also posts null, so
 * observers see the same null for every kind of failure.
 */
package app.network.callback;

import android.util.Log;

import app.biller.model.Transaction;

import java.util.List;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;

public final class ListResponseCallback implements Callback<List<Transaction>> {

    /**
     * Shared with the caller that observes it. The setValue calls must happen on the main thread.
     */
    public final MutableLiveData liveData;

    public ListResponseCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<List<Transaction>> call, Response< List < Transaction >> response) {
        Log.e("b", "onResponse response:: " + response);
        int statusCode = response.code();
        // A 200 with a null body passes null, as every other code, 500 included, does.
        if (statusCode == 200) {
            List< Transaction > responseBodyWrapper = response.body();
            if (responseBodyWrapper != null) {
                liveData.setValue(responseBodyWrapper);
            } else {
                liveData.setValue(null);
            }
        } else if (statusCode== 500){
            liveData.setValue(null);
        }
        else {
            liveData.setValue(null);
        }
    }

    @Override
    public void onFailure(Call<List<Transaction>> call, Throwable t) {
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());
        liveData.setValue(null);

    }
}
