/*
 * Watches the A field of the top-up form; every text change resets C to "View Commission", which
 * makes TopUpPresenter's submit path run the recipient lookup again instead of going straight to
 * confirmation.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.LoginFormBinding;

public final class MobileTextWatcher implements TextWatcher{

  public final LoginFormBinding binding;

  public MobileTextWatcher(LoginFormBinding i) {
    this.binding = i;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int start, int old, int n) {
    LoginFormBinding binding = this.binding;
    binding.C.setText("View Commission");
  }
}
