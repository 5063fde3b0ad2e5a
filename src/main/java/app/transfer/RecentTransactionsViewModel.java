package app.transfer;

import app.network.callback.ApiRepository;

/**
 * The recent transactions request starts when this object is created.
 */
public final class RecentTransactionsViewModel extends BaseBindingObservable {
    public final androidx.lifecycle.r_2 recentTransactions = new ApiRepository().getTransactionStatus("recenttransactions");
}
