/*
 * Holds the LiveData that a new ApiRepository returns for the "ministatement" transaction status.
 * It is requested once, in the constructor.
 */
package app.transfer;

import androidx.lifecycle.MutableLiveData;
import app.network.callback.ApiRepository;

public final class MiniStatementViewModel extends BaseBindingObservable {

    public final MutableLiveData miniStatement;

    public MiniStatementViewModel() {

        miniStatement =
                new ApiRepository().getTransactionStatus("ministatement");
    }
}
