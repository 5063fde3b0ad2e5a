/*
 * Binds the 720dp-wide collection history layout in the same way as the other width variants: ids
 * are looked up through VIEW_INDEXES, three views are passed up, and one pass is scheduled whose
 * executeBindings() only zeroes dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;
import app.transfer.LockSettingsStub;

public final class CollectionHistoryBindingSw720dpImpl extends CollectionHistoryBindingBase {
   public long dirtyFlags;

   public static final SparseIntArray VIEW_INDEXES;

   static {
      VIEW_INDEXES = new SparseIntArray();
      VIEW_INDEXES.put(R.id.tv_collectionHistory, 1);
      VIEW_INDEXES.put(R.id.rv_todaysCollection, 2);
      VIEW_INDEXES.put(R.id.iv_notransactions_logo, 3);
      VIEW_INDEXES.put(R.id.iv_notransactions_text, 4);
   }

   public CollectionHistoryBindingSw720dpImpl(View root) {
      // mapBindings fills a 5-slot array in which slot 0 is the root and slots 1 to 4 follow
      // VIEW_INDEXES.
      this(root, ViewDataBinding.mapBindings(null, root, 5, null, VIEW_INDEXES));
   }

   private CollectionHistoryBindingSw720dpImpl(View root, Object[] views) {
      super(null, root, (ImageView)views[3], (TextView)views[4], (RecyclerView)views[2]);
      // This -1 is overwritten with 2 under the lock below, so after construction only bit 0x2 is
      // pending.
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
      if (localFieldId != 0)
         return false;
      LockSettingsStub model = (LockSettingsStub)observable;
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 0x1L;
         }
         return true;
      }
      return false;
   }
}
