/*
 * Receives the LiveData value of a check-balance or view-bills request started by
 * ServiceSubmitClickListener and turns it into navigation or an error dialog on that listener's
 * fragment. Mode 0 casts the value to OutStandingBalanceModel and, on success, opens the balance
 * screen; any other mode casts it to BillModel and opens the bills screen. Both paths hide the
 * progress layout first, and each error dialog is preceded by AppHelper.clearState(). On success a
 * Bundle carries the fragment's biller, sub-biller and service positions, the entered value and
 * the response to the next screen.
 */
package app.screens;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.BillModel;
import com.quamemex.mmgplus.model.OutStandingBalanceModel;
import com.quamemex.mmgplus.views.fragments.CheckBalanceOrViewBillsGTTServiceFragment;

import app.dialogs.AppHelper;

public final class ServiceResponseObserver implements Observer<Object> {
    /**
     * 0 means a balance response and anything else a bills response. It must match the model type
     * posted to the observed LiveData, or the cast throws ClassCastException.
     */
    public final int mode;
    public final ServiceSubmitClickListener owner;

    public ServiceResponseObserver(ServiceSubmitClickListener fragment, int mode){
        this.mode = mode;
        this.owner = fragment;
    }
    @Override
    public final void onChanged(Object outStandingBalanceModel) {
        switch (mode) {
            case 0:
                AppHelper appHelper = AppHelper.instance;
                OutStandingBalanceModel response = (OutStandingBalanceModel) outStandingBalanceModel;
                CheckBalanceOrViewBillsGTTServiceFragment fragment = owner.fragment;
                // A null value skips to the final else, which reports a fetch failure.
                if (response != null) {
                    fragment.binding.progressLayout.setVisibility(View.GONE);
                    // The status text is checked before the errors object, so a matching status
                    // shows the generic message even if errors are also present.
                    if (response.getStatus() != null && !response.getStatus().isEmpty() && response.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        AppHelper.clearState();
                        appHelper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    } else {
                        if (response.getErrors()==null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("billerPostion", fragment.billerPosition);
                            // The sub-biller position is copied from the fragment's own arguments,
                            // so getArguments() must not be null here.
                            bundle.putInt("subBillerPostion", fragment.getArguments().getInt("subBillerPostion"));
                            bundle.putInt("servicePosition", fragment.selectedIndex);
                            bundle.putString("selectedService", fragment.serviceData.getServiceName());

                            bundle.putBoolean("fromnewfeautres",fragment.fromNewFeatures);
                            bundle.putString("INPUT_VALUE", fragment.selectedName);
                            bundle.putInt("serviceType", fragment.serviceType);
                            bundle.putString("TOOLBARNAME", "Check Balance");
                            // The whole response object goes to the next screen inside the Bundle
                            // as a Serializable.
                            bundle.putSerializable("balanceDetails",response);
                            bundle.putString("tag",fragment.tag);
                            // Navigation failures, such as a detached view or an unreachable
                            // destination, are swallowed, which leaves the user on this screen
                            // with the progress hidden.
                            try {
                                Navigation.findNavController(fragment.getView()).navigate(R.id.nav_ShowBalance_GTTServiceFragment, bundle, null);
                            } catch (Exception e) {

                            }
                        } else {
                            AppHelper.clearState();
                            // Relies on the errors object having a non-empty message list, whose
                            // first entry becomes the dialog text.
                            appHelper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", response.getErrors().getMessage().get(0), "fail");
                        }
                    }
                } else {
                    fragment.binding.progressLayout.setVisibility(View.GONE);
                    AppHelper.clearState();
                    appHelper.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Unable to fetch biller list, Please try again", "fail");
                }
                break;
            default:
                AppHelper appHelper1 = AppHelper.instance;
                BillModel billModel = (BillModel) outStandingBalanceModel;
                fragment = owner.fragment;
                if (billModel != null) {
                    fragment.binding.progressLayout.setVisibility(View.GONE);
                    // Bills responses add an UN_AUTHORIZED check that shows a session-expired
                    // dialog; the balance path has no such case.
                    if (billModel.getStatus() != null && billModel.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                        AppHelper.clearState();
                        appHelper1.showStatusDialog(fragment.getActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                    } else if (billModel.getStatus() != null && billModel.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                        AppHelper.clearState();
                        appHelper1.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                    } else {
                        if (billModel.getErrors()==null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("billerPostion", fragment.billerPosition);
                            bundle.putInt("subBillerPostion", fragment.getArguments().getInt("subBillerPostion"));
                            bundle.putInt("servicePosition", fragment.selectedIndex);
                            bundle.putBoolean("fromnewfeautres",fragment.fromNewFeatures);
                            bundle.putString("selectedService", fragment.serviceData.getServiceName());

                            bundle.putString("INPUT_VALUE", fragment.selectedName);
                            bundle.putInt("serviceType", fragment.serviceType);
                            bundle.putSerializable("bills", billModel);
                            bundle.putString("TOOLBARNAME", "View Bills");
                            bundle.putString("tag",fragment.tag);
                            try {
                                // Unlike the balance path, navigation is skipped here when the
                                // fragment has no view.
                                if (fragment.getView() != null) {
                                    Navigation.findNavController(fragment.getView()).navigate(R.id.nav_ViewBills_GTTServicesFragment, bundle, null);
                                }
                            } catch (Exception e) {

                            }
                        } else {
                            try {
                                // A first message equal to the unregistered-number string resource
                                // is sent to the fragment's own showErrorDialog instead of the
                                // generic status dialog. Exceptions from either branch are caught
                                // and dropped.
                                if (billModel.getErrors() != null && billModel.getErrors().getMessage() != null && billModel.getErrors().getMessage().get(0) != null && !billModel.getErrors().getMessage().get(0).equalsIgnoreCase(fragment.getContext().getString(R.string.error_msg_unregisterd_no_viewbills))) {
                                    AppHelper.clearState();
                                    appHelper1.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", billModel.getErrors().getMessage().get(0), "fail");

                                } else {
                                    CheckBalanceOrViewBillsGTTServiceFragment.showErrorDialog(fragment,fragment.getActivity(), billModel.getErrors().getMessage().get(0));
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                } else {
                    // A null bills value gets the same message as a null balance value.
                    fragment.binding.progressLayout.setVisibility(View.GONE);
                    AppHelper.clearState();
                    appHelper1.showStatusDialog(fragment.getActivity(), "SOMETHING WENT WRONG", "Unable to fetch biller list, Please try again", "fail");
                }
                break;
        }
    }
}
