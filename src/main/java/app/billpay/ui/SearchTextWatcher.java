/*
 * Swaps the customer-search dialog's panes as the query changes. Non-empty text shows typingView,
 * empty text shows idleView, and resultView is hidden in both cases. Only afterTextChanged does
 * any work; the other two callbacks are empty.
 */
package app.billpay.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.databinding.DialogueSearchCustomerBinding;

public final class SearchTextWatcher implements TextWatcher {
    public final DialogueSearchCustomerBinding binding;

    @Override
    public final void afterTextChanged(Editable editable) {
        DialogueSearchCustomerBinding dialogueBinding = this.binding;
        String query = dialogueBinding.searchInput.getText().toString();
        // A null or zero-length query counts as empty and brings the idle pane back.
        if (!TextUtils.isEmpty(query)) {
            dialogueBinding.typingView.setVisibility(View.VISIBLE);
            dialogueBinding.idleView.setVisibility(View.GONE);
            // Results are hidden on every edit, so results from the last search never stay visible
            // under a changed query.
            dialogueBinding.resultView.setVisibility(View.GONE);
            return;
        }
        dialogueBinding.idleView.setVisibility(View.VISIBLE);
        dialogueBinding.typingView.setVisibility(View.GONE);
        dialogueBinding.resultView.setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence str, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence str, int start, int count, int after) {
    }

    public SearchTextWatcher(DialogueSearchCustomerBinding binding) {
        this.binding = binding;
    }
}
