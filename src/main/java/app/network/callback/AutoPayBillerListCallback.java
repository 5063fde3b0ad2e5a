package app.network.callback;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import app.biller.model.BillerResponse;
import app.dialogs.AppHelper;

import androidx.lifecycle.MutableLiveData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the biller registration call. Transport failures and a 500 raise a dialog; other HTTP
 * errors only post null.
 */
public final class AutoPayBillerListCallback implements Callback<BillerResponse> {

    public final FragmentActivity activity;
    public final MutableLiveData liveData;

    public AutoPayBillerListCallback(MutableLiveData liveData, FragmentActivity activity) {
        this.liveData = liveData;
        this.activity = activity;

    }


    @Override
    public void onResponse(Call<BillerResponse> call,
                           Response<BillerResponse> response) {

        // Only 2xx responses and a 500 enter here, and only 200 passes the body on.
        if (response.isSuccessful() || response.code() == 500) {
            Log.v("Response_Register", response.toString() + "");
            int code = response.code();
            if (code == 200) {
                BillerResponse billerResponse = response.body();

                liveData.setValue(billerResponse);
            }  else if (code == 500) {
                this.liveData.setValue(null);
                AppHelper.INSTANCE.showStatusDialog(activity,"Internal server error","Please try after some time","fail");
            } else {
                // Other 2xx codes, such as 201 or 204, post null.
                this.liveData.setValue(null);

            }

        } else {
            // Other non-2xx codes post null and show no dialog.
            this.liveData.setValue(null);
        }


    }

    @Override
    public void onFailure(Call<BillerResponse> call, Throwable t) {
        Log.v("Response_Register", "" + t.getMessage());
        this.liveData.setValue(null);
        // Every transport failure shows the same server-error dialog, whatever its cause.
        AppHelper.INSTANCE.showStatusDialog(activity,"Internal server error","Please try after some time","fail");
    }
}
