/*
 * Shows a list of feature entries for the user's category and sends a tap on one to the matching
 * screen. On creation it sets the toolbar title from the TOOLBARNAME argument. When a network is
 * available, it then requests the features through ApiRepository, and NewFeaturesCallback fills a
 * LiveData that an ErrorClickListener watches for the life of the view. Without a network it shows
 * a No Internet status dialog instead. onClick reads the FieldInfo stored as the tapped view's tag
 * and then navigates, starts an activity or shows a caution dialog, passing billerPosition,
 * subBillerPosition and tag on to the balance and bills screen.
 */
package com.quamemex.mmgplus.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import app.databinding.CheckBalanceBindingBase;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.network.callback.ApiRepository;
import app.network.callback.NewFeaturesCallback;
import app.screens.BaseToolbarFragment;
import app.screens.ErrorClickListener;
import app.transfer.LiveDataViewModel;
import app.format.CurrencyFormatter;
import app.util.DialogUtils;

import com.google.gson.JsonObject;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.FieldInfo;
import com.quamemex.mmgplus.views.activities.NearByAgentsActivity;

public class CheckBalanceCustomFragment extends BaseToolbarFragment implements View.OnClickListener {

    public CheckBalanceBindingBase binding;
    /**
     * Forwarded as the tag argument to the balance and bills screen. This class never changes it,
     * so it stays empty unless it is set from outside.
     */
    public String tag = "";
    public LiveDataViewModel viewModel;
    /**
     * Both positions are only read here, in the Check Balance and View Bills bundles, so they keep
     * the value set from outside or the default 0.
     */
    public int billerPosition;
    public int subBillerPosition;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_balance_custom, container, false);
        // The view model is scoped to the host activity, so other fragments of that activity that
        // ask for LiveDataViewModel get this same instance.
        viewModel = ViewModelProviders.of(getActivity()).get(LiveDataViewModel.class);
        AppUtils.setScreenName(getActivity(), "New Features", "CheckBalanceCustomFragment");
        if (getArguments() != null) {
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            TextView tv_toolbarTitle = toolbar.findViewById(R.id.tv_toolbarTitle);
            String toolbarName = getArguments().getString("TOOLBARNAME");
            // setTextSize with one argument uses scaled pixels, so the title shows at 14sp in
            // upper case.
            tv_toolbarTitle.setText(toolbarName.toUpperCase());
            tv_toolbarTitle.setTextSize(14);
        }
        // The request is made only while the fragment is attached and the device reports a
        // network. The progress bar is made visible before the call is queued.
        if (getActivity() != null && getContext() != null
                && NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            binding.progressBar.setVisibility(View.VISIBLE);
            // The category sent to the service comes from AppUtils, not from this fragment's
            // arguments.
            String categoryType = AppUtils.getNormalizedCategory();
            FragmentActivity activity = getActivity();
            ApiRepository repository = ApiRepository.getInstance();
            MutableLiveData liveData = new MutableLiveData<>();
            JsonObject headers = DialogUtils.buildJson("API-Key", "YOUR_API_KEY", "Secret-Key",
                    "YOUR_SECRET_KEY");
            String authToken = CurrencyFormatter.getAuthToken();
            String authKey = CurrencyFormatter.getAuthKey();
            // The call runs asynchronously, and NewFeaturesCallback posts its result into
            // liveData. The observer is registered after enqueue, but it still gets the value,
            // because LiveData hands its latest value to a newly active observer.
            repository.apiService.getNewFeatures(authToken, authKey, headers, categoryType)
                    .enqueue(new NewFeaturesCallback(liveData, activity));
            // The fragment's view is the lifecycle owner here, so this observer is removed when
            // the view is destroyed.
            liveData.observe(getViewLifecycleOwner(), new ErrorClickListener(1, this));
        } else if (getActivity() != null) {
            // synchronizes on AppHelper before reading its shared instance
            synchronized (AppHelper.class) {
            }
            AppHelper appHelper = AppHelper.instance;
            appHelper.showStatusDialog(getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
        }
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {

        // Both ids must carry a FieldInfo as the view tag for the cast below. Clicks on any other
        // id match no case and do nothing.
        switch (v.getId()) {
            case R.id.ll_item:
            case R.id.tv_select:
                FieldInfo info = (FieldInfo) v.getTag();
                Bundle bundle = new Bundle();
                // Display names are tested before keys, so an entry named Check Balance or View
                // Bills goes to the balance screen whatever its key is. Both go to the same
                // destination and differ only in SERVICE_TYPE, 1 or 2.
                // CheckBalanceOrViewBillsGTTServiceFragment reads that value to pick its title and
                // to decide whether to show the e-bill sign-up button.
                if (info.getDisplayName().equalsIgnoreCase("Check Balance")) {
                    bundle.putInt("SERVICE_TYPE", 1);
                    bundle.putString("TOOLBARNAME", "Check Balance");
                    bundle.putInt("billerPostion", billerPosition);
                    bundle.putInt("subBillerPostion", subBillerPosition);
                    bundle.putBoolean("fromnewfeautres", true);
                    bundle.putString("tag", tag);


                    // navigate throws when the current destination can no longer reach the target,
                    // as after a second quick tap. The exception is caught, so the screen stays
                    // where it is.
                    try {
                        Navigation.findNavController(getView())
                                .navigate(R.id.nav_CheckBalance_GTTServiceFragment, bundle, null);
                    } catch (Exception e) {
                    }
                } else if (info.getDisplayName().equalsIgnoreCase("View Bills")) {

                    bundle.putInt("SERVICE_TYPE", 2);
                    bundle.putString("TOOLBARNAME", "View Bills");
                    bundle.putInt("billerPostion", billerPosition);
                    bundle.putInt("subBillerPostion", subBillerPosition);
                    bundle.putBoolean("fromnewfeautres", true);
                    bundle.putString("tag", tag);


                    try {
                        Navigation.findNavController(getView())
                                .navigate(R.id.nav_CheckBalance_GTTServiceFragment, bundle, null);
                    } catch (Exception e) {
                    }
                } else if (info.getKey().equalsIgnoreCase("autopay")) {

                    // AutoPay gets a fresh bundle with only the title and the FROM_AUTOPAY flag.
                    // The biller positions and tag are not passed.
                    Bundle bun = new Bundle();
                    bun.putString("TOOLBARNAME", "AutoPay");
                    bun.putBoolean("FROM_AUTOPAY", true);
                    try {
                        Navigation.findNavController(getView())
                                .navigate(R.id.nav_autopay, bun, null);
                    } catch (Exception e) {
                        Log.e("multiple clicks", "multiple");
                    }
                } else if (info.getKey().equalsIgnoreCase("quikpay")) {

                    Bundle mbundle = new Bundle();
                    mbundle.putString("TOOLBARNAME", "Pay Bills");
                    try {
                        // Pay Bills and data plans look up the controller through the activity's
                        // nav_host_fragment rather than this fragment's view. They are skipped
                        // when the fragment is detached.
                        if (getActivity() != null)
                            Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                                    .navigate(R.id.action_homeFragment_to_payBills_fragment, mbundle, null);

                    } catch (Exception e) {
                        Log.e("multiple clicks", "multiple");
                    }
                } else if (info.getKey().equalsIgnoreCase("agentlocations")) {

                    if (getActivity() != null) {
                        // Agent locations open as a separate activity rather than as a navigation
                        // destination, with USR_CHK_LOGIN set to Yes.
                        Intent intent = new Intent(getActivity(), NearByAgentsActivity.class);
                        intent.putExtra("USR_CHK_LOGIN", "Yes");
                        startActivity(intent);
                    }
                } else if (info.getKey().equalsIgnoreCase("dataplan")) {
                    try {
                        if (getActivity() != null) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("TOOLBARNAME", "dataplan");
                            Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                                    .navigate(R.id.navigation_topUpServicesFragment, bundle2, null);

                        }
                    } catch (Exception e) {
                        Log.e("multiple clicks", "multiple");
                    }
                } else {
                    // synchronizes on AppHelper before reading its shared instance
                    synchronized (AppHelper.class) {
                    }
                    // A feature whose display name and key match none of the cases above gets a
                    // caution dialog with the alert_updt_app_new_features text.
                    AppHelper appHelper = AppHelper.instance;
                    appHelper.showStatusDialog(getActivity(), "CAUTION", getString(R.string.alert_updt_app_new_features), "fail");
                }

                break;
        }
    }

}
