package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;

import app.databinding.PaymentFormBaseBinding;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.ResetPasswordActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Drives the reset password form, where only one of mobileInput and secondaryEditText can be
 * filled at a time.
 */
public final class ResetPasswordController extends BaseBindingObservable {
    public final ResetPasswordActivity activity;

    public final View emailView;

    public final PaymentFormBaseBinding binding;

    public String selectedQuestion;

    public String selectedAnswer;

    public String verificationCode;

    public boolean mobileEmpty;

    /**
     * mobileEmpty follows secondaryEditText's text and emailEmpty follows mobileInput's text,
     * through the watchers below. Before any typing, mobileEmpty is false and emailEmpty is true.
     */
    public boolean emailEmpty = true;

    public ResetPasswordController(ResetPasswordActivity contxt, View emailView, PaymentFormBaseBinding binding) {
        this.activity = contxt;
        this.emailView = emailView;
        this.binding = binding;
        // At this point the spinner holds only the placeholder, at index 0.
        ArrayList list = new ArrayList();
        list.add(0, "Select Security Question*");
        ArrayAdapter adapter = new ArrayAdapter(this.activity, R.layout.spinner, list);
        this.binding.idTypeSpinner.setAdapter(adapter);
        // Typing into one of the two fields locks the other one until it is cleared again.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    ResetPasswordController.this.binding.mobileInput.setEnabled(false);
                    // The enabled state and the drawable change together, so the gray style always
                    // marks a locked field.
                    ResetPasswordController.applyFieldBackground(ResetPasswordController.this, "mobile", R.drawable.edittext_style_gray);
                    ResetPasswordController.this.mobileEmpty = false;
                } else {
                    ResetPasswordController.this.binding.mobileInput.setEnabled(true);
                    ResetPasswordController.applyFieldBackground(ResetPasswordController.this, "mobile", R.drawable.edittext_style);
                    ResetPasswordController.this.mobileEmpty = true;
                }
            }
        };
        this.binding.secondaryEditText.addTextChangedListener(watcher);
        watcher = new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    ResetPasswordController.this.binding.secondaryEditText.setEnabled(false);
                    ResetPasswordController.applyFieldBackground(ResetPasswordController.this, "email", R.drawable.edittext_style_gray);
                    ResetPasswordController.this.emailEmpty = false;
                } else {
                    ResetPasswordController.this.binding.secondaryEditText.setEnabled(true);
                    ResetPasswordController.applyFieldBackground(ResetPasswordController.this, "email", R.drawable.edittext_style);
                    ResetPasswordController.this.emailEmpty = true;
                }
            }
        };
        this.binding.mobileInput.addTextChangedListener(watcher);
    }

    /**
     * Any field name other than "mobile", in any case, targets secondaryEditText.
     */
    public static void applyFieldBackground(ResetPasswordController controller, String field, int drawableRes) {
        if (field.equalsIgnoreCase("mobile")) {
            controller.binding.mobileInput.setBackgroundDrawable(ContextCompat.getDrawable(controller.activity, drawableRes));
        } else {
            controller.binding.secondaryEditText.setBackgroundDrawable(ContextCompat.getDrawable(controller.activity, drawableRes));
        }

    }
}
