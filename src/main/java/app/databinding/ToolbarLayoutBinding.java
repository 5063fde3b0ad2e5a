/*
 * Keeps final references to the views of a layout so subclasses and callers can reach them. The
 * constructor takes 21 views plus the root and stores them in 32 public fields. Eleven of the
 * views are stored under two field names each. The ivBack, ivClose, ivVisibilityConfirm and
 * ivVisibilityNew arguments are kept only under other names. Because paired fields share one
 * object, a visibility or text change made through either name affects the same view.
 */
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

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
   public final ImageView ivLogo;
   public final AppCompatButton btnCancel;
   public final AppCompatButton btnSubmit;
   public final ConstraintLayout layoutBottom;
   public final ConstraintLayout layoutFooter;
   public final ConstraintLayout hintsContainer;
   public final ConstraintLayout layoutMiddle;
   public final ConstraintLayout hintsLayout;
   public final ConstraintLayout layoutTop;
   public final AppCompatEditText passwordInput;
   public final AppCompatEditText etConfirmPassword;
   public final AppCompatEditText confirmPasswordInput;
   public final AppCompatEditText etPassword;
   public final AppCompatImageView letterRuleIcon;
   public final AppCompatImageView digitRuleIcon;
   public final AppCompatImageView showConfirmPasswordIcon;
   public final AppCompatImageView ivHelp;
   public final AppCompatImageView showPasswordIcon;
   public final AppCompatImageView ivInfo;
   public final AppCompatImageView specialCharRuleIcon;
   public final AppCompatImageView lengthRuleIcon;
   public final Toolbar toolbar;
   public final AppCompatTextView specialCharRuleText;
   public final AppCompatTextView tvHint;
   public final AppCompatTextView lengthRuleText;
   public final AppCompatTextView tvLabel;
   public final AppCompatTextView letterRuleText;
   public final AppCompatTextView tvSubtitle;
   public final AppCompatTextView digitRuleText;
   public final AppCompatTextView tvMessage;
   public final AppCompatTextView passwordErrorText;
   public final AppCompatTextView tvTitle;

   /**
    * Arguments are positional, so each view must be passed in the declared order. The field a view
    * ends up in is set by the assignments below, not by the parameter name.
    */
   public ToolbarLayoutBinding(View view, ImageView ivLogo, AppCompatButton btnCancel, AppCompatButton btnSubmit, ConstraintLayout layoutBottom, ConstraintLayout layoutFooter, ConstraintLayout layoutMiddle, ConstraintLayout layoutTop, AppCompatEditText etConfirmPassword, AppCompatEditText etPassword, AppCompatImageView ivBack, AppCompatImageView ivClose, AppCompatImageView ivHelp, AppCompatImageView ivInfo, AppCompatImageView ivVisibilityConfirm, AppCompatImageView ivVisibilityNew, Toolbar toolbar, AppCompatTextView tvHint, AppCompatTextView tvLabel, AppCompatTextView tvMessage, AppCompatTextView tvSubtitle, AppCompatTextView tvTitle) {
      super(1, view, null);
      this.ivLogo = ivLogo;
      this.btnCancel = btnCancel;
      this.btnSubmit = btnSubmit;
      this.layoutBottom = layoutBottom;
      this.layoutFooter = layoutFooter;
      // hintsContainer and layoutMiddle are the same ConstraintLayout, as are hintsLayout and
      // layoutTop two lines down.
      this.hintsContainer = layoutMiddle;
      this.layoutMiddle = layoutMiddle;
      this.hintsLayout = layoutTop;
      this.layoutTop = layoutTop;
      // passwordInput and etConfirmPassword both hold the etConfirmPassword argument, while
      // confirmPasswordInput and etPassword both hold etPassword.
      this.passwordInput = etConfirmPassword;
      this.etConfirmPassword = etConfirmPassword;
      this.confirmPasswordInput = etPassword;
      this.etPassword = etPassword;
      // The four rule icons have no parameter of the same name. letterRuleIcon gets ivBack,
      // digitRuleIcon gets ivClose, specialCharRuleIcon gets ivVisibilityConfirm and
      // lengthRuleIcon gets ivVisibilityNew.
      this.letterRuleIcon = ivBack;
      this.digitRuleIcon = ivClose;
      // showConfirmPasswordIcon shares the ivHelp view, and showPasswordIcon shares the ivInfo
      // view.
      this.showConfirmPasswordIcon = ivHelp;
      this.ivHelp = ivHelp;
      this.showPasswordIcon = ivInfo;
      this.ivInfo = ivInfo;
      this.specialCharRuleIcon = ivVisibilityConfirm;
      this.lengthRuleIcon = ivVisibilityNew;
      this.toolbar = toolbar;
      // Each rule text shares a view with a named text field: specialCharRuleText with tvHint,
      // lengthRuleText with tvLabel, letterRuleText with tvMessage and digitRuleText with
      // tvSubtitle.
      this.specialCharRuleText = tvHint;
      this.tvHint = tvHint;
      this.lengthRuleText = tvLabel;
      this.tvLabel = tvLabel;
      this.letterRuleText = tvMessage;
      this.tvSubtitle = tvSubtitle;
      this.digitRuleText = tvSubtitle;
      this.tvMessage = tvMessage;
      // passwordErrorText and tvTitle are one view, so text set through either field replaces what
      // the other shows.
      this.passwordErrorText = tvTitle;
      this.tvTitle = tvTitle;
   }
}
