package app.transfer;

import androidx.databinding.a_2;

import app.network.callback.ApiRepository;
import com.quamemex.mmgplus.views.fragments.PayBillsServicesFragment;

/**
 * Binds the pay-bills fragment to one ApiRepository, which is created in the constructor and kept
 * for the model's lifetime.
 */
public final class PayBillsServicesModel extends a_2 {
    public final ApiRepository model;
    public final PayBillsServicesFragment fragment;
    public PayBillsServicesModel(PayBillsServicesFragment fragment) {
        this.fragment = fragment;
        fragment.m();
        model = new ApiRepository();
    }
}
