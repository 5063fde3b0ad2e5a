/*
 * Shows the check-balance or view-bills screen, chosen by the SERVICE_TYPE argument, and holds the
 * state its listeners work on. onCreateView sets the title and screen name for the chosen mode and
 * copies the biller position, tag and new-features flag from the arguments. It then observes the
 * activity-scoped billers LiveData through ErrorClickListener. showErrorDialog builds an error
 * dialog whose buttons and contact icons are wired to listeners that are given this fragment.
 */
package com.quamemex.mmgplus.views.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.biller.model.BillerResponse;
import app.databinding.BaseServiceSelectBinding;
import app.dialogs.AppUtils;
import app.dialogs.DismissDialogClickListener;
import app.screens.BaseToolbarFragment;
import app.screens.CheckBalanceContactListener;
import app.screens.EbillSignupClickListener;
import app.screens.ErrorClickListener;
import app.transfer.BillersViewModel;
import app.util.DialogUtils;

import com.quamemex.mmgplus.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CheckBalanceOrViewBillsGTTServiceFragment extends BaseToolbarFragment {

    public BaseServiceSelectBinding binding;
    public BillersViewModel viewModel;
    public List<BillerResponse.BillerInputField> billerList = new ArrayList<>();
    public static final int NONE = 0x00000000;
    /**
     * A one-element array gives a single mutable String slot that can be shared by reference.
     */
    public final String[] resultHolder = new String[1];
    public ArrayAdapter adapter;
    public int selectedIndex;
    public String selectedName;
    public int serviceType;
    public int billerPosition;
    public BillerResponse.BillerService serviceData;
    public JSONArray jsonItems = new JSONArray();
    public String tag = "";
    public ArrayList<String> itemNames;
    public Boolean fromNewFeatures = false;
    public Boolean pendingFlag;
    public Boolean isLoading = false;
    public String message = "";


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_balance, container, false);
        // The view model is scoped to the activity, so billers already loaded by an earlier screen
        // reach the observer as soon as it is registered.
        viewModel = ViewModelProviders.of(getActivity()).get(BillersViewModel.class);
        serviceType = getArguments().getInt("SERVICE_TYPE");
        // 1 means Check Balance and 2 means View Bills, as CheckBalanceCustomFragment sets them.
        // Any other value leaves the title text and the sign-up button as the layout defines them.
        if (serviceType == 1) {
            binding.titleText.setText(getString(R.string.check_balance));
            AppUtils.setScreenName(getActivity(), "Check Balance", "CheckBalanceOrViewBillsGTTServiceFragment");
        } else if (serviceType == 2) {
            binding.ebillSignup.setVisibility(View.VISIBLE);
            binding.ebillSignup.setOnClickListener(new EbillSignupClickListener(this));
            binding.titleText.setText(getString(R.string.view_bills));
            AppUtils.setScreenName(getActivity(), "View Bills", "CheckBalanceOrViewBillsGTTServiceFragment");
        }
        if (getArguments() != null) {
            // billerPostion is read through get with a null check, so a missing key leaves
            // billerPosition unchanged instead of writing 0.
            if (getArguments().get("billerPostion") != null) {
                billerPosition = (int) getArguments().get("billerPostion");
            }
            if (getArguments().get("tag") != null) {
                tag = (String) getArguments().get("tag");
            }
            // fromNewFeatures changes only when the key is present, so it stays false for screens
            // not opened from the feature list.
            if (getArguments().containsKey("fromnewfeautres")) {
                fromNewFeatures = getArguments().getBoolean("fromnewfeautres", false);
            }
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            TextView tv_toolbarTitle = toolbar.findViewById(R.id.tv_toolbarTitle);
            // A null or empty TOOLBARNAME keeps the toolbar's current title and text size.
            if (getArguments().getString("TOOLBARNAME") != null && !getArguments().getString("TOOLBARNAME").isEmpty()) {
                tv_toolbarTitle.setText(getArguments().getString("TOOLBARNAME").toUpperCase());
                tv_toolbarTitle.setTextSize(14);
            }
        }

        // ErrorClickListener in mode 2 is given this fragment, and the observer ends with this
        // fragment's view.
        viewModel.billers.observe(getViewLifecycleOwner(), new ErrorClickListener(2, this));
        return binding.getRoot();

    }

    /**
     * Builds the view-bills error dialog for the given fragment and activity. The header is always
     * SOMETHING WENT WRONG, and the body is msgAO, or that same text when msgAO is null. Okay and
     * Cancel get DismissDialogClickListener with codes 11 and 12. The call, chat and email icons
     * get CheckBalanceContactListener for the same fragment with indices 0, 1 and 2.
     */
    public static void showErrorDialog(final CheckBalanceOrViewBillsGTTServiceFragment fragment, FragmentActivity context, String msgAO) {
        Dialog dialog;
        dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // Android requires window features such as FEATURE_NO_TITLE to be requested before
        // setContentView adds content, so this order must be kept.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_view_bills_error);
        DialogUtils.setupDialog(0, dialog.getWindow(), dialog, -1, -1);
        TextView header = dialog.findViewById(R.id.tv_title);
        TextView message = dialog.findViewById(R.id.tv_message);
        ImageView imgLogo = dialog.findViewById(R.id.iv_logo);
        TextView btnOkay = dialog.findViewById(R.id.btn_okay);

        ImageView ivCall = dialog.findViewById(R.id.iv_call);
        ImageView ivChat = dialog.findViewById(R.id.iv_chat);
        ImageView ivEmail = dialog.findViewById(R.id.iv_email);


        TextView canel = dialog.findViewById(R.id.btn_cancel);

        header.setText("SOMETHING WENT WRONG");
        if (msgAO != null) {
            message.setText(msgAO);
        } else {
            message.setText("SOMETHING WENT WRONG");
        }
        imgLogo.setImageResource(R.drawable.error_logo);
        btnOkay.setOnClickListener(new DismissDialogClickListener(dialog, 11));
        canel.setOnClickListener(new DismissDialogClickListener(dialog, 12));
        ivCall.setOnClickListener(new CheckBalanceContactListener(fragment, 0));
        ivChat.setOnClickListener(new CheckBalanceContactListener(fragment, 1));
        ivEmail.setOnClickListener(new CheckBalanceContactListener(fragment, 2));

    }

}
