/*
 * Text watcher that clears the RequestMoneyController's isFeeShown flag on every text change.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;

public class ResetFlagTextWatcher implements TextWatcher {
    private final RequestMoneyController fragment;

    public ResetFlagTextWatcher(RequestMoneyController fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit, including a deletion, resets the flag; the before and after callbacks do
        // nothing.
        fragment.isFeeShown = false;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
