/*
 * Binding for the splash layout, which has no binding expressions. The constructor finds nine
 * views by id, passes the progress bar and the version text to ProgressSplashBinding, and marks
 * one initial bind. executeBindings and onFieldChange only clear or set dirty flags, and bindData
 * does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

import app.transfer.SelfViewLoader;

public final class SplashScreenBinding extends ProgressSplashBinding
{
    /**
     * Slots 1 to 8 hold the image, texts, guidelines and progress bar; slot 0 is the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        SplashScreenBinding.sViewsWithIds.put(R.id.iv_splash, 1);
        SplashScreenBinding.sViewsWithIds.put(R.id.tv_splash, 2);
        SplashScreenBinding.sViewsWithIds.put(R.id.guideline_text, 3);
        SplashScreenBinding.sViewsWithIds.put(R.id.progressBar, 4);
        SplashScreenBinding.sViewsWithIds.put(R.id.guideline_splash, 5);
        SplashScreenBinding.sViewsWithIds.put(R.id.guideline_top, 6);
        SplashScreenBinding.sViewsWithIds.put(R.id.guideline_progressbar, 7);
        SplashScreenBinding.sViewsWithIds.put(R.id.tv_version, 8);
    }
    
    public long mDirtyFlags;
    
    public SplashScreenBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, SplashScreenBinding.sViewsWithIds));
    }

    private SplashScreenBinding(final View view, final Object[] bindings) {
        // Slot 4, the progress bar, and slot 8, the version text, become the base class's
        // progressBar and textView.
        super(view, (ProgressBar)bindings[4], (TextView)bindings[8]);
        final Guideline progressBarGuideline = (Guideline)bindings[7];
        final Guideline splashGuideline = (Guideline)bindings[5];
        final Guideline textGuideline = (Guideline)bindings[3];
        final Guideline topGuideline = (Guideline)bindings[6];
        final ImageView splashImage = (ImageView)bindings[1];
        final TextView splashText = (TextView)bindings[2];
        // Starts fully dirty, then narrows to bit 2 under the lock before requesting the first
        // bind.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        // There is nothing to push to views, so clearing the flags ends the pending state.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0 together with field 0, meaning all properties changed, sets bit 1 and
        // returns true.
        if (localFieldId == 0) {
            final SelfViewLoader selfViewLoader = (SelfViewLoader)object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final void bindData() {
    }
}
