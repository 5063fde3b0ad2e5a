/*
 * Observable model for the bill-payment services fragment. It keeps the fragment and one
 * ApiRepository; model and repository refer to that same instance.
 */
package app.transfer;


import androidx.databinding.BaseObservable;
import app.network.callback.ApiRepository;
import com.quamemex.mmgplus.views.fragments.PayBillsServicesFragment;

public final class PayBillsServicesModel extends BaseObservable {
    public final ApiRepository model;
    public final ApiRepository repository;
    public final PayBillsServicesFragment fragment;
    public PayBillsServicesModel(PayBillsServicesFragment fragment) {
        this.fragment = fragment;
        fragment.getActivity();
        model = new ApiRepository();
        this.repository = this.model;
    }
}
