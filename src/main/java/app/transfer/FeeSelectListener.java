/*
 * Handles selection in a spinner built from one input field of a PayBillsPresenter. Choosing a
 * real entry copies its possible value into the controller's options[0] and the field's nTrnsType.
 * Choosing the placeholder at position 0 restores the service name and clears the amount. For the
 * gplpostpaid biller with one of its three fee codes, it also sets the amount: from the
 * controller's note when the bundle carries onTapFav, otherwise from a fixed price picked by the
 * chosen value.
 */
package app.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.biller.model.BillerResponse;

public final class FeeSelectListener implements AdapterView.OnItemSelectedListener {

    public final PayBillsPresenter controller;
    public final int position;
    public final BillerResponse feeMenu;
    public final int categoryIndex;
    public final int groupIndex;
    public final int itemIndex;
    public final Bundle bundle;

    public FeeSelectListener(PayBillsPresenter controller, int position, BillerResponse feeMenu,
                      int categoryIndex, int groupIndex, int itemIndex, Bundle bundle) {
        this.controller = controller;
        this.position = position;
        this.feeMenu = feeMenu;
        this.categoryIndex = categoryIndex;
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
        this.bundle = bundle;
    }

    @Override
    public void onItemSelected(AdapterView<?> selectedBiller, View view,
                               int position1, long arg3) {

        // The field index fixed at construction, used to look up which input field this spinner
        // belongs to.
        int lv_position = position;

        // on selecting a spinner item
        if (position1 != 0) {
            // Spinner position 0 is the placeholder, so position1 maps to possibleValues index
            // position1-1. For example, position1 3 reads index 2.
            controller.options[0] = controller.inputFields.get(lv_position).getPossibleValues()
                    .get(position1 - 1).getValue();
            controller.inputFields.get(lv_position).nTrnsType = controller.inputFields.get(lv_position).getPossibleValues()
                    .get(position1 - 1).getValue();

            // The tag and fee code both come from the service addressed by the category, group and
            // item indexes.
            String tag = feeMenu.getBillers().get(categoryIndex).getSubBillers()
                    .get(groupIndex).getServices().get(itemIndex).getTag();

            String biller_code = feeMenu.getBillers()
                    .get(categoryIndex).getSubBillers().get(groupIndex)
                    .getServices().get(itemIndex).getNTrnsType();

            if (tag.equalsIgnoreCase("gplpostpaid") && (
                    biller_code.equalsIgnoreCase("gpl_reconfee")
                            || biller_code.equalsIgnoreCase("gpl_tamperngfee")
                            || biller_code.equalsIgnoreCase("gpl_invstgtnfee"))) {

                // A favourite carries its own amount in the controller's note. Setting onTapFav to
                // null afterwards means later selections fall through to the fixed prices.
                if (bundle.getSerializable("onTapFav") != null) {

                    controller.viewBinding.amountInput.setText(controller.note);

                    bundle.putSerializable("onTapFav", null);

                    // The outer condition already limits biller_code to these three codes, so the
                    // amount field is always locked on this path.
                    if (biller_code.equalsIgnoreCase("gpl_reconfee")
                            || biller_code.equalsIgnoreCase("gpl_tamperngfee")
                            || biller_code.equalsIgnoreCase("gpl_invstgtnfee")) {
                        controller.viewBinding.amountInput.setEnabled(false);
                    }
                } else {

                    // For residential and residentialCommercial, gpl_reconfee sets 3648, while
                    // gpl_tamperngfee and gpl_invstgtnfee set 11400. For industrial, any of the
                    // three codes sets 57000. Any other value leaves the amount as it is and
                    // editable.
                    if (controller.inputFields.get(lv_position).nTrnsType.equalsIgnoreCase(
                            "residential") || controller.inputFields.get(lv_position).nTrnsType.
                            equalsIgnoreCase("residentialCommercial")) {
                        if (biller_code.equalsIgnoreCase("gpl_reconfee"))
                            controller.viewBinding.amountInput.setText("3648");
                        if (biller_code.equalsIgnoreCase("gpl_tamperngfee"))
                            controller.viewBinding.amountInput.setText("11400");
                        if (biller_code.equalsIgnoreCase("gpl_invstgtnfee"))
                            controller.viewBinding.amountInput.setText("11400");
                        controller.viewBinding.amountInput.setEnabled(false);
                    } else if (controller.inputFields.get(lv_position).nTrnsType.equalsIgnoreCase(
                            "industrial")) {
                        controller.viewBinding.amountInput.setText("57000");
                        controller.viewBinding.amountInput.setEnabled(false);
                    }
                }
            }
        } else {
            // Placeholder chosen: the service name stands in for the choice and the amount is
            // cleared.
            controller.options[0] = controller.serviceName;
            controller.inputFields.get(lv_position).nTrnsType = controller.serviceName;
            controller.viewBinding.amountInput.setText("");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
