package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.transfer.ActivityDataBinder;
import app.transfer.CashOutController;
import app.transfer.CommissionFormController;
import app.transfer.DataPlanTransactionPresenter;
import app.transfer.MoneyOrderCreatePresenter;
import app.transfer.PayBillsPresenter;
import app.transfer.RefundInitiator;
import app.transfer.RequestMoneyController;
import app.transfer.SendMoneyPresenter;
import app.transfer.ServiceFeeBinder;
import app.transfer.ShopNGoPaymentPresenter;
import app.transfer.TopUpPresenter;
import app.transfer.WithdrawalPresenter;
import app.transfer.WithdrawalViewModel;

/**
 * Abstract binding for the transaction confirmation dialog (dialogue_confirm_transaction), which
 * every payment flow shows before it submits: headerText over titleText (the transaction type),
 * the amount, the recipient's name and number, the agent line, the service-charge note, the
 * disclaimer, and the confirm and cancel buttons. Each flow sets its own presenter.
 */
public abstract class ConfirmTransactionBinding extends ViewDataBinding {

    public final TextView confirmButton;
    public final ConstraintLayout subscriberView;
    public final ImageView phoneIcon;
    public final TextView disclaimerText;
    public final TextView agentView;
    public final TextView amountText;
    public final TextView cancelButton;
    public final TextView titleText;
    public final TextView recipientText;
    public final TextView serviceChargeText;
    public final TextView headerText;
    public final TextView nameText;

    public ConfirmTransactionBinding(View root, TextView confirmButton, ConstraintLayout subscriberView,
            ImageView phoneIcon, TextView disclaimerText, TextView agentView, TextView amountText,
            TextView cancelButton, TextView titleText, TextView recipientText, TextView serviceChargeText,
            TextView headerText, TextView nameText) {
        super(15, root, null);
        this.confirmButton = confirmButton;
        this.subscriberView = subscriberView;
        this.phoneIcon = phoneIcon;
        this.disclaimerText = disclaimerText;
        this.agentView = agentView;
        this.amountText = amountText;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.recipientText = recipientText;
        this.serviceChargeText = serviceChargeText;
        this.headerText = headerText;
        this.nameText = nameText;
    }

    public abstract void setWithdrawalPresenter(WithdrawalPresenter withdrawalPresenter);

    public abstract void setTopUpPresenter(TopUpPresenter topUpPresenter);

    public abstract void setRequestMoneyController(RequestMoneyController requestMoneyController);

    public abstract void setRefundInitiator(RefundInitiator refundInitiator);

    public abstract void setSendMoneyPresenter(SendMoneyPresenter sendMoneyPresenter);

    public abstract void setShopNGoPaymentPresenter(ShopNGoPaymentPresenter shopNGoPaymentPresenter);

    public abstract void setCommissionFormController(CommissionFormController commissionFormController);

    public abstract void setDataPlanTransactionPresenter(DataPlanTransactionPresenter dataPlanTransactionPresenter);

    public abstract void setWithdrawalViewModel(WithdrawalViewModel withdrawalViewModel);

    public abstract void setActivityDataBinder(ActivityDataBinder activityDataBinder);

    public abstract void setPayBillsPresenter(PayBillsPresenter payBillsPresenter);

    public abstract void setMoneyOrderCreatePresenter(MoneyOrderCreatePresenter moneyOrderCreatePresenter);

    public abstract void setCashOutController(CashOutController cashOutController);

    public abstract void setServiceFeeBinder(ServiceFeeBinder serviceFeeBinder);
}
