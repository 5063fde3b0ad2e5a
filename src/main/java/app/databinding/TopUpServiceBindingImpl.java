/*
 * Shows a services menu whose rows navigate to top-up and data-plan screens. The constructor maps
 * 23 slots, passes six layouts and a text view to PaymentOptionsBinding, and builds four
 * ClickListeners with source ids 1 to 4. The first executeBindings() pass attaches them to four
 * rows. onClick writes a label into the shared OfferData.INSTANCE (for ids 1 and 2 it also clears
 * the other offer fields) and then navigates from the view model's view. Ids 1 and 2 share one
 * destination, as do ids 3 and 4, so the label is what tells them apart.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickListener;
import app.dialogs.OfferData;
import app.transfer.ViewBoundViewModel;

import com.quamemex.mmgplus.R;

public final class TopUpServiceBindingImpl extends PaymentOptionsBinding implements ClickListener.ClickHandler {

    /**
     * Slots 5 to 22 come from ids, and slots 0 to 4 are tagged views found by mapBindings. The
     * constructor clears tags through five of the base's row fields.
     */
    public static final android.util.SparseIntArray idIndexMap = new android.util.SparseIntArray();
    static {
        idIndexMap.put(R.id.layout_top, 5);
        idIndexMap.put(R.id.cl_TopUp, 6);
        idIndexMap.put(R.id.iv_buyTopUp, 7);
        idIndexMap.put(R.id.BuyTopUp_tv, 8);
        idIndexMap.put(R.id.BuyTopUp_desc, 9);
        idIndexMap.put(R.id.iv_sellTopUp, 10);
        idIndexMap.put(R.id.textView2, 11);
        idIndexMap.put(R.id.textView3, 12);
        idIndexMap.put(R.id.cl_Dataplan, 13);
        idIndexMap.put(R.id.iv_buyTopUp_dataplan, 14);
        idIndexMap.put(R.id.BuyTopUp_tv_dataplan, 15);
        idIndexMap.put(R.id.BuyTopUp_desc_dataplan, 16);
        idIndexMap.put(R.id.iv_sellTopUp_dataplan, 17);
        idIndexMap.put(R.id.textView_selldataplan, 18);
        idIndexMap.put(R.id.textView_datplansomeone, 19);
        idIndexMap.put(R.id.tv, 20);
        idIndexMap.put(R.id.tv_wouldUliketodo, 21);
        idIndexMap.put(R.id.tv_services, 22);
    }

    /**
     * Bit 0x2 marks the first pass and bit 0x1 a new view model; only 0x2 leads to any view
     * change.
     */
    public long dirtyFlags = -1L;

    /**
     * Each listener carries the source id passed in the constructor, matching the cases in
     * onClick: buy top-up 1, sell top-up 2, buy data plans 3, sell data plans 4.
     */
    public final ClickListener buyTopUpListener;
    public final ClickListener buyDataPlansListener;
    public final ClickListener sellDataPlansListener;
    public final ClickListener sellTopUpListener;

    public TopUpServiceBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 23, null, idIndexMap));
    }

    private TopUpServiceBindingImpl(View root, Object[] bindings) {
        // Argument order must match PaymentOptionsBinding's constructor. Several arguments share
        // the ConstraintLayout type, so a swap still compiles.
        super(root, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[13],
                (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[0],
                (TextView) bindings[20]);
        final TextView BuyTopUpDesc = (TextView) bindings[9];
        final TextView BuyTopUpDescDataplan = (TextView) bindings[16];
        final TextView BuyTopUpTv = (TextView) bindings[8];
        final TextView BuyTopUpTvDataplan = (TextView) bindings[15];
        final ConstraintLayout RowOne = (ConstraintLayout) bindings[1];
        final ConstraintLayout RowTwo = (ConstraintLayout) bindings[3];
        final ConstraintLayout clDataplan = (ConstraintLayout) bindings[13];
        final ConstraintLayout clSellDataplan = (ConstraintLayout) bindings[2];
        final ConstraintLayout clSellTopUp = (ConstraintLayout) bindings[4];
        final ConstraintLayout clTopUp = (ConstraintLayout) bindings[6];
        final ImageView ivBuyTopUp = (ImageView) bindings[7];
        final ImageView ivBuyTopUpDataplan = (ImageView) bindings[14];
        final ImageView ivSellTopUp = (ImageView) bindings[10];
        final ImageView ivSellTopUpDataplan = (ImageView) bindings[17];
        final ConstraintLayout layoutTop = (ConstraintLayout) bindings[5];
        final TextView textView2 = (TextView) bindings[11];
        final TextView textView3 = (TextView) bindings[12];
        final TextView textViewDatplansomeone = (TextView) bindings[19];
        final TextView textViewSelldataplan = (TextView) bindings[18];
        final ConstraintLayout topUpLayout = (ConstraintLayout) bindings[0];
        final TextView tv = (TextView) bindings[20];
        final TextView tvServices = (TextView) bindings[22];
        final TextView tvWouldUliketodo = (TextView) bindings[21];
        // rowSix has its tag cleared but receives no click listener in executeBindings().
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.rowFour.setTag(null);
        this.rowFive.setTag(null);
        this.rowSix.setTag(null);
        root.setTag(R.id.dataBinding, this);
        buyTopUpListener = new ClickListener(this, 1);
        buyDataPlansListener = new ClickListener(this, 3);
        sellDataPlansListener = new ClickListener(this, 4);
        sellTopUpListener = new ClickListener(this, 2);
        // Only the first-pass bit is set, so the first executeBindings() call attaches the row listeners.
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // Schedules the pass that attaches the row listeners; clicks before it are not handled.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(ViewBoundViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is recorded but executeBindings() acts only on 0x2. A new view model
            // therefore takes effect when onClick next reads this.viewModel, not through a rebind.
            dirtyFlags |= 0x1L;
        }
        // Same property id 139 as SecretQuestionBindingImpl's setViewModel.
        notifyPropertyChanged(139);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // First pass only: rowOne, rowTwo, rowFour and rowFive receive ids 1, 3, 2 and 4
        // respectively.
        if ((dirtyFlags & 0x2L) != 0) {
                this.rowOne.setOnClickListener(buyTopUpListener);
                this.rowTwo.setOnClickListener(buyDataPlansListener);
                this.rowFour.setOnClickListener(sellTopUpListener);
                this.rowFive.setOnClickListener(sellDataPlansListener);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so field changes never request a rebind.
        return false;
    }

    @Override
    public final void onClick(int sourceId) {
        // OfferData.INSTANCE is one shared object, so each click overwrites what the previous
        // click left there.
        OfferData offerData = OfferData.INSTANCE;
        ViewBoundViewModel viewModel;
        switch(sourceId) {
            case 1 : {
                viewModel = this.viewModel;
                // Without a view model there is no view to find a NavController from, so the click
                // is ignored and OfferData is left unchanged.
                if (viewModel != null) {
                    offerData.name = "BUY TOP-UP";
                    // Clears the image, expiry, status, info and code left by earlier selections,
                    // so only the name describes this choice.
                    offerData.imageUrl = null;
                    offerData.expiry = null;
                    offerData.status = null;
                    offerData.offerInfo = null;
                    offerData.code = null;
                    try {
                        // findNavController throws IllegalStateException when the view has no
                        // NavController; the catch turns that, and an unknown action, into a
                        // silent no-op.
                        androidx.navigation.Navigation.findNavController(viewModel.view)
                                .navigate(R.id.topUp_service_fragment_to_buyTopUp_fragment, null, null);
                    } catch (Exception e) {
                        // navigation failures are ignored
                    }
                }
                break;
            }
            case 2 : {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // Same destination as id 1; only the label SELL TOP-UP distinguishes the two.
                    offerData.name = "SELL TOP-UP";
                    offerData.imageUrl = null;
                    offerData.expiry = null;
                    offerData.status = null;
                    offerData.offerInfo = null;
                    offerData.code = null;
                    try {
                        androidx.navigation.Navigation.findNavController(viewModel.view)
                                .navigate(R.id.topUp_service_fragment_to_buyTopUp_fragment, null, null);
                    } catch (Exception e) {
                        // navigation failures are ignored
                    }
                }
                break;
            }
            case 3 : {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // Only name and status are reset, so imageUrl, expiry, offerInfo and code keep
                    // whatever a previous click stored.
                    offerData.name = "BUY DATA PLANS";
                    offerData.status = null;
                    try {
                        androidx.navigation.Navigation.findNavController(viewModel.view)
                                .navigate(R.id.topUp_service_fragment_to_buyData_plans, null, null);
                    } catch (Exception e) {
                        // navigation failures are ignored
                    }
                }
                break;
            }
            case 4 : {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // Same destination as id 3; the label is the only difference.
                    offerData.name = "SELL DATA PLANS";
                    offerData.status = null;
                    try {
                        androidx.navigation.Navigation.findNavController(viewModel.view)
                                .navigate(R.id.topUp_service_fragment_to_buyData_plans, null, null);
                    } catch (Exception e) {
                        // navigation failures are ignored
                    }
                }
                break;
            }
        }
    }
}
