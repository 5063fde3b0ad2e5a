/*
 * LiveData observer that turns a SignInReponse from a password update into feedback on
 * SetPasswordActivity; mode 0 logs analytics under SetPassword_ChangePin and any other mode under
 * SetPassword_ExpiredPin. Both modes test the response in the same order: null, then the status
 * string, then the error field, then the transaction reference and status. Every outcome hides the
 * progress indicator, and most log an event with "1" for success or "0" for failure. Failures
 * mostly show a status dialog after AppHelper.clearState. Only the non-zero mode finishes the
 * activity, and only on a successful transaction.
 */
package com.quamemex.mmgplus.views.activities;

import androidx.lifecycle.Observer;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import com.quamemex.mmgplus.model.SignInReponse;

public final class SetPasswordResponseObserver implements Observer {
    public final int mode;
    public final SetPasswordActivity activity;

    public SetPasswordResponseObserver(SetPasswordActivity setPasswordActivity, int mode) {
        this.mode = mode;
        this.activity = setPasswordActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        SetPasswordActivity setPasswordActivity = this.activity;
        AppHelper appHelper = AppHelper.INSTANCE;
        switch (this.mode) {
            case 0:
                // The delivered value must be a SignInReponse, or this cast fails.
                SignInReponse changePinResponse = (SignInReponse) obj;
                String secretKey = SetPasswordActivity.SECRET_KEY;
                setPasswordActivity.getClass();
                // Null response: progress is hidden, a failure event is logged and an
                // internal-error dialog is shown; unlike the other mode, AppHelper state is not
                // cleared first.
                if (changePinResponse == null) {
                    setPasswordActivity.hideProgress();
                    AppUtils.logEvent(setPasswordActivity, "SetPassword", "SetPassword_ChangePin", "0");
                    synchronized (AppHelper.class) {
                    }
                    appHelper.showStatusDialog(setPasswordActivity, "Internal server error", "Please try after some time", "fail");
                    return;
                } else if (changePinResponse.getStatus() != null) {
                    // Status strings are compared ignoring case, so "ERROR" and "error" take the
                    // same branch.
                    if (changePinResponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        AppUtils.logEvent(setPasswordActivity, "SetPassword", "SetPassword_ChangePin", "0");
                        setPasswordActivity.hideProgress();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(setPasswordActivity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        return;
                    } else if (changePinResponse.getStatus().equalsIgnoreCase("servererror")) {
                        setPasswordActivity.hideProgress();
                        AppUtils.logEvent(setPasswordActivity, "SetPassword", "SetPassword_ChangePin", "0");
                        AppHelper.clearState();
                        appHelper.showStatusDialog(setPasswordActivity, "Internal server error", "Please try after some time", "fail");
                        return;
                    } else if (changePinResponse.getStatus().equalsIgnoreCase("changePasswordSuccess")) {
                        setPasswordActivity.hideProgress();
                        AppUtils.logEvent(setPasswordActivity, "SetPassword", "SetPassword_ChangePin", "1");
                        AppHelper.clearState();
                        appHelper.showStatusDialog(setPasswordActivity, "UPDATE SUCCESSFUL", "Your password has been updated successfully", "success");
                        return;
                    } else if (changePinResponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        AppUtils.logEvent(setPasswordActivity, "SetPassword", "SetPassword_ChangePin", "0");
                        setPasswordActivity.hideProgress();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(setPasswordActivity, "Session Expired", "Please Login again to continue further.", "fail");
                        return;
                    } else if (changePinResponse.getStatus().equalsIgnoreCase("ERROR")) {
                        AppUtils.logEvent(setPasswordActivity, "SetPassword", "SetPassword_ChangePin", "0");
                        setPasswordActivity.hideProgress();
                        // The dialog text defaults to the errors title and switches to the first
                        // entry of the message list when one exists; mode 0 shows it under an
                        // empty title.
                        String title = changePinResponse.getErrors().getTitle();
                        if (changePinResponse.getErrors().getMessage() != null) {
                            title = changePinResponse.getErrors().getMessage().get(0);
                        }
                        AppHelper.clearState();
                        appHelper.showStatusDialog(setPasswordActivity, "", title, "fail");
                        return;
                    } else {
                        setPasswordActivity.hideProgress();
                        return;
                    }
                } else if (changePinResponse.getError() != null) {
                    AppUtils.logEvent(setPasswordActivity, "SetPassword", "SetPassword_ChangePin", "0");
                    setPasswordActivity.hideProgress();
                    if (!changePinResponse.getErrorDescription().isEmpty()) {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(setPasswordActivity, "SOMETHING WENT WRONG", changePinResponse.getErrorDescription(), "fail");
                        return;
                    }
                    return;
                } else if (changePinResponse.getTransactionReference() == null || !changePinResponse.getTransactionStatus().equalsIgnoreCase("successful")) {
                    setPasswordActivity.hideProgress();
                    return;
                } else {
                    // A successful transaction in mode 0 logs "1" but shows nothing and leaves the
                    // activity open.
                    setPasswordActivity.hideProgress();
                    AppUtils.logEvent(setPasswordActivity, "SetPassword", "SetPassword_ChangePin", "1");
                    return;
                }
            // Any mode other than 0 repeats the order above under the SetPassword_ExpiredPin event
            // name, with a null response here clearing AppHelper state before the dialog.
            default:
                SignInReponse signInReponse = (SignInReponse) obj;
                String secretKey2 = SetPasswordActivity.SECRET_KEY;
                setPasswordActivity.getClass();
                if (signInReponse == null) {
                    AppUtils.logEvent(setPasswordActivity, "SetPassword", "SetPassword_ExpiredPin", "0");
                    setPasswordActivity.hideProgress();
                    AppHelper.clearState();
                    appHelper.showStatusDialog(setPasswordActivity, "Internal server error", "Please try after some time", "fail");
                    return;
                } else if (signInReponse.getStatus() != null) {
                    if (signInReponse.getStatus().equalsIgnoreCase("servererror")) {
                        AppUtils.logEvent(setPasswordActivity, "SetPassword", "SetPassword_ExpiredPin", "0");
                        setPasswordActivity.hideProgress();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(setPasswordActivity, "Internal server error", "Please try after some time", "fail");
                        return;
                    } else if (signInReponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        AppUtils.logEvent(setPasswordActivity, "SetPassword", "SetPassword_ExpiredPin", "0");
                        setPasswordActivity.hideProgress();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(setPasswordActivity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        return;
                    } else if (signInReponse.getStatus().equalsIgnoreCase("changePasswordSuccess")) {
                        setPasswordActivity.hideProgress();
                        AppUtils.logEvent(setPasswordActivity, "SetPassword", "SetPassword_ExpiredPin", "1");
                        AppHelper.clearState();
                        appHelper.showStatusDialog(setPasswordActivity, "UPDATE SUCCESSFUL", "Your password has been updated successfully", "success");
                        return;
                    } else if (signInReponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        AppUtils.logEvent(setPasswordActivity, "SetPassword", "SetPassword_ExpiredPin", "0");
                        setPasswordActivity.hideProgress();
                        AppHelper.clearState();
                        appHelper.showStatusDialog(setPasswordActivity, "Session Expired", "Please Login again to continue further.", "fail");
                        return;
                    } else if (signInReponse.getStatus().equalsIgnoreCase("ERROR")) {
                        AppUtils.logEvent(setPasswordActivity, "SetPassword", "SetPassword_ExpiredPin", "0");
                        setPasswordActivity.hideProgress();
                        String title2 = signInReponse.getErrors().getTitle();
                        if (signInReponse.getErrors().getMessage() != null) {
                            title2 = signInReponse.getErrors().getMessage().get(0);
                        }
                        AppHelper.clearState();
                        appHelper.showStatusDialog(setPasswordActivity, "Oops…Transaction Failed!", title2, "fail");
                        return;
                    } else {
                        setPasswordActivity.hideProgress();
                        return;
                    }
                } else if (signInReponse.getError() != null) {
                    setPasswordActivity.hideProgress();
                    AppUtils.logEvent(setPasswordActivity, "SetPassword", "SetPassword_ExpiredPin", "0");
                    // As in mode 0, an empty description ends the flow after logging, without any
                    // dialog.
                    if (!signInReponse.getErrorDescription().isEmpty()) {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(setPasswordActivity, "SOMETHING WENT WRONG", signInReponse.getErrorDescription(), "fail");
                        return;
                    }
                    return;
                } else if (signInReponse.getTransactionReference() == null || !signInReponse.getTransactionStatus().equalsIgnoreCase("successful")) {
                    setPasswordActivity.hideProgress();
                    return;
                } else {
                    setPasswordActivity.hideProgress();
                    AppUtils.logEvent(setPasswordActivity, "SetPassword", "SetPassword_ExpiredPin", "1");
                    // Only this path finishes the activity; a "changePasswordSuccess" status shows
                    // a dialog and keeps the screen open instead.
                    setPasswordActivity.finish();
                    return;
                }
        }
    }
}
