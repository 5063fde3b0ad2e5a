/*
 * Multi-step registration screen built on data binding. onCreate inflates the form, wraps it with
 * the activity in a DobForm model, optionally switches to customer-registration mode, then loads
 * the picklist. The picklist comes from the API repository or, when NetworkState.isAppLocked is
 * set, from JSON cached in preferences. populateSpinners turns each of its lists into
 * prompt-headed spinner adapters and two city autocomplete fields, then attaches one selection
 * listener per spinner, each holding this activity. Back presses move between steps or close the
 * form, depending on which step layout is visible.
 */
package com.quamemex.mmgplus.views.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import app.billpay.ui.MerchantArrayAdapter;
import app.biller.model.FetchConfigResponse;
import app.databinding.FormBindingBase;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.network.callback.ApiRepository;
import app.transfer.DobForm;
import app.transfer.ListItemSelectListener;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import androidx.databinding.DataBindingUtil;

public class RegistrationActivity extends SessionActivity {

    /**
     * Position at which populateSpinners inserts the prompt entry of every spinner list.
     */
    public static final int NONE = 0;
    /**
     * Form state for all steps, built in onCreate from this activity and the binding; it also
     * carries the API repository and the fetched config used here.
     */
    public DobForm registrationModel;
    public FormBindingBase binding;
    /**
     * Last non-null picklist passed to populateSpinners; null until one arrives.
     */
    public FetchConfigResponse picklist;
    /** The same picklist and form model under the names the selection listeners read. */
    public FetchConfigResponse configResponse;
    /**
     * Same object as registrationModel, assigned in onCreate.
     */
    public DobForm dobForm;
    public int index = NONE;
    /**
     * Position in picklist.getBanks() of the bank chosen in the bank spinner (BankSelectedListener),
     * read by the branch spinner.
     */
    public int selectedBankIndex;


    /**
     * Checks step six, then five, then seven, so if several are visible the first match wins.
     * super.onBackPressed is not called, so with none of these steps visible a back press does
     * nothing.
     */
    @Override
    public final void onBackPressed() {
        if (binding.layoutStepSix.getVisibility() == View.VISIBLE){

            if (registrationModel.dialog != null){
                registrationModel.dialog.dismiss();
            }
            registrationModel.activity.finish();
        }else if (binding.layoutStepFive.getVisibility() == View.VISIBLE){

            // Customer registrations simply close; otherwise the screen is finished and relaunched
            // with its own intent, which gives a fresh form.
            if (registrationModel.customerFlow){
                registrationModel.activity.finish();
            }else {
                registrationModel.activity.finish();
                registrationModel.activity.startActivity(registrationModel.activity.getIntent());
            }
        } else if (binding.layoutStepSeven.getVisibility() == View.VISIBLE) {
            // On step seven, back switches from the bank-details panel to the user-details panel
            // without leaving the activity.
            registrationModel.activity.findViewById(R.id.cl_userDetails).setVisibility(View.VISIBLE);
            registrationModel.activity.findViewById(R.id.cl_UserbankDetails).setVisibility(View.GONE);
        }

    }

    /**
     * Fills the spinners from the picklist. It needs registrationModel to exist, so it runs at the
     * end of onCreate.
     */
    public final void loadPicklist(){
        if (NetworkState.isNetworkAvailable(RegistrationActivity.this)){
            Dialog dialog = ProgressDialogs.create(this);
            dialog.show();

            // Live path: the repository returns LiveData whose observer, bound to this activity's
            // lifecycle, dismisses the dialog and populates the spinners when a picklist arrives.
            if (!NetworkState.isAppLocked){
                registrationModel.apiRepository.getPicklist(registrationModel.activity).observe(this, picklistResponse -> {
                    dialog.dismiss();
                    populateSpinners(picklistResponse);
                });
            }else {
                // Cached path: Gson returns null when no "picklistData" string is stored, which
                // sends control to the else branch.
                FetchConfigResponse response = AppUtils.getGson().fromJson(
                        PrefsManager.getInstance().getString("picklistData"), FetchConfigResponse.class);

                if (response!= null) {
                    populateSpinners(response);
                    dialog.dismiss();
                }else {
                    // Clearing the flag before recursing makes the retry take the live path, so
                    // the recursion goes one level deep. This dialog is dismissed first because
                    // the retry shows its own.
                    NetworkState.isAppLocked = false;
                    dialog.dismiss();
                    loadPicklist();
                }
            }

        }else {
            // Synchronizes with the shared dialog helper's initialization
            synchronized (AppHelper.class) { }
            // Offline, only a status dialog is shown and the spinners get no adapters.
            AppHelper.instance.showStatusDialog(RegistrationActivity.this, "No Internet Connection", "Please check your connection and try again.", "fail");
        }
    }

    /**
     * A null response changes nothing. Each list gets a prompt inserted at NONE, which shifts
     * every real entry one place: with countries A and B, the country spinner shows the prompt, A,
     * B, so A is at position 1 but at index 0 in countries().
     */
    public final void populateSpinners(FetchConfigResponse response){

        if(response!= null){
            picklist = response;
            // Keeps the same response in the activity and in the form model.
            configResponse = response;
            registrationModel.fetchedConfig = response;
            List<FetchConfigResponse.Country> items1 = response.countries();
            List<String> options = new ArrayList<>();
            List<String> options1 = new ArrayList<>();
            List<String> ownCountry = new ArrayList<>();
            List<String> ownNationality = new ArrayList<>();


            // One pass fills four parallel name lists, and each list later gets its own prompt.
            for (int i = 0; i < items1.size(); i++){
                options.add(items1.get(i).getName());
                ownCountry.add(items1.get(i).getName());
                ownNationality.add(items1.get(i).getName());
                options1.add(items1.get(i).getName());

            }
            options.add(NONE, "Select Country*");
            ownCountry.add(NONE, "Select Owner Country*");
            ownNationality.add(NONE, "Select Owner Nationality*");
            options1.add(NONE, "Select Nationality*");

            // The adapter names are crossed with their lists: countrySpinnerAdapterOwn holds the
            // owner-nationality list and feeds spinnerEleven, while nationalityAdapterOwn holds
            // the owner-country list and feeds spinnerNine.
            final ArrayAdapter<String> countrySpinnerAdapter = new ArrayAdapter<>(this.registrationModel.activity,R.layout.spinner, options );
            final ArrayAdapter<String> nationalityAdapter = new ArrayAdapter<>(this.registrationModel.activity,R.layout.spinner, options1 );
            final ArrayAdapter<String> countrySpinnerAdapterOwn = new ArrayAdapter<>(this.registrationModel.activity,R.layout.spinner, ownNationality );
            final ArrayAdapter<String> nationalityAdapterOwn = new ArrayAdapter<>(this.registrationModel.activity,R.layout.spinner, ownCountry );


            // Spinners three and fifteen share one country adapter, and six and seventeen share
            // one nationality adapter, so each pair shows the same list object.
            this.registrationModel.formBinding.spinnerThree.setAdapter(countrySpinnerAdapter);
            this.registrationModel.formBinding.spinnerNine.setAdapter(nationalityAdapterOwn);
            this.registrationModel.formBinding.spinnerSix.setAdapter(nationalityAdapter);
            this.registrationModel.formBinding.spinnerEleven.setAdapter(countrySpinnerAdapterOwn);
            this.registrationModel.formBinding.spinnerFifteen.setAdapter(countrySpinnerAdapter);
            this.registrationModel.formBinding.spinnerSeventeen.setAdapter(nationalityAdapter);

            List<FetchConfigResponse.Gender> items = response.genders();
            List<String> options2 = new ArrayList<>();
            for (int i = 0; i < items.size(); i++){
                options2.add(items.get(i).getName());
            }
            options2.add(NONE, "Select Gender*");
            final ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(this.registrationModel.activity,R.layout.spinner, options2 );
            this.registrationModel.formBinding.spinnerFour.setAdapter(genderAdapter);


            List<FetchConfigResponse.Occupation> items3 = response.occupations();
            List<String> options3 = new ArrayList<>();
            for (int i = 0; i < items3.size(); i++){
                options3.add(items3.get(i).getName());
            }
            options3.add(NONE, "Select Occupation*");


            final ArrayAdapter<String> occupationAdapter = new ArrayAdapter<>(this.registrationModel.activity,R.layout.spinner, options3 );
            this.registrationModel.formBinding.spinnerSeven.setAdapter(occupationAdapter);



            List<FetchConfigResponse.Region> items4 = response.regions();
            List<String> options4 = new ArrayList<>();
            List<String> options5 = new ArrayList<>();

            for (int i = 0; i < items4.size(); i++){
                options4.add(items4.get(i).getName());
                options5.add(items4.get(i).getName());
            }
            options4.add(NONE, "Select Region*");
            options5.add(NONE, "Select Owner Region*");

            // regionAdapter is shared by spinners thirteen and eighteen; the owner-region spinner
            // gets its own list with a different prompt.
            final ArrayAdapter<String> regionAdapter = new ArrayAdapter<>(this.registrationModel.activity,R.layout.spinner, options4 );
            final ArrayAdapter<String> ownRegionAdapter = new ArrayAdapter<>(this.registrationModel.activity,R.layout.spinner, options5 );
            this.registrationModel.formBinding.spinnerThirteen.setAdapter(regionAdapter);
            this.registrationModel.formBinding.spinnerEighteen.setAdapter(regionAdapter);
            this.registrationModel.formBinding.spinnerTwelve.setAdapter(ownRegionAdapter);


            List<FetchConfigResponse.City> items5 = response.cities();
            List<String> options6 = new ArrayList<>();
            List<String> options7 = new ArrayList<>();

            for (int i = 0; i < items5.size(); i++){
                options6.add(items5.get(i).getName());
                options7.add(items5.get(i).getName());
            }
            options6.add(NONE, "Select City*");
            options7.add(NONE, "Select Owner City*");
            new ArrayAdapter<>(this.registrationModel.activity,R.layout.spinner, options6 );
            // City entry uses autocomplete over the City items themselves, so these fields carry
            // no prompt entry, and suggestions start after one typed character.
            MerchantArrayAdapter cityAdapter = new MerchantArrayAdapter(this.registrationModel.activity, items5);
            AutoCompleteTextView autoCompleteTextView = this.registrationModel.formBinding.autoCompleteField;

            autoCompleteTextView.setThreshold(1);
            autoCompleteTextView.setAdapter(cityAdapter);
            // The integer passed to ListItemSelectListener tells the two city fields apart: 0 for
            // autoCompleteField and 1 for autoCompleteFieldTwo.
            autoCompleteTextView.setOnItemClickListener(new ListItemSelectListener(this.registrationModel, 0));


            MerchantArrayAdapter otherCityAdapter = new MerchantArrayAdapter(this.registrationModel.activity, items5);
            AutoCompleteTextView autoCompleteTextView1 = this.registrationModel.formBinding.autoCompleteFieldTwo;
            autoCompleteTextView1.setThreshold(1);
            autoCompleteTextView1.setAdapter(otherCityAdapter);
            autoCompleteTextView1.setOnItemClickListener(new ListItemSelectListener(this.registrationModel, 1));

            final ArrayAdapter<String> ownCityAdapter = new ArrayAdapter<>(this.registrationModel.activity,R.layout.spinner, options7 );
            this.registrationModel.formBinding.spinnerEight.setAdapter(ownCityAdapter);

            List<FetchConfigResponse.IdTypeItem> items6 = response.idTypes();
            List<String> options9 = new ArrayList<>();
            List<String> options10 = new ArrayList<>();

            for (int i = 0; i < items6.size(); i++){
                options9.add(items6.get(i).getName());
                options10.add(items6.get(i).getName());
            }
            options9.add(NONE, "Select ID Type*");
            options10.add(NONE, "Select Owner ID proof*");
            final ArrayAdapter<String> idTypeAdapter = new ArrayAdapter<>(this.registrationModel.activity,R.layout.spinner, options9 );
            final ArrayAdapter<String> ownerIdProofAdapter = new ArrayAdapter<>(this.registrationModel.activity,R.layout.spinner, options10 );
            this.registrationModel.formBinding.spinnerFive.setAdapter(idTypeAdapter);
            this.registrationModel.formBinding.spinnerTen.setAdapter(ownerIdProofAdapter);

            List<FetchConfigResponse.BusinessCategory> items7 = response.businessCategories();
            List<String> options11 = new ArrayList<>();

            for (int i = 0; i < items7.size(); i++){
                options11.add(items7.get(i).getName());
            }
            options11.add(NONE, "Select Business Category*");
            final ArrayAdapter<String> businessCategoryAdapter = new ArrayAdapter<>(this.registrationModel.activity,R.layout.spinner, options11 );
            this.registrationModel.formBinding.spinnerFourteen.setAdapter(businessCategoryAdapter);

            List<FetchConfigResponse.ServiceType> items8 = response.serviceTypes();
            List<String> options12 = new ArrayList<>();

            for (int i = 0; i < items8.size(); i++){
                options12.add(items8.get(i).getName());
            }
            options12.add(NONE, "Select the WalletGo service type*");
            final ArrayAdapter<String> serviceTypeAdapter = new ArrayAdapter<>(this.registrationModel.activity,R.layout.spinner, options12 );
            this.registrationModel.formBinding.spinnerNineteen.setAdapter(serviceTypeAdapter);

            List<FetchConfigResponse.Source> items9 = response.sources();
            List<String> options13 = new ArrayList<>();

            for (int i = 0; i < items9.size(); i++){

                options13.add(items9.get(i).getName());
            }
            options13.add(NONE, "Select From Sources*");
            final ArrayAdapter<String> sourceAdapter = new ArrayAdapter<>(this.registrationModel.activity,R.layout.spinner, options13 );
            this.registrationModel.formBinding.spinnerSixteen.setAdapter(sourceAdapter);


            List<FetchConfigResponse.Bank> items10 = response.banks();
            List<String> options14 = new ArrayList<>();

            for (int i = 0; i < items10.size(); i++){

                options14.add(items10.get(i).getName());
            }
            options14.add(NONE, "Select Bank");
            final ArrayAdapter<String> bankAdapter = new ArrayAdapter<>(this.registrationModel.activity,R.layout.spinner, options14 );
            this.registrationModel.formBinding.spinnerTwo.setAdapter(bankAdapter);

            // The branch spinner starts with only its prompt; this method adds no branches to it.
            List<String> options15 = new ArrayList<>();
            options15.add(NONE, "Select Bank branch");
            final ArrayAdapter<String> spinnerBranchAdapter = new ArrayAdapter<>(this.registrationModel.activity,R.layout.spinner, options15 );
            this.registrationModel.formBinding.spinnerOne.setAdapter(spinnerBranchAdapter);

            // Makes sure the form model has a repository before the listeners below are attached.
            if (
                    registrationModel.apiRepository == null) {
                registrationModel.apiRepository = new ApiRepository();
            }

            // Listeners are attached only after the adapters and the picklist fields above are
            // set. Each listener is given this activity rather than the model.
            binding.spinnerThirteen.setOnItemSelectedListener(
                    new RegionSpinnerListener(
                            RegistrationActivity.this
                    )
            );
            binding.spinnerFive.setOnItemSelectedListener(
                    new RegistrationIdTypeListener(
                            RegistrationActivity.this
                    )
            );
            binding.spinnerFourteen.setOnItemSelectedListener(
                    new RegistrationBusinessCategoryListener(
                            RegistrationActivity.this
                    )
            );

            binding.spinnerThree.setOnItemSelectedListener(
                    new RegistrationCountryListener(
                            RegistrationActivity.this
                    )
            );
            binding.spinnerSix.setOnItemSelectedListener(
                    new RegistrationNationalityListener(
                            RegistrationActivity.this
                    )
            );
            binding.spinnerNine.setOnItemSelectedListener(
                    new RegistrationOwnerCountryListener(
                            RegistrationActivity.this
                    )
            );
            binding.spinnerFour.setOnItemSelectedListener(
                    new RegistrationGenderListener(
                            RegistrationActivity.this
                    )
            );
            binding.spinnerSeven.setOnItemSelectedListener(
                    new RegistrationOccupationListener(
                            RegistrationActivity.this
                    )
            );
            binding.spinnerEight.setOnItemSelectedListener(
                    new OwnerCitySpinnerListener(
                            RegistrationActivity.this
                    )
            );
            binding.spinnerTwelve.setOnItemSelectedListener(
                    new RegionSelectionListener(
                            RegistrationActivity.this
                    )
            );
            binding.spinnerEleven.setOnItemSelectedListener(
                    new NationalitySelectionListener(
                            RegistrationActivity.this
                    )
            );
            binding.spinnerTen.setOnItemSelectedListener(
                    new IdProofSelectionListener(
                            RegistrationActivity.this
                    )
            );
            binding.spinnerTwo.setOnItemSelectedListener(
                    new BankSelectedListener(
                            RegistrationActivity.this
                    )
            );
            binding.spinnerOne.setOnItemSelectedListener(
                    new BranchSelectedListener(
                            RegistrationActivity.this
                    )
            );
            binding.spinnerNineteen.setOnItemSelectedListener(
                    new ServiceTypeSelectedListener(
                            RegistrationActivity.this
                    )
            );
            binding.spinnerSixteen.setOnItemSelectedListener(
                    new SourceSelectedListener(
                            RegistrationActivity.this
                    )
            );
            binding.spinnerEighteen.setOnItemSelectedListener(
                    new RegionSelectedListener(
                            RegistrationActivity.this
                    )
            );
            binding.spinnerSeventeen.setOnItemSelectedListener(
                    new NationalitySelectedListener(
                            RegistrationActivity.this
                    )
            );
            binding.spinnerFifteen.setOnItemSelectedListener(
                    new CountrySelectedListener(
                            RegistrationActivity.this
                    )
            );

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        // Must run before the content view is set, since Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflates the layout through data binding, which also makes it the content view.
        binding = (FormBindingBase) DataBindingUtil.setContentView(RegistrationActivity.this, R.layout.activity_registration);
        AppUtils.setScreenName(this, "Registration", null );
        // The model is created before setViewModel, and executePendingBindings applies the bound
        // values at once instead of on the next frame.
        registrationModel = new DobForm(this, binding);
        dobForm = registrationModel;
        binding.setViewModel(registrationModel);
        binding.executePendingBindings();
        // A "ComeFrom" extra switches to registering a customer: steps six and seven are hidden,
        // and the referral field is filled with the signed-in user's reference and locked.
        if (getIntent().getStringExtra("ComeFrom")!=null){
            binding.layoutStepSix.setVisibility(View.GONE);
            binding.layoutStepSeven.setVisibility(View.GONE);
            binding.labelTwo.setText("Register a Customer");
            SelfViewResponse response = AppUtils.getSelfData();

            binding.fieldTwentyNine.setEnabled(false);
            binding.labelFive.setText("Referral Code & Promo Code");
            binding.fieldTwentyEight.setText(response.getReference());
            binding.fieldTwentyEight.setVisibility(View.VISIBLE);
            binding.fieldTwentyEight.setEnabled(false);
            binding.referralCodeInput.setBackground(ContextCompat.getDrawable(this, R.drawable.edittext_style_gray));
            // Marks the customer flow, which onBackPressed checks on step five, and sets the user
            // type both on the field and through its setter.
            registrationModel.customerFlow = true;
            registrationModel.notifyPropertyChanged(117);
            registrationModel.userType = "customer";
            registrationModel.setUserType("customer");
        }
        // Runs last, after the model and any customer-mode changes are in place.
        loadPicklist();
    }

}
