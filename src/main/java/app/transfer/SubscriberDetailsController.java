/*
 * Shows a subscriber's profile from a SelfViewResponse, replacing its ID type and status labels
 * with codes from the configuration picklist before display. setupViews starts loadPicklist. While
 * the app is not locked, that requests the picklist over the network and routes the reply through
 * CallbackDispatcher mode 21. While the app is locked, it reads a cached copy and calls
 * populateDetails directly. selfView, progressBar and contentLayout are not set by the constructor
 * and must be assigned before setupViews runs.
 */
package app.transfer;

import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.biller.model.FetchConfigResponse;
import app.databinding.ProfileBindingBase;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.dispatch.CallbackDispatcher;
import app.network.callback.ApiRepository;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.views.activities.ViewSubscriberActivity;

import java.util.List;

public final class SubscriberDetailsController extends BaseBindingObservable {
    public final ApiRepository api;
    public final ViewSubscriberActivity activity;
    public final ProfileBindingBase binding;

    public ProgressBar progressBar;
    public ConstraintLayout contentLayout;
    /**
     * Edited in place by populateDetails, which replaces its id type and status with picklist
     * codes.
     */
    public SelfViewResponse selfView;

    public SubscriberDetailsController(ViewSubscriberActivity activity, ProfileBindingBase binding) {
        this.activity = activity;
        this.binding = binding;
        this.api = new ApiRepository();
    }


    public final void loadPicklist() {
        // Shown before any branch runs. The offline and cache-miss branches hide it again, and
        // populateDetails hides it once details are shown.
        this.progressBar.setVisibility(View.VISIBLE);
        if (!NetworkState.isAppLocked) {
            if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                this.api.fetchConfig(this.activity).observe(this.activity, new CallbackDispatcher(21, this));
            } else {
                this.progressBar.setVisibility(View.GONE);
                AppHelper.INSTANCE.showStatusDialog(this.activity, "No Internet Connection", "Please check your connection and try again.", "fail");
            }
        } else {
            // The cached picklist is JSON stored under "picklistData". A missing entry, or one
            // that parses to null, leads to the retry below.
            FetchConfigResponse config = AppUtils.getGson().fromJson(PrefsManager.getInstance().getString("picklistData"), FetchConfigResponse.class);
            if (config != null) {
                this.populateDetails(config);
            } else {
                // Clearing the lock first makes the retry take the network branch, so this
                // recursion goes at most one level deep.
                NetworkState.isAppLocked = false;
                this.progressBar.setVisibility(View.GONE);
                this.loadPicklist();
            }
        }

    }

    public final void setupViews() {
        loadPicklist();
    }

    public final void populateDetails(FetchConfigResponse config) {
        String idType;
        int index;
        String status;
        if (this.selfView.getIdType() != null) {
            idType = this.selfView.getIdType();
            List<FetchConfigResponse.IdType> idTypes = config.getIdTypes();

            // The first case-insensitive label match wins, and with no match the original value
            // stays and is displayed as is. For example, idType "passport" against an entry
            // labelled "Passport" with code "PP" becomes "PP".
            for(index = 0; index < idTypes.size(); ++index) {
                if (idType.equalsIgnoreCase(idTypes.get(index).getLabel())) {
                    this.selfView.setIdType(idTypes.get(index).getCode());
                    break;
                }
            }
        }

        if (this.selfView.getStatus() != null) {
            status = this.selfView.getStatus();
            List<FetchConfigResponse.Status> statuses = config.getStatuses();

            for(index = 0; index < statuses.size(); ++index) {
                if (status.equalsIgnoreCase(statuses.get(index).getLabel())) {
                    this.selfView.setStatus(statuses.get(index).getCode());
                    break;
                }
            }
        }

        // Display runs only after both lookups, so the ID type and status fields show codes
        // wherever a label matched.
        this.binding.profileName.setText(this.selfView.getName() + " " + this.selfView.getFamilyName());
        this.binding.firstName.setText(this.selfView.getName());
        this.binding.lastName.setText(this.selfView.getFamilyName());
        this.binding.idType.setText(this.selfView.getIdType());
        this.binding.idNumber.setText(this.selfView.getIdNumber());
        this.binding.status.setText(this.selfView.getStatus());
        // getCategory() must be non-null, and for subscribers so must getUserLevel(). Other
        // categories and unlisted levels leave the member text and badge untouched.
        if (this.selfView.getCategory().equalsIgnoreCase("subscriber")) {
            if (this.selfView.getUserLevel().equalsIgnoreCase("silver")) {
                this.binding.memberText.setText("SILVER MEMBER");
                this.binding.memberText.setTextColor(Color.parseColor("#C9CACB"));
                this.binding.memberBadge.setImageResource(R.drawable.silver_badge);
            } else if (this.selfView.getUserLevel().equalsIgnoreCase("gold")) {
                this.binding.memberText.setText("GOLD MEMBER");
                this.binding.memberText.setTextColor(Color.parseColor("#F2A31E"));
                this.binding.memberBadge.setImageResource(R.drawable.gold_badge);
            } else if (this.selfView.getUserLevel().equalsIgnoreCase("bronze")) {
                this.binding.memberText.setText("BRONZE MEMBER");
                this.binding.memberText.setTextColor(Color.parseColor("#D16620"));
                this.binding.memberBadge.setImageResource(R.drawable.bronze_badge);
            } else if (this.selfView.getUserLevel().equalsIgnoreCase("platinum")) {
                this.binding.memberText.setText("PLATINUM MEMBER");
                this.binding.memberText.setTextColor(Color.parseColor("#908E8C"));
                this.binding.memberBadge.setImageResource(R.drawable.platinum_badge);
            }
        }

        // The content layout becomes visible only after every field has been filled.
        this.progressBar.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.VISIBLE);
    }
}
