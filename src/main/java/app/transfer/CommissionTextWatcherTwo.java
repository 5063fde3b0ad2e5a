/*
 * Watches a MobileNumberBinding field and resets okayText to "View Commission" on every text
 * change. The before and after callbacks do nothing.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.MobileNumberBinding;

public final class CommissionTextWatcherTwo implements TextWatcher {

    public final MobileNumberBinding binding;

    public CommissionTextWatcherTwo(MobileNumberBinding binding) {
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Runs on each edit, including deletions, so whatever okayText showed is replaced as soon
        // as the input changes.
        binding.okayText.setText("View Commission");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
