/*
 * Starts a maintenance-window check and forwards the caller's navigation state to the observer
 * that handles its reply. fetchSelfView shows the progress bar, calls the maintenance endpoint
 * with the device id and model, and gives a MaintenanceObserver every flag and data object it
 * received, bound to the activity's lifecycle. Without network it shows a status dialog instead.
 * With a null activity it does nothing.
 */
package app.transfer;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.google.gson.JsonObject;
import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import app.dialogs.AppHelper;
import app.dialogs.NetworkState;
import app.network.callback.ApiRepository;
import app.network.callback.MaintenanceCallback;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import app.util.DialogUtils;
import app.format.CurrencyFormatter;

public final class SelfViewLoader extends BaseBindingObservable {
    public final Activity activity;

    public final ProgressBar progressBar;

    public Boolean isLoading;

    public SelfViewLoader(Activity activity, ProgressBar progressBar) {
        this.isLoading = false;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    /**
     * None of the flags or selfViewData are read here; they are only passed on to
     * MaintenanceObserver.
     */
    public final void fetchSelfView(Boolean kycPending, Boolean openDashboard, Boolean selfViewRequired,
                                    SelfViewResponse selfViewData, Boolean canProceed, Boolean firstTimeIpin,
                                    String walletMsisdn, String walletLoginData) {
        if (this.activity != null) {
            // Connectivity is checked with the application instance rather than this activity.
            if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                // progressBar may be null: the request still goes out, only without a visible
                // spinner.
                if (this.progressBar != null) {
                    this.progressBar.setVisibility(View.VISIBLE);
                }
                // MaintenanceCallback writes the result into this LiveData, which links the
                // network call to the observer below.
                MutableLiveData observer = new MutableLiveData();
                ApiRepository repository = new ApiRepository();

                JsonObject headers = DialogUtils.buildHeaders2("API-Key", "YOUR_API_KEY", "Secret-Key", "YOUR_SECRET_KEY");
                repository.api.getMaintenanceWindow(CurrencyFormatter.getDeviceId(), CurrencyFormatter.getDeviceModel(), headers)
                        .enqueue(new MaintenanceCallback(observer));
                // This cast requires the activity to be a LifecycleOwner, otherwise it
                // throws ClassCastException.
                observer.observe((LifecycleOwner) this.activity, new MaintenanceObserver(this, canProceed, kycPending, selfViewData, openDashboard, selfViewRequired, firstTimeIpin, walletMsisdn, walletLoginData));
            } else if (this.activity != null) {
                    AppHelper.INSTANCE.showStatusDialog(this.activity, "No Internet Connection", "Please check your connection and try again.", "fail");
            }
        }

    }
}
