package app.transfer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.biller.model.BillerResponse;
import app.dialogs.AppUtils;
import app.dialogs.PrefsManager;
import app.format.CurrencyFormatter;
import app.network.callback.ApiRepository;
import app.util.DialogUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BillersViewModel extends ViewModel {
    public final MutableLiveData<BillerResponse> billers = new MutableLiveData<>();

    public BillersViewModel() {
        // an extra live data instance is created but not kept
        new MutableLiveData<>();
        // Billers come from JSON cached under "billersData" by the Pay Bills screen; when nothing
        // is cached yet they are fetched (and cached) first. They are published once.
        String json = PrefsManager.getInstance().getString("billersData");
        Gson gson = new Gson();
        BillerResponse billerResponse = gson.fromJson(json, BillerResponse.class);
        if (billerResponse == null) {
            fetchBillers();
            return;
        }
        billers.setValue(billerResponse);
    }

    /**
     * The same request as the Pay Bills screen's (ApiRepository.getBillerCategories); a failed
     * request publishes null, which the screen shows as its error.
     */
    private void fetchBillers() {
        ApiRepository repository = new ApiRepository();
        JsonObject headers = DialogUtils.jsonOf("API-Key", "YOUR_API_KEY", "Secret-Key", "YOUR_SECRET_KEY");
        repository.api.getBillerImages(repository.bearerToken, CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader(), headers)
                .enqueue(new Callback<BillerResponse>() {
                    @Override
                    public void onResponse(Call<BillerResponse> call, Response<BillerResponse> response) {
                        BillerResponse body = response.code() == 200 ? response.body() : null;
                        if (body != null && body.getBillers() != null && body.getBillers().size() > 0) {
                            PrefsManager.getInstance().putString("billersData", AppUtils.getGson().toJson(body));
                        }
                        billers.setValue(body);
                    }

                    @Override
                    public void onFailure(Call<BillerResponse> call, Throwable t) {
                        billers.setValue(null);
                    }
                });
    }
}
