/*
 * Binds a payment-success screen layout. The static table gives each view id a slot, and the
 * constructor has mapBindings fill a 37-slot array from the inflated tree. It passes one group of
 * views to the base binding and casts the rest only to check their types. A long bitmask,
 * dirtyFlags, records what changed: onFieldChange routes an observable's change by its local index
 * to code that sets that index's bit, and hasPendingBindings reports any set bit. executeBindings
 * clears the mask without writing to views, and the remaining lifecycle and setter overrides are
 * empty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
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

public final class PaymentSuccessBinding extends CashOutInitiatedBinding {

	/**
	 * Maps each view resource id to its slot index in the array mapBindings returns. Slots run
	 * from 1 to 36 because slot 0 holds the root.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();
	/**
	 * The constructor replaces this with 16384L before requestRebind() is called.
	 */
	public long dirtyFlags = -1L;

	static {
		VIEW_IDS.put(R.id.cl_main, 1);
		VIEW_IDS.put(R.id.cl_paymentSuccessful, 2);
		VIEW_IDS.put(R.id.tv_paymentSuccessful, 3);
		VIEW_IDS.put(R.id.tv_transactionId, 4);
		VIEW_IDS.put(R.id.tv_userName, 5);
		VIEW_IDS.put(R.id.tv_agent_text, 6);
		VIEW_IDS.put(R.id.tv_shopAndGo, 7);
		VIEW_IDS.put(R.id.cl_icon_phone, 8);
		VIEW_IDS.put(R.id.iv_icon_phone, 9);
		VIEW_IDS.put(R.id.tv_number, 10);
		VIEW_IDS.put(R.id.tv_mmoname, 11);
		VIEW_IDS.put(R.id.tv_amount, 12);
		VIEW_IDS.put(R.id.tv_paymentTime, 13);
		VIEW_IDS.put(R.id.tv_payment, 14);
		VIEW_IDS.put(R.id.payment_placeholder, 15);
		VIEW_IDS.put(R.id.tv_paymentCashout, 16);
		VIEW_IDS.put(R.id.barriersam, 17);
		VIEW_IDS.put(R.id.cl_btn_savequickpay, 18);
		VIEW_IDS.put(R.id.btn_saveas_quickpay, 19);
		VIEW_IDS.put(R.id.cl_btn_ok, 20);
		VIEW_IDS.put(R.id.btn_ok, 21);
		VIEW_IDS.put(R.id.barrier, 22);
		VIEW_IDS.put(R.id.cl_btn_saveautopay, 23);
		VIEW_IDS.put(R.id.btn_saveas_autopay, 24);
		VIEW_IDS.put(R.id.cl_btn_okay, 25);
		VIEW_IDS.put(R.id.btn_okay, 26);
		VIEW_IDS.put(R.id.tv_somethingWrong, 27);
		VIEW_IDS.put(R.id.cl_contactCustomerCare, 28);
		VIEW_IDS.put(R.id.iv_ContactCustomerCare, 29);
		VIEW_IDS.put(R.id.tv_ContactCustorCare, 30);
		VIEW_IDS.put(R.id.cl_print, 31);
		VIEW_IDS.put(R.id.txt_printrecipt, 32);
		VIEW_IDS.put(R.id.gl_center, 33);
		VIEW_IDS.put(R.id.gl_registrationSuccesful, 34);
		VIEW_IDS.put(R.id.guideline11, 35);
		VIEW_IDS.put(R.id.iv_register_success_logo, 36);
	}

	public PaymentSuccessBinding(@NonNull View root) {
		// mapBindings walks the views under root and stores each view whose id is in VIEW_IDS at
		// its mapped index. 37 is the array length, one more than the highest index, 36.
		this(root, ViewDataBinding.mapBindings(null, root, 37, null, VIEW_IDS));
	}

	private PaymentSuccessBinding(View root, Object[] bindings) {
		// These indexes must match VIEW_IDS. A slot whose id is absent from the layout stays null
		// and is passed on as null, while a view of another type throws ClassCastException here.
		super(root,
				(ConstraintLayout) bindings[20],
				(ConstraintLayout) bindings[25],
				(ConstraintLayout) bindings[23],
				(ConstraintLayout) bindings[18],
				(ConstraintLayout) bindings[28],
				(ConstraintLayout) bindings[8],
				(ConstraintLayout) bindings[31],
				(ImageView) bindings[9],
				(TextView) bindings[15],
				(TextView) bindings[6],
				(TextView) bindings[12],
				(TextView) bindings[10],
				(TextView) bindings[14],
				(TextView) bindings[3],
				(TextView) bindings[13],
				(TextView) bindings[7],
				(TextView) bindings[4],
				(TextView) bindings[5]);
		// Views the base binding keeps no field for; cast only to check their types
		Barrier barrier = (Barrier) bindings[22];
		Barrier barrierSam = (Barrier) bindings[17];
		TextView okButton = (TextView) bindings[21];
		TextView okayButton = (TextView) bindings[26];
		TextView saveAutoPayButton = (TextView) bindings[24];
		TextView saveQuickPayButton = (TextView) bindings[19];
		ConstraintLayout mainLayout = (ConstraintLayout) bindings[1];
		ConstraintLayout paymentSuccessfulLayout = (ConstraintLayout) bindings[2];
		Guideline centerGuideline = (Guideline) bindings[33];
		Guideline registrationSuccessfulGuideline = (Guideline) bindings[34];
		Guideline guideline11 = (Guideline) bindings[35];
		ImageView contactCustomerCareIcon = (ImageView) bindings[29];
		ImageView registerSuccessLogo = (ImageView) bindings[36];
		TextView contactCustomerCareText = (TextView) bindings[30];
		TextView mmoNameText = (TextView) bindings[11];
		TextView paymentCashoutText = (TextView) bindings[16];
		TextView somethingWrongText = (TextView) bindings[27];
		TextView printReceiptText = (TextView) bindings[32];
		((ConstraintLayout) bindings[0]).setTag(null);
		// Storing this binding on the root under the dataBinding key lets code that holds only the
		// view retrieve it.
		root.setTag(R.id.dataBinding, this);
		// This takes the same lock as every change callback and executeBindings, so the initial
		// mark can't interleave with a concurrent bit update.
		synchronized (this) {
			// Bit 14 marks no observable, yet it keeps hasPendingBindings() returning true until executeBindings() clears it.
			dirtyFlags = 16384L;
		}
		// Called only after the mask is nonzero, so a pending check made during the requested
		// rebind sees work to do.
		requestRebind();
	}

	/**
	 * RequestMoneyController sits at local index 6, so its changes set bit 6 (0x40). Only fieldId
	 * 0 counts; any other property id returns false and leaves the mask as it is. The onChange
	 * methods below follow the same pattern, each with its own bit.
	 */
	public final boolean onChangeRequestMoneyController(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				// The lock makes this read-modify-write atomic, so two callbacks on different
				// threads can't drop each other's bits.
				dirtyFlags |= 0x40L;
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeDataPlanTransactionPresenter(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 2L;
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeTopUpPresenter(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x800L;
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeShopNGoPaymentPresenter(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x400L;
				return true;
			}
		}
		return false;
	}

	public final boolean onChangePayBillsPresenter(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeRefundInitiator(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeServiceFeeBinder(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x200L;
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeSendMoneyPresenter(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x100L;
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeCommissionFormController(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 8L;
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeWithdrawalPresenter(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x80L;
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeMoneyOrderCreatePresenter(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 4L;
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeWithdrawalViewModel(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1000L;
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeCashOutController(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2000L;
				return true;
			}
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// Clears every bit at once, including bit 14 from the constructor. No view is written,
			// so hasPendingBindings returns false afterwards until a change callback sets a bit
			// again.
			dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit counts: for example, after onChangeTopUpPresenter(0) the mask is 0x800
			// and this returns true.
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
		// Stays false for any localFieldId outside 0 to 13, so such changes are reported as not
		// handled.
		boolean retVal = false;
		// Each case casts the changed observable to the type registered at that index
		switch (localFieldId) {
			case 0: {
				// Index 0 is handled inline with bit 1L rather than through a separate onChange
				// method. The cast still throws if obj is a non-null object of another type.
				ActivityDataBinder observable = (ActivityDataBinder) obj;
				if (fieldId == 0) {
					synchronized (this) {
						dirtyFlags |= 1L;
						retVal = true;
					}
				}
				return retVal;
			}
			case 1: {
				DataPlanTransactionPresenter observable = (DataPlanTransactionPresenter) obj;
				return onChangeDataPlanTransactionPresenter(fieldId);
			}
			case 2: {
				MoneyOrderCreatePresenter observable = (MoneyOrderCreatePresenter) obj;
				return onChangeMoneyOrderCreatePresenter(fieldId);
			}
			case 3: {
				CommissionFormController observable = (CommissionFormController) obj;
				return onChangeCommissionFormController(fieldId);
			}
			case 4: {
				PayBillsPresenter observable = (PayBillsPresenter) obj;
				return onChangePayBillsPresenter(fieldId);
			}
			case 5: {
				RefundInitiator observable = (RefundInitiator) obj;
				return onChangeRefundInitiator(fieldId);
			}
			case 6: {
				RequestMoneyController observable = (RequestMoneyController) obj;
				return onChangeRequestMoneyController(fieldId);
			}
			case 7: {
				WithdrawalPresenter observable = (WithdrawalPresenter) obj;
				return onChangeWithdrawalPresenter(fieldId);
			}
			// Example: localFieldId 8 with fieldId 0 casts obj to SendMoneyPresenter and calls
			// onChangeSendMoneyPresenter. That ORs in 0x100 (1L << 8) and returns true.
			case 8: {
				SendMoneyPresenter observable = (SendMoneyPresenter) obj;
				return onChangeSendMoneyPresenter(fieldId);
			}
			case 9: {
				ServiceFeeBinder observable = (ServiceFeeBinder) obj;
				return onChangeServiceFeeBinder(fieldId);
			}
			case 10: {
				ShopNGoPaymentPresenter observable = (ShopNGoPaymentPresenter) obj;
				return onChangeShopNGoPaymentPresenter(fieldId);
			}
			case 11: {
				TopUpPresenter observable = (TopUpPresenter) obj;
				return onChangeTopUpPresenter(fieldId);
			}
			case 12: {
				WithdrawalViewModel observable = (WithdrawalViewModel) obj;
				return onChangeWithdrawalViewModel(fieldId);
			}
			case 13: {
				CashOutController observable = (CashOutController) obj;
				return onChangeCashOutController(fieldId);
			}
		}
		return retVal;
	}

	/**
	 * The body is empty: calling it neither reads the mask nor updates a view.
	 */
	@Override
	public void updateUi() {
	}

	/**
	 * The argument is ignored and nothing is stored.
	 */
	@Override
	public void setLifecycleOwner(@Nullable CashOutController lifecycleOwner) {
	}

	/**
	 * This hook and each following one through onDestroy have empty bodies, so calling them in any
	 * order leaves dirtyFlags and every view unchanged.
	 */
	@Override
	public void onStartBinding() {
	}

	@Override
	public void onStopBinding() {
	}

	@Override
	public void onRebind() {
	}

	@Override
	public void onUnbind() {
	}

	@Override
	public void onRequestRebind() {
	}

	@Override
	public void onViewModelBound() {
	}

	@Override
	public void onModelBound() {
	}

	@Override
	public void onCleared() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
	}

	/**
	 * Ignores the model: it stores no field and sets no dirty bit, so this call leaves
	 * hasPendingBindings unchanged.
	 */
	@Override
	public void setPaymentModel(@Nullable CommissionFormController paymentModel) {
	}

	/**
	 * Like setPaymentModel, this drops its argument without touching the mask.
	 */
	@Override
	public void setSummaryModel(@Nullable WithdrawalPresenter summaryModel) {
	}
}
