/*
 * On click, checks the signed-in user's mobile number, first name and last name against the
 * helper's remarks, transactionRef and otpRef, ignoring case. The first mismatch is reported in a
 * long toast. When all three match, it shows progress and builds a zero-amount withdrawal of
 * subType "redeem_mmo". The request debits the mmo account and credits the current user. It is
 * submitted through the helper's repository, and the result is observed by a ResponseHandler of
 * kind 9 that also receives the dialog.
 */
package app.transfer;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import app.databinding.BaseFormBinding;
import app.dialogs.AppUtils;
import app.handlers.ResponseHandler;
import org.json.JSONArray;
import org.json.JSONObject;
import app.format.CurrencyFormatter;

public final class RedeemClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final HomeServicesHelper redeemHost;

    @Override
    public final void onClick(View view) {
        // The number is checked first, then the names. The next condition passes if either name
        // matches, and the two nested checks decide which name failed. Example: first name matches
        // but last name differs, so the toast says the last name is not matching. If neither name
        // matches, the combined first-and-last-name toast appears.
        if (AppUtils.getSelfData().getMsisdn().equalsIgnoreCase(this.redeemHost.remarks)) {
            if (AppUtils.getSelfData().getName().equalsIgnoreCase(this.redeemHost.transactionRef) || AppUtils.getSelfData().getFamilyName().equalsIgnoreCase(this.redeemHost.otpRef)) {
                if (AppUtils.getSelfData().getName().equalsIgnoreCase(this.redeemHost.transactionRef)) {
                    if (AppUtils.getSelfData().getFamilyName().equalsIgnoreCase(this.redeemHost.otpRef)) {
                        this.redeemHost.showProgress();
                        LiveData liveData = null;
                        try {
                            // The request holds amount, currency, type, subType and requestDate at
                            // the top level. debitParty, creditParty and metadata are arrays of
                            // key/value objects.
                            JSONObject request = new JSONObject();
                            request.put("amount", "0.00");
                            request.put("currency", "GYD");
                            request.put("type", "withdrawal");
                            request.put("subType", "redeem_mmo");
                            request.put("requestDate", CurrencyFormatter.getRequestDate());
                            JSONArray debitParties = new JSONArray();
                            // The debit party is identified by two entries: accountcategory "mmo"
                            // and accountid set to the helper's mmoId.
                            JSONObject categoryEntry = new JSONObject();
                            categoryEntry.put("key", "accountcategory");
                            categoryEntry.put("value", "mmo");
                            debitParties.put(categoryEntry);
                            JSONObject accountEntry = new JSONObject();
                            accountEntry.put("key", "accountid");
                            accountEntry.put("value", this.redeemHost.mmoId);
                            debitParties.put(accountEntry);
                            request.put("debitParty", debitParties);
                            JSONArray creditParties = new JSONArray();
                            JSONObject creditAccountEntry = new JSONObject();
                            creditAccountEntry.put("key", "accountid");
                            creditAccountEntry.put("value", AppUtils.getCurrentUserId());
                            creditParties.put(creditAccountEntry);
                            request.put("creditParty", creditParties);
                            JSONArray metadata = new JSONArray();
                            JSONObject otpEntry = new JSONObject();
                            // The helper's btid travels in metadata under the key btid_otp_val.
                            otpEntry.put("key", "btid_otp_val");
                            otpEntry.put("value", this.redeemHost.btid);
                            metadata.put(otpEntry);
                            request.put("metadata", metadata);
                            liveData = this.redeemHost.repository.submitPayment(request);
                        } catch (Exception e) {
                        }
                        // The helper's activity is the lifecycle owner, so the handler receives
                        // the result only while that activity is active.
                        liveData.observe(this.redeemHost.activity, new ResponseHandler(9, this.redeemHost, this.dialog));
                        return;
                    }
                    Toast.makeText(this.redeemHost.activity, "The last name is not matching with MMO ID to redeem.", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(this.redeemHost.activity, "The first name is not matching with MMO ID to redeem.", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(this.redeemHost.activity, "The first name and last name are not matching with MMO ID to redeem.", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this.redeemHost.activity, "The mobile number is not matching with MMO ID to redeem.", Toast.LENGTH_LONG).show();
    }

    public RedeemClickListener(HomeServicesHelper homeServicesHelper, BaseFormBinding baseFormBinding, Dialog dialog) {
        this.redeemHost = homeServicesHelper;
        this.dialog = dialog;
    }
}
