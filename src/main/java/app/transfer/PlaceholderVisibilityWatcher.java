/*
 * Text watcher that hides a placeholder TextView while the watched field holds any text and shows
 * it again when the field is empty; only afterTextChanged acts.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

public final class PlaceholderVisibilityWatcher implements TextWatcher {
    public final TextView placeholder;

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public PlaceholderVisibilityWatcher(TextView textView) {
        this.placeholder = textView;
    }

    public void afterTextChanged(Editable editable) {
        // Only the length of the final text matters, so deleting the last character brings the
        // placeholder back.
        if (editable.toString().length() > 0) {
            this.placeholder.setVisibility(View.GONE);
        } else {
            this.placeholder.setVisibility(View.VISIBLE);
        }
    }
}
