package app.network.callback;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.r_2;

import app.dialogs.AppHelper;
import app.biller.model.PortfolioResponse;

/**
 * Shows the failure dialog both for a call that fails with no reply and for any code of 500 or
 * above.
 */
public final class AuthCallback implements bd.d_2<PortfolioResponse> {

    public final r_2 liveData;

    public final Activity fragment;

    public AuthCallback(r_2 liveData, FragmentActivity fragment) {
        this.liveData = liveData;
        this.fragment = fragment;
    }

    @Override
    public final void a(bd.b_2<PortfolioResponse> call, Throwable t) {
        liveData.i(null);
        synchronized (AppHelper.class) {
            AppHelper.INSTANCE.showStatusDialog(fragment, "Internal server error", "Please try after some time", "fail");
        }
    }

    @Override
    public final void b(bd.b_2<PortfolioResponse> call, bd.d0_2<PortfolioResponse> response) {
        BaseActivity companion = BaseActivity.Companion;
        Log.e("b", "onResponse response:: " + response);

        if (response.a.u == 401) {
            PortfolioResponse portfolioResponse = new PortfolioResponse();
            // The 401 marker is set through markUnauthorized() rather than a status string.
            portfolioResponse.markUnauthorized();
            liveData.i(portfolioResponse);
        } else if (response.a.u >= 500) {
            liveData.i(null);
            synchronized (AppHelper.class) {
                AppHelper.INSTANCE.showStatusDialog(fragment, "Internal server error", "Please try after some time", "fail");
            }
        } else if (response.a.u == 200) {
            PortfolioResponse portfolioResponse = response.b;
            if (portfolioResponse != null)
                liveData.i(portfolioResponse);
        }
    }
}
