/*
 * Turns the reply to a mini-statement list call into a LiveData value: a 200 with a body posts the
 * list, and every other outcome, failed calls included, posts null, so observers cannot tell an
 * error code from a transport failure.
 */
package app.network.callback;

import android.util.Log;

import com.quamemex.mmgplus.network.response.MiniStatement;

import java.util.List;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;
import com.quamemex.mmgplus.DarkLightInitApplication;

public final class TransactionStatusCallback implements Callback<List<MiniStatement>> {

    /**
     * Written with setValue, which LiveData accepts only on the main thread, so this callback
     * depends on being run there.
     */
    public final MutableLiveData liveData;

    public TransactionStatusCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    /**
     * Only a 200 with a non-null body posts data. A 200 with a null body posts null, as does every
     * other code, and there is no separate unauthorized result.
     */
    @Override
    public void onResponse(Call<List<MiniStatement>> call, Response<List<MiniStatement>> response) {
        DarkLightInitApplication baseActivity = DarkLightInitApplication.instance;
        Log.e("b", "onResponse response:: " + response);
        int responseCode = response.code();
        if (responseCode == 200) {
            if (response.body() != null) {
                List<MiniStatement> miniStatements = response.body();
                liveData.setValue(miniStatements);
            } else {
                liveData.setValue(null);
            }
        } else if (responseCode == 500) {
            // Code 500 has its own branch but posts the same null as the final else.
            liveData.setValue(null);
        } else {
            liveData.setValue(null);
        }
    }

    @Override
    public void onFailure(Call<List<MiniStatement>> call, Throwable t) {
        DarkLightInitApplication baseActivity = DarkLightInitApplication.instance;
        Log.e("b", "onResponse response: fail" + t.getLocalizedMessage());
        liveData.setValue(null);
    }
}
