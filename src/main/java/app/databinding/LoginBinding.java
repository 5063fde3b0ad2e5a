/*
 * Concrete data binding for a login layout that maps view ids to slots but binds no expressions,
 * so its update cycle only clears a flag. The constructor looks up the views, registers itself on
 * the root, marks one dirty bit and requests a rebind, after which executeBindings resets the
 * flags to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

public final class LoginBinding extends AbstractLoginBinding {
   public long dirtyFlags;

   /**
    * Maps layout view ids to slots 1 to 24 of the array that mapBindings fills; slot 0 holds the
    * root ConstraintLayout, which is why the array size is 25.
    */
   public static final SparseIntArray VIEW_INDEXES;

   static {
      VIEW_INDEXES = new SparseIntArray();
      VIEW_INDEXES.put(R.id.toolbar, 1);
      VIEW_INDEXES.put(R.id.backImg, 2);
      VIEW_INDEXES.put(R.id.tv_toolbarTitle, 3);
      VIEW_INDEXES.put(R.id.clmain, 4);
      VIEW_INDEXES.put(R.id.guideline, 5);
      VIEW_INDEXES.put(R.id.glleft, 6);
      VIEW_INDEXES.put(R.id.glright, 7);
      VIEW_INDEXES.put(R.id.guideline_horizantal, 8);
      VIEW_INDEXES.put(R.id.guideline_vertical, 9);
      VIEW_INDEXES.put(R.id.iv_logo, 10);
      VIEW_INDEXES.put(R.id.tv_logonToContinue, 11);
      VIEW_INDEXES.put(R.id.edt_mobileno, 12);
      VIEW_INDEXES.put(R.id.fr_password, 13);
      VIEW_INDEXES.put(R.id.edt_password, 14);
      VIEW_INDEXES.put(R.id.iv_show, 15);
      VIEW_INDEXES.put(R.id.txt_forgot, 16);
      VIEW_INDEXES.put(R.id.cl_signin, 17);
      VIEW_INDEXES.put(R.id.tv_next, 18);
      VIEW_INDEXES.put(R.id.iv_arrow, 19);
      VIEW_INDEXES.put(R.id.btn_nearby, 20);
      VIEW_INDEXES.put(R.id.cl_end, 21);
      VIEW_INDEXES.put(R.id.gl_center, 22);
      VIEW_INDEXES.put(R.id.txt_notmem, 23);
      VIEW_INDEXES.put(R.id.txt_register, 24);
   }

   public LoginBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 25, null, VIEW_INDEXES));
   }

   private LoginBinding(View root, Object[] views) {
      super(root);
      this.dirtyFlags = -1;
      ((ConstraintLayout)views[0]).setTag(null);
      // Stores this binding under the dataBinding tag so that DataBindingUtil.getBinding on the
      // root returns it.
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         // The value 2 marks one pending initial pass; hasPendingBindings stays true until
         // executeBindings sets the flags to 0.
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
