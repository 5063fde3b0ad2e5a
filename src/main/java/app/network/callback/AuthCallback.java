/*
 * Delivers the result of a call returning PortfolioResponse to a MutableLiveData. It also shows an
 * "Internal server error" dialog through AppHelper when the server answers 500 or above, or when
 * the call fails outright. A 401 becomes a fresh response passed through markUnauthorized(). A 200
 * delivers its body, and anything else delivers null.
 */
package app.network.callback;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.dialogs.AppHelper;
import app.biller.model.PortfolioResponse;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;
import com.quamemex.mmgplus.DarkLightInitApplication;

public final class AuthCallback implements Callback<PortfolioResponse> {

    public final MutableLiveData liveData;

    /**
     * Holds the FragmentActivity passed to the constructor; it is used only as the host of the
     * error dialogs.
     */
    public final Activity fragment;

    public AuthCallback(MutableLiveData liveData, FragmentActivity fragment) {
        this.liveData = liveData;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<PortfolioResponse> call, Throwable t) {
        // A failure with no reply is handled like a server error: observers get null, then the
        // same dialog appears.
        liveData.setValue(null);
        synchronized (AppHelper.class) {
            AppHelper.INSTANCE.showStatusDialog(fragment, "Internal server error", "Please try after some time", "fail");
        }
    }

    @Override
    public final void onResponse(Call<PortfolioResponse> call, Response<PortfolioResponse> response) {
        DarkLightInitApplication companion = DarkLightInitApplication.instance;
        Log.e("b", "onResponse response:: " + response);

        if (response.code() == 401) {
            PortfolioResponse portfolioResponse = new PortfolioResponse();
            portfolioResponse.markUnauthorized();
            liveData.setValue(portfolioResponse);
        } else if (response.code() >= 500) {
            liveData.setValue(null);
            synchronized (AppHelper.class) {
                AppHelper.INSTANCE.showStatusDialog(fragment, "Internal server error", "Please try after some time", "fail");
            }
        } else if (response.code() == 200) {
            PortfolioResponse portfolioResponse = response.body();
            if (portfolioResponse != null)
                liveData.setValue(portfolioResponse);
            else
                liveData.setValue(null);
        } else {
            liveData.setValue(null);
        }
    }
}
