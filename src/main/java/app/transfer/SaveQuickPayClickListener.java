/*
 * Handles the save button of a dialog that names a quick-pay favourite. After checking that the
 * dialog is still showing and that the normalized name has at least two characters, it takes one
 * of two routes. With a completed transaction it builds an add_quick_pay ServiceRequest carrying
 * the receipt and the name as metadata and hands it to updateQuickPayFavorite. Without one, it
 * reads the selected biller service from the presenter's billData and calls saveQuickPay only when
 * the fields needed by that service's type are already set.
 */
package app.transfer;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quamemex.mmgplus.network.response.TransactionResponse;
import com.quamemex.mmgplus.model.MetadataEntry;
import com.quamemex.mmgplus.model.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

import app.biller.model.BillerResponse;
import app.format.CurrencyFormatter;

public final class SaveQuickPayClickListener implements View.OnClickListener {
    /**
     * The PayBillsPresenter that performs the save and supplies billData, the selected indices and
     * the fields checked before saving.
     */
    public final PayBillsPresenter binding;
    public final Dialog dialog;
    public final EditText nameInput;
    public final TextView errorView;
    /**
     * The group and child indices and the result dialog are passed unchanged to
     * updateQuickPayFavorite; the biller route does not use them.
     */
    public final int groupIndex;
    public final int childIndex;
    public final Dialog resultDialog;
    /**
     * Chooses the route in onClick: non-null means the favourite is saved from this transaction's
     * receipt.
     */
    public final TransactionResponse transaction;

    public SaveQuickPayClickListener(PayBillsPresenter binding, Dialog dialog, EditText nameInput, TextView errorView, TransactionResponse transaction, int groupIndex, int childIndex, Dialog resultDialog) {
        this.binding = binding;
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.errorView = errorView;
        this.transaction = transaction;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.resultDialog = resultDialog;
    }

    @Override
    public void onClick(View view) {
        int gIdx = groupIndex;
        int cIdx = childIndex;
        Dialog result = resultDialog;

        PayBillsPresenter self = binding;
        Dialog d = dialog;
        // A click arriving after the dialog has closed does nothing, so a late tap cannot start a
        // second save.
        if (!d.isShowing()) {
            return;
        }
        EditText name = nameInput;
        // Trims, then collapses every run of two or more whitespace characters into one space
        // before measuring. Example: "  Jo   Ann " becomes "Jo Ann" (6 characters, accepted),
        // while " A " becomes "A" and shows the error.
        String trimmed = name.getText().toString().trim().replaceAll("\\s{2,}", " ");
        boolean hasName = trimmed.length() >= 2;
        if (!hasName) {
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        // Hides an error shown by an earlier attempt once the name passes.
        errorView.setVisibility(View.GONE);
        ServiceRequest request = new ServiceRequest();
        TransactionResponse txn = transaction;
        if (txn != null) {
            // Marks the request as moving no funds and tags it add_quick_pay; the session id from
            // CurrencyFormatter is used as its request date.
            request.setNoFundType();
            request.setSubType("add_quick_pay");
            request.setRequestDate(CurrencyFormatter.getSessionId());
            // Metadata holds the receipt under favoritetransid followed by the name under
            // favoritename.
            MetadataEntry quickPayId = new MetadataEntry();
            quickPayId.setKey("favoritetransid");
            String receipt = txn.getTransactionreceipt();
            quickPayId.setValue(receipt);
            MetadataEntry entryName = new MetadataEntry();
            entryName.setKey("favoritename");
            // The name is read from the field again and normalized the same way, so the saved text
            // matches the validated text.
            String normalizedName = name.getText().toString().trim().replaceAll("\\s{2,}", " ");
            entryName.setValue(normalizedName);
            ArrayList<MetadataEntry> metadata = new ArrayList<>();
            metadata.add(quickPayId);
            metadata.add(entryName);
            request.setMetadata(metadata);
            String jsonRequest = new Gson().toJson(request);
            Log.e("sample", jsonRequest);
            self.updateQuickPayFavorite(request, d, gIdx, cIdx, result);
        } else {
            // The three lookups below walk the same path,
            // billers[categoryIndex].subBillers[billerIndex].services[itemIndex], to read the
            // selected service's transaction type, tag and view-offline flag; all three indices
            // must point at existing entries.
            BillerResponse billerData = self.billData;
            List billers = billerData.getBillers();
            BillerResponse.Biller biller = (BillerResponse.Biller) billers.get(self.categoryIndex);
            List subBillers = biller.getSubBillers();
            BillerResponse.SubBiller subBiller = (BillerResponse.SubBiller) subBillers.get(self.billerIndex);
            List services = subBiller.getServices();
            BillerResponse.BillerService service = (BillerResponse.BillerService) services.get(self.itemIndex);
            String billType = service.getNTrnsType();

            BillerResponse service2 = self.billData;
            List categories = service2.getBillers();
            BillerResponse.Biller cat2 = (BillerResponse.Biller) categories.get(self.categoryIndex);
            List subBillers2 = cat2.getSubBillers();
            BillerResponse.SubBiller sub2 = (BillerResponse.SubBiller) subBillers2.get(self.billerIndex);
            List services2 = sub2.getServices();
            BillerResponse.BillerService service3 = (BillerResponse.BillerService) services2.get(self.itemIndex);
            String merchantTag = service3.getTag();

            BillerResponse service4 = self.billData;
            List categories2 = service4.getBillers();
            BillerResponse.Biller cat3 = (BillerResponse.Biller) categories2.get(self.categoryIndex);
            List subBillers3 = cat3.getSubBillers();
            BillerResponse.SubBiller sub3 = (BillerResponse.SubBiller) subBillers3.get(self.billerIndex);
            List services3 = sub3.getServices();
            BillerResponse.BillerService service5 = (BillerResponse.BillerService) services3.get(self.itemIndex);
            String viewOffline = service5.getIsViewOffline();

            // The special flow applies when view-offline is "yes", when the tag is ojha together
            // with the ojha_billpay type, or, just below, for the gpl_pre_pay type or the
            // gttcompany tag, all compared ignoring case.
            boolean isOjha = merchantTag.equalsIgnoreCase("ojha") && billType.equalsIgnoreCase("ojha_billpay");
            boolean requiresSpecialFlow = (viewOffline != null && viewOffline.equalsIgnoreCase("yes")) || isOjha;

            if (billType.equalsIgnoreCase("gpl_pre_pay") || merchantTag.equalsIgnoreCase("gttcompany")) {
                requiresSpecialFlow = true;
            }
            // Ordinary services save at once, with a request that on this route carries no subtype
            // or metadata, plus the normalized name.
            if (!requiresSpecialFlow) {
                String trimmedName = name.getText().toString().trim().replaceAll("\\s{2,}", " ");
                self.saveQuickPay(request, trimmedName, d);
            } else if (billType.equalsIgnoreCase("gpl_pre_pay")) {
                Object uuid = self.uuid;
                if (uuid != null) {
                    Object accountNum = self.accountNumber;
                    if (accountNum != null) {
                        String trimmedName = name.getText().toString().trim().replaceAll("\\s{2,}", " ");
                        self.saveQuickPay(request, trimmedName, d);
                    }
                }
            } else {
                Object paymentInfo = self.paymentDescription;
                if (paymentInfo != null) {
                    String trimmedName = name.getText().toString().trim().replaceAll("\\s{2,}", " ");
                    self.saveQuickPay(request, trimmedName, d);
                }
            }
        }
    }
}
