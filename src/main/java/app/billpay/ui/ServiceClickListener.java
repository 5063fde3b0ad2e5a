/*
 * Handles row taps for three adapters, chosen by kind. Kind 0 casts to BillerServicesAdapter and
 * navigates to the sub-biller screen with the biller position. Kind 1 casts to QuickPayAdapter and
 * builds an add-quick-pay dialog with a service spinner. Any other kind casts to
 * SubBillerListAdapter and navigates to the service list with biller and sub-biller positions. The
 * cast follows kind, so a mismatched adapter throws ClassCastException on click.
 */
package app.billpay.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.ResultListener;
import app.screens.ClearSelectionListener;
import app.screens.ServiceSpinnerListener;
import app.transfer.ActionClickListener;
import app.biller.model.BillerResponse;
import app.util.DialogUtils;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.QuickPayFavList;
import com.quamemex.mmgplus.views.fragments.PayBills_ServiceListFramnet;

import java.util.Iterator;
import androidx.navigation.Navigation;

public final class ServiceClickListener implements View.OnClickListener {
    public final int kind;  // 0 = BillerServices, 1 = QuickPay, otherwise SubBillers
    public final RecyclerView.Adapter adapter;
    public final int position;

    public ServiceClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        RecyclerView.Adapter adapter = this.adapter;

        switch (kind) {
            case 0:
                BillerServicesAdapter adapterBiller = (BillerServicesAdapter) adapter;
                Fragment fragment = adapterBiller.fragment;
                Bundle bundle = new Bundle();
                bundle.putInt("billerPostion", position);
                bundle.putBoolean("FROM_AUTOPAY", adapterBiller.fromAutopay);
                try {
                    // Any exception from finding the controller or navigating is ignored, so the
                    // onError call and the refresh after it still run.
                    Navigation.findNavController(fragment.getView())
                        .navigate(R.id.nav_SubBIllerSFragment, bundle, null);
                } catch (Exception ignored) {
                }
                ((ResultListener) fragment.getActivity()).onError();
                adapterBiller.notifyDataSetChanged();
                break;

            case 1:
                QuickPayAdapter adapterquick = (QuickPayAdapter) adapter;
                QuickPayFavList fav = adapterquick.favourites.get(position);
                PayBills_ServiceListFramnet fragment1 = (PayBills_ServiceListFramnet) adapterquick.callback;

                // Removing through the iterator avoids ConcurrentModificationException while the
                // "Select Service", "Check Balance" and "View Bills" entries are stripped from the
                // fragment's shared list.
                Iterator<BillerResponse.BillerService> iterator = fragment1.serviceItems.iterator();
                while (iterator.hasNext()) {
                    BillerResponse.BillerService service = iterator.next();
                    if (service.getCode().equalsIgnoreCase("Select Service")
                        || service.getCode().equalsIgnoreCase("Check Balance")
                        || service.getCode().equalsIgnoreCase("View Bills")) {
                        iterator.remove();
                    }
                }

                final Dialog dialog = new Dialog(fragment1.getActivity());
                // The animation style is set on the window attributes before any content is added.
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                // The no-title feature must be requested before
                // setContentView, or the window throws AndroidRuntimeException.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.popup_addquickpay);
                DialogUtils.configureWindow(0, dialog.getWindow(), dialog, -1, -1);

                TextView tv_title = dialog.findViewById(R.id.tv_title);
                EditText defaultAddNewAccountLayout = dialog.findViewById(R.id.edt_nickname);
                ConstraintLayout defaultSubmitButton = dialog.findViewById(R.id.cl_btn_okay);

                ImageView imgClose = dialog.findViewById(R.id.imgClose);
                imgClose.setVisibility(View.VISIBLE);
                imgClose.setOnClickListener(new ClearSelectionListener(fragment1, dialog));

                TextView txt_selectservice = dialog.findViewById(R.id.txt_selectservice);

                // Only the single submit button is shown; the ok and cancel buttons and the
                // nickname field are hidden.
                defaultSubmitButton.setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.cl_ok).setVisibility(View.GONE);
                dialog.findViewById(R.id.cl_cancel).setVisibility(View.GONE);
                defaultAddNewAccountLayout.setVisibility(View.GONE);
                dialog.setCancelable(true);

                Spinner spinnerSubBillers = dialog.findViewById(R.id.spinner_subbillers);

                // The list holds BillerService objects, so contains with a String is false and the
                // prompt is always inserted. For example, [Select Service, Check Balance,
                // Electricity] becomes [Electricity] above and then [Select Service, Electricity]
                // here.
                if (!fragment1.serviceItems.contains("Select Service")) {
                    fragment1.serviceItems.add(0, PayBills_ServiceListFramnet.createServiceItem("Select Service"));
                }

                // The spinner adapter wraps the fragment's own list, so the edits above show up
                // directly as spinner entries.
                spinnerSubBillers.setAdapter(new ArrayAdapter<>(
                    fragment1.getActivity(),
                    android.R.layout.simple_spinner_dropdown_item,
                    fragment1.serviceItems
                ));

                spinnerSubBillers.setOnItemSelectedListener(
                    new ServiceSpinnerListener(fragment1, txt_selectservice)
                );

                TextView tv_okay = dialog.findViewById(R.id.btn_okay);
                tv_title.setText(R.string.txt_add_new_quickpay);
                // The okay button gets the fragment, the dialog and the label that
                // ServiceSpinnerListener updates.
                tv_okay.setOnClickListener(new ActionClickListener(fragment1, dialog, txt_selectservice, 7));
                break;

            default:
                SubBillerListAdapter adapterSub = (SubBillerListAdapter) adapter;
                adapterSub.notifyDataSetChanged();

                Bundle bundle2 = new Bundle();
                // The biller index comes from the adapter, while this listener's position is the
                // tapped sub-biller row; the adapter's expanded flag travels as FROM_AUTOPAY.
                bundle2.putInt("billerPostion", adapterSub.position);
                bundle2.putInt("subBillerPostion", position);
                bundle2.putBoolean("FROM_AUTOPAY", adapterSub.expanded);
                try {
                    Navigation.findNavController(adapterSub.fragment.getView())
                        .navigate(R.id.nav_PayBills_ServiceListFramnet, bundle2, null);
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
