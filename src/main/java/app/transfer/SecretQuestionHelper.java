/*
 * Backs the set-secret-question screen: it loads the question choices into a spinner and later
 * sends the chosen answers. Both network calls run only when the device is online and show a
 * progress dialog first. Each hands its LiveData result to a SecretQuestionObserver that receives
 * this helper and that dialog, with kind 1 for the question list and kind 0 for the submit
 * response. When offline, a "No Internet Connection" status dialog is shown instead and nothing is
 * requested.
 */
package app.transfer;

import androidx.lifecycle.MutableLiveData;
import com.google.gson.JsonObject;
import android.app.ProgressDialog;
import android.widget.ArrayAdapter;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.SetSecretQuestionActivity;

import app.databinding.SecretQuestionBinding;
import app.dialogs.AppHelper;
import app.dialogs.NetworkState;
import app.dialogs.ProgressDialogs;
import app.biller.model.PicklistItem;
import app.network.callback.ApiRepository;
import app.network.callback.JsonObjectCallback;
import app.network.callback.SecurityQuestionsCallback;
import app.util.DialogUtils;
import app.format.CurrencyFormatter;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecretQuestionHelper {
    public final SetSecretQuestionActivity activity;
    public final SecretQuestionBinding binding;
    public String message;

    public ApiRepository apiRepository;
    /**
     * Shared with questionAdapter, so the spinner shows whatever this list holds; it starts with
     * the placeholder prompt at index 0.
     */
    public ArrayList<String> questions;
    public String selectedQuestion;
    public ArrayAdapter questionAdapter;
    public final String mobileNumber;
    public final String pin;

    public SecretQuestionHelper(SetSecretQuestionActivity activity, SecretQuestionBinding binding, String mobileNumber, String pin) {
        this.activity = activity;
        this.binding = binding;
        this.mobileNumber = mobileNumber;
        this.pin = pin;
        ArrayList<String> arrayList = new ArrayList<>();
        this.questions = arrayList;
        // The placeholder is added before the adapter is built, so the spinner first shows the
        // prompt.
        arrayList.add(0, "Select Security Question*");
        this.selectedQuestion = "Select Security Question*";
        this.questionAdapter = new ArrayAdapter(activity, R.layout.spinner, this.questions);
        binding.questionSpinner.setAdapter(this.questionAdapter);
        // apiRepository is assigned here only on this branch. When built offline, it stays null
        // until the first submission.
        if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            ProgressDialog progressDialog = ProgressDialogs.createProgressDialog(activity);
            progressDialog.show();
            ApiRepository apiRepository = new ApiRepository();
            this.apiRepository = apiRepository;
            MutableLiveData liveData = new MutableLiveData<>();
            // The question request carries only the currency code. Its result lands in liveData,
            // which is observed with kind 1 and tied to the activity's lifecycle, so the observer
            // stops receiving once the activity is destroyed.
            apiRepository.api.getSecurityQuestions(CurrencyFormatter.getCurrencyCode()).enqueue(new JsonObjectCallback(liveData));
            liveData.observe(activity, new SecretQuestionObserver(this, progressDialog, 1));
            return;
        }
        synchronized (AppHelper.class) {
        }
        // Reached only when offline; no progress dialog is shown and no request is made.
        AppHelper.sharedInstance.showStatusDialog(activity, "No Internet Connection", "Please check your connection and try again.", "fail");
    }

    /**
     * Turns a Gson object into picklist items, one for each top-level key: the key becomes the
     * item key and the value's string form becomes its value. For example, {"q1":"Pet?"} yields
     * one item with key q1 and value Pet?. The object is re-parsed from its JSON text, and a
     * JSONException is printed while the items built so far are returned.
     */
    public static ArrayList parseQuestions(JsonObject json) {
        ArrayList arrayList = new ArrayList();
        try {
            JSONObject jSONObject = new JSONObject(json.toString());
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                Object obj = jSONObject.get(next);
                PicklistItem picklistItem = new PicklistItem();
                picklistItem.value = obj.toString();
                picklistItem.key = next;
                arrayList.add(picklistItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Gives the same result as parseQuestions, which it calls directly.
     */
    public static ArrayList parseJsonToList(JsonObject json) {
        return parseQuestions(json);
    }

    /**
     * Reuses the apiRepository set by the constructor, or creates it if the network was down at
     * that time. The observer uses kind 0 for the submit response.
     */
    public final void submitAnswers(JsonObject answers) {
        if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            ProgressDialog progressDialog = ProgressDialogs.createProgressDialog(this.activity);
            progressDialog.show();
            ApiRepository apiRepository = this.apiRepository;
            if (apiRepository == null) {
                apiRepository = new ApiRepository();
                this.apiRepository = apiRepository;
            }
            MutableLiveData createLiveData = DialogUtils.createLiveData(apiRepository);
            // The update sends the stored bearer token and login id together with the answers, the
            // currency code and the currency symbol; its result goes into the LiveData made by
            // DialogUtils.createLiveData.
            apiRepository.api.updateSecurityQuestions(apiRepository.bearerToken, answers, apiRepository.loginId, CurrencyFormatter.getCurrencyCode(), CurrencyFormatter.getCurrencySymbol()).enqueue(new SecurityQuestionsCallback(createLiveData));
            createLiveData.observe(this.activity, new SecretQuestionObserver(this, progressDialog, 0));
            return;
        }
        synchronized (AppHelper.class) {
        }
        // Reached only when offline; the answers are not sent and no progress dialog is shown.
        AppHelper.sharedInstance.showStatusDialog(this.activity, "No Internet Connection", "Please check your connection and try again.", "fail");
    }
}
