/*
 * Looks up quick-pay favourites for a biller code and account number, sending the stored access
 * token as a Bearer header with the client id and info.
 */
package app.transfer;


import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;
import app.util.DialogUtils;
import app.dialogs.PrefsManager;
import app.format.CurrencyFormatter;
import app.network.callback.ApiRepository;
import app.network.callback.QuickPayFavListCallback;

public final class BillerRequests extends BaseObservable {

    public static MutableLiveData requestValidation(String billerCode, String accountNumber) {
        ApiRepository apiRepository = ApiRepository.getInstance();
        MutableLiveData registerData = DialogUtils.newLiveData(apiRepository);
        PrefsManager prefs = PrefsManager.getInstance();
        String auth = prefs.getString("accessToken");
        String tokenType = "Bearer " + auth;
        apiRepository.api.viewQuickPayFavourites(tokenType, billerCode, accountNumber, CurrencyFormatter.getClientId(), CurrencyFormatter.getClientInfo()).enqueue(new QuickPayFavListCallback(registerData));
        // Returned before the response arrives; QuickPayFavListCallback fills it later, so callers
        // must observe it.
        return registerData;
    }

}
