/*
 * Signs the user out, shows a status pop-up, and builds the JSON bodies for transfer and request
 * calls. logout wipes stored preferences, cancels WorkManager jobs, resets the session flags and
 * lists in NetworkState, and restarts at SplashActivity on a fresh task. showStatusDialog picks
 * the title, message, logo and buttons from its string arguments. It then hands the displayed
 * title, the raw title and the dialog to the okay button's listener. buildTransferJson and
 * buildRequestJson build key/value party arrays with the currency fixed to GYD, and the other
 * builder methods forward to one of these two.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.LoginOauthActivity;
import com.quamemex.mmgplus.views.activities.SetSecretQuestionActivity;
import com.quamemex.mmgplus.views.activities.SplashActivity;

import androidx.work.WorkManager;

import app.format.CurrencyFormatter;
import app.util.DialogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppHelper {

    /**
     * INSTANCE, instance and sharedInstance all refer to this one object, so code using any of the
     * three names shares the same helper.
     */
    public static final AppHelper INSTANCE = new AppHelper();
    public static final AppHelper instance = INSTANCE;
    public static final AppHelper sharedInstance = INSTANCE;

    /* ================= LOGOUT ================= */

    public static void logout(Context context, String key) {

        // Clear ALL prefs
        PrefsManager.getInstance().prefs.edit().clear().apply();

        // Clear token explicitly
        PrefsManager.getInstance().putString("accessToken", "");

        // Queue a task built from the scheduler on its executor
        DarkLightInitApplication application = DarkLightInitApplication.getInstance();
        // Cancels every job enqueued with WorkManager for this application; the application
        // object, not the passed context, supplies the WorkManager instance.
        WorkManager.getInstance(application).cancelAllWork();

        // The logout event is logged only when key is "activityContext", matched ignoring case,
        // because only then is context cast to Activity for Firebase; any other key skips
        // analytics, and a null key throws.
        if (key.equalsIgnoreCase("activityContext")) {
            AppUtils.logEvent((Activity) context, "Logout", "Logout", "1");
        }

        // Resets the six session flags listed here; retainedFlag in NetworkState is left as it
        // was.
        NetworkState.isLoggedIn = false;
        NetworkState.isAppLocked = false;
        NetworkState.isPinSet = false;
        NetworkState.isProfileComplete = false;
        NetworkState.isOtpVerified = false;
        NetworkState.isSecurityQuestionSet = false;

        // The three shared lists are set to null rather than emptied, so code reading them after
        // logout sees null until they are assigned again.
        NetworkState.pendingTransactions = null;
        NetworkState.offerListeners = null;
        NetworkState.completedTransactions = null;

        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK plus CLEAR_TASK lets a non-Activity context start the screen and drops the
        // whole existing back stack, so Back cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /* ================= DIALOG ================= */

    public final void showStatusDialog(Context context,
                                       String title,
                                       String message,
                                       String type) {

        // Returns without building anything when context is null or its Activity is finishing; the
        // cast means a non-null context must be an Activity.
        if (context == null || ((Activity) context).isFinishing()) return;

        // finalTitle starts as the given title and is replaced only in the gpltranserror case;
        // originalTitle stays empty except in that case, where it keeps the raw title for the okay
        // button's listener.
        String finalTitle = title;
        String originalTitle = "";

        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();

        // The animation style is set on the window attributes before any content is inflated.
        window.getAttributes().windowAnimations =
                R.style.PauseDialogAnimation;

        // Android requires window features to be requested before setContentView, so these two
        // calls cannot be swapped.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.successorfail_popup);

        // The dialog window is sized to fill the screen in both directions; the remaining
        // arguments go to DialogUtils.configureWindow as given.
        DialogUtils.configureWindow(0, window, dialog, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_message = dialog.findViewById(R.id.tv_message);
        ImageView iv_logo = dialog.findViewById(R.id.iv_logo);
        TextView btn_okay = dialog.findViewById(R.id.btn_okay);
        TextView btn_cancel = dialog.findViewById(R.id.btn_cancel);

        // Visibility logic
        if (title != null && title.equalsIgnoreCase("")) {
            // An empty title hides both the title text and the logo; a null title leaves whatever
            // visibility the layout set.
            tv_title.setVisibility(View.GONE);
            iv_logo.setVisibility(View.GONE);
        } else if (title != null && title.equalsIgnoreCase("QuikPay List Full")) {
            tv_title.setVisibility(View.VISIBLE);
            // For this one list-full title the text stays visible but the logo is hidden; any
            // other non-null title shows both.
            iv_logo.setVisibility(View.GONE);
        } else if (title != null) {
            tv_title.setVisibility(View.VISIBLE);
            iv_logo.setVisibility(View.VISIBLE);
        }

        // For the gpltranserror title the shown title comes from the message: a '3' anywhere gives
        // Bad Request, otherwise a '2' anywhere gives Connection Timeout, otherwise Internal
        // server error. title must be non-null from here on.
        if (title.equalsIgnoreCase("gpltranserror")) {

            if (message.contains("3")) {
                finalTitle = "Bad Request";
            } else if (message.contains("2")) {
                finalTitle = "Connection Timeout";
            } else {
                finalTitle = "Internal server error";
            }

            // The first character of message is dropped from the shown text, so message must be at
            // least one character long. Example: "2Request timed out" is titled Connection Timeout
            // and displays "Request timed out".
            tv_message.setText(message.substring(1));
            originalTitle = title;

        } else {
            tv_message.setText(message);
        }

        // The title view always receives finalTitle, even when it was hidden above.
        tv_title.setText(finalTitle);

        // Logo handling
        if (type.equalsIgnoreCase("success") ||
                type.equalsIgnoreCase("Update")) {

            // success and Update (any case) set the success image, "SOMETHING WENT WRONG" hides
            // the logo, and every other type sets the error image while keeping the visibility
            // chosen from the title.
            iv_logo.setImageResource(R.drawable.payment_success);
        } else if (type.equalsIgnoreCase("SOMETHING WENT WRONG")) {
            iv_logo.setVisibility(View.GONE);
        } else {
            iv_logo.setImageResource(R.drawable.error_logo);
        }

        // && binds tighter than ||, so this branch is taken when context is
        // SetSecretQuestionActivity with a title other than "LOGOUT !", or context is
        // LoginOauthActivity, or the title is Session Expired, Internal server error or No
        // Internet Connection, all matched ignoring case.
        if ((context instanceof SetSecretQuestionActivity) &&
                !finalTitle.equalsIgnoreCase("LOGOUT !")
                || context instanceof LoginOauthActivity
                || finalTitle.equalsIgnoreCase("Session Expired")
                || finalTitle.equalsIgnoreCase("Internal server error")
                || finalTitle.equalsIgnoreCase("No Internet Connection")) {

            // Inside this branch cancel is shown only for "LOGOUT !", which can still arrive here
            // when context is LoginOauthActivity.
            btn_cancel.setVisibility(
                    finalTitle.equalsIgnoreCase("LOGOUT !")
                            ? View.VISIBLE
                            : View.GONE);

            // The okay label becomes Continue only for this title; every other title in this
            // branch gets the okay string resource.
            if (finalTitle.equalsIgnoreCase("DOCUMENTS UPLOADED SUCCESSFULLY")) {
                btn_okay.setText("Continue");
            } else {
                btn_okay.setText(R.string.okay);
            }

            // Back presses and outside taps do nothing on these dialogs, leaving the buttons as
            // the only way out.
            dialog.setCancelable(false);

        } else if (finalTitle.equalsIgnoreCase("LOGOUT !")) {
            // Outside that branch a "LOGOUT !" title shows cancel, and the dialog stays
            // cancelable.
            btn_cancel.setVisibility(View.VISIBLE);

        } else {
            // All remaining dialogs show only the okay button.
            btn_cancel.setVisibility(View.GONE);
        }

        // The okay button's listener receives this helper, the displayed title, context,
        // originalTitle, the dialog, the raw message and type.
        btn_okay.setOnClickListener(new TaggedActionClickListener(this, finalTitle, context, originalTitle,
                dialog, message, type));
        // The cancel button's listener is built from the same dialog and the value 0.
        btn_cancel.setOnClickListener(new DismissDialogClickListener(dialog, 0));
    }

    /**
     * The body's shape depends on subType, compared ignoring case, and subType must be non-null.
     * self_create_mmo yields originalAmount, recipient and metadata with no party arrays. Every
     * other subType yields amount, type, requestDate, debitParty and creditParty.
     */
    public static JSONObject buildTransferJson(
            String amount,
            String type,
            String subType,
            String accountCategoryOrId,
            String recipientId,
            String accountId,
            String fname,
            String lname,
            String remarks
    ) {

        JSONObject requestBody = new JSONObject();

        try {

            // Currency is fixed to GYD for every subType.
            requestBody.put("currency", "GYD");
            requestBody.put("subType", subType);

            // self_create_mmo sends the amount as originalAmount and omits type and requestDate;
            // every other subType sends amount, type and a request date from CurrencyFormatter.
            if (!subType.equalsIgnoreCase("self_create_mmo")) {

                requestBody.put("amount", amount);
                requestBody.put("type", type);
                requestBody.put("requestDate", CurrencyFormatter.currentRequestDate());

            } else {
                requestBody.put("originalAmount", amount);
            }

            JSONArray debitParty = new JSONArray();

            // redeem_mmo and cashout_mmo debit a category plus an account. Example: cashout_mmo
            // with accountCategoryOrId "C" and accountId "A" gives [{key accountcategory, value
            // C}, {key accountid, value A}].
            if (subType.equalsIgnoreCase("redeem_mmo") ||
                    subType.equalsIgnoreCase("cashout_mmo")) {

                JSONObject obj1 = new JSONObject();
                obj1.put("key", "accountcategory");
                obj1.put("value", accountCategoryOrId);

                JSONObject obj2 = new JSONObject();
                obj2.put("key", "accountid");
                obj2.put("value", accountId);

                debitParty.put(obj1);
                debitParty.put(obj2);

            } else {

                // Any other subType debits a single account named by accountCategoryOrId, and
                // accountId is not used.
                JSONObject obj = new JSONObject();
                obj.put("key", "accountid");
                obj.put("value", accountCategoryOrId);
                debitParty.put(obj);
            }

            // =========================
            // CREDIT PARTY
            // =========================

            JSONArray creditParty = new JSONArray();

            // self_create_mmo puts the recipient under its own recipient key and never attaches
            // debitParty or creditParty to the body.
            if (subType.equalsIgnoreCase("self_create_mmo")) {

                JSONArray recipient = new JSONArray();

                JSONObject recipientObj = new JSONObject();
                recipientObj.put("key", "accountid");
                recipientObj.put("value", recipientId);

                recipient.put(recipientObj);
                requestBody.put("recipient", recipient);

                JSONArray metadata = new JSONArray();

                // fname and lname are always added for this subType, even if empty; remarks must
                // be non-null and is added only when non-empty.
                JSONObject fnameObj = new JSONObject();
                fnameObj.put("key", "fname");
                fnameObj.put("value", fname);
                metadata.put(fnameObj);

                JSONObject lnameObj = new JSONObject();
                lnameObj.put("key", "lname");
                lnameObj.put("value", lname);
                metadata.put(lnameObj);

                if (remarks.length() > 0) {
                    JSONObject remarksObj = new JSONObject();
                    remarksObj.put("key", "remarks");
                    remarksObj.put("value", remarks);
                    metadata.put(remarksObj);
                }

                requestBody.put("metadata", metadata);

            } else {

                // All other subTypes credit recipientId as an accountid and attach both party
                // arrays.
                JSONObject creditObj = new JSONObject();
                creditObj.put("key", "accountid");
                creditObj.put("value", recipientId);
                creditParty.put(creditObj);

                requestBody.put("debitParty", debitParty);
                requestBody.put("creditParty", creditParty);

                JSONArray metadata = new JSONArray();

                // Only send_money gets a metadata key: an empty array when remarks is empty,
                // otherwise one description entry holding remarks. Other subTypes send no metadata
                // at all.
                if (subType.equalsIgnoreCase("send_money")) {

                    if (!remarks.isEmpty()) {

                        JSONObject metaObj = new JSONObject();
                        metaObj.put("key", "description");
                        metaObj.put("value", remarks);
                        metadata.put(metaObj);

                        requestBody.put("metadata", metadata);
                    } else {
                        requestBody.put("metadata", metadata);
                    }
                }
            }

        } catch (JSONException e) {
            // A JSONException is only printed, and the partly filled body is still returned, so
            // callers get no sign of the failure.
            e.printStackTrace();
        }

        return requestBody;
    }

    /**
     * Builds a money-request body with fixed GYD currency, the amount, the current request date,
     * one debit accountid, one credit entry, and a metadata array that always starts with subType.
     */
    public static JSONObject buildRequestJson(
            String amount,
            String requestType,
            String sourceAccountId,
            String targetBusinessValue,
            String firstName,
            String lastName,
            String description
    ) {

        JSONObject data = new JSONObject();

        try {

            data.put("requestCurrency", "GYD");
            data.put("requestAmount", amount);
            data.put("requestDate", CurrencyFormatter.currentRequestDate());

            // ✅ Always same for both flows
            JSONArray debitParty = new JSONArray();
            JSONObject debitObj = new JSONObject();
            debitObj.put("key", "accountid");
            debitObj.put("value", sourceAccountId);
            debitParty.put(debitObj);

            // ✅ Business logic for creditParty
            JSONArray creditParty = new JSONArray();
            JSONObject creditObj = new JSONObject();

            // When targetBusinessValue is "predefined" (any case) the credit key is
            // accountcategory and the value is that same string; any other value is sent as an
            // accountid. Example: "predefined" gives {key accountcategory, value predefined}, and
            // "X" gives {key accountid, value X}.
            if (targetBusinessValue.equalsIgnoreCase("predefined")) {
                creditObj.put("key", "accountcategory");
            } else {
                creditObj.put("key", "accountid");
            }

            creditObj.put("value", targetBusinessValue);
            creditParty.put(creditObj);

            // ✅ Common metadata
            JSONArray metadata = new JSONArray();

            // requestType travels inside metadata under the subType key, unlike buildTransferJson,
            // where subType is a top-level field.
            JSONObject typeObj = new JSONObject();
            typeObj.put("key", "subType");
            typeObj.put("value", requestType);
            metadata.put(typeObj);

            data.put("debitParty", debitParty);
            data.put("creditParty", creditParty);

            // Names are added only when firstName is non-empty, with lastName then sent as given;
            // description is added only when both are non-empty. Both branches attach metadata, so
            // the key is always present.
            if (!firstName.isEmpty()) {

                JSONObject fNameObj = new JSONObject();
                fNameObj.put("key", "fname");
                fNameObj.put("value", firstName);
                metadata.put(fNameObj);

                JSONObject lNameObj = new JSONObject();
                lNameObj.put("key", "lname");
                lNameObj.put("value", lastName);
                metadata.put(lNameObj);

                if (!description.isEmpty()) {
                    JSONObject remarksObj = new JSONObject();
                    remarksObj.put("key", "remarks");
                    remarksObj.put("value", description);
                    metadata.put(remarksObj);
                }

                data.put("metadata", metadata);

            } else {
                data.put("metadata", metadata);
            }

        } catch (JSONException e) {
            // As in buildTransferJson, a JSONException is printed and the partial body returned.
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Shows exactly the same dialog as showStatusDialog with the same arguments.
     */
    public final void showAlert(Context context, String title, String message, String type) {
        showStatusDialog(context, title, message, type);
    }

    /**
     * This nine-argument overload forwards unchanged to buildTransferJson.
     */
    public static JSONObject buildTransferRequest(String amount, String type, String subType,
                                                  String accountCategoryOrId, String recipientId,
                                                  String accountId, String fname, String lname,
                                                  String remarks) {
        return buildTransferJson(amount, type, subType, accountCategoryOrId, recipientId, accountId,
                fname, lname, remarks);
    }

    /**
     * This seven-argument overload, buildSendMoneyJson and buildWithdrawalRequest all forward to
     * buildRequestJson, so they return the same body for the same arguments.
     */
    public static JSONObject buildTransferRequest(String amount, String requestType, String sourceAccountId,
                                                  String targetBusinessValue, String firstName,
                                                  String lastName, String description) {
        return buildRequestJson(amount, requestType, sourceAccountId, targetBusinessValue, firstName,
                lastName, description);
    }

    public static JSONObject buildSendMoneyJson(String amount, String requestType, String sourceAccountId,
                                                String targetBusinessValue, String firstName,
                                                String lastName, String description) {
        return buildRequestJson(amount, requestType, sourceAccountId, targetBusinessValue, firstName,
                lastName, description);
    }

    public static JSONObject buildWithdrawalRequest(String amount, String requestType, String sourceAccountId,
                                                    String targetBusinessValue, String firstName,
                                                    String lastName, String description) {
        return buildRequestJson(amount, requestType, sourceAccountId, targetBusinessValue, firstName,
                lastName, description);
    }

    /**
     * Does nothing beyond briefly taking the class lock.
     */
    public static synchronized void noOp() {}

    /**
     * The shared instance. Callers take it (under the class lock) before showing a status dialog.
     */
    public static synchronized AppHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the shared instance without changing any state.
     */
    public static AppHelper clearState() {
        return getInstance();
    }
}
