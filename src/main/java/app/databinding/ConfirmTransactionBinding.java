/*
 * Declares the views and presenter setters for the confirmation dialog, leaving a concrete
 * subclass to supply the views and implement the setters. The constructor takes twelve distinct
 * views and stores each under several names, so the sixty-two public fields share those twelve
 * objects. Of the sixteen setters, fourteen are abstract, and the two setViewModel overloads
 * forward to setWithdrawalPresenter and setCommissionFormController.
 */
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

    /**
     * confirmButton and the two fields after it point to one TextView, so a click listener set
     * through any of them lands on the same view.
     */
    public final TextView confirmButton;
    public final TextView q;
    public final TextView confirmButtonText;
    /**
     * subscriberView, subscriberInfoView and serviceChargesLayout are one ConstraintLayout, and
     * phoneIcon and extraInfoLayout below are one ImageView.
     */
    public final ConstraintLayout subscriberView;
    public final ConstraintLayout subscriberInfoView;
    public final ConstraintLayout serviceChargesLayout;
    public final ImageView phoneIcon;
    public final ImageView extraInfoLayout;
    /**
     * disclaimerText and the six fields through confirmMessage all hold the disclaimerText
     * argument, so setting text through noteText, for instance, overwrites the disclaimer.
     */
    public final TextView disclaimerText;
    public final TextView t;
    public final TextView noticeText;
    public final TextView noteText;
    public final TextView noteLayout;
    public final TextView messageText;
    public final TextView confirmMessage;
    /**
     * agentView and the ten fields through agentBadge are one TextView, so the last text or
     * visibility written through any of these eleven names is what the dialog shows.
     */
    public final TextView agentView;
    public final TextView withdrawalNotice;
    public final TextView u;
    public final TextView optionalRow;
    public final TextView merchantLabel;
    public final TextView categoryText;
    public final TextView breakdownLayout;
    public final TextView agentLayout;
    public final TextView agentLabel;
    public final TextView agentInfoView;
    public final TextView agentBadge;
    public final TextView amountText;
    public final TextView v;
    /**
     * cancelButton and closeButton, together with the field between them, are one view; amountText
     * above shares its view only with the field after it.
     */
    public final TextView cancelButton;
    public final TextView w;
    public final TextView closeButton;
    /**
     * titleText, typeText, serviceTitle and detailsText, together with the field after titleText,
     * all reference the titleText argument.
     */
    public final TextView titleText;
    public final TextView x;
    public final TextView typeText;
    public final TextView serviceTitle;
    public final TextView detailsText;
    /**
     * The nine fields from recipientText through accountText share the recipientText argument, so
     * serviceChargesText and recipientText always show the same text.
     */
    public final TextView recipientText;
    public final TextView y;
    public final TextView serviceChargesText;
    public final TextView mobileText;
    public final TextView merchantNumberText;
    public final TextView customerText;
    public final TextView contactText;
    public final TextView agentIdText;
    public final TextView accountText;
    /**
     * serviceChargeText and the seven fields through chargeNote are a view separate from
     * serviceChargesText above, which is the recipientText view.
     */
    public final TextView serviceChargeText;
    public final TextView z;
    public final TextView serviceChargesNote;
    public final TextView serviceChargeView;
    public final TextView serviceChargeNote;
    public final TextView extraLayout;
    public final TextView chargesText;
    public final TextView chargeNote;
    /**
     * headerText, title and labelText are one view; nameText and the five fields after it share
     * the nameText argument.
     */
    public final TextView headerText;
    public final TextView title;
    public final TextView labelText;
    public final TextView nameText;
    public final TextView recipientNameText;
    public final TextView merchantNameText;
    public final TextView infoText;
    public final TextView agentNameText;
    public final TextView B;

    /**
     * The root plus twelve views arrive here: one ConstraintLayout, one ImageView and ten
     * TextViews, with confirmButton and cancelButton passed as TextViews rather than layouts.
     */
    public ConfirmTransactionBinding(View root, TextView confirmButton, ConstraintLayout subscriberView,
            ImageView phoneIcon, TextView disclaimerText, TextView agentView, TextView amountText,
            TextView cancelButton, TextView titleText, TextView recipientText, TextView serviceChargeText,
            TextView headerText, TextView nameText) {
        super(15, root, null);
        this.confirmButton = confirmButton;
        this.q = confirmButton;
        this.confirmButtonText = confirmButton;
        this.subscriberView = subscriberView;
        this.subscriberInfoView = subscriberView;
        this.serviceChargesLayout = subscriberView;
        this.phoneIcon = phoneIcon;
        this.extraInfoLayout = phoneIcon;
        this.disclaimerText = disclaimerText;
        this.t = disclaimerText;
        this.noticeText = disclaimerText;
        this.noteText = disclaimerText;
        this.noteLayout = disclaimerText;
        this.messageText = disclaimerText;
        this.confirmMessage = disclaimerText;
        this.agentView = agentView;
        this.withdrawalNotice = agentView;
        this.u = agentView;
        this.optionalRow = agentView;
        this.merchantLabel = agentView;
        this.categoryText = agentView;
        this.breakdownLayout = agentView;
        this.agentLayout = agentView;
        this.agentLabel = agentView;
        this.agentInfoView = agentView;
        this.agentBadge = agentView;
        this.amountText = amountText;
        this.v = amountText;
        this.cancelButton = cancelButton;
        this.w = cancelButton;
        this.closeButton = cancelButton;
        this.titleText = titleText;
        this.x = titleText;
        this.typeText = titleText;
        this.serviceTitle = titleText;
        this.detailsText = titleText;
        this.recipientText = recipientText;
        this.y = recipientText;
        this.serviceChargesText = recipientText;
        this.mobileText = recipientText;
        this.merchantNumberText = recipientText;
        this.customerText = recipientText;
        this.contactText = recipientText;
        this.agentIdText = recipientText;
        this.accountText = recipientText;
        this.serviceChargeText = serviceChargeText;
        this.z = serviceChargeText;
        this.serviceChargesNote = serviceChargeText;
        this.serviceChargeView = serviceChargeText;
        this.serviceChargeNote = serviceChargeText;
        this.extraLayout = serviceChargeText;
        this.chargesText = serviceChargeText;
        this.chargeNote = serviceChargeText;
        this.headerText = headerText;
        this.title = headerText;
        this.labelText = headerText;
        this.nameText = nameText;
        this.recipientNameText = nameText;
        this.merchantNameText = nameText;
        this.infoText = nameText;
        this.agentNameText = nameText;
        this.B = nameText;
    }

    public abstract void setWithdrawalPresenter(WithdrawalPresenter withdrawalPresenter);

    /**
     * The two setViewModel overloads are chosen at compile time from the argument's declared type:
     * a WithdrawalPresenter reaches setWithdrawalPresenter, and a CommissionFormController reaches
     * setCommissionFormController.
     */
    public void setViewModel(WithdrawalPresenter withdrawalPresenter) {
        setWithdrawalPresenter(withdrawalPresenter);
    }

    /**
     * None of the abstract setters has a body here, so whether a presenter is stored, and whether
     * setting it schedules a rebind, is decided entirely by the subclass.
     */
    public abstract void setTopUpPresenter(TopUpPresenter topUpPresenter);

    public abstract void setRequestMoneyController(RequestMoneyController requestMoneyController);

    public abstract void setRefundInitiator(RefundInitiator refundInitiator);

    public abstract void setSendMoneyPresenter(SendMoneyPresenter sendMoneyPresenter);

    public abstract void setShopNGoPaymentPresenter(ShopNGoPaymentPresenter shopNGoPaymentPresenter);

    public abstract void setCommissionFormController(CommissionFormController commissionFormController);

    public void setViewModel(CommissionFormController commissionFormController) {
        setCommissionFormController(commissionFormController);
    }

    public abstract void setDataPlanTransactionPresenter(DataPlanTransactionPresenter dataPlanTransactionPresenter);

    public abstract void setWithdrawalViewModel(WithdrawalViewModel withdrawalViewModel);

    public abstract void setActivityDataBinder(ActivityDataBinder activityDataBinder);

    public abstract void setPayBillsPresenter(PayBillsPresenter payBillsPresenter);

    public abstract void setMoneyOrderCreatePresenter(MoneyOrderCreatePresenter moneyOrderCreatePresenter);

    public abstract void setCashOutController(CashOutController cashOutController);

    /**
     * This is the last of the fourteen abstract setters; a subclass that leaves any of them
     * unimplemented must stay abstract and cannot be instantiated.
     */
    public abstract void setServiceFeeBinder(ServiceFeeBinder serviceFeeBinder);
}
