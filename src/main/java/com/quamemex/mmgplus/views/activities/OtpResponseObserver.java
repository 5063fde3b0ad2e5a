/*
 * Handles the server replies on the post-login OTP screen as a LiveData Observer. Mode 0 treats
 * the payload as the result of resending the OTP, and any other mode treats it as the result of
 * validating it. Both paths cast the payload to SignInReponse, hide the progress indicator, log an
 * analytics event with outcome 1 or 0, and show a status dialog chosen by the status text. A
 * pending resend starts a new two-minute countdown in the activity's static otpTimer. A successful
 * validation stores the activity's token as the access token, cancels that timer and, when online,
 * requests customer details with a ResponseHandler observing the result.
 */
package com.quamemex.mmgplus.views.activities;

import android.os.CountDownTimer;
import android.view.View;

import com.quamemex.mmgplus.model.SignInReponse;
import com.quamemex.mmgplus.network.response.ModifyProfileDTO;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.transfer.TransferPresenter;
import androidx.lifecycle.Observer;
import app.handlers.ResponseHandler;

public final class OtpResponseObserver implements Observer {
    public final OtpAfterLoginActivity activity;
    /**
     * Fixed at construction and used by onChanged to pick its branch.
     */
    public final int mode;

    public OtpResponseObserver(OtpAfterLoginActivity otpAfterLoginActivity, int mode) {
        this.mode=mode;
        this.activity = otpAfterLoginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode1 = mode;
        AppHelper appHelper = AppHelper.INSTANCE;
        OtpAfterLoginActivity otpAfterLoginActivity = activity;
        // Only 0 selects the resend branch; 1, 2 or any other value takes the default validation
        // branch.
        switch (mode1) {
            // Result of resending the OTP.
            case 0: {
                // The cast throws ClassCastException if the LiveData emits some other type.
                SignInReponse signInReponse = (SignInReponse) obj;
                CountDownTimer countDownTimer = OtpAfterLoginActivity.otpTimer;
                // A null resend reply only hides the progress: no event is logged and no dialog is
                // shown.
                if (signInReponse != null) {
                    if (signInReponse.getStatus() != null) {
                        // Status texts are compared ignoring case and checked in this order, so
                        // the first match decides the dialog.
                        if (signInReponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            AppUtils.logEvent(otpAfterLoginActivity, "OTP", "OTP_OTP_Resend", "0");
                            otpAfterLoginActivity.hideProgress();
                            // clearState is called before every status dialog in this class except
                            // the one for a null validation reply.
                            AppHelper.clearState();
                            appHelper.showStatusDialog(otpAfterLoginActivity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        } else if (signInReponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            AppUtils.logEvent(otpAfterLoginActivity, "OTP", "OTP_OTP_Resend", "0");
                            otpAfterLoginActivity.hideProgress();
                            AppHelper.clearState();
                            // This observer only shows the session-expired dialog; it performs no
                            // logout or navigation itself.
                            appHelper.showStatusDialog(otpAfterLoginActivity, "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (signInReponse.getStatus().equalsIgnoreCase("servererror")) {
                            otpAfterLoginActivity.hideProgress();
                            AppUtils.logEvent(otpAfterLoginActivity, "OTP", "OTP_OTP_Resend", "0");
                            AppHelper.clearState();
                            appHelper.showStatusDialog(otpAfterLoginActivity, "Internal server error", "Please try after some time", "fail");

                        } else if (signInReponse.getStatus().equalsIgnoreCase("ERROR")) {
                            AppUtils.logEvent(otpAfterLoginActivity, "OTP", "OTP_OTP_Resend", "0");
                            otpAfterLoginActivity.hideProgress();
                            // The title is the fallback; when a message list is present, its first
                            // entry replaces it as the dialog body.
                            String title = signInReponse.getErrors().getTitle();
                            if (signInReponse.getErrors().getMessage() != null) {
                                title = signInReponse.getErrors().getMessage().get(0);
                            }
                            AppHelper.clearState();
                            appHelper.showStatusDialog(otpAfterLoginActivity, "Oops…Transaction Failed!", title, "fail");
                        } else {
                            // Only the status pending counts as a successful resend and logs
                            // outcome 1.
                            if (signInReponse.getStatus() != null && signInReponse.getStatus().equalsIgnoreCase("pending")) {
                                otpAfterLoginActivity.hideProgress();
                                AppUtils.logEvent(otpAfterLoginActivity, "OTP", "OTP_OTP_Resend", "1");
                                otpAfterLoginActivity.binding.timerView.setVisibility(View.VISIBLE);
                                // 120000 ms gives two minutes; the timer is kept in the activity's
                                // static field so the validation path can cancel it.
                                OtpAfterLoginActivity.otpTimer = new OtpCountDownTimer(otpAfterLoginActivity, 120000).start();
                                AppHelper.clearState();
                                appHelper.showStatusDialog(otpAfterLoginActivity, "Success", "OTP resent Successfully", "success");
                            } else {
                                // Any other status only hides the progress, with no dialog and no
                                // event.
                                otpAfterLoginActivity.hideProgress();

                            }
                        }
                    } else if (signInReponse.getError() != null) {
                        AppUtils.logEvent(otpAfterLoginActivity, "OTP", "OTP_OTP_Resend", "0");
                        otpAfterLoginActivity.hideProgress();
                        if (!signInReponse.getErrorDescription().isEmpty()) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(otpAfterLoginActivity, "SOMETHING WENT WRONG", signInReponse.getErrorDescription(), "fail");
                        }
                    } else {
                        // A reply with neither a status nor an error only hides the progress.
                        otpAfterLoginActivity.hideProgress();
                    }
                } else {
                    otpAfterLoginActivity.hideProgress();
                }
                break;
            }
            // Result of validating the OTP.
            default: {
                // Same cast and same order of status checks as the resend path, but events are
                // logged under OTP_OTP_Validation.
                SignInReponse signInReponse = (SignInReponse) obj;
                CountDownTimer countDownTimer = OtpAfterLoginActivity.otpTimer;
                if (signInReponse != null) {
                    if (signInReponse.getStatus() != null) {
                        if (signInReponse.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                            AppUtils.logEvent(otpAfterLoginActivity, "OTP", "OTP_OTP_Validation", "0");
                            otpAfterLoginActivity.hideProgress();
                            AppHelper.clearState();
                            appHelper.showStatusDialog(otpAfterLoginActivity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                        } else if (signInReponse.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            AppUtils.logEvent(otpAfterLoginActivity, "OTP", "OTP_OTP_Validation", "0");
                            otpAfterLoginActivity.hideProgress();
                            AppHelper.clearState();
                            appHelper.showStatusDialog(otpAfterLoginActivity, "Session Expired", "Please Login again to continue further.", "fail");
                        } else if (signInReponse.getStatus().equalsIgnoreCase("servererror")) {
                            otpAfterLoginActivity.hideProgress();
                            AppUtils.logEvent(otpAfterLoginActivity, "OTP", "OTP_OTP_Validation", "0");
                            AppHelper.clearState();
                            appHelper.showStatusDialog(otpAfterLoginActivity, "Internal server error", "Please try after some time", "fail");
                        } else if (signInReponse.getStatus().equalsIgnoreCase("ERROR")) {
                            // Unlike the resend path, this branch logs its failure event after the
                            // dialog, at the end of the branch.
                            otpAfterLoginActivity.hideProgress();

                            // Same title fallback as in the resend path: the first message entry
                            // wins when present.
                            String title = signInReponse.getErrors().getTitle();
                            if (signInReponse.getErrors().getMessage() != null) {
                                title = signInReponse.getErrors().getMessage().get(0);
                            }
                            // The locked-account notice is the default text and is kept when no
                            // attempt count below replaces it.
                            String message = "Your account is now locked. Please contact Customer Support at https://support.example or call 555-0100 for further assistance.";
                            // Titles are compared ignoring case; this exact text means the retry
                            // limit has been reached.
                            if (title.equalsIgnoreCase("OTP retry exceed")) {
                                AppHelper.clearState();
                                appHelper.showStatusDialog(otpAfterLoginActivity, "OTP retry exceed", "Your account is now locked. Please contact Customer Support at https://support.example or call 555-0100 for further assistance.", "fail");
                            } else if (title.equalsIgnoreCase("One time password mismatched")) {
                                // When the error parameters are null, this branch shows no dialog.
                                if (signInReponse.getErrors().getErrorparameters() != null) {
                                    String otpAttemptsLeft = "";
                                    // Takes the value of the first parameter whose key is
                                    // otpAttemptsLeft, ignoring case.
                                    for (ModifyProfileDTO.Errorparameters errorparameters : signInReponse.getErrors().getErrorparameters()) {
                                        if (errorparameters.getKey().equalsIgnoreCase("otpAttemptsLeft")) {
                                            otpAttemptsLeft = errorparameters.getValue();
                                            break;
                                        }
                                    }
                                    // The value must parse as an integer; with no such entry the
                                    // title is shown instead. Counts 0 and 1 both
                                    // warn that the next failure locks the account.
                                    if (otpAttemptsLeft.isEmpty()) {
                                        message = title;
                                    } else if (Integer.parseInt(otpAttemptsLeft) == 1) {
                                        message = "The OTP you entered does not match the one we sent via SMS and email. Please try again. Your account will be locked on the next unsuccessful attempt.";
                                    } else if (Integer.parseInt(otpAttemptsLeft) == 2) {
                                        message = "The OTP you entered does not match the one we sent via SMS and email. Please try again. You have 2 more attempts left.";
                                    } else if (Integer.parseInt(otpAttemptsLeft) == 0) {
                                        message = "The OTP you entered does not match the one we sent via SMS and email. Please try again. Your account will be locked on the next unsuccessful attempt.";
                                    } else {
                                        // Any other count, such as 3, cancels and clears the
                                        // shared timer and keeps the locked-account notice as the
                                        // message.
                                        CountDownTimer countDownTimer2 = OtpAfterLoginActivity.otpTimer;
                                        if (countDownTimer2 != null) {
                                            countDownTimer2.cancel();
                                            OtpAfterLoginActivity.otpTimer = null;
                                        }
                                    }
                                    AppHelper.clearState();
                                    // Every mismatch outcome uses the same title; only the body
                                    // text changes.
                                    appHelper.showStatusDialog(otpAfterLoginActivity, "SOMETHING WENT WRONG", message, "fail");
                                }
                            } else {
                                // Any other ERROR title is shown as the dialog body as it stands.
                                AppHelper.clearState();
                                appHelper.showStatusDialog(otpAfterLoginActivity, "SOMETHING WENT WRONG", title, "fail");
                            }
                            AppUtils.logEvent(otpAfterLoginActivity, "OTP", "OTP_OTP_Validation", "0");

                        } else {
                            // Other status texts hide the progress and log a failure without
                            // showing a dialog.
                            otpAfterLoginActivity.hideProgress();
                            AppUtils.logEvent(otpAfterLoginActivity, "OTP", "OTP_OTP_Validation", "0");
                        }
                    } else if (signInReponse.getError() != null) {
                        AppUtils.logEvent(otpAfterLoginActivity, "OTP", "OTP_OTP_Validation", "0");
                        otpAfterLoginActivity.hideProgress();
                        // As in the resend path, an empty description logs the failure but shows
                        // no dialog.
                        if (!signInReponse.getErrorDescription().isEmpty()) {
                            AppHelper.clearState();
                            appHelper.showStatusDialog(otpAfterLoginActivity, "SOMETHING WENT WRONG", signInReponse.getErrorDescription(), "fail");
                        }

                    } else {
                        // Success needs a non-null transaction reference and a transaction status
                        // of successful, ignoring case; anything else fails without a dialog.
                        if (signInReponse.getTransactionReference() == null || !signInReponse.getTransactionStatus().equalsIgnoreCase("successful")) {
                            AppUtils.logEvent(otpAfterLoginActivity, "OTP", "OTP_OTP_Validation", "0");
                            otpAfterLoginActivity.hideProgress();
                        } else {

                            otpAfterLoginActivity.hideProgress();
                            AppUtils.logEvent(otpAfterLoginActivity, "OTP", "OTP_OTP_Validation", "1");
                            // The activity's token is stored as accessToken before the
                            // customer-details call, which reads it back.
                            PrefsManager.getInstance().putString("accessToken", otpAfterLoginActivity.token);
                            // Cancelling and nulling the static timer stops the countdown once the
                            // OTP has been accepted.
                            CountDownTimer countDownTimer3 = OtpAfterLoginActivity.otpTimer;
                            if (countDownTimer3 != null) {
                                countDownTimer3.cancel();
                                OtpAfterLoginActivity.otpTimer = null;
                            }
                            // Reads the token back from preferences, so the request sends exactly
                            // what was stored.
                            String accessToken = PrefsManager.getInstance().getString("accessToken");

                            if (NetworkState.isNetworkAvailable(otpAfterLoginActivity)) {
                                // Progress is shown again because it was hidden a few lines above.
                                otpAfterLoginActivity.showProgress();

                                TransferPresenter transferPresenter = otpAfterLoginActivity.presenter;
                                // The activity is the lifecycle owner of the customer-details
                                // LiveData; the ResponseHandler is built with the value 22, the
                                // activity and the token.
                                transferPresenter.service.getCustomerDetails(transferPresenter.activity, accessToken).observe(otpAfterLoginActivity, new ResponseHandler(22, otpAfterLoginActivity, accessToken));

                            } else {
                                // Offline: the token stays stored and the timer stays cancelled,
                                // but no customer details are requested.
                                otpAfterLoginActivity.hideProgress();
                                AppHelper.clearState();

                                appHelper.showStatusDialog(otpAfterLoginActivity, "No Internet Connection", "Please check your connection and try again.", "fail");
                            }

                        }
                    }
                } else {

                    // A null validation reply, unlike a null resend reply, logs a failure and
                    // shows a server-error dialog.
                    AppUtils.logEvent(otpAfterLoginActivity, "OTP", "OTP_OTP_Validation", "0");
                    otpAfterLoginActivity.hideProgress();
                    synchronized (AppHelper.class) {
                    }
                    appHelper.showStatusDialog(otpAfterLoginActivity, "Internal server error", "Please try after some time", "fail");
                }
                break;
            }
        }
    }
}
