/*
 * Builds a delete confirmation for one QuickPay favourite when its close icon is clicked. It reads
 * the favourite at the bound position from the adapter and casts the adapter's callback to
 * PayBills_ServiceListFramnet, whose activity and context supply the dialog and the prompt string.
 * The prompt names the favourite and its service in upper case. The cancel and OK areas get
 * listeners that carry the dialog and its progress bar, and the OK listener also gets the fragment
 * and the favourite.
 */
package app.billpay.ui;

import android.app.Dialog;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialogs.DebouncedClickListener;
import app.screens.PayServiceClickListener;
import app.screens.ProgressDismissListener;
import app.util.DialogUtils;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.QuickPayFavList;
import com.quamemex.mmgplus.views.fragments.PayBills_ServiceListFramnet;

public final class QuickPayDeleteClickListener extends DebouncedClickListener {

    public final QuickPayAdapter adapter;
    /**
     * Captured at bind time, while the favourite is read again at click time, so the list must
     * still hold an item at this index.
     */
    public final int position;

    public QuickPayDeleteClickListener(QuickPayAdapter adapter, int position) {
        this.adapter  = adapter;
        this.position = position;
    }

    @Override
    public void onSafeClick(View v) {
        QuickPayFavList fav = adapter.favourites.get(position);
        PayBills_ServiceListFramnet frag = (PayBills_ServiceListFramnet) adapter.callback;

        // Nothing is shown when frag.getActivity() is null, when either name is missing, or for the "addnew"
        // placeholder in any letter case.
        if (frag.getActivity() == null || fav.getServiceName() == null || fav.getFavouriteName() == null
                || fav.getFavouriteName().equalsIgnoreCase("addnew")) {
            return;
        }

        Dialog dialog = new Dialog(frag.getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // The no-title feature has to be requested before setContentView, or
        // Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete_quickpay);
        DialogUtils.applyWindowLayout(0, dialog.getWindow(), dialog, -1, -1);

        TextView deleteText = dialog.findViewById(R.id.txt_deletetxt);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // For favourite "home" and service "water", the text is the sure-delete string
                // followed by bold HOME, bold WATER and "QuikPay?".
                deleteText.setText(Html.fromHtml(frag.getContext().getString(R.string.txt_sure_delete) + " <b>"
                        + fav.getFavouriteName().toUpperCase() + "</b>, <b>"
                        + fav.getServiceName().toUpperCase() + "</b> QuikPay?"));
            } else {
                deleteText.setText(Html.fromHtml(frag.getContext().getString(R.string.txt_sure_delete) + " <b>"
                        + fav.getFavouriteName().toUpperCase() + "</b>, <b>"
                        + fav.getServiceName().toUpperCase() + "</b> QuikPay?"));
            }
        } catch (Exception e) {
            // If HTML parsing throws, the same words are set as plain text without bold.
            deleteText.setText(frag.getContext().getString(R.string.txt_sure_delete) + " "
                    + fav.getFavouriteName().toUpperCase() + ", "
                    + fav.getServiceName().toUpperCase() + " QuikPay?");
        }

        ConstraintLayout clOkay = dialog.findViewById(R.id.cl_btn_okay);
        ConstraintLayout clOk   = dialog.findViewById(R.id.cl_ok);
        ConstraintLayout cancel = dialog.findViewById(R.id.cl_cancel);
        // Hides the single okay button, leaving the cancel and OK pair.
        clOkay.setVisibility(View.GONE);

        ProgressBar pb = dialog.findViewById(R.id.progressBar);
        cancel.setOnClickListener(new ProgressDismissListener(pb, dialog));
        clOk.setOnClickListener(new PayServiceClickListener(frag, fav, dialog, pb));
    }
}
