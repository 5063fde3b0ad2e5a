/*
 * Holds the typed views of the registration-success layout plus the OtpVerificationController used
 * by the subclass's click handling. Several fields share one view: agentNoteLayout is clMain,
 * subMessageText is descriptionText and doneButton is continueButton.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.transfer.OtpVerificationController;

public abstract class RegistrationSuccessfulBinding extends ViewDataBinding {
  public final ConstraintLayout closeButton;

  public final ConstraintLayout clMain;
  public final ConstraintLayout agentNoteLayout;

  public final TextView messageText;

  public final TextView descriptionText;
  public final TextView subMessageText;

  public final TextView continueButton;
  public final TextView doneButton;

  public final TextView titleText;

  public final TextView teamText;

  /**
   * Set by setViewModel in the subclass; null until then.
   */
  public OtpVerificationController mViewModel;

  /**
   * Seven views fill ten view fields through the three aliases.
   */
  public RegistrationSuccessfulBinding(View view,
      ConstraintLayout clContactCustomerCare, ConstraintLayout clMain, TextView tvAccountCreated,
      TextView tvAccountCreated1, TextView registrationSuccessText, TextView tvRegistrationSuccessful,
      TextView tvSomethingWrong) {
    super(2, view, null);
    // closeButton receives the contact-customer-care layout passed as clContactCustomerCare.
    this.closeButton = clContactCustomerCare;
    this.clMain = clMain;
    this.agentNoteLayout = clMain;
    this.messageText = tvAccountCreated;
    this.descriptionText = tvAccountCreated1;
    this.subMessageText = tvAccountCreated1;
    this.continueButton = registrationSuccessText;
    this.doneButton = registrationSuccessText;
    this.titleText = tvRegistrationSuccessful;
    this.teamText = tvSomethingWrong;
  }

  public abstract void updateUi();

  public abstract void setViewModel(OtpVerificationController viewModel);

  /**
   * Has the same effect as setViewModel, since it only forwards to it.
   */
  public void setHandler(OtpVerificationController viewModel) {
      setViewModel(viewModel);
  }
}
