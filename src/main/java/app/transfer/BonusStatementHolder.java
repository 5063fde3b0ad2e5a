package app.transfer;

import androidx.lifecycle.r_2;

import app.network.callback.ApiRepository;

public final class BonusStatementHolder extends BaseBindingObservable {
    /**
     * The "bonusstatement" request starts once, when this holder is constructed.
     */
    public final r_2 bonusStatementData = new ApiRepository().getTransactionStatus("bonusstatement");
}
