/*
 * Holds the state and UI wiring of the subscriber withdrawal form. The constructor fills the
 * ID-type spinner with a placeholder, resets the commission and fee views, loads the ID-type
 * picklist from the preference cache or the network, and attaches the watchers that reset the
 * commission label. populateIdTypes then appends the picklist labels and records the picked type's
 * value in selectedIdType. SubmitTransferListener later reads that value along with amount,
 * idNumber and transactionTypeName.
 */
package app.transfer;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.quamemex.mmgplus.views.fragments.SubscriberServicesWithdrawalFragment;

import java.util.ArrayList;
import java.util.List;

import app.biller.model.FetchConfigResponse;
import app.databinding.SubscriberWithdrawalBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.network.callback.ApiRepository;

public final class WithdrawalPresenter extends BaseBindingObservable {

    public final SubscriberServicesWithdrawalFragment fragment;
    public final SubscriberWithdrawalBinding binding;
    /**
     * Backing list of the spinner adapter. Index 0 holds the placeholder and picklist labels
     * follow it, so spinner position n is picklist entry n-1.
     */
    public final ArrayList<String> idTypeOptions;
    public final ArrayAdapter idTypeAdapter;

    public String sourceAccount;

    public String amount;

    public String idNumber;

    public String recipientNumber;

    public String transactionType;

    public String selectedIdType;

    public FetchConfigResponse pickList;

    public ApiRepository viewModel;

    public String transactionTypeName = "swithdrawal";

    public String serviceChargeNote = "($0 SERVICE CHARGES APPLIED)";

    /**
     * The registered subscriber found by the mobile-number lookup (WithdrawalObserver case 1); null
     * until a lookup finds one.
     */
    public SelfViewResponse subscriberInfo;

    public WithdrawalPresenter(SubscriberServicesWithdrawalFragment fragment, SubscriberWithdrawalBinding binding) {
        this.fragment = fragment;
        this.binding = binding;

        // ID Type spinner setup
        idTypeOptions = new ArrayList<>();
        // The placeholder is also the first selectedIdType, so until the user picks a type the
        // field holds this text rather than a picklist value.
        idTypeOptions.add(0, "Select subscriber id type*");
        selectedIdType = "Select subscriber id type*";
        idTypeAdapter = new ArrayAdapter<>(fragment.getActivity(), R.layout.spinner, idTypeOptions);
        binding.idTypeSpinner.setAdapter(idTypeAdapter);

        // Reset commission and fee UI to defaults
        binding.commissionText.setText("View Commission");
        binding.feeLayout.setVisibility(View.INVISIBLE);
        binding.serviceChargeText.setText("Service charges applicable for customer");

        // Load picklist from cache or API
        loadPickList();

        // TextWatchers
        CommissionTextWatcher commissionTextWatcher = new CommissionTextWatcher(binding);
        binding.amountEditText.addTextChangedListener(commissionTextWatcher);

        ServiceChargeTextWatcher serviceChargeTextWatcher = new ServiceChargeTextWatcher(binding);
        binding.idNumberEditText.addTextChangedListener(serviceChargeTextWatcher);
    }

    /**
     * After a completed withdrawal the form is cleared, so the looked-up subscriber and what was
     * taken from it are dropped; the next withdrawal looks its subscriber up again.
     */
    public final void refreshSubscriber(SelfViewResponse subscriber) {
        // Compared by reference, so subscriberInfo is cleared only when it is the very object
        // passed in; the other fields are reset in every case.
        if (subscriberInfo == subscriber) {
            subscriberInfo = null;
        }
        recipientNumber = null;
        transactionType = null;
        selectedIdType = "Select subscriber id type*";
        binding.idTypeSpinner.setSelection(0);
        notifyPropertyChanged(44);
    }

    public final void loadPickList() {
        // isAppLocked marks the picklist as already cached, and ProfileDetailsObserver sets it
        // after saving one. When the flag is false and the network is up, a fresh fetch runs;
        // without a network a no-connection dialog is shown and nothing loads.
        if (!NetworkState.isAppLocked) {
            boolean isNetworkAvailable = NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance());
            SubscriberServicesWithdrawalFragment fragment = this.fragment;
            if (isNetworkAvailable) {
                ProgressDialog dialog = ProgressDialogs.create(fragment.getActivity());
                dialog.show();
                if (this.viewModel == null) {
                    fragment.getActivity();
                    this.viewModel = new ApiRepository();
                }
                // The result goes to WithdrawalObserver mode 0 with the progress dialog and is
                // observed on the activity's lifecycle. The repository above is created once and
                // reused.
                this.viewModel.fetchConfig(fragment.getActivity()).observe(fragment.getActivity(), new WithdrawalObserver(this, dialog, 0));
            } else {
                synchronized (AppHelper.class) {
                }
                AppHelper.INSTANCE.showStatusDialog(fragment.getActivity(), "No Internet Connection", "Please check your connection and try again.", "fail");
            }
        } else {
            // On the cached path, when parsing yields null the flag is cleared and loadPickList
            // calls itself once. That call takes the network branch because the flag is now false,
            // so the recursion stops there.
            FetchConfigResponse fetchConfigResponse = AppUtils.getGson().fromJson(PrefsManager.getInstance().getString("picklistData"), FetchConfigResponse.class);
            if (fetchConfigResponse != null) {
                populateIdTypes(fetchConfigResponse);
            } else {
                NetworkState.isAppLocked = false;
                loadPickList();
            }
        }
    }

    public final void populateIdTypes(FetchConfigResponse pickList) {
        this.pickList = pickList;
        List<FetchConfigResponse.IdTypeItem> idTypes = pickList.getIdTypes();
        // Labels are appended after whatever the list already holds and nothing clears it here, so
        // each call adds a full set.
        for (int i = 0; i < idTypes.size(); i++) {
            idTypeOptions.add(idTypes.get(i).getLabel());
        }
        // The list was changed directly, not through the adapter, so the adapter must be told
        // explicitly before the spinner shows the new labels.
        idTypeAdapter.setNotifyOnChange(true);
        idTypeAdapter.notifyDataSetChanged();
        binding.idTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // pickList here is this method's parameter, which hides the field of the same
                // name.
                List<FetchConfigResponse.IdTypeItem> idTypes = pickList.getIdTypes();
                // Position 0 is the placeholder. For any other position the value of entry pos-1
                // is stored, so position 2 picks idTypes.get(1), and the value is kept rather than
                // the label.
                if (pos != 0) {
                    selectedIdType = idTypes.get(pos - 1).getValue();
                    notifyPropertyChanged(44);
                } else {
                    selectedIdType = "Select subscriber id type*";
                    notifyPropertyChanged(44);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }
}
