/*
 * Validates the dynamic input fields of the balance-or-bills fragment, collects their values as
 * key/value JSON pairs, then starts a check-balance call (serviceType 1) or a view-bills call
 * (serviceType 2). The result of either call is observed by a ServiceResponseObserver in the
 * matching mode. Widgets are found by position: child i of inputFieldsLayout belongs to field
 * definition i, and the EditText id inside it depends on that field's validation type. The
 * fragment holds all shared state: this listener writes selectedName and shows the progress
 * layout, and the observer reads them back.
 */
package app.screens;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.biller.model.BillerResponse;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.DebouncedClickListener;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.network.callback.ApiRepository;
import app.network.callback.BillModelCallback;
import app.network.callback.OutstandingBalanceCallback;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.fragments.CheckBalanceOrViewBillsGTTServiceFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.format.CurrencyFormatter;

public final class ServiceSubmitClickListener extends DebouncedClickListener {
    public final CheckBalanceOrViewBillsGTTServiceFragment fragment;

    public ServiceSubmitClickListener(CheckBalanceOrViewBillsGTTServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSafeClick(View v) {
        // First pass, validation only. Any failing field returns from onSafeClick at once, so no
        // JSON is built and no request is sent.
        for (int index = 0; index < fragment.billerList.size(); index++) {
            BillerResponse.BillerInputField inputField = fragment.billerList.get(index);
            String fieldvalidation = inputField.getValidation();
            EditText editText;
            // A Dropdown field's value is resultHolder[0], which still holds placeholder text if
            // nothing was chosen. Every Dropdown entry checks that same single slot.
            if (fieldvalidation.equalsIgnoreCase("Dropdown")) {
                if (fragment.resultHolder[0].equalsIgnoreCase("Select campus*")) {
                    Toast toast = Toast.makeText(fragment.getActivity(), "Select campus", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                } else {
                    if (fragment.resultHolder[0].equalsIgnoreCase("Select level*")) {
                        Toast toast = Toast.makeText(fragment.getActivity(), "Select level", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                }
                // Dropdown rows skip the EditText lookup and checks below.
                continue;
            } else if (fieldvalidation.equalsIgnoreCase("Alpha")) {
                // Alpha fields use one of two layouts, depending on whether spaces are allowed,
                // and each has its own EditText id.
                if (fragment.billerList.get(index).getSpaceAllowed().equalsIgnoreCase("yes")) {
                    editText = fragment.binding.inputFieldsLayout.getChildAt(index).findViewById(R.id.et_inputField_alpha_space);
                } else {
                    editText = fragment.binding.inputFieldsLayout.getChildAt(index).findViewById(R.id.et_inputField_alpha);
                }
            } else if (fieldvalidation.equalsIgnoreCase("Numeric/Special Characters")) {
                editText = fragment.binding.inputFieldsLayout.getChildAt(index).findViewById(R.id.et_inputField_numaric_specialChar);
            } else if (fieldvalidation.equalsIgnoreCase("Numeric")) {
                editText = fragment.binding.inputFieldsLayout.getChildAt(index).findViewById(R.id.et_inputField_numaric);
            } else if (fieldvalidation.equalsIgnoreCase("Alpha-Numeric")) {
                editText = fragment.binding.inputFieldsLayout.getChildAt(index).findViewById(R.id.et_inputField_alpha_numaric);
            } else if (fieldvalidation.equalsIgnoreCase("Alpha-Numeric/Special Characters")) {
                editText = fragment.binding.inputFieldsLayout.getChildAt(index).findViewById(R.id.et_inputField_alpha_numaric_specialchar);
            } else {
                // Any unrecognized validation type falls back to the generic input id.
                editText = fragment.binding.inputFieldsLayout.getChildAt(index).findViewById(R.id.et_inputField);
            }
            Log.e("Hai", "Hai");
            String min_validate_lentgh = fragment.billerList.get(index).getMinLength();
            editText.clearFocus();
            // An empty field shows its own hint as the error text, so every input needs a hint
            // set.
            if (editText.getText().toString().equalsIgnoreCase("")) {
                editText.setError(editText.getHint().toString());
                editText.requestFocus();
                return;
            } else {
                // Services whose name contains "$" reject values with a leading zero: "0123" fails
                // and "1230" passes.
                if ((fragment.serviceData.getServiceName().contains("$")) && editText.getText().toString().startsWith("0")) {
                    editText.setError("Account number must not begin with 0");
                    editText.requestFocus();
                    return;
                } else if (editText.getText().toString().length() < Integer.parseInt(min_validate_lentgh)) {
                    // The hint minus its leading "Enter " becomes the message: a hint of "Enter
                    // Account Number" gives "Enter Valid Account Number".
                    editText.setError("Enter Valid " + editText.getHint().toString().replaceFirst("Enter ", ""));
                    editText.requestFocus();
                    return;
                }
            }
        }

        String validation;
        JSONArray array = new JSONArray();
        // Second pass. It iterates jsonItems rather than billerList and reads definitions from
        // serviceData.getInputFields(), so both must line up by index with the layout's children.
        for (int index = 0; index < fragment.jsonItems.length(); index++) {

            BillerResponse.BillerInputField inputField = fragment.serviceData.getInputFields().get(index);
            validation = inputField.getValidation();

            try {
                EditText editText;
                // Each jsonItems entry is an object whose first key names the field, and that key
                // becomes the "key" of the pair built below.
                String key = fragment.jsonItems.getJSONObject(index).keys().next();
                if (validation.equalsIgnoreCase("Alpha")) {
                    if (fragment.serviceData.getInputFields().get(index).getSpaceAllowed().equalsIgnoreCase("yes")) {
                        editText = fragment.binding.inputFieldsLayout.getChildAt(index).findViewById(R.id.et_inputField_alpha_space);
                    } else {
                        editText = fragment.binding.inputFieldsLayout.getChildAt(index).findViewById(R.id.et_inputField_alpha);
                    }
                } else if (validation.equalsIgnoreCase("Numeric/Special Characters")) {
                    editText = fragment.binding.inputFieldsLayout.getChildAt(index).findViewById(R.id.et_inputField_numaric_specialChar);
                } else if (validation.equalsIgnoreCase("Numeric")) {
                    editText = fragment.binding.inputFieldsLayout.getChildAt(index).findViewById(R.id.et_inputField_numaric);
                } else if (validation.equalsIgnoreCase("Alpha-Numeric")) {
                    editText = fragment.binding.inputFieldsLayout.getChildAt(index).findViewById(R.id.et_inputField_alpha_numaric);
                } else if (validation.equalsIgnoreCase("Alpha-Numeric/Special Characters")) {
                    editText = fragment.binding.inputFieldsLayout.getChildAt(index).findViewById(R.id.et_inputField_alpha_numaric_specialchar);
                } else {
                    editText = fragment.binding.inputFieldsLayout.getChildAt(index).findViewById(R.id.et_inputField);
                }

                // selectedName is overwritten for each field, so after the loop it holds the last
                // field's value. That value is used in the requests below and later passed on as
                // INPUT_VALUE.
                fragment.selectedName = editText.getText().toString();

                // A Dropdown field first goes through the generic-id lookup above, and then its
                // value is replaced by resultHolder[0].
                if (validation.equalsIgnoreCase("Dropdown")) {
                    fragment.selectedName = fragment.resultHolder[0];
                }
                try {
                    JSONObject object = new JSONObject();
                    object.put("key", key);
                    object.put("value", fragment.selectedName);
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // recipient msisdn
        String msidn_number = PrefsManager.getInstance().getString("msisdn");
        JSONObject object = new JSONObject();
        try {
            object.put("key", "recipient");
            object.put("value", msidn_number);
            array.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The keyboard is hidden before any request. The serviceType checks that follow are
        // independent, and a value other than 1 or 2 sends nothing.
        AppUtils.hideKeyboard(fragment.getActivity(), fragment.binding.getRoot());
        if (fragment.serviceType == 1) {
            if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                String pendingType = "";
                String pendingfileurl = "";
                // The last entered value fills exactly one request parameter: pendingType when
                // isLoading is set, otherwise pendingfileurl when pendingFlag is set. When both
                // flags are false, both parameters stay empty strings.
                if (fragment.isLoading) {
                    pendingType = fragment.selectedName;
                } else if (fragment.pendingFlag) {
                    pendingfileurl = fragment.selectedName;
                }
                // The progress layout stays visible until ServiceResponseObserver hides it, and
                // while it is visible the e-bill signup button does nothing.
                fragment.binding.progressLayout.setVisibility(View.VISIBLE);
                ApiRepository repository = ApiRepository.getInstance();
                // A new LiveData is made on each click and handed to the callback. Observing it in
                // mode 0 keeps observers from earlier clicks from reacting to this response.
                MutableLiveData liveData = new MutableLiveData();
                // The balance call uses repository.authToken as already set; the bills call below
                // rebuilds it from the stored access token.
                repository.apiService.checkBalance(repository.authToken, CurrencyFormatter.getCurrentDateTime(),
                        CurrencyFormatter.getDeviceId(), pendingType, fragment.message, pendingfileurl, fragment.tag)
                        .enqueue(new OutstandingBalanceCallback(liveData, fragment.getActivity()));
                liveData.observe(fragment.getViewLifecycleOwner(), new ServiceResponseObserver(this, 0));
            } else {
                // Without network nothing is sent and the progress layout is never shown.
                AppHelper.clearState();
                AppHelper.instance.showStatusDialog(fragment.getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
            }
        }

        if (fragment.serviceType == 2) {
            if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                String pendingType = "";
                String pendingfileurl = "";
                if (fragment.isLoading) {
                    pendingType = fragment.selectedName;
                } else if (fragment.pendingFlag) {
                    pendingfileurl = fragment.selectedName;
                }
                fragment.binding.progressLayout.setVisibility(View.VISIBLE);
                ApiRepository repository = ApiRepository.getInstance();
                MutableLiveData liveData = new MutableLiveData();
                // bills are requested from six months back up to today
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // Calendar clamps the day when the target month is shorter, so a start on the 31st
                // can land on the 30th or at the end of February.
                calendar.add(Calendar.MONTH, -6);
                String fromDate = format.format(calendar.getTime());
                Log.e("six", fromDate);
                // The chained assignment stores the rebuilt "Bearer" token back on the repository,
                // so later balance calls use it as well.
                String token = repository.authToken = "Bearer " + PrefsManager.getInstance().getString("accessToken");
                String dateTime = CurrencyFormatter.getCurrentDateTime();
                Boolean flag = Boolean.TRUE;
                // The same Boolean.TRUE fills three flag parameters. The end date is the first ten
                // characters of getCurrentDateTime(), used alongside fromDate as the date range.
                repository.apiService.viewBill(token, dateTime, fragment.message, pendingfileurl, pendingType, flag,
                        fromDate, CurrencyFormatter.getCurrentDateTime().substring(0, 10), CurrencyFormatter.getDeviceId(),
                        flag, flag, fragment.tag)
                        .enqueue(new BillModelCallback(liveData, fragment.getActivity()));
                // Mode 1 makes the observer treat the value as a BillModel.
                liveData.observe(fragment.getViewLifecycleOwner(), new ServiceResponseObserver(this, 1));
            } else {
                AppHelper.clearState();
                AppHelper.instance.showStatusDialog(fragment.getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
            }
        }
    }
}
