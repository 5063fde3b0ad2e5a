/*
 * Builds the home dashboard for the signed-in user and runs the add-balance dialog that redeems an
 * MMO ID through an OTP step. The constructor maps the stored category to a services key, then
 * either passes a scam-alert check in routeByLoginDate or goes straight to showDashboard.
 * showDashboard fetches the services picklist, or reads the cached copy, and showUserServices uses
 * it to pick a layout by the self-data category and fill the menu lists. Each request's LiveData
 * is observed on the activity, tagged with an integer kind for DashboardObserver, ResponseHandler
 * or TransactionResponseObserver. The OTP clicks share mmoId and btid through fields, and
 * showProgress and hideProgress share one progress dialog.
 */
package app.transfer;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billpay.ui.HomeItemAdapter;
import app.billpay.ui.StringListAdapter;
import com.google.gson.JsonObject;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.MenuItemModel;
import com.quamemex.mmgplus.model.MetadataEntry;
import com.quamemex.mmgplus.model.ServiceRequest;
import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.network.response.TransactionResponse;
import com.quamemex.mmgplus.views.fragments.HomeFragment;
import app.util.DialogUtils;
import androidx.core.content.ContextCompat;
import app.databinding.BaseFormBinding;
import app.databinding.DashboardBinding;
import app.databinding.BalanceAddedBindingBase;
import app.format.CurrencyFormatter;
import app.handlers.ResponseHandler;
import app.biller.model.ServicesData;
import app.biller.model.TransactionHistory;
import app.network.callback.ApiRepository;
import app.network.callback.AuthCallback;
import app.network.callback.TransactionHistoryCallback;
import app.network.callback.ObjectResponseCallback;
import app.network.callback.JsonCallback;
import app.network.callback.CommissionReportCallback;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.DebouncedClickListener;
import app.dialogs.DismissDialogClickListener;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseBindingObservable so an instance can serve as the data-binding model;
 * showBalanceAddedDialog passes itself to setModel on the balance-added layout.
 */
public final class HomeServicesHelper extends BaseBindingObservable {
    /**
     * Used for dialogs, string-resource lookups and shared preferences, and as the lifecycle owner
     * of every observe call here, so a result arrives only while this activity's lifecycle allows
     * LiveData delivery.
     */
    public final FragmentActivity activity;
    /**
     * Dashboard views that every layout branch toggles; the local variable named binding in
     * showBalanceAddedDialog hides this field inside that method.
     */
    public final DashboardBinding binding;
    public final HomeFragment homeFragment;
    /**
     * Assigned only in the agent and distributor branch of showUserServices, where it backs the
     * horizontal agentRecycler row; the merchant grids use local adapters instead.
     */
    public HomeItemAdapter serviceAdapter;
    /**
     * One repository per helper; every request here reads its api, bearerToken and loginId, so
     * they must be ready before the constructor starts routing.
     */
    public final ApiRepository repository;
    /**
     * Stays null until routeByLoginDate opens the FCM_TOKEN_PREFERENCES file; showScamAlertDialog
     * writes "logindate" through it and is only reached through that method.
     */
    public SharedPreferences prefs;
    public String category;
    public List<TransactionHistory.TransactionEntry> services;
    public List<ReceivedRequestsResponse.PendingTransaction> receivedRequests;
    /**
     * Created lazily by showProgress and kept afterwards; hideProgress only dismisses it, so later
     * calls show the same instance again.
     */
    public ProgressDialog progressDialog;
    /**
     * The add-balance close button resets btid, transactionRef and otpRef to "". The verify step
     * sends btid as btid_otp_gen, so it must hold the id of the matching OTP generation by the
     * time Verify OTP is tapped.
     */
    public String btid = "";
    public String transactionRef = "";
    public String otpRef = "";
    public String remarks = "";
    /**
     * Captured from the input when Send Otp is tapped and reused as coupon_id at verification, so
     * editing the field between the two steps does not change the ID that gets verified.
     */
    public String mmoId = "";

    /**
     * Construction has side effects: it starts network requests and may open the scam-alert dialog
     * at once, so the activity must be able to show dialogs when this runs.
     */
    public HomeServicesHelper(FragmentActivity activity, DashboardBinding binding, HomeFragment homeFragment) {
        this.activity = activity;
        this.binding = binding;
        this.homeFragment = homeFragment;
        this.repository = new ApiRepository();

        // This local shadows the category field, which the constructor leaves untouched; only the
        // mapped local reaches routeByLoginDate or showDashboard.
        String category = PrefsManager.getInstance().getString("pref_category");
        // The mapping relies on && binding tighter than ||. For example "agent" with an agent
        // usertype becomes "advanceagent", "agent_emp" with one becomes "distributoremployee" and
        // without one "agentemployee", "merchant_emp" becomes "merchantemployee", and
        // "distributor" without a usertype matches no branch and stays "distributor". Categories
        // such as "merchant" or "subscriber" fail the first comparison of every branch, so
        // selfData is not read for them and they pass through unchanged.
        SelfViewResponse selfData = AppUtils.getSelfData();

        // Map the stored category to the services key used by the backend
        if (category.equalsIgnoreCase("agent_emp") && selfData.getAgent_usertype() != null) category = "distributoremployee";
        else if (category.equalsIgnoreCase("merchant_emp")) category = "merchantemployee";
        else if (category.equalsIgnoreCase("distributor_emp") && selfData.getUsertype() != null) category = "distributoremployee";
        else if (category.equalsIgnoreCase("distributor") && selfData.getUsertype() != null ||
                category.equalsIgnoreCase("agent") && selfData.getAgent_usertype() != null) category = "advanceagent";
        else if (category.equalsIgnoreCase("agent_emp") && selfData.getAgent_usertype() == null ||
                category.equalsIgnoreCase("distributor_emp") && selfData.getUsertype() == null) category = "agentemployee";


        // The routing test reads the raw stored category again rather than the mapped one. A raw
        // "agent" is therefore routed through the date check even though "advanceagent" is what
        // gets passed on.
        try {
            String currentUserCategory = PrefsManager.getInstance().getString("pref_category");

            // Only these six raw categories can see the scam alert; any other category, such as
            // subscriber or merchant, goes straight to the dashboard.
            if (currentUserCategory.equalsIgnoreCase("agent_emp") || currentUserCategory.equalsIgnoreCase("advanceagent")
                    || currentUserCategory.equalsIgnoreCase("agent") || currentUserCategory.equalsIgnoreCase("distributor")
                    || currentUserCategory.equalsIgnoreCase("distributor_emp") || currentUserCategory.equalsIgnoreCase("distributoradvance")) {
                routeByLoginDate(category);
            } else {
                showDashboard(category);
            }

        } catch (Exception e) {
            // Any exception from routing, for example while building the alert dialog or reading
            // preferences, still leads to a dashboard for the same mapped category.
            showDashboard(category);
        }
    }

    /**
     * Requests the commission report from the first of the current month up to today. For example,
     * a call on the 15th asks for the 1st through the 15th, and a call on the 1st asks for a
     * single day, with both dates equal.
     */
    public final void loadMonthSummary() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // Both ends use the "dd-MMM-yy" pattern with the device's default locale, so the month
        // abbreviation in the request follows the phone's language setting.
        String startDate = new SimpleDateFormat("dd-MMM-yy", Locale.getDefault()).format(cal.getTime());
        String endDate = new SimpleDateFormat("dd-MMM-yy", Locale.getDefault()).format(new Date());

        MutableLiveData liveData = DialogUtils.createLiveData(repository);
        SelfViewResponse selfData = AppUtils.getSelfData();
        // When there is no self data or no reference, an empty reference is sent rather than null.
        String reference = selfData != null && selfData.getReference() != null ? selfData.getReference() : "";
        repository.api.getCommissionReport(repository.bearerToken, CurrencyFormatter.getChannelId(), startDate, endDate,
                reference, CurrencyFormatter.getProductId()).enqueue(new CommissionReportCallback(liveData));

        // Kind 3 marks the commission report; observing after enqueue is fine because LiveData
        // hands its latest value to an observer that attaches later.
        liveData.observe(activity, new DashboardObserver(this, 3));
    }

    /**
     * Fetches today's collections for a single date. In the merchant_emp branch the number is
     * built as "reference,loginId", for example "R1,L1", and the result is observed with kind 1.
     */
    public final void loadAgentBalance(String number) {
        String currentDate = new SimpleDateFormat("dd-MMM-yy", Locale.getDefault()).format(new Date());
        MutableLiveData liveData = DialogUtils.createLiveData(repository);
        repository.api.getCollections(repository.bearerToken, CurrencyFormatter.getChannelId(),
                CurrencyFormatter.getProductId(), number, currentDate).enqueue(new TransactionHistoryCallback(liveData));

        liveData.observe(activity, new DashboardObserver(this, 1));
    }

    /**
     * The category only names the picklist to fetch; the logged-in path ignores it and reads the
     * cached services instead.
     */
    public final void showDashboard(String category){

        Log.v("userType",category);
        // The loader is shown and the content hidden before either path runs; the logged-in path
        // hides the loader again straight away.
        binding.loader.setVisibility(View.VISIBLE);
        binding.content.setVisibility(View.GONE);

        Log.v("ServicesLoaded",""+ NetworkState.isLoggedIn);
        // NetworkState.isLoggedIn decides between fetching the services and reusing the JSON
        // cached under "servicesData" in preferences.
        if (!NetworkState.isLoggedIn) {
            if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                MutableLiveData liveData = DialogUtils.createLiveData(repository);
                JsonObject requestBody = DialogUtils.buildJson("API-Key", "YOUR_API_KEY", "Secret-Key",
                        "YOUR_SECRET_KEY");
                // Subscribers get a different picklist suffix. For example "subscriber" asks for
                // "subscriber_services_raf", while "advanceagent" asks for
                // "advanceagent_services".
                String servicesName = category.equalsIgnoreCase("subscriber") ? category+"_services_raf" : category+"_services";
                repository.api.getPicklist(repository.bearerToken, CurrencyFormatter.getChannelId(),
                        CurrencyFormatter.getProductId(), servicesName, requestBody).enqueue(new JsonCallback(liveData));

                // Kind 0 marks the services picklist response.
                liveData.observe(activity, new DashboardObserver(this, 0));

            } else {
                synchronized (AppHelper.class) {
                }
                // Offline, only a status dialog appears; the loader set visible above stays on
                // screen.
                AppHelper.INSTANCE.showStatusDialog(activity, "No Internet Connection", "Please check your connection and try again.", "fail");
            }
        } else {
                binding.loader.setVisibility(View.GONE);
                // Gson returns null for a missing cached string, and showUserServices then only
                // hides the loader.
                showUserServices(AppUtils.getGson().fromJson(PrefsManager.getInstance().getString("servicesData"), ServicesData.class));
                AppUtils.logEvent(activity, "Dashboard", "Dashboard_services", "1");

        }
    }

    /**
     * Requests account info and passes merchantAuth, built in showUserServices as
     * "msisdn,reference", to ResponseHandler kind 8 together with this helper.
     */
    public final void loadMerchantQr(String merchantAuth){
        if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            repository.getAccountInfo().observe(activity, new ResponseHandler(8, this, merchantAuth));
        } else {
            synchronized (AppHelper.class) {
            }
            AppHelper.INSTANCE.showStatusDialog(activity, "No Internet Connection", "Please check your connection and try again.", "fail");
        }

    }

    /**
     * Requests statements and hands the services array, the shared items list, userType and
     * userData to TransactionResponseObserver with kind 2. Nothing is added to items here; the
     * caller keeps using the same list.
     */
    public final void addServiceItems(JSONArray services, ArrayList<MenuItemModel> items, String userType, SelfViewResponse userData) {
        if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            repository.getStatements().observe(activity, new TransactionResponseObserver(this, userType, services, items, userData, 2));
        } else {
            synchronized (AppHelper.class) {
            }
            AppHelper.INSTANCE.showStatusDialog(activity, "No Internet Connection", "Please check your connection and try again.", "fail");
        }

    }

    /**
     * Shows the loader again, even when called partway through showUserServices, and requests the
     * portfolio for repository.loginId. AuthCallback also receives the activity, and the result is
     * observed with kind 2.
     */
    public final void loadAgentWallet() {
        binding.loader.setVisibility(View.VISIBLE);
        binding.content.setVisibility(View.GONE);

        if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {

            MutableLiveData liveData = DialogUtils.createLiveData(repository);
            repository.api.getUserPortfolio(repository.bearerToken, CurrencyFormatter.getChannelId(),
                    repository.loginId, CurrencyFormatter.getProductId()).enqueue(new AuthCallback(liveData, activity));

            liveData.observe(activity, new DashboardObserver(this, 2));

        } else {
            synchronized (AppHelper.class) {
            }
            AppHelper.INSTANCE.showStatusDialog(activity, "No Internet Connection", "Please check your connection and try again.", "fail");
        }

    }

    public final void hideProgress() {
        // Does nothing if showProgress never ran; the instance is kept for reuse.
        if (progressDialog != null) progressDialog.dismiss();

    }

    /**
     * Lays out the dashboard for the signed-in user from the services data. The services JSON is
     * read from element 0 of "jsonArray": its "name" string is both the heading and the key of its
     * service array. For example, {"name":"X","X":[...]} yields the heading "X".
     */
    public final void showUserServices(ServicesData item) {

        if (item != null) {

            MutableLiveData liveData = DialogUtils.createLiveData(repository);
            // The banner request reads the category from the "selfData" preference string,
            // separately from AppUtils.getSelfData used for the layout below; userType is left out
            // of the request when that category is missing.
            String selfJson = PrefsManager.getInstance().getString("selfData");
            SelfViewResponse storedSelfData = AppUtils.getGson().fromJson(selfJson, SelfViewResponse.class);
            JsonObject requestBody = DialogUtils.buildJson("API-Key", "YOUR_API_KEY", "Secret-Key",
                    "YOUR_SECRET_KEY");
            if (storedSelfData != null && storedSelfData.getCategory() != null) {
                requestBody.addProperty("userType", storedSelfData.getCategory());
            }
            repository.api.getBanners(requestBody).enqueue(new ObjectResponseCallback(liveData));

            // Kind 4 marks the banner response; it is requested for every non-null item before any
            // category check.
            liveData.observe(activity, new DashboardObserver(this, 4));

            // This one list collects the top menu entries, and it is also handed to
            // addServiceItems in the subscriber and agent branches.
            ArrayList<MenuItemModel> items = new ArrayList<>();

            // Gson serializes the item back to JSON so org.json can walk it by the dynamic key
            // names.
            String serviceData = AppUtils.getGson().toJson(item);

            SelfViewResponse userData = AppUtils.getSelfData();
            // A null self data, a missing category or a category outside the three branches below
            // stops after the banner request.
            if (userData != null && userData.getCategory() != null) {

                if (userData.getCategory().equalsIgnoreCase("subscriber")) {
                    // The subscriber layout uses the wallet header and hides the merchant header,
                    // the name and reference texts and the balance card.
                    binding.nameText.setVisibility(View.GONE);
                    binding.referenceText.setVisibility(View.GONE);
                    binding.merchantLayout.setVisibility(View.GONE);
                    binding.walletLayout.setVisibility(View.VISIBLE);
                    binding.balanceCard.setVisibility(View.GONE);
                    binding.walletTitle.setGravity(Gravity.CENTER);
                    binding.walletAmount.setGravity(Gravity.CENTER);
                    binding.bonusTitle.setGravity(Gravity.CENTER);
                    binding.bonusAmount.setGravity(Gravity.CENTER);
                    binding.headerBackground.setBackgroundColor(Color.parseColor("#ffffffff"));

                    // The program view is hidden when program is missing or equals "no", ignoring
                    // case; any other value leaves its visibility as it is.
                    if(userData.getProgram()!=null) {
                        if(userData.getProgram().equalsIgnoreCase("no")){
                            binding.programView.setVisibility(View.GONE);
                        }
                    }
                    else{
                        binding.programView.setVisibility(View.GONE);
                    }

                    try {
                        // A missing "jsonArray", an empty array or a first element without "name"
                        // throws JSONException, skipping the menu setup and the
                        // recent-transactions request.
                        JSONArray services = new JSONObject(serviceData).getJSONArray("jsonArray");
                        String name = services.getJSONObject(0).getString("name");
                        binding.userNameText.setText(name.toUpperCase());

                        addServiceItems(services, items, "subscriber",userData);

                        // Kind 5 marks the recent-transactions response.
                        repository.getTransactionStatus("recenttransactions").observe(activity, new DashboardObserver(this, 5));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (userData.getCategory().equalsIgnoreCase("agent") || userData.getCategory().equalsIgnoreCase("agent_emp") ||
                        userData.getCategory().equalsIgnoreCase("distributor") || userData.getCategory().equalsIgnoreCase("distributor_emp")) {
                    // Agents, distributors and their employees share this wallet-header layout,
                    // and the program view is always hidden for them.
                    binding.balanceCard.setVisibility(View.GONE);
                    binding.walletTitle.setGravity(Gravity.CENTER);
                    binding.walletAmount.setGravity(Gravity.CENTER);
                    binding.bonusTitle.setGravity(Gravity.CENTER);
                    binding.bonusAmount.setGravity(Gravity.CENTER);
                    binding.nameText.setVisibility(View.GONE);
                    binding.referenceText.setVisibility(View.GONE);
                    binding.merchantLayout.setVisibility(View.GONE);
                    binding.walletLayout.setVisibility(View.VISIBLE);

                    binding.headerBackground.setBackgroundColor(Color.parseColor("#ffffffff"));
                    binding.programView.setVisibility(View.GONE);

                    // The wallet request goes out before the JSON is parsed, so it is still made
                    // when parsing fails below.
                    loadAgentWallet();

                    String name;

                    try {
                        JSONArray services = new JSONObject(serviceData).getJSONArray("jsonArray");

                        JSONObject services_ob_rearranged = services.getJSONObject(0);
                            name = services_ob_rearranged.getString("name");
                        binding.userNameText.setText(name.toUpperCase());
                        // The service array is looked up under the section's own name, so the name
                        // must match a key of the same object.
                        JSONArray jsonArray = services_ob_rearranged.getJSONArray(name);
                        // Entries for the horizontal row below the header; items holds the
                        // separate top-menu entries.
                        ArrayList<MenuItemModel> items_below = new ArrayList<>();

                        // All four categories in this branch pass "agent" as the user type.
                        addServiceItems(services, items,"agent", userData);
                        // Each entry is sorted by its value, compared case-insensitively. "new"
                        // and "dataplan" join items, while deposit, withdrawal, agenttransfer,
                        // cashoutmmo and ownwithdrawal join items_below; any other value is
                        // skipped. Every entry gets a count of 0.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // The field names come from string resources; an entry missing any of
                            // them throws JSONException and aborts the rest of the loop, the row
                            // setup and the month summary.
                            if (jsonObject.getString(activity.getString(R.string.Value)).equalsIgnoreCase("new")) {
                                String DisplayValue = jsonObject.getString(activity.getString(R.string.DisplayValue));
                                String value = jsonObject.getString(activity.getString(R.string.Value));
                                String transactionType = jsonObject.getString(activity.getString(R.string.TransactionType));
                                items.add(new MenuItemModel(DisplayValue, R.mipmap.ic_new, value, transactionType, 0));
                            } else if (jsonObject.getString(activity.getString(R.string.Value)).equalsIgnoreCase("subscriberdeposit")) {
                                String DisplayValue = jsonObject.getString(activity.getString(R.string.DisplayValue));
                                String value = jsonObject.getString(activity.getString(R.string.Value));
                                String transactionType = jsonObject.getString(activity.getString(R.string.TransactionType));
                                items_below.add(new MenuItemModel(DisplayValue, R.drawable.sub_deposit, value, transactionType, 0));
                            } else if (jsonObject.getString(activity.getString(R.string.Value)).equalsIgnoreCase("subscriberwithdrawal")) {
                                String DisplayValue = jsonObject.getString(activity.getString(R.string.DisplayValue));
                                String value = jsonObject.getString(activity.getString(R.string.Value));
                                String transactionType = jsonObject.getString(activity.getString(R.string.TransactionType));
                                items_below.add(new MenuItemModel(DisplayValue, R.drawable.sub_withdrawal, value, transactionType, 0));
                            } else if(jsonObject.getString(activity.getString(R.string.Value)).equalsIgnoreCase("agenttransfer")){
                                String DisplayValue = jsonObject.getString(activity.getString(R.string.DisplayValue));
                                String value = jsonObject.getString(activity.getString(R.string.Value));
                                String transactionType = jsonObject.getString(activity.getString(R.string.TransactionType));
                                items_below.add(new MenuItemModel(DisplayValue,  R.drawable.agent_transfer, value, transactionType, 0));
                            }
                            else if(jsonObject.getString(activity.getString(R.string.Value)).equalsIgnoreCase("cashoutmmo")) {
                                String DisplayValue = jsonObject.getString(activity.getString(R.string.DisplayValue));
                                String value = jsonObject.getString(activity.getString(R.string.Value));
                                String transactionType = jsonObject.getString(activity.getString(R.string.TransactionType));
                                items_below.add(new MenuItemModel(DisplayValue, R.drawable.cashout_mmo, value, transactionType, 0));
                            }
                            else if (jsonObject.getString(activity.getString(R.string.Value)).equalsIgnoreCase("ownwithdrawal")) {
                                String DisplayValue = jsonObject.getString(activity.getString(R.string.DisplayValue));
                                String value = jsonObject.getString(activity.getString(R.string.Value));
                                String transactionType = jsonObject.getString(activity.getString(R.string.TransactionType));
                                items_below.add(new MenuItemModel(DisplayValue, R.drawable.sub_withdrawal, value, transactionType, 0));
                            }
                            else if(jsonObject.getString(activity.getString(R.string.Value)).equalsIgnoreCase("dataplan")) {
                                String DisplayValue = jsonObject.getString(activity.getString(R.string.DisplayValue));
                                String value = jsonObject.getString(activity.getString(R.string.Value));
                                String transactionType = jsonObject.getString(activity.getString(R.string.TransactionType));
                                items.add(new MenuItemModel(DisplayValue, R.drawable.ic_dataplans, value, transactionType, 0));
                            }
                        }
                        binding.agentRecycler.setHasFixedSize(true);
                        // The row adapter is kept in serviceAdapter, replacing any earlier one,
                        // and receives this helper along with the fragment.
                        serviceAdapter = new HomeItemAdapter(homeFragment, items_below, this);
                        binding.agentRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        binding.agentRecycler.setItemAnimator(new DefaultItemAnimator());
                        binding.agentRecycler.setAdapter(serviceAdapter);
                        binding.agentRecycler.setNestedScrollingEnabled(false);
                        // Only agents and distributors get the month-to-date commission summary;
                        // their employees do not.
                        if(userData.getCategory().equalsIgnoreCase("agent")||userData.getCategory().equalsIgnoreCase("distributor")) {
                            userData.getRegistrationDate();
                            loadMonthSummary();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (userData.getCategory().equalsIgnoreCase("merchant")||userData.getCategory().equalsIgnoreCase("merchant_emp")) {
                    // Merchants and merchant employees use the merchant header with the name and
                    // reference shown and the wallet layout hidden.
                    binding.nameText.setVisibility(View.VISIBLE);
                    binding.referenceText.setVisibility(View.VISIBLE);
                    binding.balanceCard.setVisibility(View.GONE);
                    binding.merchantLayout.setVisibility(View.VISIBLE);
                    binding.walletLayout.setVisibility(View.GONE);
                    binding.walletTitle.setGravity(Gravity.CENTER);
                    binding.walletAmount.setGravity(Gravity.CENTER);
                    binding.bonusTitle.setGravity(Gravity.CENTER);
                    binding.bonusAmount.setGravity(Gravity.CENTER);

                    if(userData.getProgram()!=null) {
                        if(userData.getProgram().equalsIgnoreCase("no")){
                            binding.programView.setVisibility(View.GONE);
                        }
                    }
                    else{
                        binding.programView.setVisibility(View.GONE);
                    }
                    JSONArray services;
                    JSONObject services_ob_rearranged;
                    String name;
                    JSONObject services_values_ob;
                    try {
                        // The merchant layout reads section 0 only and names the merchant header
                        // after it.
                        services = new JSONObject(serviceData).getJSONArray("jsonArray");
                        services_ob_rearranged = services.getJSONObject(0);
                        name = services_ob_rearranged.getString("name");
                        binding.merchantNameText.setText(name.toUpperCase());
                        JSONArray jsonArray = services_ob_rearranged.getJSONArray(name);
                        // Only myqrcode, requestmoney, refundmoney, ownwithdrawal and
                        // todaycollection are kept, each with its own icon and a count of 0; other
                        // values are skipped.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            services_values_ob = jsonArray.getJSONObject(i);
                            if (services_values_ob.getString(activity.getString(R.string.Value)).equalsIgnoreCase("myqrcode")) {
                                String DisplayValueNewMetalea = services_values_ob.getString(activity.getString(R.string.DisplayValue));
                                String valueNMN = services_values_ob.getString(activity.getString(R.string.Value));
                                String transactionTypeNewMetalea = services_values_ob.getString(activity.getString(R.string.TransactionType));
                                items.add(new MenuItemModel(DisplayValueNewMetalea, R.drawable.scanqr, valueNMN, transactionTypeNewMetalea, 0));
                            } else if (services_values_ob.getString(activity.getString(R.string.Value)).equalsIgnoreCase("requestmoney")) {
                                String DisplayValueNMN = services_values_ob.getString(activity.getString(R.string.DisplayValue));
                                String valueMBS = services_values_ob.getString(activity.getString(R.string.Value));
                                String transactionTypeMBS = services_values_ob.getString(activity.getString(R.string.TransactionType));
                                items.add(new MenuItemModel(DisplayValueNMN, R.drawable.agent_cash_withdraw, valueMBS, transactionTypeMBS, 0));
                            } else if(services_values_ob.getString(activity.getString(R.string.Value)).equalsIgnoreCase("refundmoney")) {
                                String DisplayValueNMN = services_values_ob.getString(activity.getString(R.string.DisplayValue));
                                String valueMBS = services_values_ob.getString(activity.getString(R.string.Value));
                                String transactionTypeMBS = services_values_ob.getString(activity.getString(R.string.TransactionType));
                                items.add(new MenuItemModel(DisplayValueNMN, R.drawable.initiate_refund, valueMBS, transactionTypeMBS, 0));
                            }
                            else if(services_values_ob.getString(activity.getString(R.string.Value)).equalsIgnoreCase("ownwithdrawal")) {
                                String DisplayValueNMN = services_values_ob.getString(activity.getString(R.string.DisplayValue));
                                String valueMBS = services_values_ob.getString(activity.getString(R.string.Value));
                                String transactionTypeMBS = services_values_ob.getString(activity.getString(R.string.TransactionType));
                                items.add(new MenuItemModel(DisplayValueNMN, R.drawable.sub_withdrawal, valueMBS, transactionTypeMBS, 0));
                            }
                            else if(services_values_ob.getString(activity.getString(R.string.Value)).equalsIgnoreCase("todaycollection")) {
                                String DisplayValueNMN = services_values_ob.getString(activity.getString(R.string.DisplayValue));
                                String valueMBS = services_values_ob.getString(activity.getString(R.string.Value));
                                String transactionTypeMBS = services_values_ob.getString(activity.getString(R.string.TransactionType));
                                items.add(new MenuItemModel(DisplayValueNMN, R.drawable.today_collection, valueMBS, transactionTypeMBS, 0));
                            }
                        }
                        binding.merchantRecycler.setHasFixedSize(true);
                        HomeItemAdapter merchantAdapter = new HomeItemAdapter(homeFragment, items, this);
                        // A five-column grid, so for example seven entries fill one full row and
                        // two cells of the next.
                        binding.merchantRecycler.setLayoutManager(new GridLayoutManager(activity, 5));
                        binding.merchantRecycler.setItemAnimator(new DefaultItemAnimator());
                        binding.merchantRecycler.setAdapter(merchantAdapter);
                        binding.merchantRecycler.setNestedScrollingEnabled(false);
                        // A merchant gets its QR data loaded; a merchant employee gets today's
                        // collections instead.
                        if(userData.getCategory().equalsIgnoreCase("merchant"))
                        {
                            binding.nameText.setText(userData.getName().toUpperCase());
                            binding.referenceText.setText(userData.getReference());

                            // The QR lookup key joins msisdn and reference with a comma, for
                            // example "M1,R1".
                            loadMerchantQr(userData.getMsisdn()+","+userData.getReference());
                        }
                        else {
                            // The family name is appended after a space only when present, and
                            // both parts are upper-cased.
                            if (userData.getFamilyName() != null) {
                                binding.nameText.setText(userData.getName().toUpperCase() + " " + userData.getFamilyName().toUpperCase());
                            } else {
                                binding.nameText.setText(userData.getName().toUpperCase());
                            }
                            binding.referenceText.setText(userData.getReference());
                            // Collections are looked up by reference and login id joined with a
                            // comma.
                            loadAgentBalance(userData.getReference()+","+userData.getLoginId());

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else{
            // With no services data, only the loader is hidden and no banner or menu request is
            // made.
            binding.loader.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a full-screen list of anti-scam tips, records today's date as the last alert, and
     * opens the dashboard once OK is tapped.
     */
    public final void showScamAlertDialog(String category) {
        try {
            Dialog dialog = new Dialog(activity);
            // The animation style goes on the window attributes before the dialog is shown.
            dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            // The no-title feature has to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_alertagentsforscammers);
            // A transparent background with a MATCH_PARENT layout lets the dialog layout fill the
            // whole screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.show();
            // The views are looked up after setContentView, which is what makes findViewById
            // return them.
            TextView tvHeading = dialog.findViewById(R.id.tvheading);
            RecyclerView recAlertsData = dialog.findViewById(R.id.rec_scammeralertdata);
            ConstraintLayout layout = dialog.findViewById(R.id.cl_btn_okay);
            TextView okayText = dialog.findViewById(R.id.btn_okay);

            // The seven tips are fixed strings and are shown in this order.
            ArrayList<String> dataList = new ArrayList<>();
            dataList.add("Keep login details private; ExamplePay never asks for your password by phone or for you to transfer money.");
            dataList.add("Process transactions only when funds are received upfront, no promises for later.");
            dataList.add("Verify IDs for cash payments; names must match the transaction.");
            dataList.add("Report suspicious calls or transactions to ExamplePay.");
            dataList.add("Don't proceed if you don't recognize the caller; Caller ID isn't foolproof.");
            dataList.add("Refuse pressured transactions; if you feel pressured to do a transaction then don’t do it.");
            dataList.add("Contact ExamplePay at (555) 010-1000 to (555) 010-1004 or support@examplepay.example for any account concerns.");

            // Set up RecyclerView
            recAlertsData.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            StringListAdapter adapter = new StringListAdapter(dataList);
            recAlertsData.setAdapter(adapter);

            String dateString = new SimpleDateFormat("MMM dd yyyy").format(Calendar.getInstance().getTime());
            // The date is stored when the alert is shown, not when OK is tapped, so closing it
            // without OK still counts as seen for routeByLoginDate. It is formatted with the
            // default locale in "MMM dd yyyy".
            prefs.edit().putString("logindate", dateString).apply();

            // The debounced listener guards against a double tap opening the dashboard twice.
            okayText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onSafeClick(View v) {
                    dialog.dismiss();
                    showDashboard(category);
                }
            });
        } catch (Exception e) {
            // On any failure, for example a missing view, the dashboard is shown with no alert; if
            // the failure came before the date was written, the next login tries the alert again.
            showDashboard(category);
        }
    }

    /**
     * Creates the progress dialog on first use; later calls reuse it and skip show() while it is
     * already visible.
     */
    public final void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogs.createProgressDialog(activity);
            progressDialog.show();
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    // The scam alert is shown on first login and otherwise at most once a day on Mondays and Fridays
    public final void routeByLoginDate(String category) {

        // One Calendar snapshot supplies the weekday for every check below.
        Calendar cal = Calendar.getInstance();

        // This assignment is what lets showScamAlertDialog write "logindate".
        prefs = activity.getSharedPreferences("FCM_TOKEN_PREFERENCES",
                Context.MODE_PRIVATE);
        boolean isTodayFridayOrMonday = (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY || cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY);

        boolean sameDate = false;
        // Trace: on a Wednesday with a stored date, the dashboard opens. With no stored date, the
        // alert shows on any day. On a Monday or Friday with a stored date, the date comparison
        // below decides.
        if (!isTodayFridayOrMonday && !prefs.getString("logindate", "").isEmpty()) {
            showDashboard(category);
        }
        else if(prefs.getString("logindate", "").isEmpty()){
            showScamAlertDialog(category);
        }
        else {
            try {
                String currentDate;
                String lastLoginDate;
                lastLoginDate = prefs.getString("logindate", "");
                // The current date is formatted with the default locale but both strings are
                // parsed with Locale.ENGLISH; any parse failure counts as a different day, which
                // leads to the alert.
                currentDate = new SimpleDateFormat("MMM dd yyyy").format(Calendar.getInstance().getTime());
                SimpleDateFormat dates = new SimpleDateFormat("MMM dd yyyy", Locale.ENGLISH);

                boolean equaldate;
                try {
                    // Both dates parse to midnight, so equality means the same calendar day. For
                    // example, a stored date from last Monday seen this Friday shows the alert and
                    // stores Friday, and a second login that Friday goes to the dashboard.
                    equaldate = dates.parse(lastLoginDate).equals(dates.parse(currentDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                    equaldate = false;
                }
                sameDate = equaldate;
            } catch (Exception e) {
                sameDate = false;
            }
            if (!sameDate) {
                boolean isTodayFridayOrMonday1 = (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY || cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY);
                if (isTodayFridayOrMonday1) {
                    showScamAlertDialog(category);
                } else {
                    showDashboard(category);
                }
            } else {
                showDashboard(category);
            }
        }
    }

    /**
     * Builds the add-balance dialog, where an MMO ID is entered, an OTP is requested, and the OTP
     * is then verified. The label text of fourthLabel selects the step. The second-form button,
     * optionTwo, is handed to ActionClickListener.
     */
    public final void showAddBalanceDialog() {
        BaseFormBinding dialogBinding = (BaseFormBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.add_balance,
                null, false);
        dialogBinding.updateViews();
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogBinding.getRoot());
        // The keyboard is forced open because the dialog starts with text input.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        DebouncedClickListener debouncedClickListener = new DebouncedClickListener() {
            @Override
            public final void onSafeClick(View v) {
                // Clearing the references on close makes the next dialog start fresh rather than
                // verify against an old OTP transaction.
                HomeServicesHelper.this.transactionRef = "";
                HomeServicesHelper.this.otpRef = "";
                HomeServicesHelper.this.btid = "";

                dialog.dismiss();
            }
        };

        dialogBinding.closeButton.setOnClickListener(debouncedClickListener);
        // The icon closes the dialog through DismissDialogClickListener kind 2; unlike
        // closeButton, this listener leaves the reference fields unchanged.
        DismissDialogClickListener cancelClickListener = new DismissDialogClickListener(dialog, 2);
        dialogBinding.icon.setOnClickListener(cancelClickListener);
        TextView otpButtonText = dialogBinding.fourthLabel;
        // The OTP button starts disabled and gray, matching the state MmoIdTextWatcher keeps until
        // the ID is exactly 12 characters.
        otpButtonText.setEnabled(false);
        DarkLightInitApplication application1 = DarkLightInitApplication.getInstance();
        Drawable disabledButtonDrawable = ContextCompat.getDrawable(application1, R.drawable.btn_style_gray);
        otpButtonText.setBackground(disabledButtonDrawable);
        otpButtonText.setTextColor(ContextCompat.getColor(DarkLightInitApplication.getInstance(), R.color.btn_disab));

        MmoIdTextWatcher mmoIdTextWatcher = new MmoIdTextWatcher(dialogBinding);
        dialogBinding.firstInput.addTextChangedListener(mmoIdTextWatcher);
        // The button's current label picks the step, compared case-insensitively; a label matching
        // neither "Send Otp" nor "Verify OTP" makes the click do nothing.
        View.OnClickListener otpClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseFormBinding formBinding = dialogBinding;
                String buttonText = formBinding.fourthLabel.getText().toString();
                ServiceRequest serviceRequest;
                LiveData otpLiveData;

                if (buttonText.equalsIgnoreCase("Send Otp")) {
                    // An empty ID puts an error on the field; only a non-empty ID starts the
                    // request.
                    if (!formBinding.firstInput.getText().toString().isEmpty()) {
                        if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {

                            HomeServicesHelper.this.mmoId = formBinding.firstInput.getText().toString();

                            showProgress();
                            serviceRequest = new ServiceRequest();
                            serviceRequest.initDefaults();
                            // The OTP generation request carries the MMO ID as its only metadata
                            // entry, under coupon_id.
                            serviceRequest.setServiceName("mmo_otp_gen");
                            serviceRequest.setChannelId(CurrencyFormatter.getChannelId());

                            MetadataEntry metadataEntry = new MetadataEntry();
                            metadataEntry.setKey("coupon_id");
                            metadataEntry.setValue(HomeServicesHelper.this.mmoId);

                            ArrayList<MetadataEntry> metadataList = new ArrayList<>();
                            metadataList.add(metadataEntry);
                            serviceRequest.setMetadata(metadataList);

                            try {
                                otpLiveData = repository.submitTransfer(serviceRequest);
                            } catch (Exception e) {
                                otpLiveData = null;
                            }
                            // ResponseHandler kind 7 receives the form binding, which gives it the
                            // dialog's views.
                            otpLiveData.observe(activity, new ResponseHandler(7, HomeServicesHelper.this, formBinding));
                        } else {
                            // Offline, the shared AppHelper state is cleared before the status
                            // dialog appears.
                            AppHelper.clearState();
                            AppHelper.INSTANCE.showStatusDialog(activity, "No Internet Connection", "Please check your connection and try again.", "fail");
                        }
                    } else {
                        formBinding.firstInput.setError("Enter MMOID");
                        formBinding.firstInput.requestFocus();
                    }
                } else if (formBinding.fourthLabel.getText().toString().equalsIgnoreCase("Verify OTP")) {
                    // Verification checks the network before the OTP input, so offline taps show
                    // only the status dialog.
                    if (!NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                        synchronized (AppHelper.class) {
                        }
                        AppHelper.INSTANCE.showStatusDialog(activity, "No Internet Connection", "Please check your connection and try again.", "fail");
                        return;
                    }
                    if (!formBinding.fifthInput.getText().toString().isEmpty()) {
                        // The OTP must be exactly six characters. For example, an empty field
                        // shows "Enter OTP" and a five-character entry shows "Enter valid OTP";
                        // characters are not checked to be digits.
                        if (formBinding.fifthInput.getText().toString().length() == 6) {
                            showProgress();
                            // The coupon id comes from the stored mmoId field, not from the
                            // current input text.
                            String couponId = mmoId;
                            String transactionId = HomeServicesHelper.this.btid;
                            String otp = formBinding.fifthInput.getText().toString();
                            ServiceRequest redemptionRequest = new ServiceRequest();
                            redemptionRequest.initDefaults();
                            redemptionRequest.setServiceName("otp_val");
                            redemptionRequest.setChannelId(CurrencyFormatter.getChannelId());
                            MetadataEntry couponMetadata = new MetadataEntry();
                            couponMetadata.setKey("coupon_id");
                            couponMetadata.setValue(couponId);
                            MetadataEntry transactionMetadata = new MetadataEntry();
                            transactionMetadata.setKey("btid_otp_gen");
                            transactionMetadata.setValue(transactionId);
                            MetadataEntry otpMetadata = new MetadataEntry();
                            otpMetadata.setKey("mmo_otp");
                            otpMetadata.setValue(otp);
                            // Verification sends three metadata entries in this order: coupon_id,
                            // btid_otp_gen and mmo_otp.
                            ArrayList<MetadataEntry> metadataList = new ArrayList<>();
                            metadataList.add(couponMetadata);
                            metadataList.add(transactionMetadata);
                            metadataList.add(otpMetadata);
                            redemptionRequest.setMetadata(metadataList);
                            LiveData redemptionLiveData = repository.sendTransaction(redemptionRequest);
                            // This result goes to the ResponseHandler in
                            // app.transaction.callbacks, a different class from the one used to
                            // send the OTP, and it also receives the dialog.
                            redemptionLiveData.observe(activity, new app.transaction.callbacks.ResponseHandler(7, HomeServicesHelper.this, formBinding, dialog));
                            return;
                        }
                        formBinding.fifthInput.setError("Enter valid OTP");
                        formBinding.fifthInput.requestFocus();
                        return;
                    }
                    formBinding.fifthInput.setError("Enter OTP");
                    formBinding.fifthInput.requestFocus();
                }
            }
        };
        otpButtonText.setOnClickListener(otpClickListener);
        ActionClickListener formClickListener = new ActionClickListener(0, this, dialogBinding, dialog);
        dialogBinding.optionTwo.setOnClickListener(formClickListener);
        DialogUtils.configureWindow(0, dialog.getWindow(), dialog, -1, -1);
    }

    /**
     * Appends agent menu entries from the second services section (index 1) to items and shows
     * them in the merchant grid. The count is attached only to receivedrequests, as its badge
     * value.
     */
    public final void addAgentServices(JSONArray services, ArrayList<MenuItemModel> items, int number, SelfViewResponse userData) {
        JSONObject services_ob_rearranged, services_values_ob;
        String name;
        Context context = this.activity;
        try {
            // A services array with fewer than two elements throws JSONException here; the catch
            // logs it and nothing is rendered.
            services_ob_rearranged = services.getJSONObject(1);
            name = services_ob_rearranged.getString("name");
            binding.merchantNameText.setText(name.toUpperCase());
            JSONArray jsonArray = services_ob_rearranged.getJSONArray(name);

            for (int i = 0; i < jsonArray.length(); i++) {

                services_values_ob = jsonArray.getJSONObject(i);
                // Matching is case-insensitive on the value field; unmatched values add nothing.
                if (services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("new")) {
                    String DisplayValueNewMetalea = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueNMN = services_values_ob.getString(context.getString(R.string.Value));
                    String transactionTypeNewMetalea = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueNewMetalea, R.mipmap.ic_new, valueNMN, transactionTypeNewMetalea, 0));
                }
                else if(services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("subscriberregister")) {
                    String DisplayValueNewMetalea = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueNMN = services_values_ob.getString(context.getString(R.string.Value));
                    String transactionTypeNewMetalea = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueNewMetalea, R.drawable.register_sub, valueNMN, transactionTypeNewMetalea, 0));
                }
                else if(services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("subscribermodify")) {
                    String DisplayValueNewMetalea = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueNMN = services_values_ob.getString(context.getString(R.string.Value));
                    String transactionTypeNewMetalea = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueNewMetalea, R.drawable.modify_sub_profile, valueNMN, transactionTypeNewMetalea, 0));
                }
                else if (services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("paybills")) {
                    String DisplayValueTB = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String BValue = services_values_ob.getString(context.getString(R.string.Value));
                    String TippType = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueTB, R.drawable.receipt, BValue, TippType, 0));
                } else if (services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("topup")) {
                    String DisplayValueMBS = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                    String TransactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueMBS, R.drawable.paymentmethod, valueMBS, TransactionTypeMBS, 0));
                } else if (services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("receivedrequests")) {

                    // Received requests are kept when the usertype is set and is not
                    // "distributoradvance", or when an agent usertype is set. For example, a
                    // distributoradvance user with no agent usertype gets no entry.
                    if( userData.getUsertype()!=null && !userData.getUsertype().equalsIgnoreCase("distributoradvance") || userData.getAgent_usertype()!=null){
                        String DisplayValueMBS = services_values_ob.getString(context.getString(R.string.DisplayValue));
                        String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                        String TransactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                        items.add(new MenuItemModel(DisplayValueMBS, R.drawable.received_requests, valueMBS, TransactionTypeMBS, number));
                    }
                }
                else if(services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("shopandgo")) {
                    String DisplayValueMBS = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                    String TransactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueMBS, R.drawable.shoppingcart, valueMBS, TransactionTypeMBS, 0));
                }
                else if(services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("ownwithdrawal")) {
                    String DisplayValueNMN = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                    String transactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueNMN, R.drawable.sub_withdrawal, valueMBS, transactionTypeMBS, 0));
                }
                else if(services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("agentmoneyrequests")) {

                    // Agent money requests are kept when any usertype is set, or when the agent
                    // usertype is set and is not "agentsubagent". For example, an agentsubagent
                    // with no usertype gets no entry.
                    if(userData.getUsertype()!=null   || userData.getAgent_usertype()!=null &&
                                    !userData.getAgent_usertype().equalsIgnoreCase("agentsubagent"))  {
                        String DisplayValueNMN = services_values_ob.getString(context.getString(R.string.DisplayValue));
                        String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                        String transactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                        items.add(new MenuItemModel(DisplayValueNMN, R.drawable.agent_cash_withdraw, valueMBS, transactionTypeMBS, 0));
                    }
                }
                else if(services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("dataplan")) {
                    String DisplayValueNMN = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                    String transactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueNMN,  R.drawable.ic_dataplans, valueMBS, transactionTypeMBS, 0));
                }
                else if(services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("mobilemoneyorder")) {
                    String DisplayValueNMN = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                    String transactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueNMN, R.drawable.money_orders, valueMBS, transactionTypeMBS, 0));
                }
            }
            binding.merchantRecycler.setHasFixedSize(true);
            // A new adapter replaces whatever the merchant grid held before, using the full items
            // list including any entries already in it.
            HomeItemAdapter agentAdapter = new HomeItemAdapter(homeFragment, items, this);
            binding.merchantRecycler.setLayoutManager(new GridLayoutManager(activity, 5));
            binding.merchantRecycler.setItemAnimator(new DefaultItemAnimator());
            binding.merchantRecycler.setAdapter(agentAdapter);
            binding.merchantRecycler.setNestedScrollingEnabled(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the second services section (index 1) to items and renders it in the five-column
     * merchant grid; the count is attached only to receivedrequests.
     */
    public final void addMerchantServices(JSONArray services, ArrayList<MenuItemModel> items, int number) {
        JSONObject services_ob_rearranged, services_values_ob;
        String name;
        Context context = this.activity;
        try {
            services_ob_rearranged = services.getJSONObject(1);
            name = services_ob_rearranged.getString("name");
            binding.merchantNameText.setText(name.toUpperCase());
            JSONArray jsonArray = services_ob_rearranged.getJSONArray(name);
            for (int i = 0; i < jsonArray.length(); i++) {
                services_values_ob = jsonArray.getJSONObject(i);
                // This log reads the literal key "value"; an entry without it throws JSONException
                // and ends the loop before the grid is built.
                Log.e("subscriberServcie",services_values_ob.getString("value")+"");
                if (services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("new")) {
                    String DisplayValueNewMetalea = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueNMN = services_values_ob.getString(context.getString(R.string.Value));
                    String transactionTypeNewMetalea = services_values_ob.getString(context.getString(R.string.TransactionType));
                    // Here "new" uses a raw resource as its icon id instead of the mipmap used for
                    // agents.
                    items.add(new MenuItemModel(DisplayValueNewMetalea, R.raw.new_feature, valueNMN, transactionTypeNewMetalea, 0));
                } else if (services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("paybills")) {
                    String DisplayValueTB = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String BValue = services_values_ob.getString(context.getString(R.string.Value));
                    String TippType = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueTB, R.drawable.receipt, BValue, TippType, 0));
                } else if (services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("topup")) {
                    String DisplayValueMBS = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                    String TransactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueMBS, R.drawable.paymentmethod, valueMBS, TransactionTypeMBS, 0));
                }
                else if(services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("sendmoney")) {
                    String DisplayValueMBS = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                    String TransactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueMBS, R.drawable.sendmoney, valueMBS, TransactionTypeMBS, 0));
                }
                else if (services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("moneyrequests")) {
                    String DisplayValueMBS = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                    String TransactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueMBS, R.drawable.request_money, valueMBS, TransactionTypeMBS, 0));
                }
                else if (services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("receivedrequests")) {
                    String DisplayValueMBS = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                    String TransactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueMBS, R.drawable.received_requests, valueMBS, TransactionTypeMBS, number));
                } else if(services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("shopandngo")) {
                    String DisplayValueMBS = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                    String TransactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueMBS, R.drawable.shoppingcart, valueMBS, TransactionTypeMBS, 0));
                }
                else if(services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("mobilemoneyorder")) {
                    String DisplayValueNMN = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                    String transactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueNMN, R.drawable.money_orders, valueMBS, transactionTypeMBS, 0));
                }
                else if(services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("cancelmoneyorder")) {
                    String DisplayValueNMN = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                    String transactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                    // Cancelled money orders share the cash-out icon with cashout.
                    items.add(new MenuItemModel(DisplayValueNMN, R.drawable.cash_out, valueMBS, transactionTypeMBS, 0));
                }
                else if(services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("cashout")) {
                    String DisplayValueNMN = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                    String transactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueNMN, R.drawable.cash_out, valueMBS, transactionTypeMBS, 0));
                }else if(services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("addbalance")) {
                    String DisplayValueNMN = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                    String transactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueNMN, R.drawable.addbalance, valueMBS, transactionTypeMBS, 0));
                }
                else if(services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("referafriend")) {
                    String DisplayValueNMN = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                    String transactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueNMN, R.mipmap.refer_friend, valueMBS, transactionTypeMBS, 0));
                }
                else if(services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("agentlocation")) {
                    String DisplayValueNMN = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                    String transactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueNMN,  R.drawable.ic_agent_loc_map, valueMBS, transactionTypeMBS, 0));
                }
                else if(services_values_ob.getString(context.getString(R.string.Value)).equalsIgnoreCase("dataplan")){
                    String DisplayValueNMN = services_values_ob.getString(context.getString(R.string.DisplayValue));
                    String valueMBS = services_values_ob.getString(context.getString(R.string.Value));
                    String transactionTypeMBS = services_values_ob.getString(context.getString(R.string.TransactionType));
                    items.add(new MenuItemModel(DisplayValueNMN, R.drawable.ic_dataplans, valueMBS, transactionTypeMBS, 0));
                }
            }
            binding.merchantRecycler.setHasFixedSize(true);
            HomeItemAdapter merchantAdapter = new HomeItemAdapter(homeFragment, items, this);
            binding.merchantRecycler.setLayoutManager(new GridLayoutManager(activity, 5));
            binding.merchantRecycler.setItemAnimator(new DefaultItemAnimator());
            binding.merchantRecycler.setAdapter(merchantAdapter);
            binding.merchantRecycler.setNestedScrollingEnabled(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Result of the redemption sent from the add-balance dialog's MMO ID step (ActionClickListener
     * case 0, ResponseCallback kind 1): the same "balance added" dialog as the OTP route.
     */
    public final void showTransactionDetails(TransactionResponse transactionResponse) {
        showBalanceAddedDialog(transactionResponse);
    }

    public final void showBalanceAddedDialog(TransactionResponse transactionResponse) {

        FragmentActivity activity= this.activity;
        // The local binding hides the dashboard field; it is bound with this helper as its model.
        BalanceAddedBindingBase binding = (BalanceAddedBindingBase) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialogue_balance_added, null, false);
        binding.setModel(this);
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // The dialog cannot be cancelled by back or an outside touch, so it closes only through
        // its option buttons.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(binding.getRoot());

        DialogUtils.configureWindow(0, dialog.getWindow(), dialog, -1, -1);

        // An all-zero fraction is stripped from the amount; for example, "25.00" becomes "25".
        // The result is used only for the fallback total.
        String formattedAmount = transactionResponse.getAmount().replaceAll("\\.0*$", "");
        // The message formats the raw amount, while the stripped amount below feeds only the
        // fallback total.
        String message =
                "Your MMO has been redeemed and "+ CurrencyFormatter.formatAmount(transactionResponse.getAmount())+" added to your wallet balance.\n Your Total wallet balance is now";

        binding.textTwo.setText(message);

        // The balance from the response is preferred when present; the sum below is used only when
        // it is null.
        if(transactionResponse.getNormalWalletAvailableBalance()!=null){
            binding.textThree.setText(CurrencyFormatter.formatAmount(transactionResponse.getNormalWalletAvailableBalance()));
        }else {
            // BigDecimal needs both the stripped amount and this plain balance to be numeric
            // strings; otherwise it throws NumberFormatException. For example, "25.50" keeps its
            // fraction and still parses.
            String formattedBalance = CurrencyFormatter.toPlainAmount(AppUtils.getNormalWalletBalance());
            // The fallback total is the amount plus the stored balance in plain form,
            // prefixed with "$". For example, 25 redeemed onto a stored 100 shows "$125".
            binding.textThree.setText("$" + new BigDecimal(formattedAmount).add(new BigDecimal(formattedBalance)).toPlainString());
        }

        // The two buttons share DialogActionListener, told apart by kinds 0 and 1, and each
        // receives the dialog.
        binding.optionOne.setOnClickListener(new DialogActionListener(this,dialog,0));
        binding.optionTwo.setOnClickListener(new DialogActionListener(this,dialog,1));
    }
}
