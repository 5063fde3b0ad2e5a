/*
 * Concrete CallUsBinding that wires click handling for two of its four text views. The constructor
 * creates two ClickListener objects with ids 1 and 2 and sets bit 2 of dirtyFlags. The first
 * executeBindings sees that bit and attaches the listeners to primaryTextView and emailTextView. A
 * click calls back into onClick with the listener's id, which reads the current viewModel at that
 * moment, so the listeners never need re-binding when the view model changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

import app.transfer.CustomerCareViewModel;
import app.callback.ClickListener;

public final class HelpBinding extends CallUsBinding implements ClickListener.ClickHandler {
    public final ClickListener firstClickListener;
    public long dirtyFlags;
    public final ClickListener secondClickListener;
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.cl_chatWithUs, 3);
        viewIds.put(R.id.iv_call, 4);
        viewIds.put(R.id.tv_callUsOn, 5);
        viewIds.put(R.id.tv_callUsOnText, 6);
        viewIds.put(R.id.cl_address_proof, 7);
        viewIds.put(R.id.tv_chat, 8);
        viewIds.put(R.id.iv_chat, 9);
        viewIds.put(R.id.tv_chatWithUs, 10);
        viewIds.put(R.id.tv_chatWithUs_text, 11);
        viewIds.put(R.id.cl_supporting_documents, 12);
        viewIds.put(R.id.iv_mail, 13);
        viewIds.put(R.id.tv_writeUsEmail, 14);
        viewIds.put(R.id.tv_writeUsEmail_text, 15);
    }

    public HelpBinding(View root) {
        // 16 slots: viewIds goes up to 15, and slots 1 and 2, absent from viewIds, hold the
        // primary and email views.
        this(root, ViewDataBinding.mapBindings(null, root, 16, null, viewIds));
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Listeners are attached only when bit 2 is set, which only the constructor does;
        // setViewModel sets bit 1, so a later rebind leaves the listeners in place.
        if ((j & 2) != 0) {
            this.primaryTextView.setOnClickListener(this.firstClickListener);
            this.emailTextView.setOnClickListener(this.secondClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int index) {
        return false;
    }

    @Override
    public void setViewModel(CustomerCareViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(139);
        requestRebind();
    }

    @Override
    public final void onClick(int i) {
        // Id 1 arrives from firstClickListener on primaryTextView and id 2 from
        // secondClickListener on emailTextView; any other id does nothing, as does a null
        // viewModel.
        if (i == 1) {
            CustomerCareViewModel customerCareViewModel = this.viewModel;
            if (customerCareViewModel != null) {
                customerCareViewModel.showCustomerCareDialog();
                return;
            }
            return;
        }
        if (i != 2) {
            return;
        }
        CustomerCareViewModel customerCareViewModel2 = this.viewModel;
        if (customerCareViewModel2 != null) {
            customerCareViewModel2.sendEmail();
        }
    }

    private HelpBinding(View root, Object[] bindings) {
        // The base order is primary, call, chat, email, so slots 1, 5, 8 and 2 fill them.
        super(root, (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.primaryTextView.setTag(null);
        this.emailTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
