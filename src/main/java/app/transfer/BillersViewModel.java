package app.transfer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.biller.model.BillerResponse;
import app.dialogs.PrefsManager;

import com.google.gson.Gson;

public final class BillersViewModel extends ViewModel {
    public final MutableLiveData<BillerResponse> billers = new MutableLiveData<>();

    public BillersViewModel() {
        // an extra live data instance is created but not kept
        new MutableLiveData<>();
        // Billers come from JSON cached under "billersData", not from the network. They are
        // published once, at construction.
        String json = PrefsManager.getInstance().getString("billersData");
        Gson gson = new Gson();
        BillerResponse billerResponse = (BillerResponse) gson.fromJson(json, BillerResponse.class);
        billers.setValue(billerResponse);
    }
}
