/*
 * Observable holder for a deposit form tied to one pending transaction from received requests. The
 * constructor sets payNowLabel to "View Service Fee" and attaches a ServiceFeeLabelWatcher to the
 * amount input, so later edits to the amount reach that watcher. The activity and the transaction
 * are each stored under two field names. An ApiRepository and a default service-charge note are
 * created with the object.
 */
package app.transfer;

import androidx.databinding.BaseObservable;
import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import app.databinding.DepositFormBinding;
import app.network.callback.ApiRepository;
import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;

public final class ServiceFeeBinder extends BaseObservable {
    public final DepositFormBinding binding;
    public final FragmentActivity fragment;
    public final FragmentActivity activity;
    public final ReceivedRequestsResponse.PendingTransaction response;
    public final ReceivedRequestsResponse.PendingTransaction pendingTransaction;
    /**
     * Starts as null.
     */
    public ProgressDialog progressDialog;
    public ApiRepository viewModel = new ApiRepository();
    public String serviceChargeNote = "($0 SERVICE CHARGES APPLIED)";

    public ServiceFeeBinder(FragmentActivity fragmentActivity, ReceivedRequestsResponse.PendingTransaction pendingTransaction, DepositFormBinding depositFormBinding) {
        this.fragment = fragmentActivity;
        this.activity = fragmentActivity;
        this.response = pendingTransaction;
        this.pendingTransaction = pendingTransaction;
        this.binding = depositFormBinding;
        depositFormBinding.payNowLabel.setText("View Service Fee");
        this.binding.amountInput.addTextChangedListener(new ServiceFeeLabelWatcher(this.binding));
    }
}
