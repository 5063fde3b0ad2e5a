/*
 * Concrete binding for a transaction-confirmation layout. It looks up nineteen views by id, passes
 * twelve of them to the ConfirmTransactionBinding superclass, and tracks change state in the bit
 * mask mDirtyFlags. Bits 0 to 14 belong to the fifteen local fields that onFieldChange recognises,
 * and bit 15 (0x8000) is set only by the constructor to force a first pass. Every read and write
 * of the mask holds the lock on this, so change notifications, hasPendingBindings and
 * executeBindings see a consistent value. The setters and executeBindings write nothing to the
 * views; binding here only sets and clears bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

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

public final class ConfirmTransactionBindingImpl extends ConfirmTransactionBinding {

    /**
     * Maps each layout view id to its slot in the array built by mapBindings. Slots run 1 to 19
     * with no repeats. Slot 0 is absent from this table; the constructor reads it as a
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_main, 1);
        sViewsWithIds.put(R.id.cl_registrationSuccessful, 2);
        sViewsWithIds.put(R.id.tv_update_successful, 3);
        sViewsWithIds.put(R.id.tv_updated_text, 4);
        sViewsWithIds.put(R.id.tv_userName, 5);
        sViewsWithIds.put(R.id.tv_agent_text, 6);
        sViewsWithIds.put(R.id.tv_initiate_cashout, 7);
        sViewsWithIds.put(R.id.cl_icon_phone, 8);
        sViewsWithIds.put(R.id.iv_icon_phone, 9);
        sViewsWithIds.put(R.id.tv_number, 10);
        sViewsWithIds.put(R.id.tv_mmoname, 11);
        sViewsWithIds.put(R.id.tv_amount, 12);
        sViewsWithIds.put(R.id.tv_serviceChargesText, 13);
        sViewsWithIds.put(R.id.payment_placeholder, 14);
        sViewsWithIds.put(R.id.cl_btn_okay, 15);
        sViewsWithIds.put(R.id.btn_okay, 16);
        sViewsWithIds.put(R.id.tv_cancel, 17);
        sViewsWithIds.put(R.id.gl_bottom, 18);
        sViewsWithIds.put(R.id.gl_registrationSuccesful, 19);
    }

    public ConfirmTransactionBindingImpl(View root) {
        // mapBindings fills an array of 20. The count has to stay at least one above the highest
        // slot, 19, so every slot in sViewsWithIds fits in the array.
        this(root, ViewDataBinding.mapBindings(null, root, 20, null, sViewsWithIds));
    }
    /**
     * Private, so only the one-argument constructor, which builds the array, can call it.
     */
    private ConfirmTransactionBindingImpl(View root, Object[] bindings) {
        // Pulls twelve slots out of the array in the superclass's parameter order and casts each
        // one. If a layout change puts a different view type at a slot, this throws
        // ClassCastException; slot 16, for example, must be a TextView.
        super(root,
            (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, the key data binding uses to
        // find the existing binding for a view. This happens after the tag of the slot-0 view is
        // cleared just above.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Field initializers run right after super returns and before this body. So the
                // mask reads all ones (0xffffffffffffffff) at this point and 0x8000 afterwards.
                // 0x8000 is 1 << 15, just above the fifteen field bits 0 to 14.
                mDirtyFlags = 0x8000L;
        }
        // Asks the base class to schedule executeBindings. It comes after the flag is set, so the
        // scheduled pass sees a non-zero mask.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the mask under the same lock that onFieldChange and executeBindings use, so a bit
        // set on another thread is seen. Any set bit, including the constructor's 0x8000, counts
        // as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This setter and the thirteen after it ignore their argument. Nothing is stored, no listener
     * is registered and no dirty bit is set, so calling them leaves hasPendingBindings unchanged.
     */
    @Override
    public final void setWithdrawalPresenter(WithdrawalPresenter withdrawalPresenter) {}

    @Override
    public final void setTopUpPresenter(TopUpPresenter topUpPresenter) {}

    @Override
    public final void setRequestMoneyController(RequestMoneyController requestMoneyController) {}

    @Override
    public final void setRefundInitiator(RefundInitiator refundInitiator) {}

    @Override
    public final void setSendMoneyPresenter(SendMoneyPresenter sendMoneyPresenter) {}

    @Override
    public final void setShopNGoPaymentPresenter(ShopNGoPaymentPresenter shopNGoPaymentPresenter) {}

    @Override
    public final void setCommissionFormController(CommissionFormController commissionFormController) {}

    @Override
    public final void setDataPlanTransactionPresenter(DataPlanTransactionPresenter dataPlanTransactionPresenter) {}

    @Override
    public final void setWithdrawalViewModel(WithdrawalViewModel withdrawalViewModel) {}

    @Override
    public final void setActivityDataBinder(ActivityDataBinder activityDataBinder) {}

    @Override
    public final void setPayBillsPresenter(PayBillsPresenter payBillsPresenter) {}

    @Override
    public final void setMoneyOrderCreatePresenter(MoneyOrderCreatePresenter moneyOrderCreatePresenter) {}

    @Override
    public final void setCashOutController(CashOutController cashOutController) {}

    @Override
    public final void setServiceFeeBinder(ServiceFeeBinder serviceFeeBinder) {}

    /**
     * Receives the local field slot that changed and the id of the changed property. Each of slots
     * 0 to 14 owns bit 1 << slot, which is set only when fieldId is 0, the id data binding uses
     * for a change to the whole object. Example: slot 10 with fieldId 0 sets 0x400 and returns
     * true, while slot 10 with fieldId 3 returns false and leaves the mask alone. A true result
     * tells the caller the binding needs a new pass.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                // Each case casts object to its slot's type before fieldId is checked. A
                // mismatched object therefore throws ClassCastException even when no bit would be
                // set.
                RefundInitiator refundInitiator = (RefundInitiator) object;
                // Slot 0 is handled inline rather than through a helper, with the same rule:
                // fieldId 0 sets bit 0x1.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1 : {
                SendMoneyPresenter sendMoneyPresenter = (SendMoneyPresenter) object;
                return onChangeSendMoneyPresenter(fieldId);
            }
            case 2 : {
                ShopNGoPaymentPresenter shopNGoPaymentPresenter = (ShopNGoPaymentPresenter) object;
                return onChangeShopNGoPaymentPresenter(fieldId);
            }
            case 3 : {
                WithdrawalPresenter withdrawalPresenter = (WithdrawalPresenter) object;
                return onChangeWithdrawalPresenter(fieldId);
            }
            case 4 : {
                CommissionFormController commissionFormController = (CommissionFormController) object;
                return onChangeCommissionFormController(fieldId);
            }
            case 5 : {
                DataPlanTransactionPresenter dataPlanTransactionPresenter = (DataPlanTransactionPresenter) object;
                return onChangeDataPlanTransactionPresenter(fieldId);
            }
            case 6 : {
                WithdrawalViewModel withdrawalViewModel = (WithdrawalViewModel) object;
                return onChangeWithdrawalViewModel(fieldId);
            }
            case 7 : {
                ActivityDataBinder activityDataBinder = (ActivityDataBinder) object;
                return onChangeActivityDataBinder(fieldId);
            }
            case 8 : {
                PayBillsPresenter payBillsPresenter = (PayBillsPresenter) object;
                return onChangePayBillsPresenter(fieldId);
            }
            case 9 : {
                // Slots 2 and 9 both take a ShopNGoPaymentPresenter but keep separate bits, 0x4
                // and 0x200, so the two objects are tracked independently.
                ShopNGoPaymentPresenter otherShopNGoPaymentPresenter = (ShopNGoPaymentPresenter) object;
                return onChangeOtherShopNGoPaymentPresenter(fieldId);
            }
            case 10 : {
                MoneyOrderCreatePresenter moneyOrderCreatePresenter = (MoneyOrderCreatePresenter) object;
                return onChangeMoneyOrderCreatePresenter(fieldId);
            }
            case 11 : {
                CashOutController cashOutController = (CashOutController) object;
                return onChangeCashOutController(fieldId);
            }
            case 12 : {
                ServiceFeeBinder serviceFeeBinder = (ServiceFeeBinder) object;
                return onChangeServiceFeeBinder(fieldId);
            }
            case 13 : {
                TopUpPresenter topUpPresenter = (TopUpPresenter) object;
                return onChangeTopUpPresenter(fieldId);
            }
            case 14 : {
                RequestMoneyController requestMoneyController = (RequestMoneyController) object;
                return onChangeRequestMoneyController(fieldId);
            }
        }
        // Any slot outside 0 to 14 reports no change and leaves the mask untouched.
        return false;
    }
    /**
     * Each onChange helper follows one pattern: under the lock, when fieldId is 0, it ORs its own
     * bit into mDirtyFlags and returns true; any other fieldId returns false. Bits are only ever
     * added, so repeated notifications before a pass leave the mask exactly as the first one did.
     */
    public final boolean onChangeSendMoneyPresenter(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShopNGoPaymentPresenter(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWithdrawalPresenter(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCommissionFormController(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDataPlanTransactionPresenter(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWithdrawalViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeActivityDataBinder(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePayBillsPresenter(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeOtherShopNGoPaymentPresenter(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMoneyOrderCreatePresenter(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCashOutController(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeServiceFeeBinder(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTopUpPresenter(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Highest field bit, 0x4000 (1 << 14), one below the constructor's 0x8000.
     */
    public final boolean onChangeRequestMoneyController(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears every bit at once, including 0x8000, and writes nothing to the views. Afterwards
        // hasPendingBindings returns false until a helper sets a bit again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit n is set when the object in local field n has changed
    public long mDirtyFlags = 0xffffffffffffffffL;
}
