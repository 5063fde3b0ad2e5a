/*
 * Text watcher that MoneyOrderCreatePresenter attaches to nameInput. On every text change it sets
 * the form's hintText back to "View Service Fee"; its other callbacks do nothing.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.RegistrationFormBinding;

public final class ServiceFeeWatcher implements TextWatcher {
    public final RegistrationFormBinding binding;

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public ServiceFeeWatcher(RegistrationFormBinding registrationFormBinding) {
        this.binding = registrationFormBinding;
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.binding.hintText.setText("View Service Fee");
    }
}
