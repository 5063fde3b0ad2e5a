/*
 * Holds the nine views of the bill-details screen for a subclass to look up and pass in. Several
 * views are stored under more than one field name, and every field in such a group is assigned
 * from the same constructor argument, so changing the view through one name changes it for all of
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the bill details screen (fragment_bill_details): the selected service,
 * invoice number, invoice and due dates, account type, charges, the download-invoice link with
 * its progress bar, and the pay-bills button.
 */
public abstract class BillDetailsBindingBase extends ViewDataBinding {

    public final AppCompatImageButton ivPayBills;
    public final AppCompatImageButton q;
    public final ProgressBar progressOverlay;
    public final ProgressBar statusView;
    /**
     * progressOverlay, statusView and r are all assigned from one argument, so three fields refer
     * to the same ProgressBar.
     */
    public final ProgressBar r;
    public final TextView tvAccountType;
    public final TextView s;
    public final TextView tvCharges;
    public final TextView t;
    public final TextView tvDownloadInvoice;
    public final TextView tvDueDate;
    public final TextView tvInvoiceDate;
    public final TextView tvInvoiceNumber;
    public final TextView tvSelectedService;
    public final TextView y;

    /**
     * Seven TextView parameters follow one another, so passing two of them in the wrong order
     * compiles but fills the wrong fields.
     */
    public BillDetailsBindingBase(View root, AppCompatImageButton ivPayBills, ProgressBar progressOverlay,
            TextView tvAccountType, TextView tvCharges, TextView tvDownloadInvoice, TextView tvDueDate,
            TextView tvInvoiceDate, TextView tvInvoiceNumber, TextView tvSelectedService) {
        super(0, root, null);
        this.ivPayBills = ivPayBills;
        this.q = ivPayBills;
        this.progressOverlay = progressOverlay;
        this.statusView = progressOverlay;
        this.r = progressOverlay;
        this.tvAccountType = tvAccountType;
        this.s = tvAccountType;
        this.tvCharges = tvCharges;
        this.t = tvCharges;
        this.tvDownloadInvoice = tvDownloadInvoice;
        // tvDownloadInvoice, tvDueDate, tvInvoiceDate and tvInvoiceNumber each have a single
        // field, unlike the aliased views above.
        this.tvDueDate = tvDueDate;
        this.tvInvoiceDate = tvInvoiceDate;
        this.tvInvoiceNumber = tvInvoiceNumber;
        this.tvSelectedService = tvSelectedService;
        this.y = tvSelectedService;
    }
}
