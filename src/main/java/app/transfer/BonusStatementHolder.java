/*
 * Requests the "bonusstatement" status once per instance and exposes the resulting live data.
 */
package app.transfer;


import androidx.lifecycle.MutableLiveData;
import app.network.callback.ApiRepository;

public final class BonusStatementHolder extends BaseBindingObservable {
    public final MutableLiveData bonusStatementData = new ApiRepository().getTransactionStatus("bonusstatement");
}
