/*
 * Builds the Pay Bills service screen for one sub-biller. onCreateView parses a cached
 * BillerResponse JSON from PrefsManager, using the autopay copy when FROM_AUTOPAY is true, then
 * passes the biller and sub-biller indices from the arguments to showBillerServices. That method
 * fills the service list and may add local "Check Balance" and "View Bills" entries for "GTT
 * INC.". For subscribers outside autopay it then starts a validation request through
 * fetchBillerStatus, and the observers of that request receive this fragment. The quick-pay
 * methods build the favourites grid with a trailing "addnew" tile, delete a favourite over the
 * network, and turn a tapped favourite into arguments for the inputs screen. The fields billers,
 * serviceItems and msisdn are set while the view is created and read by the later methods.
 */
package com.quamemex.mmgplus.views.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.HomeBinding;
import app.screens.BaseToolbarFragment;
import app.dialogs.FavouriteActionListener;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.dialogs.ResultListener;
import app.network.callback.ApiRepository;
import app.network.callback.QuickpayOutputCallback;
import app.transfer.BillerRequests;
import app.billpay.ui.QuickPayAdapter;
import app.billpay.ui.SubBillerAdapter;
import app.handlers.ResponseHandler;
import app.screens.ErrorClickListener;
import app.screens.QuickPayObserver;
import app.biller.model.BillerResponse;
import transaction.callbacks.ResponseCallback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.ItemQuickModel;
import com.quamemex.mmgplus.model.QuickPayFavList;
import com.quamemex.mmgplus.model.MetadataEntry;
import com.quamemex.mmgplus.model.ServiceRequest;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

import androidx.appcompat.app.AppCompatActivity;

import app.format.CurrencyFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import com.bumptech.glide.Glide;

/**
 * Shows the services of one sub-biller, picked by the "billerPostion" and "subBillerPostion" ints
 * read from getArguments(), from biller data cached as JSON in PrefsManager. It also builds the quick-pay
 * favourites list and reacts to taps on it.
 */
public class PayBills_ServiceListFramnet extends BaseToolbarFragment implements FavouriteActionListener {

    /**
     * Created on the first showProgress call and kept for reuse, so repeated show/dismiss cycles
     * share one dialog.
     */
    public ProgressDialog progressDialog = null;
    public HomeBinding binding;
    public BillerRequests payBillsViewModel;
    /**
     * In both branches of onCreateView, billers and autoPayBillers are set to the same parsed
     * object.
     */
    public BillerResponse billers;
    public BillerResponse autoPayBillers;
    /**
     * Boxed flag that onCreateView overwrites from the FROM_AUTOPAY argument; a missing key reads
     * as false.
     */
    public Boolean fromAutoPay = false;
    public QuickPayAdapter quickPayAdapter;
    public TextView toolbarTitle;
    public String msisdn;
    /**
     * Holds the list returned by the sub-biller's getServices, cast to ArrayList.
     * showBillerServices may append to it and applyQuickPayFavourite removes the local entries
     * from it.
     */
    public ArrayList<BillerResponse.BillerService> serviceItems;
    /**
     * Set from "billerPostion" and "subBillerPostion"; a missing key reads as 0. The fetch
     * condition at the end of showBillerServices reads these fields, not its parameters.
     */
    public int billerPosition;
    public int subBillerPosition;
    public int selectedPosition;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same fragment_pay_bills layout as the sub-biller screen. Each screen
        // toggles which of its lists and labels are visible.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pay_bills, container, false);
        View root = binding.getRoot();
        payBillsViewModel = new BillerRequests();
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
        binding.progressBar.setVisibility(View.GONE);
        binding.firstList.setHasFixedSize(true);
        // Four-column grid. It is unused while firstList is hidden in service mode.
        GridLayoutManager categoryItemLayoutManager = new GridLayoutManager(getActivity(), 4);
        binding.firstList.setLayoutManager(categoryItemLayoutManager);
        LinearLayoutManager quickPaylayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.fourthList.setLayoutManager(quickPaylayoutManager);
        // Hides the soft keyboard only if some view in the activity still has focus; with no
        // focused view nothing is done.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        LinearLayoutManager subBillerLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.thirdList.setLayoutManager(subBillerLayoutManager);
        GridLayoutManager serviceItemLayoutManager = new GridLayoutManager(getActivity(), 4);

        binding.secondList.setLayoutManager(serviceItemLayoutManager);

        binding.labelText9.setText("Select the service for which you are paying");

        ((ResultListener) getActivity()).onError();
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);

        toolbarTitle = getActivity().findViewById(R.id.tv_toolbarTitle);
        String title = "Pay Bills".toUpperCase();
        // Any exception in the title update is swallowed, so the screen still builds.
        try {
            ((ResultListener) getActivity()).onError();
            if (toolbarTitle != null) toolbarTitle.setText(title);
        }catch (Exception e){}
        AppCompatActivity appCompatBaseActivity = (AppCompatActivity) getActivity();
        // Installs the activity toolbar as the action bar and hides its default title, so only the
        // text in tv_toolbarTitle is shown.
        appCompatBaseActivity.setSupportActionBar(toolbar);
        appCompatBaseActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (getArguments() != null) {
            fromAutoPay = getArguments().getBoolean("FROM_AUTOPAY");
        }

        // The two branches differ only in the preference key, "billersData" or
        // "billersDataAutoPay". Gson returns null for a missing JSON string, in which case nothing
        // is listed and msisdn stays null.
        if (!fromAutoPay) {
            String billerstring = PrefsManager.getInstance().getString("billersData");
            Gson gson = new Gson();
            BillerResponse billerData = gson.fromJson(billerstring, BillerResponse.class);
            billers = billerData;
            if (billers != null) {
                billerPosition = getArguments().getInt("billerPostion");
                subBillerPosition = getArguments().getInt("subBillerPostion");
                autoPayBillers = billers;
                showBillerServices(billerPosition, subBillerPosition, billers,fromAutoPay);
                // The msisdn from the cached "selfData" is later sent as agent_reference when
                // deleting a favourite and as the subject of requestValidation.
                String selfResponseString = PrefsManager.getInstance().getString("selfData");
                SelfViewResponse selfViewResponse = AppUtils.getGson().fromJson(selfResponseString, SelfViewResponse.class);
                if (selfViewResponse != null) {
                    msisdn = selfViewResponse.getMsisdn();
                }
            }
        } else {
            String autoPayData = PrefsManager.getInstance().getString("billersDataAutoPay");
            Gson gson = new Gson();
            BillerResponse billerData1 = gson.fromJson(autoPayData, BillerResponse.class);
            billers = billerData1;
            if (billers != null) {
                billerPosition = getArguments().getInt("billerPostion");
                subBillerPosition = getArguments().getInt("subBillerPostion");
                autoPayBillers = billers;
                showBillerServices(billerPosition, subBillerPosition, billers,fromAutoPay);
                String selfResponseString = PrefsManager.getInstance().getString("selfData");
                SelfViewResponse selfViewResponse = AppUtils.getGson().fromJson(selfResponseString, SelfViewResponse.class);
                if (selfViewResponse != null) {
                    msisdn = selfViewResponse.getMsisdn();
                }
            }
        }
        return binding.getRoot();
    }

    /**
     * Creates the dialog once; later calls only re-show it if it was dismissed, so nested calls
     * never stack dialogs.
     */
    public final void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogs.create(getActivity());
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing before the first showProgress call. Otherwise the dialog object is kept for the
     * next show.
     */
    public final void dismissProgress() {
        if (progressDialog != null) progressDialog.dismiss();
    }


    /**
     * Builds a local service entry with name, tag, code and sub-biller name all set to the same
     * label. For example, "Check Balance" gets code "Check Balance", which applyQuickPayFavourite
     * matches to strip it again.
     */
    public static BillerResponse.BillerService createServiceItem(String name) {
        BillerResponse.BillerService item = new BillerResponse.BillerService();
        item.setName(name);
        item.setTag(name);
        item.setCode(name);
        item.setSubBillerName(name);
        return item;
    }

    /**
     * The progress dialog shown here is dismissed before the method returns; fetchBillerStatus may
     * show it again for its network call.
     */
    public final void showBillerServices(int billerPosition, int subBillerPosition, BillerResponse billerData, Boolean fromAutoPay) {

        showProgress();
        // Switches the shared layout to service mode. The category grid and sub-biller list are
        // hidden, and the service list, biller icon and upper-cased sub-biller name are shown.
        binding.firstList.setVisibility(View.GONE);
        binding.fourthList.setVisibility(View.GONE);
        binding.thirdList.setVisibility(View.VISIBLE);
        binding.labelText9.setVisibility(View.VISIBLE);
        binding.labelText11.setVisibility(View.GONE);
        binding.labelText10.setVisibility(View.GONE);
        binding.thirdIcon.setVisibility(View.VISIBLE);
        binding.billerNameText.setVisibility(View.VISIBLE);
        binding.billerNameText.setText(billerData.getBillers().get(billerPosition).getSubBillers().get(subBillerPosition).getSubBillerName().toUpperCase());
        // Glide shows the biller placeholder drawable until the sub-biller image loads, then
        // center-crops the image into thirdIcon.
        Glide.with(getActivity()).load(billerData.getBillers().get(billerPosition).getSubBillers().get(subBillerPosition).getSubBillerImage()).centerCrop().placeholder(R.drawable.biller_placeholder).into(binding.thirdIcon);

        binding.thirdList.setItemAnimator(new DefaultItemAnimator());

        // serviceItems is assigned only when the chosen sub-biller has at least one service;
        // otherwise it keeps its earlier value, which is null on the first call.
        if (billerData.getBillers() != null && billerData.getBillers().get(billerPosition) != null && billerData.getBillers().get(billerPosition).getSubBillers() != null && billerData.getBillers().get(billerPosition).getSubBillers().get(subBillerPosition) != null
                && billerData.getBillers().get(billerPosition).getSubBillers().get(subBillerPosition).getServices().size() > 0) {
            // Only a sub-biller named "GTT INC." (ignoring case) gets the extra local entries.
            if (billerData.getBillers().get(billerPosition).getSubBillers().get(subBillerPosition).getSubBillerName().equalsIgnoreCase("GTT INC.")) {
                serviceItems = (ArrayList<BillerResponse.BillerService>) billerData.getBillers().get(billerPosition).getSubBillers().get(subBillerPosition).getServices();
                String group = PrefsManager.getInstance().getString("pref_category");
                // "Check Balance" is added for a subscriber outside autopay, and for agent,
                // distributor, agent_emp or distributor_emp whatever the autopay flag. For
                // example, an agent in autopay gets it, while a subscriber in autopay does not.
                if ((!fromAutoPay && group.equalsIgnoreCase("subscriber")) || group.equalsIgnoreCase("agent") || group.equalsIgnoreCase("distributor") || group.equalsIgnoreCase("agent_emp") || group.equalsIgnoreCase("distributor_emp")) {
                    serviceItems.add(createServiceItem("Check Balance"));
                }
                // "View Bills" is added only for a subscriber outside autopay, so a subscriber's
                // list ends "…, Check Balance, View Bills".
                if (!fromAutoPay && group.equalsIgnoreCase("subscriber")) {
                    serviceItems.add(createServiceItem("View Bills"));
                }
                // Stores the extended list back on the sub-biller, so the adapter built next,
                // which reads billerData, shows the added entries.
                billerData.getBillers().get(billerPosition).getSubBillers().get(subBillerPosition).setServices(serviceItems);
            } else {
                serviceItems = (ArrayList<BillerResponse.BillerService>) billerData.getBillers().get(billerPosition).getSubBillers().get(subBillerPosition).getServices();
            }
        }

        // The adapter receives the whole response plus both indices and the autopay flag, with
        // this fragment as its owner.
        SubBillerAdapter subBillerAdapter = new SubBillerAdapter(PayBills_ServiceListFramnet.this, billerData, billerPosition, subBillerPosition, fromAutoPay);
        binding.thirdList.setAdapter(subBillerAdapter);
        dismissProgress();
        // The status fetch runs only for a subscriber (per AppUtils.getUserType) outside autopay
        // whose selected sub-biller has at least one service.
        if (AppUtils.getUserType().equalsIgnoreCase("subscriber") && autoPayBillers != null && autoPayBillers.getBillers() != null && autoPayBillers.getBillers().get(this.billerPosition) != null && autoPayBillers.getBillers().get(this.billerPosition).getSubBillers() != null
                && autoPayBillers.getBillers().get(this.billerPosition).getSubBillers().get(this.subBillerPosition) != null && autoPayBillers.getBillers().get(this.billerPosition).getSubBillers().get(this.subBillerPosition).getServices().size() > 0 && !fromAutoPay)
            fetchBillerStatus(billers);
    }

    /**
     * Builds a favourites grid holding only the "addnew" tile: id -1, empty data, TWO_ITEM type,
     * and an empty image string for the adapter.
     */
    public final void setupQuickPayList() {
        ArrayList<QuickPayFavList> data = new ArrayList<>();

        QuickPayFavList plus = new QuickPayFavList();
        plus.setFavouriteId(-1);
        plus.setFavouriteName("addnew");
        plus.setFavouriteData("");
        plus.setType(ItemQuickModel.ItemType.TWO_ITEM);
        data.add(plus);

        quickPayAdapter = new QuickPayAdapter(getActivity(), PayBills_ServiceListFramnet.this, data, "", getArguments().getInt("billerPostion"), getArguments().getInt("subBillerPostion"));
        binding.secondList.setItemAnimator(new DefaultItemAnimator());
        binding.labelText8.setVisibility(View.VISIBLE);
        binding.secondList.setVisibility(View.VISIBLE);
        binding.secondList.setAdapter(quickPayAdapter);
    }

    /**
     * Marks each favourite as ONE_ITEM and appends the "addnew" TWO_ITEM tile last. The caller's
     * list is changed in place and becomes the adapter's data.
     */
    public final void showQuickPayFavourites(ArrayList<QuickPayFavList> favoriteList) {
        for (int i = 0; i < favoriteList.size(); i++)
            favoriteList.get(i).setType(ItemQuickModel.ItemType.ONE_ITEM);

        QuickPayFavList plus = new QuickPayFavList();
        plus.setFavouriteId(-1);
        plus.setFavouriteName("addnew");
        plus.setFavouriteData("");
        plus.setType(ItemQuickModel.ItemType.TWO_ITEM);
        favoriteList.add(plus);

        // All favourite tiles share the image of the sub-biller chosen by the argument indices.
        String bilImage =
                billers.getBillers()
                        .get(getArguments().getInt("billerPostion"))
                        .getSubBillers()
                        .get(getArguments().getInt("subBillerPostion"))
                        .getSubBillerImage();
        quickPayAdapter =
                new QuickPayAdapter(
                        getActivity(),
                        PayBills_ServiceListFramnet.this,
                        favoriteList,
                        bilImage,
                        getArguments().getInt("billerPostion"),
                        getArguments().getInt("subBillerPostion"));
        binding.secondList.setItemAnimator(new DefaultItemAnimator());
        binding.labelText8.setVisibility(View.VISIBLE);
        binding.secondList.setVisibility(View.VISIBLE);
        binding.secondList.setAdapter(quickPayAdapter);
    }

    /**
     * Runs only while the dialog's progress bar is GONE, so a second tap during a pending delete
     * does nothing. Without an activity or network, a failure status dialog is shown instead.
     */
    public final void deleteQuickPayFavourite(QuickPayFavList item, Dialog dialog, ProgressBar progressBar) {
        if (progressBar.getVisibility() == View.GONE) {
            if ((getActivity() != null
                    && NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance()))) {
                progressBar.setVisibility(View.VISIBLE);
                ServiceRequest serviceRequest = new ServiceRequest();
                // The request body is a no-fund "delete_quick_pay" call. The favourite to remove
                // is named in metadata as agent_reference (the msisdn) and favoritename.
                serviceRequest.setNoFundType();
                serviceRequest.setSubType("delete_quick_pay");
                serviceRequest.setRequestDate(CurrencyFormatter.getCurrentDateTime());
                MetadataEntry agentReference = new MetadataEntry();
                agentReference.setKey("agent_reference");
                agentReference.setValue(msisdn);

                MetadataEntry favouriteName = new MetadataEntry();
                favouriteName.setKey("favoritename");
                favouriteName.setValue(item.getFavouriteName());

                ArrayList<MetadataEntry> metadata = new ArrayList<>();
                metadata.add(agentReference);
                metadata.add(favouriteName);
                serviceRequest.setMetadata(metadata);

                ApiRepository apiRepository = ApiRepository.getInstance();
                // QuickpayOutputCallback posts the Retrofit result into this LiveData, and the
                // observer registered below handles it.
                MutableLiveData quickPayResponse = new MutableLiveData<>();
                // The assignment also stores the "Bearer <accessToken>" header on the shared
                // ApiRepository instance before it is passed to the call.
                String authorization = apiRepository.authorizationHeader =
                        "Bearer " + PrefsManager.getInstance().getString("accessToken");
                // Fresh date and reference values are generated for the call arguments, separate
                // from the date set in the request body.
                String requestDate = CurrencyFormatter.getCurrentDateTime();
                String requestReference = CurrencyFormatter.getRequestReference();
                apiRepository.apiService
                        .deleteQuickPay(authorization, serviceRequest, requestDate, requestReference)
                        .enqueue(new QuickpayOutputCallback(quickPayResponse));
                // The observer is bound to the view lifecycle, so it stops receiving results once
                // this fragment's view is destroyed. ResponseCallback gets the dialog, progress
                // bar, item and the code 13.
                quickPayResponse.observe(
                        getViewLifecycleOwner(),
                        new ResponseCallback(
                                PayBills_ServiceListFramnet.this,
                                dialog,
                                progressBar,
                                item,
                                13));
            } else {
                // takes the helper's class lock before reading its shared instance
                synchronized (AppHelper.class) {
                }
                AppHelper.instance
                        .showStatusDialog(
                                getActivity(),
                                "No Internet Connection",
                                "Please check your connection and try again.",
                                "fail");
            }
        }
    }

    /**
     * First strips the local "Select Service", "Check Balance" and "View Bills" entries from
     * serviceItems, so only real services remain.
     */
    public final void applyQuickPayFavourite(QuickPayFavList item) {
        for (Iterator<BillerResponse.BillerService> iterator = serviceItems.iterator(); iterator.hasNext(); ) {
            BillerResponse.BillerService service = iterator.next();
            if (service.getCode().equalsIgnoreCase("Select Service") || service.getCode().equalsIgnoreCase("Check Balance") || service.getCode().equalsIgnoreCase("View Bills")) {
                iterator.remove();
            }
        }
        // Parses favourite data written as "{key=value, key=value}". For example, "{amount=100,
        // transaction_type=PAY}" loses its braces and splits into "amount=100" and "
        // transaction_type=PAY".
        List<String> favouriteList =
                Arrays.asList(
                        item.getFavouriteData()
                                .replace("{", "")
                                .replace("}", "")
                                .split(","));
        String amount = null;
        JsonObject favourite = new JsonObject();
        String myData = null;
        for (int i = 0; i < favouriteList.size(); i++) {
            // Each segment must contain "=". Keys have all whitespace removed but values are kept
            // as split: amount becomes "100" and transaction_type becomes "PAY". Every pair also
            // goes into the favourite JSON object.
            String[] amountField = favouriteList.get(i).split("=");
            if (amountField[0].replaceAll("\\s", "").equalsIgnoreCase("amount")) {
                amount = amountField[1];
            }

            if (amountField[0]
                    .replaceAll("\\s", "")
                    .equalsIgnoreCase("transaction_type")) {
                myData = amountField[1];
            }
            favourite.addProperty(amountField[0].replaceAll("\\s", ""), amountField[1]);
        }
        BillerResponse.SubBiller subBiller = billers.getBillers().get(getArguments().getInt("billerPostion")).getSubBillers().get(getArguments().getInt("subBillerPostion"));
        // Removes "Select Service" entries from the sub-biller's own list, so the service index
        // found below matches that list.
        for (Iterator<BillerResponse.BillerService> iterator = subBiller.getServices().iterator(); iterator.hasNext(); ) {
            BillerResponse.BillerService service = iterator.next();
            if (service.getCode().equalsIgnoreCase("Select Service")) {
                iterator.remove();
            }
        }
        // Picks the first service whose NTrnsTypeText equals the favourite's transaction_type,
        // ignoring case. When there is no match, or no transaction_type key, position stays -1 and
        // nothing happens.
        int position = -1;
        for (int i = 0; i < subBiller.getServices().size(); i++) {
            if (subBiller.getServices().get(i).getNTrnsTypeText().equalsIgnoreCase(myData)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            // The inputs screen receives the indices, the matched service index, the favourite as
            // JSON in "onTapFav", alreadyFav true, fromQuickPay false and the raw amount string,
            // which may be null.
            Bundle bundle = new Bundle();
            bundle.putInt("billerPostion", getArguments().getInt("billerPostion"));
            bundle.putInt("subBillerPostion", getArguments().getInt("subBillerPostion"));
            bundle.putInt("servicePosition", position);
            bundle.putBoolean("fromQuickPay", false);
            bundle.putString("onTapFav", new Gson().toJson(favourite));
            bundle.putBoolean("alreadyFav", true);
            bundle.putString("amount", amount);
            try {
                // A navigation failure, for example when the controller cannot be found, is
                // swallowed and the screen stays as it is.
                Navigation.findNavController(getView()).navigate(R.id.nav_PayBills_InputsFragment, bundle, null);
            }catch (Exception e){}
        }
    }

    /**
     * Reads the tag of the first service (index 0) of the selected sub-biller. A non-empty tag
     * other than "gplpostpaid" is validated with a QuickPayObserver given an empty list and 0.
     */
    public final void fetchBillerStatus(BillerResponse billerResponse) {
        if (billerResponse != null) {
            String billerTag =
                    billerResponse
                            .getBillers()
                            .get(getArguments().getInt("billerPostion"))
                            .getSubBillers()
                            .get(getArguments().getInt("subBillerPostion"))
                            .getServices()
                            .get(0)
                            .getTag();
            Log.e("billertag", String.valueOf(billerTag));
            if (billerTag != null && !billerTag.isEmpty() && !billerTag.equalsIgnoreCase("gplpostpaid")) {
                if (getActivity() != null && NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                    showProgress();
                    payBillsViewModel.requestValidation(msisdn, billerTag).observe(getViewLifecycleOwner(), new QuickPayObserver(PayBills_ServiceListFramnet.this, new ArrayList(), 0));
                } else {
                    // takes the helper's class lock before reading its shared instance
                    synchronized (AppHelper.class) {
                    }
                    AppHelper.instance.showStatusDialog(getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
                }
            } else {
                // A null, empty or "gplpostpaid" tag takes this path. It re-reads the tag from the
                // billers field and observes the result with ErrorClickListener code 5, and it
                // shows no dialog when the network is unavailable.
                if (getActivity() != null && NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                    showProgress();
                    String tag = billers.getBillers().get(getArguments().getInt("billerPostion")).getSubBillers().get(getArguments().getInt("subBillerPostion")).getServices().get(0).getTag();
                    payBillsViewModel.requestValidation(msisdn, tag).observe(getViewLifecycleOwner(), new ErrorClickListener(5, PayBills_ServiceListFramnet.this));
                }
            }
        }
    }
}
