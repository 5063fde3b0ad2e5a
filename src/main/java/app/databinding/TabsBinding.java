/*
 * Concrete data binding for a layout that holds a tab strip and a view pager, with no bound
 * expressions. The constructor finds both views by id, passes them to the superclass, registers
 * itself on the root and requests one rebind, and that rebind only clears its dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quamemex.mmgplus.R;

public final class TabsBinding extends TabsBindingBase {
   public long dirtyFlags;

   public static final SparseIntArray VIEW_INDEXES;

   static {
      VIEW_INDEXES = new SparseIntArray();
      // These are slots 1 and 2 of the three-slot array from mapBindings, and slot 0 is the root
      // ConstraintLayout; the casts in the constructor depend on these slots.
      VIEW_INDEXES.put(R.id.tabLayouts, 1);
      VIEW_INDEXES.put(R.id.view_pagers, 2);
   }

   public TabsBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 3, null, VIEW_INDEXES));
   }

   private TabsBinding(View root, Object[] views) {
      super(root, (TabLayout)views[1], (ViewPager)views[2]);
      this.dirtyFlags = -1;
      ((ConstraintLayout)views[0]).setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
      return false;
   }
}
