/*
 * Handles LiveData results for the security question screen of a SecretQuestionHelper. Mode 0
 * reads the result of saving a question. On "success" it resets the question list to a single
 * placeholder, then either leaves the activity for KYC or the dashboard, depending on
 * host.mobileNumber and host.pin, or shows an update confirmation. Any other mode reads the
 * fetched question list as JSON, appends the parsed values to host.questions and installs the
 * selection listener. That path expects host.questions and host.questionAdapter to already exist.
 */
package app.transfer;

import com.google.gson.JsonObject;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.SecurityQuestionsResponse;
import com.quamemex.mmgplus.views.activities.DashboardActivity;
import com.quamemex.mmgplus.views.activities.KYCActivity;

import java.util.ArrayList;

import app.biller.model.PicklistItem;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;

public final class SecretQuestionObserver implements Observer {
    /**
     * A value of 0 handles the save result, and any other value handles the question list fetch.
     */
    public final int mode;
    public final ProgressDialog progressDialog;
    /**
     * Helper that holds the activity, binding, question list, adapter and the mobileNumber and pin
     * flags read below.
     */
    public final SecretQuestionHelper host;

    @Override
    public final void onChanged(Object obj) {
        SecretQuestionHelper host = this.host;
        Dialog dialog = this.progressDialog;
        Intent intent;
        switch (this.mode) {
            case 0:
                SecurityQuestionsResponse securityQuestionsResponse = (SecurityQuestionsResponse) obj;
                if (securityQuestionsResponse != null) {
                    if (securityQuestionsResponse.getStatus() != null && securityQuestionsResponse.getStatus().equalsIgnoreCase("success")) {
                        // On success the answer is cleared and the spinner gets a fresh adapter
                        // holding only the placeholder at index 0, which is also recorded as the
                        // selected question.
                        host.binding.answerEditText.setText("");
                        host.questions = new ArrayList();
                        host.questions.add(0, "Select Security Question*");
                        host.selectedQuestion = "Select Security Question*";
                        host.questionAdapter = new ArrayAdapter(host.activity, R.layout.spinner, host.questions);
                        host.binding.questionSpinner.setAdapter(host.questionAdapter);
                        host.questionAdapter.setNotifyOnChange(true);
                        // When mobileNumber equals "set", ignoring case, the activity is replaced
                        // by another screen. Otherwise the user stays and sees a success dialog.
                        if (host.mobileNumber.equalsIgnoreCase("set")) {
                            // A pin of "no" or "cancel" writes appLock false to "MyPREFERENCES"
                            // using apply, which does not wait for the write. It then opens KYC
                            // with that pin as kycStatus. Any other pin, including null, opens the
                            // dashboard.
                            if (host.pin != null && (host.pin.equalsIgnoreCase("no") || host.pin.equalsIgnoreCase("cancel"))) {
                                SharedPreferences.Editor edit = host.activity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit();
                                edit.putBoolean("appLock", false);
                                edit.apply();
                                intent = new Intent(host.activity, KYCActivity.class);
                                intent.putExtra("kycStatus", host.pin);
                                intent.putExtra("kycUploadFrom", "normal");
                                intent.putExtra("msisdn", "");
                                intent.putExtra("backArrowhandle", "yes");
                                host.activity.startActivity(intent);
                                // finish() removes this activity so that back from the next screen
                                // does not return to it.
                                host.activity.finish();
                                dialog.dismiss();
                            } else {
                                host.activity.startActivity(new Intent(host.activity, DashboardActivity.class));
                                host.activity.finish();
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                            AppHelper.clearState();
                            AppHelper.INSTANCE.showStatusDialog(host.activity, "Update Successful !", "Your security question and answer has been updated successfully", "success");
                        }
                        // The success event "1" is logged on both the navigation paths and the
                        // dialog path.
                        AppUtils.logEvent(host.activity, "Set Secret Question", new StringBuilder("Set Secret Question").append("_").append("Set Secret Question").toString(), "1");
                        return;
                    } else if (securityQuestionsResponse.getStatus() != null && securityQuestionsResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        AppHelper.clearState();
                        AppHelper.INSTANCE.showStatusDialog(host.activity, "Session Expired", "Please Login again to continue further.", "fail");
                        dialog.dismiss();
                        return;
                    } else if (securityQuestionsResponse.getStatus() == null || !securityQuestionsResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        String errordescription = securityQuestionsResponse.getErrordescription();
                        if (errordescription == null || errordescription.isEmpty()) {
                            AppHelper.clearState();
                            AppHelper.INSTANCE.showStatusDialog(host.activity, "Error", "Please try after sometime", "fail");
                        } else {
                            AppHelper.clearState();
                            AppHelper.INSTANCE.showStatusDialog(host.activity, "Error", errordescription, "fail");
                        }
                        AppUtils.logEvent(host.activity, "Set Secret Question", new StringBuilder("Set Secret Question").append("_").append("Set Secret Question").toString(), "0");
                        dialog.dismiss();
                        return;
                    } else {
                        AppHelper.clearState();
                        String title = "SOMETHING WENT WRONG";
                        AppHelper.INSTANCE.showStatusDialog(host.activity, title, "Please try after sometime", "fail");
                        dialog.dismiss();
                        return;
                    }
                }
                // A null save result only dismisses the progress dialog.
                dialog.dismiss();
                return;
            default:
                JsonObject questionsJson = (JsonObject) obj;
                String failureTitle = "SOMETHING WENT WRONG";
                if (questionsJson != null) {
                    // The parsed values are appended after whatever the list already holds, so the
                    // placeholder stays first. notifyDataSetChanged then refreshes the spinner.
                    ArrayList arrayList = SecretQuestionHelper.parseQuestions(questionsJson);
                    for (int i = 0; i < arrayList.size(); i++) {
                        host.questions.add(((PicklistItem) arrayList.get(i)).value);
                    }
                    host.questionAdapter.notifyDataSetChanged();
                    host.questionAdapter.setNotifyOnChange(true);
                    // The listener receives the raw JSON as well as the helper, so a selection can
                    // be looked up against the fetched data.
                    host.binding.questionSpinner.setOnItemSelectedListener(new SecurityQuestionSelectListener(host, questionsJson));
                    dialog.dismiss();
                    return;
                }
                // A null list leaves the spinner unchanged and shows a retry message.
                dialog.dismiss();
                AppHelper.clearState();
                AppHelper.INSTANCE.showStatusDialog(host.activity, failureTitle, "Unable to fetch security questions list, Please try again", "fail");
                return;
        }
    }

    public SecretQuestionObserver(SecretQuestionHelper secretQuestionHelper, ProgressDialog progressDialog, int n) {
        this.mode = n;
        this.host = secretQuestionHelper;
        this.progressDialog = progressDialog;
    }
}
