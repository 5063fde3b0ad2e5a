/*
 * Sets up the views of an auto-pay list layout and marks them as needing one bind pass. The
 * constructor finds the views with mapBindings, passes three of them to the parent binding, tags
 * the root and asks for a rebind. Nothing in the layout is bound, so executeBindings only clears
 * the dirty flags that hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;

public final class AutoPayListBinding extends ContactListBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root layout and is not in
   * the map, which is why mapBindings is asked for 6 slots.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_notransactions_logo, 1);
    sViewsWithIds.put(R.id.iv_notransactions_text, 2);
    sViewsWithIds.put(R.id.transtextone, 3);
    sViewsWithIds.put(R.id.recAutopaylist, 4);
    sViewsWithIds.put(R.id.fab_addnewautopay, 5);
  }
  public long mDirtyFlags = -1;

  public AutoPayListBinding(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
  }

  private AutoPayListBinding(View root, Object[] bindings) {
    // Only slots 5, 2 and 4 go to the parent binding. The views in slots 1 and 3 are found but not
    // kept.
    super(root, (AppCompatImageView) bindings[5], (TextView) bindings[2], (RecyclerView) bindings[4]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Bit 2 is the only flag this layout ever sets. hasPendingBindings() reports pending work until executeBindings() zeroes
      // it.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  // This layout has no bound expressions, so running the bindings only clears the flags.
  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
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
  public final boolean onFieldChange(int sourceId, Object obj, int localFieldId) {
    // No observable field is registered, so a change can never mark this binding dirty.
    return false;
  }
}
