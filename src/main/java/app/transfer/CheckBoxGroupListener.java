package app.transfer;

import android.view.View;
import android.widget.CheckBox;

// helper to group 3 checkboxes

public final class CheckBoxGroupListener implements View.OnClickListener {

    public final CheckBox firstBox;
    public final CheckBox secondBox;

    public final CheckBox thirdBox;

    public CheckBoxGroupListener(CheckBox cb1, CheckBox cb2, CheckBox cb_action){
        this.firstBox = cb1;
        this.secondBox = cb2;
        this.thirdBox = cb_action;
    }

    // unchecks the first two boxes and checks the third one
    @Override
    public final void onClick(View v){
            // The end state is always the same: thirdBox checked and the other two unchecked,
            // whichever view was clicked.
            this.firstBox.setChecked(false);
            this.secondBox.setChecked(false);
            this.thirdBox.setChecked(true);
    }
}
