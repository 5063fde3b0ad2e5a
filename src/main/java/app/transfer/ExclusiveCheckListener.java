/*
 * On any click, unchecks the first two checkboxes and checks the third, whichever view was
 * clicked; the clicked view itself is never read, so one instance enforces this one fixed choice.
 */
package app.transfer;

import android.view.View;
import android.widget.CheckBox;

public final class ExclusiveCheckListener implements View.OnClickListener {
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final CheckBox thirdCheckBox;

    public ExclusiveCheckListener(CheckBox firstCheckbox, CheckBox secondCheckbox, CheckBox thirdCheckbox) {
        this.firstCheckBox = firstCheckbox;
        this.secondCheckBox = secondCheckbox;
        this.thirdCheckBox = thirdCheckbox;
    } @Override public void onClick(View v) { firstCheckBox.setChecked(false); secondCheckBox.setChecked(false); thirdCheckBox.setChecked(true); }
}
