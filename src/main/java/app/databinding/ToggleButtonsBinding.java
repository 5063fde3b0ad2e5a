/*
 * Abstract holder for a layout with two toggle buttons and an AppLockController; it leaves
 * bindListeners() and setViewModel() to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.transfer.AppLockController;

public abstract class ToggleButtonsBinding
extends ViewDataBinding {
    public AppLockController viewModel;
    public final ConstraintLayout toggleLayout;
    public final ConstraintLayout settingsToggle;
    public final ToggleButton toggleOn;
    public final ToggleButton notificationSwitch;
    public final ToggleButton toggleOff;

    /**
     * settingsToggle repeats toggleLayout, and notificationSwitch repeats toggleOn, so each pair
     * is one view.
     */
    public ToggleButtonsBinding(View view, ConstraintLayout toggleLayout, ToggleButton toggleOn, ToggleButton toggleOff) {
        super(2, view, null);
        this.toggleLayout = toggleLayout;
        this.settingsToggle = toggleLayout;
        this.toggleOn = toggleOn;
        this.notificationSwitch = toggleOn;
        this.toggleOff = toggleOff;
    }

    public abstract void bindListeners();

    public abstract void setViewModel(AppLockController viewModel);
}
