/*
 * Forces a three-box group to a single choice. A click on the attached view unchecks the first two
 * boxes and checks the third, whatever their earlier state.
 */
package app.transfer;

import android.view.View;
import android.widget.CheckBox;

public final class ExclusiveCheckBoxListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.firstBox.setChecked(false);
        this.secondBox.setChecked(false);
        this.thirdBox.setChecked(true);
    }

    public ExclusiveCheckBoxListener(CheckBox firstBox, CheckBox secondBox, CheckBox thirdBox) {
        this.firstBox = firstBox;
        this.secondBox = secondBox;
        this.thirdBox = thirdBox;
    }


    public final CheckBox firstBox;
    public final CheckBox secondBox;
    public final CheckBox thirdBox;
}
