/*
 * Binds the customer care screen and routes two clicks to its view model. The constructor maps
 * views, hands six of them to StatusBinding, creates two ClickListener objects with ids 1 and 2,
 * and requests a first pass. That pass finds bit 0x2 set and attaches the listeners to editForm
 * and profileNameSave. Clicks come back through onClick, which calls showCustomerCareDialog or
 * sendEmail on whatever view model is current at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

import app.transfer.CustomerCareViewModel;
import app.callback.ClickListener;

public final class CustomerCareBinding extends StatusBinding implements ClickListener.ClickHandler {
    /**
     * Slots 1 and 2 have no entry here, yet the constructor reads bindings[1] and bindings[2];
     * slot 0 is the root, and 19 slots are requested in all.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar_customerCare, 3);
        viewIds.put(R.id.backImg, 4);
        viewIds.put(R.id.tv_toolbarTitle, 5);
        viewIds.put(R.id.cl_chatWithUs, 6);
        viewIds.put(R.id.iv_call, 7);
        viewIds.put(R.id.tv_callUsOn, 8);
        viewIds.put(R.id.tv_callUsOnText, 9);
        viewIds.put(R.id.cl_address_proof, 10);
        viewIds.put(R.id.tv_chat, 11);
        viewIds.put(R.id.iv_chat, 12);
        viewIds.put(R.id.tv_chatWithUs, 13);
        viewIds.put(R.id.tv_chatWithUs_text, 14);
        viewIds.put(R.id.cl_supporting_documents, 15);
        viewIds.put(R.id.iv_mail, 16);
        viewIds.put(R.id.tv_writeUsEmail, 17);
        viewIds.put(R.id.tv_writeUsEmail_text, 18);
    }

    public final ClickListener firstClickListener;
    public final ClickListener secondClickListener;
    public long mDirtyFlags = -1L;

    public CustomerCareBinding(View base) {
        this(base, ViewDataBinding.mapBindings(null, base, 19, null, viewIds));
    }

    private CustomerCareBinding(View base, Object[] bindings) {
        super(base, (ImageView) bindings[4], (TextView) bindings[1], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.editForm.setTag(null);
        this.profileNameSave.setTag(null);
        base.setTag(R.id.dataBinding, this);
        // The second argument is the source id that onClick switches on: 1 for the customer care
        // dialog, 2 for email.
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        switch (sourceId) {
            case 1: {
                // The view model is read into a local once, so the null check and the call see the
                // same object; with no view model set, the click does nothing.
                CustomerCareViewModel androidViewModel = this.viewModel;


                boolean androidViewModelJavaLangObjectNull = false;



                androidViewModelJavaLangObjectNull = (androidViewModel) != (null);
                if (androidViewModelJavaLangObjectNull) {




                    androidViewModel.showCustomerCareDialog();
                }
                break;
            }
            case 2: {
                CustomerCareViewModel androidViewModel = this.viewModel;


                boolean androidViewModelJavaLangObjectNull = false;



                androidViewModelJavaLangObjectNull = (androidViewModel) != (null);
                if (androidViewModelJavaLangObjectNull) {




                    androidViewModel.sendEmail();
                }
                break;
            }
        }
    }
    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock, then acted on outside it, so a change
        // arriving during the pass marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            this.editForm.setOnClickListener(firstClickListener);
            this.profileNameSave.setOnClickListener(secondClickListener);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(CustomerCareViewModel ViewModel) {
        // Only bit 0x1 is set, so the next pass skips the listener setup; the listeners need no
        // rebinding because onClick reads this field at click time.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(139);
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
