/*
 * On a debounced tap of a data-plan row, builds and shows a non-cancelable dialog with the offer's
 * name, price, data and validity, voice minutes and SMS counts. The fragment comes from the
 * DataPlanAdapter that created this listener. The select button hands the fragment, dialog and
 * offer to DataPlanSelectListener, and the close image dismisses the dialog through
 * DismissClickListener.
 */
package app.billpay.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.dialogs.DebouncedClickListener;
import app.format.CurrencyFormatter;
import app.screens.DataPlanSelectListener;
import app.screens.DismissClickListener;
import com.quamemex.mmgplus.R;

import app.util.DialogUtils;
import com.quamemex.mmgplus.model.OfferInfo;
import com.quamemex.mmgplus.views.fragments.BuyDataPlanFragment;

public final class ShowPlanDetailsAction extends DebouncedClickListener {
    public final DataPlanAdapter adapter;
    public final OfferInfo offer;

    public ShowPlanDetailsAction(DataPlanAdapter adapter, OfferInfo offer) {
        this.adapter = adapter;
        this.offer = offer;
    }

    @Override 
    public final void onSafeClick(View v) {
        BuyDataPlanFragment fragment = this.adapter.fragment;
        
        // Returns without a dialog when fragment.getActivity() is null, because a Dialog cannot be built
        // without a context.
        if (fragment.getActivity() == null || fragment.getActivity() == null) {
            return;
        }
        
        Log.e("showAddnewalertcontext", "contextcalled");
        Dialog dialog = new Dialog(fragment.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_showdataplandetails);
        // Back presses and outside taps cannot close the dialog, so it closes only through the
        // close image or the select button's listener.
        dialog.setCancelable(false);
        DialogUtils.configureWindow(0, dialog.getWindow(), dialog, -1, -1);
        dialog.setCancelable(false);
        // The views can be looked up after show because setContentView has already inflated them.
        dialog.show();

        AppCompatTextView tvData = dialog.findViewById(R.id.tv_data);
        AppCompatTextView tvMin = dialog.findViewById(R.id.tv_min);
        AppCompatTextView tvSms = dialog.findViewById(R.id.tv_sms);
        AppCompatTextView tvOffername = dialog.findViewById(R.id.tvoffername);
        AppCompatTextView txtamount = dialog.findViewById(R.id.txtamount);
        TextView selectButton = dialog.findViewById(R.id.btn_selectplan);
        ImageView img_close = dialog.findViewById(R.id.img_close);

        tvOffername.setText(this.offer.getMarketName());
        // Uses the same formatting chain as the list row, so the dialog price matches the price in
        // the grid.
        String formattedAmount = CurrencyFormatter.formatDisplayAmount(CurrencyFormatter.formatAmount(this.offer.getPrice())).replace("$", "");
        txtamount.setText(formattedAmount);
        // For example, data "5GB" and validity "30 days" display as "5GB, 30 days validity".
        tvData.setText(this.offer.getData() + ", " + this.offer.getValidity() + " validity");
        
        // Each count goes through the currency formatter with "$" removed. OffNet goes through
        // intValue first, which drops any fraction (12.7 becomes 12) before formatWholeAmount.
        String minutesText = CurrencyFormatter.formatAmount(this.offer.getVoiceOnNet()).replace("$", "") + " OnNet, " 
            + CurrencyFormatter.formatAmount(this.offer.getVoiceIntl()).replace("$", "") + " Intl, " 
            + CurrencyFormatter.formatWholeAmount(this.offer.getVoiceOffNet().intValue()).replace("$", "") + " OffNet";
        tvMin.setText(minutesText);

        String smsText = CurrencyFormatter.formatAmount(this.offer.getTextOnNet()).replace("$", "") + " OnNet, " 
            + CurrencyFormatter.formatAmount(this.offer.getTextOffNet()).replace("$", "") + " OffNet";
        tvSms.setText(smsText);

        selectButton.setOnClickListener(new DataPlanSelectListener(fragment, dialog, this.offer));
        img_close.setOnClickListener(new DismissClickListener(dialog));
    }
}
