package app.transfer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

import app.biller.model.BillerResponse;
import app.dialogs.PrefsManager;

import com.google.gson.Gson;

public final class BillersViewModel extends ViewModel {
    public final r_2<BillerResponse> billers = new r_2<>();

    public BillersViewModel() {
        // an extra live data instance is created but not kept
        new r_2<>();
        // Billers come from JSON cached under "billersData", not from the network. They are
        // published once, at construction.
        String json = PrefsManager.getInstance().getString("billersData");
        Gson gson = new Gson();
        BillerResponse billerResponse = (BillerResponse) gson.b(BillerResponse.class, json);
        billers.i(billerResponse);
    }
}
