package app.transfer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.KYCActivity;
import com.quamemex.mmgplus.views.activities.RegistrationActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.biller.model.FetchConfigResponse;
import app.databinding.FormBindingBase;
import app.dialogs.AppHelper;
import app.dialogs.NetworkState;
import app.dialogs.ProgressDialogs;
import app.dispatch.CallbackDispatcher;
import app.network.callback.ApiRepository;
import app.network.callback.RegisterLeadCallback;
import app.util.JsonUtils;

/**
 * Form model of the registration screen. RegistrationBinding writes every field two-way and runs
 * the checks of the chosen user type before it calls register(). A customer registered by an agent
 * is sent at once and goes on to the OTP screen; a self-registering customer goes on to the KYC
 * documents screen, which sends the registration together with the documents; an interested
 * business is sent as a lead. CallbackDispatcher case 19 handles both replies.
 */
public final class DobForm extends BaseBindingObservable {
    public final RegistrationActivity activity;
    public final RegistrationActivity context;
    public final FormBindingBase formBinding;
    public final FormBindingBase layoutBinding;
    public final FormBindingBase binding;
    public ApiRepository apiRepository;
    public FetchConfigResponse fetchedConfig;
    public Dialog dialog;
    public ProgressDialog progressDialog;
    public JSONObject formData;
    /**
     * The user type at the moment register() ran; "interested" takes the lead path in
     * CallbackDispatcher.
     */
    public String role = "";
    /**
     * Set for the customer flow, where an agent registers a subscriber (the screen was opened with
     * a "ComeFrom" extra).
     */
    public boolean customerFlow;
    public boolean registeredByAgent;
    public boolean closeOnBack;
    public String headerText;
    public String userType = "";
    public int age;

    public String firstName;
    public String lastName;
    public String mobileNumber;
    public String email;
    public String alternateNumber;
    public String notificationEmail;
    public String dateOfBirth;
    public String gender = "Select Gender*";
    public String occupation = "Select Occupation*";
    public String address;
    public String address2;
    public String country = "Select Country*";
    public String region = "Select Region*";
    public String city;
    public boolean cityValid;
    public boolean businessCityValid;
    public String selectedId;
    public String nationality = "Select Nationality*";
    public String idType = "Select ID Type*";
    public String idNumber;
    public String tin;
    public String referralCode;
    public String promoCode;

    public String serviceType = "Select the mmg+ service type*";
    public String businessName;
    public String merchantBusinessName;
    public String businessDescription;
    public String businessContactNumber;
    public String businessCategory = "Select Business Category*";
    public String contactFirstName;
    public String contactLastName;
    public String contactNumber;
    public String contactEmail;
    public String source = "Select From Sources*";
    public String otherSource;

    public String ownerFirstName;
    public String ownerLastName;
    public String ownerMobileNumber;
    public String ownerEmail;
    public String ownerAddress;
    public String ownerAddress2;
    public String ownerCountry = "Select Country*";
    public String ownerRegion = "Select Region*";
    public String ownerCity = "Select Owner City*";
    public String ownerNationality = "Select Nationality*";
    public String ownerIdProof = "Select ID Type*";
    public String ownerIdNumber;
    public String ownerTin;

    public String bankName = "Select bank";
    public String branchName = "Select Bank branch";
    public String accountHolderName;
    public String accountNumber;
    public String accountType;

    public DobForm(RegistrationActivity activity, FormBindingBase binding) {
        this.activity = activity;
        this.context = activity;
        this.formBinding = binding;
        this.layoutBinding = binding;
        this.binding = binding;
        this.apiRepository = new ApiRepository();
    }

    /**
     * Validation problems that have no input field of their own (spinners, the date of birth) are
     * shown as a short toast.
     */
    public final void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public final boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Written by DobDateSetListener in dd-MM-yyyy form, after it has stored the age.
     */
    public final void setDob(String dob) {
        setDateOfBirth(dob);
    }

    public final void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
        notifyPropertyChanged(36);
    }

    public final void setUserType(String userType) {
        selectUserType(userType);
    }

    /**
     * Region spinners store the picked region (its name or its code), or the prompt when nothing
     * is picked. BR id 0 (all properties): no BR id of its own is known for region.
     */
    public final void setRegion(String region) {
        this.region = region;
        notifyPropertyChanged(0);
    }

    /**
     * Leaves the user type step and shows the details step with the part of the form that belongs
     * to the chosen type.
     */
    public final void selectUserType(String userType) {
        this.userType = userType;
        boolean customer = userType.equalsIgnoreCase("customer");
        this.headerText = customer ? "Register as a Customer" : "Register your Interest";
        notifyPropertyChanged(34);
        formBinding.clUserType.setVisibility(View.GONE);
        formBinding.clUserDetails.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.cl_customer).setVisibility(customer ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.cl_interested).setVisibility(customer ? View.GONE : View.VISIBLE);
    }

    /**
     * The business and owner checks of an agent or merchant registration. Like the other checks,
     * it stops at the first problem and reports it.
     */
    public final boolean validateBusinessUser(String type) {
        String name = type.equalsIgnoreCase("merchant") ? merchantBusinessName : businessName;
        if (TextUtils.isEmpty(name)) {
            showMessage("Business Name is required");
        } else if (businessCategory == null || businessCategory.equals("Select Business Category*")) {
            showMessage("Select Business Category*");
        } else if (TextUtils.isEmpty(businessContactNumber) || businessContactNumber.length() != 14) {
            showMessage("Business Contact Number is invalid");
        } else if (TextUtils.isEmpty(address)) {
            showMessage("Address required");
        } else if (TextUtils.isEmpty(tin) || tin.length() != 9) {
            showMessage("TIN invalid, must be 9 digits");
        } else if (TextUtils.isEmpty(ownerFirstName) || TextUtils.isEmpty(ownerLastName)) {
            showMessage("Owner name is required");
        } else if (TextUtils.isEmpty(ownerMobileNumber) || ownerMobileNumber.length() != 14) {
            showMessage("Owner mobile number is invalid");
        } else if (!isValidEmail(ownerEmail)) {
            showMessage("Owner email address is invalid");
        } else if (ownerIdProof == null || ownerIdProof.equals("Select ID Type*")) {
            showMessage("ID type is required");
        } else if (TextUtils.isEmpty(ownerIdNumber)) {
            showMessage("ID number is required");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Customers registered by an agent are sent to the registration endpoint; the reply with
     * status "pending" opens the OTP screen. A self-registering customer continues on the KYC
     * documents screen with the form. Agent and merchant forms first show the bank details step.
     * An interested business is sent as a lead.
     */
    public final void register() {
        if (!NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            AppHelper.INSTANCE.showStatusDialog(activity, "No Internet Connection", "Please check your connection and try again.", "fail");
            return;
        }
        boolean business = userType.equalsIgnoreCase("agent") || userType.equalsIgnoreCase("merchant");
        if (business && formBinding.clUserbankDetails.getVisibility() != View.VISIBLE) {
            formBinding.clUserDetails.setVisibility(View.GONE);
            formBinding.clUserbankDetails.setVisibility(View.VISIBLE);
            return;
        }
        role = userType;
        try {
            formData = userType.equalsIgnoreCase("interested") ? buildLead() : buildRegistration();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (userType.equalsIgnoreCase("customer") && !customerFlow) {
            Intent intent = new Intent(activity, KYCActivity.class);
            intent.putExtra("kycStatus", "no");
            intent.putExtra("kycUploadFrom", "registration");
            intent.putExtra("msisdn", digits(mobileNumber));
            intent.putExtra("registerData", formData.toString());
            activity.startActivity(intent);
            return;
        }
        progressDialog = ProgressDialogs.create(activity);
        progressDialog.show();
        JsonObject body = (JsonObject) JsonUtils.parse(formData.toString());
        MutableLiveData liveData;
        if (userType.equalsIgnoreCase("interested")) {
            liveData = new MutableLiveData<>();
            apiRepository.api.registerLead(body).enqueue(new RegisterLeadCallback(liveData, activity));
        } else {
            registeredByAgent = customerFlow;
            liveData = apiRepository.registerUser(body, activity);
        }
        liveData.observe(activity, new CallbackDispatcher(19, this));
    }

    public final JSONObject buildRegistration() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("msisdn", digits(mobileNumber));
        json.put("name", firstName);
        json.put("family_name", lastName);
        json.put("email_address", email);
        json.put("contact_no", digits(alternateNumber));
        json.put("notification_email", orEmpty(notificationEmail));
        json.put("dob", dateOfBirth);
        json.put("gender", gender);
        json.put("occupation", occupation);
        json.put("address", address);
        json.put("address_2", orEmpty(address2));
        json.put("city", city);
        json.put("region", region);
        json.put("country", country);
        json.put("nationality", nationality);
        json.put("id_type", idType);
        json.put("id_number", idNumber);
        json.put("tin_number", tin);
        json.put("referal_code", orEmpty(referralCode));
        json.put("promo_code", orEmpty(promoCode));
        json.put("category", userType.equalsIgnoreCase("customer") ? "subscriber" : userType);
        if (!userType.equalsIgnoreCase("customer")) {
            json.put("business_name", userType.equalsIgnoreCase("merchant") ? merchantBusinessName : businessName);
            json.put("business_ctg", businessCategory);
            json.put("business_contact_no", digits(businessContactNumber));
            json.put("owner_name", ownerFirstName);
            json.put("owner_family_name", ownerLastName);
            json.put("owner_msisdn", digits(ownerMobileNumber));
            json.put("owner_email_address", ownerEmail);
            json.put("owner_address", ownerAddress);
            json.put("owner_address_2", orEmpty(ownerAddress2));
            json.put("owner_city", ownerCity);
            json.put("owner_region", ownerRegion);
            json.put("owner_country", ownerCountry);
            json.put("owner_nationality", ownerNationality);
            json.put("owner_id_type", ownerIdProof);
            json.put("owner_id_number", ownerIdNumber);
            json.put("owner_tin_number", ownerTin);
            json.put("bank", bankName);
            json.put("bank_branch", branchName);
            json.put("bank_acct_fstname", accountHolderName);
            json.put("bank_account_num", accountNumber);
            json.put("bank_account_type", accountType);
        }
        return json;
    }

    public final JSONObject buildLead() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("serviceType", serviceType);
        json.put("businessName", businessName);
        json.put("address", address);
        json.put("address2", orEmpty(address2));
        json.put("city", city);
        json.put("region", region);
        json.put("nationality", nationality);
        json.put("country", country);
        json.put("businessDescription", businessDescription);
        json.put("businessContactNumber", businessContactNumber);
        json.put("contactFirstName", contactFirstName);
        json.put("contactLastName", contactLastName);
        json.put("contactNumber", contactNumber);
        json.put("contactEmail", contactEmail);
        json.put("source", source);
        json.put("otherSource", orEmpty(otherSource));
        return json;
    }

    /**
     * The masked phone fields hold text such as "(592) 612-3456"; the requests carry the local
     * number only ("6123456").
     */
    public static String digits(String masked) {
        return orEmpty(masked).replace("(592)", "").replaceAll("[^0-9]", "");
    }

    /** Optional fields are sent as "" when left empty. */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
