/*
 * Handles the result of a maintenance-window query for SelfViewLoader and decides where the app
 * goes next. A null model, a status of UN_AUTHORIZED, ServerError, SOMETHING WENT WRONG or ERROR,
 * or an errors object hides the progress bar and shows a fail dialog. On Success, the maintenance
 * list is scanned for entries of type app. An active entry opens MaintenanceWindow unless
 * suppressed. An inactive entry routes to login, KYC, dashboard or a customer-details fetch,
 * according to the constructor flags. Flags are tested in a fixed order, so when several are true
 * the first match wins.
 */
package app.transfer;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.model.MaintenanceWindowModel;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.KYCActivity;
import com.quamemex.mmgplus.views.activities.LoginOauthActivity;
import com.quamemex.mmgplus.views.activities.MaintenanceWindow;

import app.dialogs.AppHelper;
import app.dialogs.NetworkState;
import app.network.callback.ApiRepository;
import app.handlers.ResponseHandler;

public final class MaintenanceObserver implements Observer {

    public final SelfViewLoader loader;

    /**
     * When true, an active app maintenance entry opens nothing and onChanged simply returns.
     */
    public final Boolean suppressMaintenance;

    /**
     * On the maintenance screen this flag is checked first. On the normal route the KYC screen
     * also needs selfResponse.
     */
    public final Boolean openKyc;

    /**
     * Sent as the selfRes extra only on the KYC maintenance path, and read for its KYC level on
     * the KYC route. May be null.
     */
    public final SelfViewResponse selfResponse;

    public final Boolean openDashboard;

    public final Boolean openLogin;

    /**
     * Decides only when the other route flags have not. The maintenance screen checks openKyc,
     * openDashboard, openLogin and then this flag, while the normal route checks openLogin first.
     */
    public final Boolean openWithToken;

    /**
     * Sent to getCustomerDetails and as the token extra only on the openWithToken paths. Other
     * maintenance intents send an empty string.
     */
    public final String token;

    /**
     * Forwarded only on the openWithToken paths, to the maintenance intent and to ResponseHandler.
     * Other paths send an empty string.
     */
    public final String notificationData;

    /**
     * Every Boolean is unboxed in onChanged, so a null flag throws NullPointerException when its
     * branch is reached.
     */
    public MaintenanceObserver(SelfViewLoader selfViewLoader, Boolean suppressMaintenance, Boolean openKyc, SelfViewResponse selfViewResponse, Boolean openDashboard, Boolean openLogin, Boolean openWithToken, String token, String notificationData) {
        this.loader = selfViewLoader;
        this.suppressMaintenance = suppressMaintenance;
        this.openKyc = openKyc;
        this.selfResponse = selfViewResponse;
        this.openDashboard = openDashboard;
        this.openLogin = openLogin;
        this.openWithToken = openWithToken;
        this.token = token;
        this.notificationData = notificationData;
    }

    @Override
    public final void onChanged(Object obj) {
        // The raw Observer type means the MaintenanceWindowModel cast is checked only at runtime.
        MaintenanceWindowModel maintenanceWindowModel = (MaintenanceWindowModel) obj;
        AppHelper appHelper = AppHelper.INSTANCE;
        SelfViewLoader selfViewLoader = this.loader;
        View progressBar = selfViewLoader.progressBar;
        Activity activity = selfViewLoader.activity;
        // A null model shows the generic failure dialog, and this branch, unlike the status
        // branches, does not call clearState first.
        if (maintenanceWindowModel == null) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            synchronized (AppHelper.class) {
            }
            appHelper.showStatusDialog(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
        } else if (maintenanceWindowModel.getStatus() != null && maintenanceWindowModel.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            AppHelper.clearState();
            appHelper.showStatusDialog(activity, "Session Expired", "Please Login again to continue further.", "fail");
        } else if (maintenanceWindowModel.getStatus() != null && maintenanceWindowModel.getStatus().equalsIgnoreCase("ServerError")) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            AppHelper.clearState();
            appHelper.showStatusDialog(activity, "Internal server error", "Please try after some time", "fail");
        } else if (maintenanceWindowModel.getStatus() != null && maintenanceWindowModel.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            AppHelper.clearState();
            appHelper.showStatusDialog(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
        } else if (maintenanceWindowModel.getStatus() != null && maintenanceWindowModel.getStatus().equalsIgnoreCase("ERROR")) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            AppHelper.clearState();
            appHelper.showStatusDialog(activity, "Error", "SOMETHING WENT WRONG", "fail");
        } else if (maintenanceWindowModel.getErrors() != null) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            String title = maintenanceWindowModel.getErrors().getTitle();
            if (maintenanceWindowModel.getErrors().getMessage() != null) {
                title = maintenanceWindowModel.getErrors().getMessage().get(0);
            }
            if (title != null) {
                AppHelper.clearState();
                appHelper.showStatusDialog(activity, "SOMETHING WENT WRONG", title, "fail");
            }
        } else if (maintenanceWindowModel.getStatus() != null && maintenanceWindowModel.getStatus().equalsIgnoreCase("Success")) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // A null maintenance list shows the generic failure dialog below. An empty list skips
            // the loop and returns with nothing opened.
            if (maintenanceWindowModel.getMaintenance() != null) {
                for (int i = 0; i < maintenanceWindowModel.getMaintenance().size(); i++) {
                    // Entries of other types are skipped. An inactive app entry does not stop the
                    // loop, so each inactive app entry repeats the routing step below.
                    if (maintenanceWindowModel.getMaintenance().get(i).getType().equalsIgnoreCase("app")) {
                        // An active entry ends onChanged after at most one screen start, so later
                        // entries are not examined.
                        if (maintenanceWindowModel.getMaintenance().get(i).getStatus()) {
                            if (!this.suppressMaintenance.booleanValue()) {
                                // Every maintenance intent carries the same five extras. from
                                // names the route, and only the token route fills token and
                                // notificationData.
                                Intent intent = new Intent(activity, MaintenanceWindow.class);
                                if (this.openKyc.booleanValue()) {
                                    intent.putExtra("from", "kyc");
                                    intent.putExtra("selfRes", this.selfResponse);
                                    intent.putExtra("maintenanceres", maintenanceWindowModel.getMaintenance().get(i).getMessage());
                                    intent.putExtra("token", "");
                                    intent.putExtra("notificationData", "");
                                    activity.startActivity(intent);
                                    activity.finish();
                                } else if (this.openDashboard.booleanValue()) {
                                    intent.putExtra("from", "dashboard");
                                    intent.putExtra("selfRes", (SelfViewResponse) null);
                                    intent.putExtra("maintenanceres", maintenanceWindowModel.getMaintenance().get(i).getMessage());
                                    intent.putExtra("token", "");
                                    intent.putExtra("notificationData", "");
                                    activity.startActivity(intent);
                                    activity.finish();
                                } else if (!this.openLogin.booleanValue()) {
                                    if (this.openWithToken.booleanValue()) {
                                        intent.putExtra("from", "token");
                                        intent.putExtra("selfRes", (SelfViewResponse) null);
                                        intent.putExtra("maintenanceres", maintenanceWindowModel.getMaintenance().get(i).getMessage());
                                        intent.putExtra("token", this.token);
                                        intent.putExtra("notificationData", this.notificationData);
                                        activity.startActivity(intent);
                                        activity.finish();
                                    } else {
                                        intent.putExtra("from", "");
                                        intent.putExtra("selfRes", (SelfViewResponse) null);
                                        intent.putExtra("maintenanceres", maintenanceWindowModel.getMaintenance().get(i).getMessage());
                                        intent.putExtra("token", "");
                                        intent.putExtra("notificationData", "");
                                        activity.startActivity(intent);
                                        activity.finish();
                                    }
                                } else {
                                    intent.putExtra("from", "login");
                                    intent.putExtra("selfRes", (SelfViewResponse) null);
                                    intent.putExtra("maintenanceres", maintenanceWindowModel.getMaintenance().get(i).getMessage());
                                    intent.putExtra("token", "");
                                    intent.putExtra("notificationData", "");
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }
                            return;
                        } else if (this.openLogin.booleanValue()) {
                            Intent loginIntent = new Intent(activity, LoginOauthActivity.class);
                            // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            activity.startActivity(loginIntent);
                            activity.finish();
                        } else if (this.openKyc.booleanValue() && this.selfResponse != null) {
                            Intent kycIntent = new Intent(activity, KYCActivity.class);
                            kycIntent.putExtra("kycStatus", this.selfResponse.getKycLevel());
                            kycIntent.putExtra("kycUploadFrom", "normal");
                            kycIntent.putExtra("msisdn", "");
                            kycIntent.putExtra("backArrowhandle", "yes");
                            activity.startActivity(kycIntent);
                            activity.finish();
                        } else if (!this.openDashboard.booleanValue()) {
                            if (this.openWithToken.booleanValue()) {
                                // Connectivity is checked against the application instance, while
                                // the activity only decides whether a dialog can be shown. A null
                                // activity ends silently.
                                if (activity == null || !NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                                    if (activity != null) {
                                        AppHelper.clearState();
                                        appHelper.showStatusDialog(activity, "No Internet Connection", "Please check your connection and try again.", "fail");
                                    }
                                } else {
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.VISIBLE);
                                    }
                                    // The progress bar is shown again while customer details load.
                                    // The activity must be a LifecycleOwner for this cast, and
                                    // ResponseHandler receives the loader and notificationData
                                    // along with the result.
                                    new ApiRepository().getCustomerDetails(activity, this.token).observe((LifecycleOwner) activity, new ResponseHandler(15, selfViewLoader, this.notificationData));
                                }
                            }
                        } else {
                            Intent dashboardIntent = new Intent(activity, DashboardActivity.class);
                            dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            activity.startActivity(dashboardIntent);
                            activity.finish();
                        }
                    }
                }
                return;
            }
            // Reached only with a null maintenance list.
            AppHelper.clearState();
            appHelper.showStatusDialog(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
        } else {
            // Any other status, including a null status with no errors, gets the generic failure
            // dialog.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            AppHelper.clearState();
            appHelper.showStatusDialog(activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
        }
    }
}
