/*
 * Keeps a dashboard layout and a HomeServicesHelper view model in sync in both directions. The
 * constructor maps the inflated views into an array, hands them to the DashboardBinding base and
 * schedules a first binding pass. After that, setViewModel, text edits and view-model property
 * notices each set bits in mDirtyFlags. executeBindings consumes those bits to attach listeners
 * and copy the category string into categoryInput. Edits flow back through amountCallback into
 * viewModel.category, and a tap on addBalanceView asks the view model to show its add-balance
 * dialog.
 */
package app.databinding;

import static app.adapters.BindingAdapters.bindTextWatcher;
import static app.adapters.BindingAdapters.getTextValue;
import static app.adapters.BindingAdapters.setTextValue;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;

import app.callback.ClickListener;
import app.transfer.HomeServicesHelper;

public final class DashboardBindingImpl extends DashboardBinding implements ClickListener.ClickHandler {

    /**
     * Maps layout ids to view-array slots 3 to 35; slots 0 to 2 are not listed here, and the
     * constructor clears the tags of those three views after mapping.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Click handler with id 1, attached to addBalanceView on the first pass; onClick ignores the
     * id.
     */
    public final ClickListener clickCallback;

    /**
     * Copies text typed into categoryInput into viewModel.category and fires property 71, which
     * onFieldChange turns into bit 0x2 and a later rebind; with no view model set the text is
     * dropped.
     */
    public final InverseBindingListener amountCallback;

    // 0x1: view model, 0x2: category, 0x4: listeners not yet attached
    public long mDirtyFlags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.progressBar, 3);
        sparseIntArray.put(R.id.cl_main1, 4);
        sparseIntArray.put(R.id.cl_second, 5);
        sparseIntArray.put(R.id.cl_balanceview, 6);
        sparseIntArray.put(R.id.tv_storeName, 7);
        sparseIntArray.put(R.id.tv_storeAddress, 8);
        sparseIntArray.put(R.id.cl_balanceview_layout, 9);
        sparseIntArray.put(R.id.cl_Wallet, 10);
        sparseIntArray.put(R.id.tv_walletBalance, 11);
        sparseIntArray.put(R.id.cl_bonusWallet, 12);
        sparseIntArray.put(R.id.cl_bonusWallet_textIcon, 13);
        sparseIntArray.put(R.id.tv_bonusAmount, 14);
        sparseIntArray.put(R.id.iv_star, 15);
        sparseIntArray.put(R.id.tv_bonusWallet, 16);
        sparseIntArray.put(R.id.cl_balence_add_view, 17);
        sparseIntArray.put(R.id.tv_addBalance, 18);
        sparseIntArray.put(R.id.iv_plus, 19);
        sparseIntArray.put(R.id.cl_viewPassbook, 20);
        sparseIntArray.put(R.id.tv_viewPassbook, 21);
        sparseIntArray.put(R.id.iv_doller, 22);
        sparseIntArray.put(R.id.cl_total_wallet_balance, 23);
        sparseIntArray.put(R.id.tv_totalBalance, 24);
        sparseIntArray.put(R.id.o, 25);
        sparseIntArray.put(R.id.cl_recents, 26);
        sparseIntArray.put(R.id.tv_recents, 27);
        sparseIntArray.put(R.id.rv_recents, 28);
        sparseIntArray.put(R.id.cl_offersForYou_layout, 29);
        sparseIntArray.put(R.id.cl_services, 30);
        sparseIntArray.put(R.id.tv_services, 31);
        sparseIntArray.put(R.id.rv_services, 32);
        sparseIntArray.put(R.id.cl_offersForYou, 33);
        sparseIntArray.put(R.id.tv_offersForYou, 34);
        sparseIntArray.put(R.id.rv_offersForYou, 35);
    }

    public DashboardBindingImpl(final View view) {
        // 36 is the view-array size and must exceed the largest slot index in the id map, 35.
        this(view, ViewDataBinding.mapBindings(null, view, 36, null, VIEWS_WITH_IDS));
    }

    private DashboardBindingImpl(final View view, final Object[] array) {
        super(view, (ConstraintLayout) array[2], (ConstraintLayout) array[17], (ConstraintLayout) array[12], (RelativeLayout) array[13], (ConstraintLayout) array[4], (ConstraintLayout) array[33], (ConstraintLayout) array[26], (ConstraintLayout) array[30], (ConstraintLayout) array[23], (ImageView) array[15], (ProgressBar) array[3], (RecyclerView) array[35], (RecyclerView) array[28], (RecyclerView) array[32], (TextView) array[14], (TextView) array[16], (TextView) array[27], (TextView) array[31], (TextView) array[8], (TextView) array[7], (TextView) array[24], (TextView) array[1], (TextView) array[11]);
        this.mDirtyFlags = -1L;
        this.addBalanceView.setTag(null);
        ((ConstraintLayout) array[0]).setTag(null);
        this.categoryInput.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickCallback = new ClickListener(this, 1);
        this.amountCallback = new InverseBindingListener() {
            @Override
            public final void onChange() {
                final DashboardBindingImpl walletBalanceBinding = DashboardBindingImpl.this;
                final String textValue = getTextValue(walletBalanceBinding.categoryInput);
                final HomeServicesHelper viewModel = walletBalanceBinding.viewModel;
                if (viewModel != null) {
                    viewModel.category = textValue;
                    viewModel.notifyPropertyChanged(71);
                }
            }
        };
        // Leaving only 0x4 still passes the 0x7 checks in executeBindings, so the first pass both
        // attaches listeners and writes the current category.
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    /**
     * The view model is read at click time, so one set after construction is still used; with none
     * set the click does nothing.
     */
    @Override
    public final void onClick(final int n) {
        final HomeServicesHelper viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.showAddBalanceDialog();
        }
    }

    /**
     * Example: the user types "Food", amountCallback stores it and fires 71, onFieldChange sets
     * 0x2, and this pass reads "Food" back and writes it into categoryInput.
     */
    @Override
    public final void executeBindings() {
        long mDirtyFlags = 0;
        // Copying and clearing the flags together under the lock means a change arriving mid-pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;

            this.mDirtyFlags = 0L;
        }
        final HomeServicesHelper viewModel = this.viewModel;

        String category = null;
        // With a null view model category stays null, and that null is still written below.
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            if (viewModel != null) {
                category = viewModel.category;
            }
        }
        // Only the constructor sets 0x4, so the click listener and text watcher are attached once.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            this.addBalanceView.setOnClickListener(this.clickCallback);
            bindTextWatcher(this.categoryInput, this.amountCallback);
        }

        if ((mDirtyFlags & 0x7L) != 0x0L) {
            setTextValue(this.categoryInput, category);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0x0L;
        }
    }

    /**
     * Gets notices from the observable registered in slot 0 by setViewModel; true asks for a
     * rebind, and any other slot or property id returns false and changes nothing.
     */
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean b = false;
        switch (n) {
            default: {
                return b;
            }
            case 0: {
                final HomeServicesHelper homeServicesHelper = (HomeServicesHelper) o;
                // Property id 0 signals a whole-object change, so it is treated like a new view
                // model.
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                if (n2 == 71) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return b;
            }
        }
    }

    @Override
    public final void setViewModel(final HomeServicesHelper viewModel) {
        // Moves the slot 0 observer to the new view model so its later property changes reach
        // onFieldChange.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(140);
        // Schedules executeBindings rather than running it now.
        this.requestRebind();
    }
}
