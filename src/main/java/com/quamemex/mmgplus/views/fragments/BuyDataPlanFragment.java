/*
 * Builds the data-plan list screen from the shared OfferData singleton: it titles the toolbar from
 * the offer name and, when the network is reachable, shows a progress dialog and requests the
 * plans from the repository's API service. The reply reaches an OfferListCallback that holds a
 * fresh MutableLiveData. An ErrorClickListener built with DEFAULT_STATE and this fragment observes
 * that LiveData for as long as the view lives. When the shared offer has no name, nothing beyond
 * inflation happens and the bare layout is returned.
 */
package com.quamemex.mmgplus.views.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.billpay.ui.BillPayListener;
import app.databinding.DataPlansBindingBase;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.OfferData;
import app.dialogs.ProgressDialogs;
import app.format.CurrencyFormatter;
import app.network.callback.ApiRepository;
import app.network.callback.OfferListCallback;
import app.screens.BaseToolbarFragment;
import app.screens.ErrorClickListener;
import app.transfer.ViewModelBase;
import app.util.DialogUtils;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.google.gson.JsonObject;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

public class BuyDataPlanFragment extends BaseToolbarFragment implements BillPayListener {

    /**
     * Mode value handed to ErrorClickListener when it is attached as the observer of the offer
     * list.
     */
    public static final int DEFAULT_STATE = 0;
    public DataPlansBindingBase binding;
    public ViewModelBase viewModel;
    public OfferData sharedData;
    /**
     * Created lazily and kept in a field, so a second onCreateView on the same fragment instance
     * shows the existing dialog again instead of creating another one.
     */
    public ProgressDialog progressDialog = null;


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        binding = (DataPlansBindingBase) DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_buydatplan,
                viewGroup, false);

        // Scoped to the activity, so every fragment that asks the same activity's provider for
        // ViewModelBase gets this same instance.
        viewModel = new ViewModelProvider(getActivity()).get(ViewModelBase.class);

        // Retrieve the singleton instance of OfferData
        sharedData = OfferData.instance;
        // Toolbar setup, screen tracking and the network request all depend on the offer having a
        // name.
        if (sharedData.name != null) {
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            final TextView textView = toolbar.findViewById(R.id.tv_toolbarTitle);
            // The name "DATAPLAN", in any case, is shown as "DATA PLAN". Any other name is shown
            // upper-cased, so "Buy Data Plans" becomes "BUY DATA PLANS".
            if (sharedData.name.equalsIgnoreCase("DATAPLAN")){
                textView.setText("DATA PLAN");
            }else{
                textView.setText(sharedData.name.toUpperCase());
            }

            textView.setTextSize(14);

            AppUtils.setScreenName(getActivity(), sharedData.name.toUpperCase(), "BUYDATA_PLAN_FRAGMENT");


            // The request runs only when both the activity and the context are attached. When
            // offline with an activity attached, a status dialog is shown and no request is made.
            if (getActivity() != null && getContext() != null && NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                if (progressDialog == null) {
                    progressDialog = ProgressDialogs.create(getActivity());
                    progressDialog.show();
                } else if (!progressDialog.isShowing()) progressDialog.show();


                ApiRepository repository = ApiRepository.getInstance();
                // Filled by OfferListCallback once the enqueued call completes.
                MutableLiveData offersLiveData = new MutableLiveData<>();
                JsonObject requestBody = DialogUtils.jsonOf("API-Key", "YOUR_API_KEY", "Secret-Key",
                        "YOUR_SECRET_KEY");
                String url = repository.url;
                String accessToken = CurrencyFormatter.getAccessToken();
                String sessionToken = CurrencyFormatter.getSessionToken();
                // The call runs asynchronously, and the url and both tokens come from shared
                // singletons read just above.
                repository.apiService.getDataPlans(url, requestBody, accessToken, sessionToken).enqueue(new OfferListCallback(offersLiveData));
                // LiveData hands its latest value to an observer once that observer becomes
                // active, so a reply that arrives before this line is still delivered. Tying the
                // observer to the view lifecycle stops delivery after the view is destroyed.
                offersLiveData.observe(getViewLifecycleOwner(), new ErrorClickListener(DEFAULT_STATE, this));
            } else if (getActivity() != null) {
                synchronized (AppHelper.class) {
                }
                // No request is started and no progress dialog is shown on this path.
                AppHelper.instance.showStatusDialog(getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
            }
        }
        // The root is returned on every path, including when the offer has no name.
        return binding.getRoot();

    }

}
