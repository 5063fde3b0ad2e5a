package app.transfer;

import app.network.callback.ApiRepository;

public final class MiniStatementViewModel extends BaseBindingObservable {

    public final androidx.lifecycle.r_2 miniStatement;

    /**
     * The ministatement request starts as soon as the model is constructed.
     */
    public MiniStatementViewModel() {

        miniStatement =
                new ApiRepository().getTransactionStatus("ministatement");
    }
}
