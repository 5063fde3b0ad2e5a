/*
 * Binds a layout whose root is a ScrollView. The public constructor maps the inflated tree into an
 * eight-slot array by id. The private one hands the cl_btn_okay container to ConstraintBinding,
 * tags the view with this binding and schedules the first bind. hasPendingBindings,
 * executeBindings and onFieldChange all read or write the dirty mask under the same lock on this
 * object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

import app.transfer.SelfViewLoader;

/**
 * Binding for the maintenance screen. Its index map is VIEW_ID_INDEX rather than sViewsWithIds. Dirty
 * bit 0x1 follows the SelfViewLoader and 2 marks the first bind.
 */
public final class MaintenanceBinding extends ConstraintBinding {

    public static final SparseIntArray VIEW_ID_INDEX;

    static {
        VIEW_ID_INDEX = new SparseIntArray();
        VIEW_ID_INDEX.put(R.id.iv_splash, 1);
        VIEW_ID_INDEX.put(R.id.txt_title, 2);
        VIEW_ID_INDEX.put(R.id.txt_reason, 3);
        VIEW_ID_INDEX.put(R.id.cl_btn_okay, 4);
        VIEW_ID_INDEX.put(R.id.btn_okay, 5);
        VIEW_ID_INDEX.put(R.id.progressBar, 6);
        VIEW_ID_INDEX.put(R.id.guideline_top, 7);
    }

    public long mDirtyFlags = -1L;

    public MaintenanceBinding(View view) {
        // Eight slots hold the root at 0 and the seven mapped ids at 1 through 7.
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, VIEW_ID_INDEX));
    }

    private MaintenanceBinding(View view, Object[] bindings) {
        // bindings[4] is the view with id cl_btn_okay, the same object held locally as clBtnOkay.
        super(view, (ConstraintLayout) bindings[4]);
        TextView btnOkay = (TextView) bindings[5];
        ConstraintLayout clBtnOkay = (ConstraintLayout) bindings[4];
        Guideline guidelineTop = (Guideline) bindings[7];
        ImageView ivSplash = (ImageView) bindings[1];
        ProgressBar progressBar = (ProgressBar) bindings[6];
        TextView txtReason = (TextView) bindings[3];
        TextView txtTitle = (TextView) bindings[2];

        // Slot 0 is the inflated root, which here must be a ScrollView or the cast throws
        // ClassCastException.
        ScrollView rootLayout = (ScrollView) bindings[0];

        rootLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where DataBindingUtil.getBinding
        // looks it up.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 2l;
        }
        requestRebind();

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
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
            case 0: {
                SelfViewLoader viewLoader = (SelfViewLoader)object;
                // Any other fieldId falls out of the switch and returns false without marking the
                // mask.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1l;
                    }
                    return true;
                }
            }
        }

        return false;
    }

}
