package app.adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

/**
 * Two-way binding of a switch's checked state: every change is reported to the binding, which
 * copies the new state into its view model.
 */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final InverseBindingListener listener;

    public CheckedListener(InverseBindingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.listener.onChange();
    }
}
