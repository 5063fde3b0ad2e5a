package app.transfer;

import androidx.databinding.a_2;
import androidx.lifecycle.r_2;

import app.common.DialogUtils;
import app.dialogs.PrefsManager;
import app.format.CurrencyFormatter;
import app.network.callback.ApiRepository;
import app.network.callback.QuickPayFavListCallback;

public final class BillerRequests extends a_2 {

    /**
     * Returns the LiveData at once. It is filled later, when the enqueued call completes through
     * QuickPayFavListCallback. The stored access token is sent as "Bearer " plus the token.
     */
    public static r_2 requestValidation(String billerCode, String accountNumber) {
        ApiRepository apiRepository = ApiRepository.getInstance();
        r_2 registerData = DialogUtils.newLiveData(apiRepository);
        PrefsManager prefs = PrefsManager.getInstance();
        String auth = prefs.getString("accessToken");
        String tokenType = "Bearer " + auth;
        apiRepository.api.validateBillerAccount(tokenType, billerCode, accountNumber, CurrencyFormatter.getClientId(), CurrencyFormatter.getClientInfo()).enqueue(new QuickPayFavListCallback(registerData));
        return registerData;
    }

}
