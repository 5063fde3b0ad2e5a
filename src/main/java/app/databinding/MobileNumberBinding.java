/*
 * Declares the typed view fields for a layout with a mobile number entry, an amount field and okay
 * and close controls, all filled once by a subclass constructor. Several fields are aliases of one
 * view: etAmount is editText, layoutDetails and collapsibleView are successLayout, layoutSearch is
 * okayLayout, and recipientField and etMobileNumber are mobileNumberInput, so a change made
 * through one name is seen through the others. Subclasses supply setViewModel for a
 * CommissionFormController.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.santalu.maskedittext.MaskEditText;

import app.transfer.CommissionFormController;

public abstract class MobileNumberBinding extends ViewDataBinding {
  public final EditText editText;
  public final EditText etAmount;

  public final ConstraintLayout mainLayout;

  public final ConstraintLayout successLayout;
  public final ConstraintLayout layoutDetails;
  public final ConstraintLayout collapsibleView;

  public final ConstraintLayout okayLayout;
  public final ConstraintLayout layoutSearch;

  public final MaskEditText mobileNumberInput;
  public final MaskEditText recipientField;
  public final MaskEditText etMobileNumber;

  public final AppCompatImageButton closeButton;

  public final ImageView closeImage;

  public final ImageView logoImage;

  public final TextView errorText;

  public final TextView titleText;

  public final TextView cancelText;

  public final TextView okayText;

  public final TextView subtitleText;

  /**
   * Not final and not set here; it stays null until something assigns it.
   */
  public CommissionFormController viewModel;

  /**
   * Takes 13 views for 19 view fields; the six alias fields reuse the same arguments.
   */
  public MobileNumberBinding(View view, EditText editText,
      ConstraintLayout mainLayout, ConstraintLayout successLayout, ConstraintLayout okayLayout,
      MaskEditText mobileNumberInput, AppCompatImageButton closeButton, ImageView closeImage,
      ImageView logoImage, TextView errorText, TextView titleText, TextView cancelText,
      TextView okayText, TextView subtitleText) {
    super(1, view, null);
    this.editText = editText;
    this.etAmount = editText;
    this.mainLayout = mainLayout;
    this.successLayout = successLayout;
    this.layoutDetails = successLayout;
    this.collapsibleView = successLayout;
    this.okayLayout = okayLayout;
    this.layoutSearch = okayLayout;
    this.mobileNumberInput = mobileNumberInput;
    this.recipientField = mobileNumberInput;
    this.etMobileNumber = mobileNumberInput;
    this.closeButton = closeButton;
    this.closeImage = closeImage;
    this.logoImage = logoImage;
    this.errorText = errorText;
    this.titleText = titleText;
    this.cancelText = cancelText;
    this.okayText = okayText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(CommissionFormController viewModel);
}
