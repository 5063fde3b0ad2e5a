/*
 * LiveData observer for SecurityQuestionUpdate whose mode decides how onChanged reads the
 * delivered value. Mode 0 receives a JsonObject mapping question ids to question texts and writes
 * the text whose key matches the activity's questionId into tvQuestion. Any other mode receives a
 * RegisterDTO from an answer check and, by its status string, builds a success dialog or shows a
 * status dialog with remaining-attempt warnings. Both paths dismiss the ProgressDialog passed in
 * at construction.
 */
package com.quamemex.mmgplus.views.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.dialogs.AppHelper;
import app.transfer.ClickHandler;
import app.transfer.PayloadClickHandler;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.RegisterDTO;

import app.util.DialogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecurityQuestionResponseObserver implements Observer {
    public final int mode;
    public final SecurityQuestionUpdate activity;
    public final ProgressDialog progressDialog;

    public SecurityQuestionResponseObserver(SecurityQuestionUpdate securityQuestionUpdate, ProgressDialog progressDialog, int mode) {
        this.mode = mode;
        this.activity = securityQuestionUpdate;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        AppHelper appHelper = AppHelper.INSTANCE;
        switch (this.mode) {
            case 0:
                // The cast must match the LiveData this observer watches: mode 0 needs a
                // JsonObject and other modes a RegisterDTO, or a ClassCastException is thrown.
                JsonElement jsonElement = (JsonObject) obj;
                int defaultFlag = SecurityQuestionUpdate.DEFAULT_FLAG;
                SecurityQuestionUpdate securityQuestionUpdate = this.activity;
                securityQuestionUpdate.getClass();
                Dialog dialog = this.progressDialog;
                // A null value means no question list arrived, so the progress dialog closes and a
                // failure dialog asks the user to retry.
                if (jsonElement == null) {
                    dialog.dismiss();
                    synchronized (AppHelper.class) {
                    }
                    appHelper.showStatusDialog(securityQuestionUpdate, "SOMETHING WENT WRONG", "Unable to fetch security questions list, Please try again", "fail");
                    return;
                }
                Log.e("secques", new Gson().toJson(jsonElement));
                try {
                    // The Gson tree is reparsed with org.json to walk its keys; a JSONException is
                    // only printed, and the dialog is still dismissed after the catch.
                    JSONObject json = new JSONObject(jsonElement.toString());
                    Iterator<String> iterator = json.keys();
                    while (iterator.hasNext()) {
                        String nextkey = iterator.next();
                        // Keys are matched ignoring case and the loop does not stop at a match, so
                        // the last matching key in iteration order sets the text; with no match
                        // tvQuestion keeps its old text.
                        if (nextkey.equalsIgnoreCase(securityQuestionUpdate.questionId)) {
                            Object nextvalue = json.get(nextkey);
                            securityQuestionUpdate.tvQuestion.setText("Q. " + nextvalue.toString());
                        }
                    }
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
                dialog.dismiss();
                return;
            default:
                RegisterDTO registerDTO = (RegisterDTO) obj;
                int defaultFlag2 = SecurityQuestionUpdate.DEFAULT_FLAG;
                SecurityQuestionUpdate securityQuestionUpdate2 = this.activity;
                securityQuestionUpdate2.getClass();
                Dialog dialog2 = this.progressDialog;
                // A missing DTO or status only closes the progress dialog, without any message.
                if (registerDTO == null || registerDTO.getStatus() == null) {
                    dialog2.dismiss();
                    return;
                }
                if (registerDTO.getStatus().equalsIgnoreCase("success")) {
                    // On success a non-cancelable dialog without a title is built from the
                    // reset-success layout, and its two views get ClickHandler and
                    // PayloadClickHandler with the fixed mode numbers shown.
                    Dialog dialog3 = new Dialog(securityQuestionUpdate2);
                    dialog3.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog3.setCancelable(false);
                    dialog3.setContentView(R.layout.activity_reset_password_successful);
                    DialogUtils.configureWindow(0, dialog3.getWindow(), dialog3, -1, -1);
                    TextView textView = dialog3.findViewById(R.id.tv_takeToLogin);
                    ConstraintLayout buttonContactCusomterCare = dialog3.findViewById(R.id.cl_contactCustomerCare);
                    buttonContactCusomterCare.setOnClickListener(new ClickHandler(6, securityQuestionUpdate2));
                    textView.setOnClickListener(new PayloadClickHandler(2, securityQuestionUpdate2, dialog3));
                } else if (registerDTO.getStatus().equalsIgnoreCase("ERROR")) {
                    // The errors title is the default, replaced by the first message whenever a
                    // message list is present.
                    String title = registerDTO.getErrors().getTitle();
                    if (registerDTO.getErrors().getMessage() != null) {
                        title = registerDTO.getErrors().getMessage().get(0);
                    }
                    // Two or more error parameters are needed to read the attempts count; with
                    // fewer, a generic failure dialog is shown and the title above goes unused.
                    if (registerDTO.getErrors().getErrorparameters() != null && registerDTO.getErrors().getErrorparameters().size() > 1) {
                        // The second error parameter carries the number of remaining attempts
                        String answerCount = registerDTO.getErrors().getErrorparameters().get(1).getValue();
                        // Counts "2", "1" and "0" each get their own warning, the last saying the
                        // account is locked; any other value shows no dialog, and the progress
                        // dialog just closes.
                        if (answerCount.equalsIgnoreCase("2")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(securityQuestionUpdate2, title, "The answer you entered is incorrect. Please try again. You have 2 more attempts left.", "fail");
                        } else if (answerCount.equalsIgnoreCase("1")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(securityQuestionUpdate2, title, "The answer you entered is incorrect. Please try again. Your account will be locked on the next unsuccessful attempt.", "fail");
                        } else if (answerCount.equalsIgnoreCase("0")) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(securityQuestionUpdate2, title, "Your account is now locked. Please contact Customer Support at https://wallet.example or call 0123 for further assistance.", "fail");
                        }
                    } else {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(securityQuestionUpdate2, "Oops…Transaction Failed!", "Something went wrong.Please check after sometime.", "fail");
                    }
                } else if (registerDTO.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                    AppHelper.clearState();
                    appHelper.showStatusDialog(securityQuestionUpdate2, "Session Expired", "Please Login again to continue further.", "fail");
                } else if (registerDTO.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                    AppHelper.clearState();
                    appHelper.showStatusDialog(securityQuestionUpdate2, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                }
                // A status matching none of the branches above ends here with only the progress
                // dialog closed.
                dialog2.dismiss();
                return;
        }
    }
}
