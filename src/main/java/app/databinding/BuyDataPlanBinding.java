/*
 * Binds the data-plan purchase screen to a DataPlanTransactionPresenter: the amount and
 * mobile-number inputs are two-way bound to its amount and dataPlanMsisdn fields, and the send
 * button opens a contact picker. Presenter notifications reach onFieldChange, which sets bits in
 * mDirtyFlags. requestRebind later runs executeBindings, which takes and clears those bits under
 * the lock and rewrites only the affected inputs. Typed text flows back through the two watchers,
 * which store it and notify the presenter.
 */
package app.databinding;

import android.content.Intent;
import android.provider.ContactsContract;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;
import com.santalu.maskedittext.MaskEditText;

import app.callback.ClickListener;

import app.transfer.DataPlanTransactionPresenter;

import app.adapters.BindingAdapters;

public final class BuyDataPlanBinding extends SendMoneyBaseBinding implements ClickListener.ClickHandler {
    /**
     * Views without binding expressions, mapped to slots 4 to 28 of the bindings array; slots 0 to
     * 3 hold the root ScrollView, the mobile input, the send image and the amount input.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final InverseBindingListener amountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reverse binding: the typed amount text goes to the presenter and raises property
            // 121, which onFieldChange turns into dirty bit 4; with no presenter the text is
            // dropped.
            String textString = BindingAdapters.getText(BuyDataPlanBinding.this.amountInput);

            DataPlanTransactionPresenter viewModel = BuyDataPlanBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.amount = textString;
                viewModel.notifyPropertyChanged(121);
            }
        }
    };
    public final InverseBindingListener mobileWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Works like the amount watcher, but for the mobile input, with property 120 and dirty
            // bit 2.
            String textString = BindingAdapters.getText(BuyDataPlanBinding.this.mobileInput);

            DataPlanTransactionPresenter viewModel = BuyDataPlanBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.dataPlanMsisdn = textString;
                viewModel.notifyPropertyChanged(120);
            }
        }
    };
    /**
     * Click listener created with this handler and id 1, and set on the send button during the
     * first bind.
     */
    public final ClickListener clickHandler;
    /**
     * Bit 1 stands for the whole presenter, bit 2 for its msisdn, bit 4 for its amount, and bit 8
     * for the one-time listener setup.
     */
    public long mDirtyFlags;

    static {
        VIEW_IDS.put(R.id.cl_buyTopUp, 4);
        VIEW_IDS.put(R.id.layout_top, 5);
        VIEW_IDS.put(R.id.frame, 6);
        VIEW_IDS.put(R.id.txt_mobile, 7);
        VIEW_IDS.put(R.id.checkbox_Text, 8);
        VIEW_IDS.put(R.id.checkbox, 9);
        VIEW_IDS.put(R.id.cl_service_fee, 10);
        VIEW_IDS.put(R.id.tv_service_fee, 11);
        VIEW_IDS.put(R.id.iv_icon, 12);
        VIEW_IDS.put(R.id.tv_chargestext, 13);
        VIEW_IDS.put(R.id.cl_breakdowncharges, 14);
        VIEW_IDS.put(R.id.tv_breakdownCharges, 15);
        VIEW_IDS.put(R.id.view, 16);
        VIEW_IDS.put(R.id.amountSent, 17);
        VIEW_IDS.put(R.id.tv_amountSent, 18);
        VIEW_IDS.put(R.id.tv_amountSentAmount, 19);
        VIEW_IDS.put(R.id.serviceCharges, 20);
        VIEW_IDS.put(R.id.tvserviceFeeApplied, 21);
        VIEW_IDS.put(R.id.bonusEarned, 22);
        VIEW_IDS.put(R.id.tv_bonusEarned, 23);
        VIEW_IDS.put(R.id.tv_bonusAmount, 24);
        VIEW_IDS.put(R.id.guidelinestart, 25);
        VIEW_IDS.put(R.id.guidelineend, 26);
        VIEW_IDS.put(R.id.sendmoney_tv_paynow, 27);
        VIEW_IDS.put(R.id.sendmoney_img_btn_arrow, 28);
    }

    public BuyDataPlanBinding(View view) {
        // 29 is the slot count, covering slots 0 through 28.
        this(view, ViewDataBinding.mapBindings(null, view, 29, null, VIEW_IDS));
    }

    private BuyDataPlanBinding(View view, Object[] bindings) {
        super(view, (ConstraintLayout) bindings[22], (CheckBox) bindings[9], (ConstraintLayout) bindings[8],
                (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[10],
                (FrameLayout) bindings[6], (ImageView) bindings[2], (ImageView) bindings[12],
                (EditText) bindings[3], (MaskEditText) bindings[1], (AppCompatImageButton) bindings[28], (AppCompatTextView) bindings[27],
                (TextView) bindings[19], (TextView) bindings[24], (TextView) bindings[13], (TextView) bindings[21]);
        ConstraintLayout amountSentLayout = (ConstraintLayout) bindings[17];
        Guideline endGuideline = (Guideline) bindings[26];
        Guideline startGuideline = (Guideline) bindings[25];
        ConstraintLayout topLayout = (ConstraintLayout) bindings[5];
        ConstraintLayout serviceChargesLayout = (ConstraintLayout) bindings[20];
        TextView amountSentLabel = (TextView) bindings[18];
        TextView bonusEarnedLabel = (TextView) bindings[23];
        TextView breakdownChargesText = (TextView) bindings[15];
        TextView serviceFeeLabel = (TextView) bindings[11];
        TextView mobileLabel = (TextView) bindings[7];
        View divider = (View) bindings[16];
        // Only bit 8 is set here, so the first bind installs listeners; presenter values arrive
        // once setViewModel adds bit 1.
        this.mDirtyFlags = -1;
        // Clears the tags that mapBindings used to find these views.
        this.sendButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.amountInput.setTag(null);
        this.mobileInput.setTag(null);
        // Stores this binding on the root view under the dataBinding id.
        view.setTag(R.id.dataBinding, this);
        this.clickHandler = new ClickListener(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int i) {
        DataPlanTransactionPresenter viewModel = this.viewModel;
        // The contact picker opens only when transactionType is set and differs, ignoring case,
        // from BUY DATA PLANS; its result returns to the presenter's fragment with request code 1.
        if (viewModel != null && viewModel.transactionType != null && !viewModel.transactionType.equalsIgnoreCase("BUY DATA PLANS")) {
            Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
            intent.setType("vnd.android.cursor.dir/phone_v2");
            viewModel.fragment.startActivityForResult(intent, 1);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DataPlanTransactionPresenter dataPlanTransactionPresenter = this.viewModel;
        String amount = null;
        String msisdn;
        // Each mask combines a field bit with bits 1 and 8: 11 is 1|2|8 for the msisdn and 13 is
        // 1|4|8 for the amount, so a property-120 change sets only bit 2 and rewrites only the
        // mobile input.
        if ((dirtyFlags & 15) != 0) {
            msisdn = (dirtyFlags & 11) != 0 && dataPlanTransactionPresenter != null ? dataPlanTransactionPresenter.dataPlanMsisdn : null;
            if ((dirtyFlags & 13) != 0 && dataPlanTransactionPresenter != null) {
                amount = dataPlanTransactionPresenter.amount;
            }
        } else {
            msisdn = null;
        }
        // Listeners are installed only on the pass that carries bit 8.
        if ((dirtyFlags & 8) != 0) {
            this.sendButton.setOnClickListener(this.clickHandler);
            BindingAdapters.setTextWatcher(this.amountInput, this.amountWatcher);
            BindingAdapters.setTextWatcher(this.mobileInput, this.mobileWatcher);
        }
        if ((dirtyFlags & 13) != 0) {
            // With no presenter, amount stays null and is passed on as null.
            BindingAdapters.setText(this.amountInput, amount);
        }
        if ((dirtyFlags & 11) != 0) {
            BindingAdapters.setText(this.mobileInput, msisdn);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the presenter registered in setViewModel. Field 0 means all its
        // properties changed and sets bit 1, while fields 120 and 121 set bits 2 and 4; any other
        // id returns false without marking anything.
        if (localFieldId != 0) {
            return false;
        }
        DataPlanTransactionPresenter dataPlanTransactionPresenter = (DataPlanTransactionPresenter) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
        } else if (fieldId == 120) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
        } else if (fieldId != 121) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
        }
        return true;
    }

    @Override
    public final void setViewModel(DataPlanTransactionPresenter dataPlanTransactionPresenter) {
        // Replaces the presenter observed in slot 0, so its notifications reach onFieldChange.
        updateRegistration(0, dataPlanTransactionPresenter);
        this.viewModel = dataPlanTransactionPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Announces the variable change under id 139 before scheduling a rebind.
        notifyPropertyChanged(139);
        requestRebind();
    }
}
