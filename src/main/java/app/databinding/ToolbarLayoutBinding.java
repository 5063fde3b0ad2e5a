package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds final references to the toolbar layout's views. Each is assigned once in the constructor
 * and never reassigned.
 */
public abstract class ToolbarLayoutBinding extends ViewDataBinding {
   public final ImageView ivLogo;
   public final AppCompatButton btnCancel;
   public final AppCompatButton btnSubmit;
   public final ConstraintLayout layoutBottom;
   public final ConstraintLayout layoutFooter;
   public final ConstraintLayout layoutMiddle;
   public final ConstraintLayout layoutTop;
   public final AppCompatEditText etConfirmPassword;
   public final AppCompatEditText etPassword;
   public final AppCompatImageView ivBack;
   public final AppCompatImageView ivClose;
   public final AppCompatImageView ivHelp;
   public final AppCompatImageView ivInfo;
   public final AppCompatImageView ivVisibilityConfirm;
   public final AppCompatImageView ivVisibilityNew;
   public final Toolbar toolbar;
   public final AppCompatTextView tvHint;
   public final AppCompatTextView tvLabel;
   public final AppCompatTextView tvMessage;
   public final AppCompatTextView tvSubtitle;
   public final AppCompatTextView tvTitle;

   /**
    * Subclasses must pass views in exactly this order. Several parameters share a type: five
    * AppCompatTextViews, six AppCompatImageViews, four ConstraintLayouts and two
    * AppCompatEditTexts. Swapping two of the same type still compiles but wires the wrong view. No
    * argument is checked for null, so a view a subclass cannot supply stays null in its field.
    */
   public ToolbarLayoutBinding(View view, ImageView ivLogo, AppCompatButton btnCancel, AppCompatButton btnSubmit, ConstraintLayout layoutBottom, ConstraintLayout layoutFooter, ConstraintLayout layoutMiddle, ConstraintLayout layoutTop, AppCompatEditText etConfirmPassword, AppCompatEditText etPassword, AppCompatImageView ivBack, AppCompatImageView ivClose, AppCompatImageView ivHelp, AppCompatImageView ivInfo, AppCompatImageView ivVisibilityConfirm, AppCompatImageView ivVisibilityNew, Toolbar toolbar, AppCompatTextView tvHint, AppCompatTextView tvLabel, AppCompatTextView tvMessage, AppCompatTextView tvSubtitle, AppCompatTextView tvTitle) {
      super(1, view, null);
      this.ivLogo = ivLogo;
      this.btnCancel = btnCancel;
      this.btnSubmit = btnSubmit;
      this.layoutBottom = layoutBottom;
      this.layoutFooter = layoutFooter;
      this.layoutMiddle = layoutMiddle;
      this.layoutTop = layoutTop;
      this.etConfirmPassword = etConfirmPassword;
      this.etPassword = etPassword;
      this.ivBack = ivBack;
      this.ivClose = ivClose;
      this.ivHelp = ivHelp;
      this.ivInfo = ivInfo;
      this.ivVisibilityConfirm = ivVisibilityConfirm;
      this.ivVisibilityNew = ivVisibilityNew;
      this.toolbar = toolbar;
      this.tvHint = tvHint;
      this.tvLabel = tvLabel;
      this.tvMessage = tvMessage;
      this.tvSubtitle = tvSubtitle;
      this.tvTitle = tvTitle;
   }
}
