/*
 * Starts a "recenttransactions" status request as soon as the object is constructed and exposes
 * the returned LiveData for observers.
 */
package app.transfer;

import androidx.lifecycle.MutableLiveData;
import app.network.callback.ApiRepository;

public final class RecentTransactionsViewModel extends BaseBindingObservable {
    public final MutableLiveData recentTransactions = new ApiRepository().getTransactionStatus("recenttransactions");
}
