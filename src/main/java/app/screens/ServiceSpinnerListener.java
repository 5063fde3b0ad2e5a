/*
 * Spinner listener that maps the selected row to fragment.selectedPosition, treating row 0 as a
 * placeholder.
 */
package app.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quamemex.mmgplus.views.fragments.PayBills_ServiceListFramnet;

import app.biller.model.BillerResponse;

public final class ServiceSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final PayBills_ServiceListFramnet fragment;
    public final TextView hintView;

    public ServiceSpinnerListener(PayBills_ServiceListFramnet fragment, TextView hintView) {
        this.fragment = fragment;
        this.hintView = hintView;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        PayBills_ServiceListFramnet f = fragment;
        // Row 3 gives selectedPosition 2, an index that skips the placeholder. Row 0 gives -1 and
        // leaves the hint's visibility unchanged.
        if (position > 0) {
            hintView.setVisibility(View.GONE);
            BillerResponse.BillerService mItem = (BillerResponse.BillerService) adapterView.getSelectedItem();
            f.getClass();
            f.selectedPosition = position - 1;
        } else {
            f.selectedPosition = -1;
        }
    }
}
