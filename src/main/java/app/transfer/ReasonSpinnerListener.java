/*
 * Keeps RefundInitiator.selectedReason in step with the reason spinner by turning a spinner
 * position into the label from the picklist the listener was built with.
 */
package app.transfer;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;

import java.util.List;

public final class ReasonSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final RefundInitiator owner;
    public final FetchConfigResponse picklist;

    public ReasonSpinnerListener(RefundInitiator owner, FetchConfigResponse picklist) {
        this.owner = owner;
        this.picklist = picklist;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        List<FetchConfigResponse.Reason> reasons = this.picklist.getReasons();
        RefundInitiator target = this.owner;
        // position 0 is the "Select reason*" placeholder entry
        if (position != 0) {
            // Position p maps to reasons.get(p - 1): position 3 gives the third reason, at index
            // 2. This needs the adapter to hold the placeholder followed by exactly these reasons
            // in order.
            target.selectedReason = reasons.get(position - 1).getLabel();
        } else {
            target.selectedReason = "Select reason*";
        }

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
