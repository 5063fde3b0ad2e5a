/*
 * Sets up a form whose okayText label reads "View Commission". The label's okayLayout container is
 * hidden, and two text watchers reset the label whenever editText or mobileNumberInput changes.
 * transactionType defaults to "remittance".
 */
package app.transfer;

import android.view.View;

import app.databinding.MobileNumberBinding;
import app.network.callback.ApiRepository;
import com.quamemex.mmgplus.views.fragments.SubscriberServicesDepositFragment;

public final class CommissionFormController extends BaseBindingObservable {

    public final SubscriberServicesDepositFragment fragment;
    public final MobileNumberBinding binding;

    public ApiRepository viewModel;

    public String accountRef;
    public String customerRef;
    public String periodRef;
    public String statusRef;
    public String transactionType = "remittance";
    public String serviceChargeText = "($0 SERVICE CHARGES APPLIED)";

    public CommissionFormController(SubscriberServicesDepositFragment fragment, MobileNumberBinding binding) {

        this.binding = binding;
        this.fragment = fragment;

        binding.okayText.setText("View Commission");
        // INVISIBLE, not GONE, so the container still takes up its space in the layout.
        binding.okayLayout.setVisibility(View.INVISIBLE);

        CommissionTextWatcherOne watcher1 = new CommissionTextWatcherOne(binding);

        binding.editText.addTextChangedListener(watcher1);

        CommissionTextWatcherTwo watcher2 = new CommissionTextWatcherTwo(binding);

        binding.mobileNumberInput.addTextChangedListener(watcher2);
    }
}
