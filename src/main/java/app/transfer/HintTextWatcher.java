/*
 * Toggles a hint label against an input's contents: after each edit the hint is hidden while the
 * text is non-empty and shown again once the text is cleared.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

public final class HintTextWatcher implements TextWatcher {
    public final TextView hintView;

    public HintTextWatcher(TextView hintView) {
        this.hintView = hintView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs after every change, including a programmatic setText, so the hint follows any way
        // the field gets filled.
        if (editable.toString().length() > 0) {
            this.hintView.setVisibility(View.GONE);
        } else {
            this.hintView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
