/*
 * Lists the customer's saved AutoPays and drives their delete, enable and disable actions.
 * onCreateView hides the dashboard's bottom navigation. When online, it requests the AutoPay list
 * and then the AutoPay configuration through the shared ApiRepository, and each reply is posted
 * into a fresh MutableLiveData watched by an AutoPayResponseObserver. showConfirmDialog builds a
 * confirmation dialog for one model; its YES button calls deleteOrToggleAutoPay, which sends the
 * request and hands the reply to AutoPayActionObserver. The dialog's progress bar acts as an
 * in-flight flag: while it is visible, YES and cancel taps are ignored.
 */
package com.quamemex.mmgplus.views.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.billpay.ui.AutoPayAdapter;
import app.util.DialogUtils;
import app.databinding.ContactListBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.network.callback.ApiRepository;
import app.network.callback.AutoPayConfigCallback;
import app.network.callback.AutoPayListCallback;
import app.network.callback.QuickpayOutputCreatedAltCallback;
import app.screens.AutoPayActions;
import app.screens.AutoPayActionObserver;
import app.screens.AutoPayAddListener;
import app.screens.AutoPayConfirmListener;
import app.screens.AutoPayResponseObserver;
import app.screens.BaseToolbarFragment;
import app.transfer.AppViewModel;
import app.format.CurrencyFormatter;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.AutoPayDataModel;
import com.quamemex.mmgplus.model.MetadataEntry;
import com.quamemex.mmgplus.model.ServiceRequest;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.views.activities.DashboardActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.google.gson.JsonObject;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.fragment.app.FragmentActivity;

public class AutoPayListFragment extends BaseToolbarFragment implements AutoPayActions
{

    /**
     * Taken from the activity's ViewModelProvider in onCreateView, so it is the same instance that
     * other fragments of that activity get.
     */
    public AppViewModel autoPayViewModel;
    public ContactListBinding binding;
    public TextView toolbarTitle;
    /**
     * Created on the first showProgress call and reused afterwards; it stays null until then,
     * which dismissProgress checks for.
     */
    public ProgressDialog progressDialog = null;
    /**
     * Null-checked by the cancel handler in showConfirmDialog, which calls refresh() after putting
     * a row's status back.
     */
    public AutoPayAdapter adapter;

    public static final int DEFAULT_POSITION = 0;
    public int firstIndex=0;
    public int secondIndex=0;

    /**
     * Starts empty; the cancel handler in showConfirmDialog indexes it with a model's
     * getPosition(), so positions must follow this list's order.
     */
    public List<AutoPayDataModel> autoPayModels = new ArrayList<>();

    //open the pay bills screen in autopay mode
    public static void navigateToAddAutoPay(AutoPayListFragment fragment)
    {
        // These two arguments set the destination's toolbar text and mark the visit as coming from
        // AutoPay; navigateToPayBills sends the same flag with the title Pay Bills.
        Bundle bundle = new Bundle();
        bundle.putString("TOOLBARNAME", "AutoPay");
        bundle.putBoolean("FROM_AUTOPAY", true);
        // Any exception from finding the controller or navigating, such as findNavController
        // failing when getView() returns null, is only logged and the screen stays put.
        try
        {
            Navigation.findNavController(fragment.getView()).navigate(R.id.navigation_payBillsFragment, bundle, null);
        }
        catch (Exception e)
        {
            Log.e("multiple clicks", "multiple");
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    )
    {
        // Inflate the layout for this fragment
        binding = (ContactListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_autopaylist, container, false);
        // Scoped to the activity, so the view model outlives this fragment's view.
        autoPayViewModel = new ViewModelProvider(getActivity()).get(AppViewModel.class);

        //set the toolbar title from the arguments
        Bundle bundle=getArguments();
        if(bundle!=null)
        {
            // A missing toolbar view or a null TOOLBARNAME throws inside this try and is
            // swallowed, leaving the title as it was; otherwise the title is upper-cased, e.g.
            // AutoPay becomes AUTOPAY.
            try
            {
                Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
                toolbarTitle = toolbar.findViewById(R.id.tv_toolbarTitle);
                ImageView backArrow = toolbar.findViewById(R.id.backImg);

                String name=bundle.getString("TOOLBARNAME");
                toolbarTitle.setText(name.toUpperCase());
                toolbarTitle.setTextSize(14);
            }
            catch (Exception e){}

            boolean fromAutoPay = bundle.getBoolean("FROM_AUTOPAY");

        }

        //hide the bottom navigation views when loading this fragment
        DashboardActivity activity= (DashboardActivity) getActivity();
        // The cast above requires the host to be a DashboardActivity, and any other host throws
        // ClassCastException; each dashboard view is hidden only when it exists.
        if(activity.bottomNavView!=null){
            activity.bottomNavView.setVisibility(View.GONE);
        }
        if(activity.homeFab!=null){
            activity.homeFab.setVisibility(View.GONE);
        }

        SelfViewResponse selfViewResponse = AppUtils.getSelfData();
        boolean isSilver =false;
        // Without self data no click listener is attached to q at all; with it, the silver flag is
        // true only when the user level equals silver ignoring case, e.g. SILVER.
        if(selfViewResponse!=null)
        {
            String userLevel = selfViewResponse.getUserLevel();
            isSilver = userLevel.equalsIgnoreCase("silver") ? true : false;
            binding.q.setOnClickListener(new AutoPayAddListener(this, isSilver));
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.s
                .setLayoutManager(linearLayoutManager);
        // The same self data is read again from the selfData preference; when that preference is
        // absent Gson returns null and msisdn stays empty.
        String userDashoardResponseString = PrefsManager.getInstance().getString("selfData");
        SelfViewResponse selfViewResponse1 = null;
        selfViewResponse1 = AppUtils.getGson().fromJson(userDashoardResponseString, SelfViewResponse.class);
        String msisdn="";
        if(null!=selfViewResponse1){
            msisdn = selfViewResponse1.getMsisdn();
        }

        //Get all the list of autopay added for this customer.
        if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance()))
        {
            // Both requests call showProgress; the second call finds the dialog already created
            // and only shows it if hidden, so one dialog covers both requests.
            showProgress();
            ApiRepository repository = ApiRepository.getInstance();
            MutableLiveData liveData = new MutableLiveData<>();
            // The bearer token is stored on the repository singleton as well as locally; the
            // configuration request below and deleteOrToggleAutoPay read repository.authToken, so
            // they use whatever this line or an earlier run stored.
            String token = repository.authToken = "Bearer " + PrefsManager.getInstance().getString("accessToken");
            String requestDate = CurrencyFormatter.getCurrentDate();
            String clientHeader = CurrencyFormatter.getClientHeader();
            repository.apiService.viewAutoPay(token, 50, requestDate, clientHeader).enqueue(new AutoPayListCallback(liveData));
            // Observed with the view lifecycle owner so delivery stops when the view is destroyed;
            // the same observer class is given 0 here and 1 for the configuration reply.
            liveData.observe(getViewLifecycleOwner(), new AutoPayResponseObserver(this, 0));
        }
        else
        {
            AppHelper appHelper = AppHelper.getInstance();
            // Offline gives a failure dialog and no request; the network check is repeated before
            // the configuration request.
            appHelper.showStatusDialog(getActivity(), "No Internet Connection", "Please check your connection and try again.","fail");
        }


        //get the autopay configuration, sending the API keys.
        if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance()))
        {
            showProgress();
            FragmentActivity hostActivity = getActivity();
            ApiRepository repository = ApiRepository.getInstance();
            MutableLiveData liveData = new MutableLiveData<>();
            // DialogUtils.buildJson packs the two key names and values into one JsonObject that is
            // passed with the configuration request.
            JsonObject apiKeys = DialogUtils.buildJson("API-Key", "YOUR_API_KEY", "Secret-Key",
                    "YOUR_SECRET_KEY");
            String token = repository.authToken;
            String requestDate = CurrencyFormatter.getCurrentDate();
            String clientHeader = CurrencyFormatter.getClientHeader();
            // AutoPayConfigCallback receives the host activity captured before enqueueing, along
            // with the LiveData it posts into.
            repository.apiService.getAutoPayConfig(token, requestDate, clientHeader, apiKeys).enqueue(new AutoPayConfigCallback(liveData, hostActivity));
            liveData.observe(getViewLifecycleOwner(), new AutoPayResponseObserver(this, 1));
        }
        else
        {
            AppHelper appHelper = AppHelper.getInstance();
            appHelper.showStatusDialog(getActivity(), "No Internet Connection", "Please check your connection and try again.","fail");
        }

        return binding.getRoot();
    }

    //call to delete, enable or disable autopay according to the action dialog.
    public final void deleteOrToggleAutoPay(AutoPayDataModel autoPayDataModel,Dialog dialog, ProgressBar progressBar, Boolean delete,boolean isEnable)
    {

        // The progress bar is GONE only while no request from this dialog is running, so repeat
        // taps on YES do nothing while it is visible.
        if (progressBar.getVisibility() == View.GONE)
        {
            // A detached fragment (getActivity() null) falls to the offline dialog branch.
            if (getActivity() != null && NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance()))
            {
                // Made visible before sending, which arms the guard above; the same progress bar
                // is handed to AutoPayActionObserver along with the reply.
                progressBar.setVisibility(View.VISIBLE);
                //build the autopay service request
                ServiceRequest s =new ServiceRequest();
                s.setNoFundType();

                // delete wins over isEnable: delete true gives delete_auto_pay whatever isEnable
                // is; otherwise isEnable true gives enable_auto_pay and false gives
                // disable_auto_pay. delete is unboxed here, so it must not be null.
                if (delete)
                {
                    s.setSubType("delete_auto_pay");
                }
                else if(isEnable)
                {
                    s.setSubType("enable_auto_pay");
                }
                else
                {
                    s.setSubType("disable_auto_pay");
                }
                s.setRequestDate(CurrencyFormatter.getCurrentDate());
                // The only metadata sent is one nick_name entry carrying the model's nickname.
                List<MetadataEntry>metaDataEntry=new ArrayList<>();
                MetadataEntry metadataEntry=new MetadataEntry();
                metadataEntry.setKey("nick_name");
                metadataEntry.setValue(autoPayDataModel.getNickName());
                metaDataEntry.add(metadataEntry);
                s.setMetadata((ArrayList) metaDataEntry);

                ApiRepository repository = ApiRepository.getInstance();
                MutableLiveData liveData = new MutableLiveData<>();
                String token = repository.authToken;
                String requestDate = CurrencyFormatter.getCurrentDate();
                String clientHeader = CurrencyFormatter.getClientHeader();
                // All three actions go through the deleteAutoPay endpoint; only the subtype
                // differs.
                repository.apiService.deleteAutoPay(token, s, requestDate, clientHeader).enqueue(new QuickpayOutputCreatedAltCallback(liveData));
                // The observer gets the dialog, progress bar, model, this fragment and both flags
                // for handling the reply.
                liveData.observe(getViewLifecycleOwner(), new AutoPayActionObserver(dialog, progressBar, autoPayDataModel, this, delete, isEnable));

            }
            else
            {

                AppHelper appHelper = AppHelper.getInstance();
                appHelper.showStatusDialog(getActivity(), "No Internet Connection", "Please check your connection and try again.","fail");
            }
        }

    }


    //dismiss the progress dialog.
    public final void dismissProgress()
    {
        // Does nothing before showProgress first runs; the dialog object is kept, so a later
        // showProgress shows it again.
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    /**
     * Opens the pay-bills service list in auto-pay mode, where a bill is saved as a new auto-pay.
     */
    public static void navigateToPayBills(AutoPayListFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("TOOLBARNAME", "Pay Bills");
        bundle.putBoolean("FROM_AUTOPAY", true);
        try {
            Navigation.findNavController(fragment.getView()).navigate(R.id.navigation_payBillsFragment, bundle, null);
        } catch (Exception e) {
            Log.e("multiple clicks", "multiple");
        }
    }

    /**
     * Implements AutoPayActions. delete selects the delete text, and otherwise isEnable picks the
     * enable or disable text; isDelete is only forwarded to AutoPayConfirmListener. Nothing
     * happens when the fragment is detached.
     */
    @Override
    public final void showConfirmDialog(AutoPayDataModel autoPayDataModel,Boolean delete, Boolean isDelete, boolean isEnable)
    {

        if(getActivity()!=null)
        {

            final Dialog dialog = new Dialog(getActivity());
            // The animation style goes on the window attributes before the content is set;
            // DialogUtils.setDialogSize then sizes the window to match the parent in both
            // directions.
            dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_delete_autopay);
            DialogUtils.setDialogSize(0, dialog.getWindow(),dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            TextView titleTextView = dialog.findViewById(R.id.tv_deleteQuickpay);
            TextView descriptionTextView = dialog.findViewById(R.id.txt_deletetxt);

            // Each branch builds HTML with the nickname in bold, and both SDK branches build the
            // same string; any exception falls back to plain text.
            if (delete)
            {
                titleTextView.setText(getString(R.string.txt_delete_autopay));
                try
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        descriptionTextView.setText(Html.fromHtml(getContext().getString(R.string.txt_sure_delete) +
                                " "
                                + "<b>" +
                                autoPayDataModel.getNickName() +
                                "</b>" +
                                " AutoPay?" + "<br><br> " +
                                "Deleting your " +
                                "<b>"+autoPayDataModel.getNickName()+"</b>" +
                                " AutoPay discontinues the automatic deduction of this payment from your mmg+ wallet."));
                    } else
                    {

                        descriptionTextView.setText(Html.fromHtml(getContext().getString(R.string.txt_sure_delete) +
                                " "
                                + "<b>" +
                                autoPayDataModel.getNickName() +
                                "</b>" +
                                " AutoPay?" + "<br><br> " +
                                "Deleting your " +
                                "<b>"+autoPayDataModel.getNickName()+"</b>" +
                                " AutoPay discontinues the automatic deduction of this payment from your mmg+ wallet."));

                    }
                } catch (Exception e)
                {
                    // Plain-text fallback: the bold tags are replaced by upper-casing, e.g.
                    // nickname water appears as WATER, and the line breaks become newlines.
                    descriptionTextView.setText(getContext().getString(R.string.txt_sure_delete) +
                            " "
                            + autoPayDataModel.getNickName().toUpperCase() +
                            " AutoPay?" + " \n\n " +
                            "Deleting your " + autoPayDataModel.getNickName().toUpperCase() +
                            " AutoPay discontinues the automatic deduction of this payment from your mmg+ wallet.");
                }
            }
            else if(!isEnable)
            {
                // Disable branch, reached when delete and isEnable are both false; its wording
                // mirrors the delete text.
                titleTextView.setText(getString(R.string.txt_disable_autopay));
                try
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        descriptionTextView.setText(Html.fromHtml(getContext().getString(R.string.txt_sure_disable) +
                                " "
                                + "<b>" +
                                autoPayDataModel.getNickName() +
                                "</b>" +
                                " AutoPay?" + "<br><br> " +
                                "Disabling your " +
                                "<b>"+autoPayDataModel.getNickName()+"</b>" +
                                " AutoPay discontinues the automatic deduction of this payment from your mmg+ wallet."));
                    } else
                    {

                        descriptionTextView.setText(Html.fromHtml(getContext().getString(R.string.txt_sure_disable) +
                                " "
                                + "<b>" +
                                autoPayDataModel.getNickName() +
                                "</b>" +
                                " AutoPay?" + "<br><br> " +
                                "Disabling your " +
                                "<b>"+autoPayDataModel.getNickName()+"</b>" +
                                " AutoPay discontinues the automatic deduction of this payment from your mmg+ wallet."));

                    }
                } catch (Exception e)
                {
                    descriptionTextView.setText(getContext().getString(R.string.txt_sure_disable) +
                            " "
                            + autoPayDataModel.getNickName().toUpperCase() +
                            " AutoPay?" + " \n\n " +
                            "Disabling your " + autoPayDataModel.getNickName().toUpperCase() +
                            " AutoPay discontinues the automatic deduction of this payment from your mmg+ wallet.");
                }
            }
            else
            {
                // Enable branch: the message quotes the next payment date twice, as an ordinal day
                // of the month and as month name, day and year.
                titleTextView.setText(getString(R.string.txt_enable_autopay));

                // nextPaymentDate must begin with year, month and day parts separated by dashes,
                // with a numeric month and day; this parsing runs outside the try below, so a
                // malformed value throws from showConfirmDialog.
                String dateTime=autoPayDataModel.getNextPaymentDate();
                String year=dateTime.split("-")[0];
                String month=dateTime.split("-")[1];
                String day=dateTime.split("-")[2];

                 // For month 03, monthInt is 3 and the Calendar month is 2, and the MMM pattern
                 // yields the abbreviated name in the default locale, e.g. Mar in English.
                 int monthInt = Integer.parseInt(month);
                 Calendar cal = Calendar.getInstance();
                 DateFormat dateFormat = new SimpleDateFormat("MMM"); // the month abbreviated
                 // the date's month is 1-based, Calendar's is 0-based; day 1 avoids rolling over
                 cal.set(Calendar.DAY_OF_MONTH, 1);
                 cal.set(Calendar.MONTH, monthInt - 1);
                 String monthName=dateFormat.format(cal.getTime());

                // Integer.valueOf drops leading zeros, so day 05 gives withOrdinalSuffix(5), while
                // the raw 05 still appears in the starting date.
                String ordinalSuffixDay=AppUtils.withOrdinalSuffix(Integer.valueOf(day));


                try
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        descriptionTextView.setText(Html.fromHtml(getContext().getString(R.string.txt_sure_enable) +
                                " "
                                + "<b>" +
                                autoPayDataModel.getNickName() +
                                "</b>" +
                                " AutoPay? " + "<br><br> " +
                                " By clicking YES, you are authorizing this bill payment to be deducted " +
                                "from your mmg+ wallet on the " + "<b>" +
                                 ordinalSuffixDay
                                + "</b>" +
                                " day of each month at 11:00 PM starting " +
                                "<b>" +
                                monthName+" "+day+", "+year
                                +
                                "</b>" +
                                "."));
                    } else
                    {
                        descriptionTextView.setText(Html.fromHtml(getContext().getString(R.string.txt_sure_enable) +
                                " "
                                + "<b>" +
                                autoPayDataModel.getNickName() +
                                "</b>" +
                                " AutoPay? "
                                + "<br><br> By clicking YES," +
                                " you are authorizing this bill payment to be deducted from your mmg+ wallet" +
                                " on the " +
                                "<b>" +
                                ordinalSuffixDay
                                + "</b>" +
                                " day of each month at 11:00 PM starting " + "<b>" +
                                monthName+" "+day+", "+year
                                + "</b>." ));
                    }
                } catch (Exception e)
                {
                    // The plain-text fallback upper-cases the month name, e.g. Mar becomes MAR;
                    // upper-casing the day and year leaves their digits unchanged.
                    descriptionTextView.setText(getContext().getString(R.string.txt_sure_enable) +
                            autoPayDataModel.getNickName().toUpperCase() +
                            " AutoPay?" + " \n\n " +
                            "By clicking YES, you are authorizing this bill payment to be deducted from your mmg+ wallet on the " +
                            ordinalSuffixDay + " day of each month at 11:00 PM starting " + monthName.toUpperCase() + " " +
                            day.toUpperCase() + ", " + year.toUpperCase()
                            + ".");
                }


            }

            // The local cl_cancel holds the view with id cl_btn_okay and is hidden; the cancel
            // action sits on cl_cancel2, which holds id cl_cancel.
            ConstraintLayout cl_cancel = dialog.findViewById(R.id.cl_btn_okay);
            ConstraintLayout cl_ok = dialog.findViewById(R.id.cl_ok);
            ConstraintLayout cl_cancel2 = dialog.findViewById(R.id.cl_cancel);
            cl_cancel.setVisibility(View.GONE);
            ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
            cl_cancel2.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Ignored while a request from this dialog is running.
                    if (progressBar.getVisibility() == View.GONE)
                    {
                        dialog.dismiss();
                        // Cancelling a disable (isEnable false) puts status 1 back on the row at
                        // the model's position, and cancelling an enable puts 0 back; a cancelled
                        // delete leaves the list as it is.
                        if (!delete)
                        {
                            //restore the previous status in the list
                            if (!isEnable)
                            {
                                if (adapter != null)
                                {
                                    int position = autoPayDataModel.getPosition();
                                    List<AutoPayDataModel> autoPayModels = AutoPayListFragment.this.autoPayModels;
                                    // Only a null or empty list is guarded; the model's position
                                    // must still lie within the list.
                                    if (autoPayModels != null && autoPayModels.size() > 0)
                                    {
                                        AutoPayListFragment.this.autoPayModels.get(position).setAutopayStatus("1");
                                        adapter.refresh();
                                    }
                                }

                            } else
                            {
                                if (adapter != null)
                                {
                                    int position = autoPayDataModel.getPosition();
                                    List<AutoPayDataModel> autoPayModels = AutoPayListFragment.this.autoPayModels;
                                    if (autoPayModels != null && autoPayModels.size() > 0)
                                    {
                                        AutoPayListFragment.this.autoPayModels.get(position).setAutopayStatus("0");
                                        adapter.refresh();
                                    }
                                }
                            }
                        }
                    }

                }
            });

            cl_ok.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // deleteOrToggleAutoPay checks the progress bar itself, so repeat taps during
                    // a request are dropped there.
                    deleteOrToggleAutoPay(autoPayDataModel,dialog,progressBar, delete, isEnable);
                }
            });
            // Tapping the description text also triggers AutoPayConfirmListener, built with the
            // same model, dialog, progress bar and flags plus isDelete.
            descriptionTextView.setOnClickListener(new AutoPayConfirmListener(this,autoPayDataModel,dialog,progressBar,delete,isDelete,isEnable));
        }

    }

    //show the empty view and hide the list
    public final void showEmptyView()
    {
        binding.r.setVisibility(View.VISIBLE);
        binding.s.setVisibility(View.GONE);
    }

    //show progress dialog
    public final void showProgress()
    {
        // The dialog is created on the first call and reused; later calls only show it if it is
        // hidden, so overlapping requests share one dialog.
        if(progressDialog == null)
        {
            progressDialog = ProgressDialogs.create(getActivity());
            progressDialog.show();
        }
        else
        {
            if(!progressDialog.isShowing())
                progressDialog.show();
        }
    }
}
