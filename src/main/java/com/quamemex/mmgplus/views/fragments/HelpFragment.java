/*
 * Shows customer care contact details, hosts a chat window and reports chat load failures.
 * onCreateView binds a new CustomerCareViewModel and tells the host activity it is ready. It then
 * fetches the contact data from the network, or restores it from the ccData preference when
 * NetworkState.isSecurityQuestionSet is true. A progress dialog covers the load. Of the chat event
 * methods, only onError and onStartFilePickerActivity act; the others have empty bodies.
 */
package com.quamemex.mmgplus.views.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.biller.model.ContactInfo;
import com.livechatinc.inappchat.ChatWindowErrorType;
import app.databinding.CallUsBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.dialogs.ResultListener;
import app.handlers.ResponseHandler;
import app.screens.BaseToolbarFragment;
import app.transfer.ClickHandler;
import app.transfer.CustomerCareViewModel;

import com.quamemex.mmgplus.R;
import com.livechatinc.inappchat.ChatWindowView;

public class HelpFragment extends BaseToolbarFragment implements ChatWindowView.ChatWindowEventsListener {

    public CustomerCareViewModel viewModel;
    public CallUsBinding binding;
    public static final int NONE = 0x00000000;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help, container, false);
        // The activity is the binding's lifecycle owner, so bound LiveData updates follow the
        // activity's lifecycle rather than this view's.
        binding.setLifecycleOwner(getActivity());
        viewModel = new CustomerCareViewModel(getActivity());
        binding.setViewModel(viewModel);
        ((ResultListener) getActivity()).onComplete();
        binding.chatTextView.setOnClickListener(new ClickHandler(11, this));
        binding.executePendingBindings();
        boolean networkAvailable = NetworkState.isNetworkAvailable(getContext());
        AppHelper appHelper = AppHelper.instance;
        if (networkAvailable) {
            Dialog dialog = ProgressDialogs.show(getContext());
            dialog.show();
            if (!NetworkState.isSecurityQuestionSet) {
                // ResponseHandler in mode 26 is given the progress dialog along with this
                // fragment. This branch does not dismiss the dialog itself.
                viewModel.fetchCareInfo().observe(getViewLifecycleOwner(), new ResponseHandler(26, this, dialog));
            } else {

                String storeInfo = PrefsManager.getInstance().getString("ccData");
                // Gson returns null when nothing is stored, which leads to the failure branch:
                // AppHelper's state is cleared and an error dialog is shown.
                ContactInfo customerCareModel = AppUtils.getGson().fromJson(storeInfo, ContactInfo.class);
                if (customerCareModel != null) {
                    viewModel.setDetails(customerCareModel);
                    binding.callTextView.setText("CALL US ON ");
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    AppHelper.clearState();
                    appHelper.showStatusDialog(getActivity(), "SOMETHING WENT WRONG", "Unable to fetch customer care data, Please try again", "fail");
                }
            }
        } else {
            // synchronizes on AppHelper before reading its shared instance
            synchronized (AppHelper.class) {
            }
            appHelper.showStatusDialog(getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
        }
        RecyclerView rvDirect = binding.getRoot().findViewById(R.id.rv_direct);
        // The root takes focus in touch mode so that key events reach this view hierarchy.
        binding.getRoot().setFocusableInTouchMode(true);
        binding.getRoot().requestFocus();
        return binding.getRoot();
    }

    @Override
    public void onWindowInitialized() {

    }

    @Override
    public void onNewMessage() {

    }

    @Override
    public void onError(ChatWindowErrorType error, int http_status) {
        // -2 is WebViewClient.ERROR_HOST_LOOKUP, so a chat page that cannot resolve its host is
        // reported as a lost connection. Other chat errors show nothing.
        if (error == ChatWindowErrorType.WebViewClient
                && http_status == -2) {
            AppHelper.getInstance().showStatusDialog(getActivity(), "No Internet Connection",
                    "Please check your connection and try again.", "fail");
        }
    }

    @Override
    public void onChatWindowVisibilityChanged(boolean isEmpty) {

    }

    @Override
    public void onStartFilePickerActivity(Intent chatIntent) {
        int CHAT_REQUEST_CODE = 21354;
        // The picker is started from the fragment, so its result returns to this fragment's
        // onActivityResult, whose body is empty.
        startActivityForResult(chatIntent, CHAT_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
