/*
 * Lists either staff members or sub agents, chosen by the type argument, and shows an empty state
 * when there are none. With a non-null type and a network, it sets the toolbar title and fetches
 * the list. Staff members come from the repository; sub agents come from a queued API call that
 * fills a new LiveData. The LiveData is stored in the view model and observed with
 * ResponseHandler. updateEmptyState hides the progress bar and the list and shows the empty
 * message.
 */
package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import app.databinding.EmptyStateListBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.handlers.ResponseHandler;
import app.network.callback.ApiRepository;
import app.network.callback.SubAgentsCallback;
import app.screens.BaseToolbarFragment;
import app.transfer.KycViewModel;
import app.format.CurrencyFormatter;
import app.util.DialogUtils;

import com.quamemex.mmgplus.R;

public class JointViewHoldersFragment extends BaseToolbarFragment {

    public KycViewModel viewModel;
    public EmptyStateListBinding binding;
    public static final int NONE = 0x00000000;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.jointviewholders, container, false);
        viewModel = new KycViewModel();
        // The screen name is recorded as Staff Members for both list types.
        AppUtils.setScreenName(getActivity(), "Staff Members", "StaffMembersFragment");
        if (getArguments() != null) {
            String type = getArguments().getString("type");
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            TextView tv_toolbarTitle = toolbar.findViewById(R.id.tv_toolbarTitle);
            if (type != null) {
                // StaffMembers, in any letter case, selects staff, and any other non-null type
                // shows sub agents. A null type loads nothing and leaves the title unchanged.
                if (type.equalsIgnoreCase("StaffMembers")) {
                    tv_toolbarTitle.setText("STAFF MEMBERS");
                } else {
                    tv_toolbarTitle.setText("SUB AGENTS");
                }
                tv_toolbarTitle.setTextSize(14);
                if (NetworkState.isNetworkAvailable(getActivity())) {
                    boolean isStaffMembers = type.equalsIgnoreCase("StaffMembers");
                    ApiRepository repository = viewModel.repository;
                    if (isStaffMembers) {
                        viewModel.liveData = repository.getStaffMembers();
                    } else {
                        // Sub agents are requested by agentReference, using the repository's
                        // request id and reference. SubAgentsCallback posts the response into the
                        // LiveData created here.
                        MutableLiveData liveData = DialogUtils.createLiveData(repository);
                        repository.apiService.getSubAgents(repository.requestId, CurrencyFormatter.getAuthToken(),
                                CurrencyFormatter.getAuthKey(), "agentReference", repository.reference)
                                .enqueue(new SubAgentsCallback(liveData));
                        viewModel.liveData = liveData;
                    }
                    // The fragment's view is the lifecycle owner here, so this observer ends with
                    // this fragment's view. ResponseHandler receives the type so it can label the
                    // result.
                    viewModel.liveData.observe(getViewLifecycleOwner(), new ResponseHandler(27, this, type));
                } else {
                    // synchronizes on AppHelper before reading its shared instance
                    synchronized (AppHelper.class) {
                    }
                    AppHelper appHelper = AppHelper.instance;
                    appHelper.showStatusDialog(getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
                }
            }
        }
        return binding.getRoot();
    }

    /**
     * type must not be null. StaffMembers keeps the layout's empty text, while any other type
     * shows the sub-agent message.
     */
    public void updateEmptyState(String type) {
        binding.progressBar.setVisibility(View.GONE);
        binding.jointViewHolders.setVisibility(View.GONE);
        binding.logoImage.setVisibility(View.VISIBLE);
        binding.emptyText.setVisibility(View.VISIBLE);
        if (!type.equalsIgnoreCase("StaffMembers"))
            binding.emptyText.setText("No sub agents to show!");
    }
}
