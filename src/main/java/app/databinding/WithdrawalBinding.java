/*
 * Binds a withdrawal form to a WithdrawalViewModel in both directions and validates the input
 * before building a confirmation dialog. setViewModel registers the model in local slot 0 and
 * marks it dirty; onFieldChange turns each model property change into one dirty bit, and
 * executeBindings pushes the model's strings into the two inputs. Text typed into the inputs flows
 * back through two InverseBindingListeners, which write the model fields and notify their property
 * ids. The submit button gets confirmCallback, and onClick checks the amount and the reason and,
 * when both pass, fills a ConfirmTransactionBinding inside a Dialog.
 */
package app.databinding;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import app.callback.ClickListener;
import com.quamemex.mmgplus.R;
import app.util.DialogUtils;
import app.format.CurrencyFormatter;
import app.transfer.OwnWithdrawalDismissListener;
import app.transfer.OwnWithdrawalConfirmListener;
import app.transfer.WithdrawalViewModel;
import app.dialogs.AppUtils;

public final class WithdrawalBinding extends EditFormBindingBase implements ClickListener.ClickHandler {
   // 0x1: view model, 0x2: amount, 0x4: reason, 0x8: initial binding
   public long dirtyFlags;
   /**
    * Created with this as its handler and id 1; onClick does not branch on the id.
    */
   public final ClickListener confirmCallback;
   public final InverseBindingListener amountWatcher;
   public final InverseBindingListener reasonWatcher;

   /**
    * Maps ids to slots 4 to 25. Slots 0 to 3 are not in this map, and the constructor reads them
    * as the ScrollView root, two edit texts and an image button.
    */
   public static final SparseIntArray VIEW_INDEXES;

   static {
      VIEW_INDEXES = new SparseIntArray();
      VIEW_INDEXES.put(R.id.csFirst, 4);
      VIEW_INDEXES.put(R.id.sendmoney_tv_pay_merchant, 5);
      VIEW_INDEXES.put(R.id.frame1, 6);
      VIEW_INDEXES.put(R.id.cl_service_fee, 7);
      VIEW_INDEXES.put(R.id.tv_service_fee, 8);
      VIEW_INDEXES.put(R.id.iv_icon, 9);
      VIEW_INDEXES.put(R.id.tv_chargestext, 10);
      VIEW_INDEXES.put(R.id.cl_breakdowncharges, 11);
      VIEW_INDEXES.put(R.id.tv_breakdownCharges, 12);
      VIEW_INDEXES.put(R.id.view, 13);
      VIEW_INDEXES.put(R.id.amountSent, 14);
      VIEW_INDEXES.put(R.id.tv_amountSent, 15);
      VIEW_INDEXES.put(R.id.tv_amountSentAmount, 16);
      VIEW_INDEXES.put(R.id.serviceCharges, 17);
      VIEW_INDEXES.put(R.id.tvserviceFeeApplied, 18);
      VIEW_INDEXES.put(R.id.bonusEarned, 19);
      VIEW_INDEXES.put(R.id.tv_bonusEarned, 20);
      VIEW_INDEXES.put(R.id.tv_bonusAmount, 21);
      VIEW_INDEXES.put(R.id.guidelinestart, 22);
      VIEW_INDEXES.put(R.id.guidelineend, 23);
      VIEW_INDEXES.put(R.id.cl_payNow, 24);
      VIEW_INDEXES.put(R.id.tv_payNow, 25);
   }

   public WithdrawalBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 26, null, VIEW_INDEXES));
   }

   private WithdrawalBinding(View root, Object[] views) {
      // Slots 11, 7, 1, 2, 3, 9, 10 and 25 are passed to the superclass in that order, and each
      // cast requires the layout to hold that view type in that slot.
      super(root, (ConstraintLayout)views[11], (ConstraintLayout)views[7], (AppCompatEditText)views[1], (EditText)views[2], (AppCompatImageButton)views[3], (ImageView)views[9], (TextView)views[10], (TextView)views[25]);
      this.dirtyFlags = -1;
      this.confirmCallback = new ClickListener(this, 1);
      this.amountWatcher = new InverseBindingListener() {
         @Override
         public final void onChange() {
            // Copies nameInput's text into mobileNumber and notifies property 142, which
            // onFieldChange turns into dirty bit 0x2; when no model is set, the typed text is not
            // stored anywhere.
            String mobileNumber = BindingAdapters.getTextValue(WithdrawalBinding.this.nameInput);
            WithdrawalViewModel vm = WithdrawalBinding.this.viewModel;
            if (vm != null) {
               vm.mobileNumber = mobileNumber;
               vm.notifyPropertyChanged(142);
            }
         }
      };
      this.reasonWatcher = new InverseBindingListener() {
         @Override
         public final void onChange() {
            // Works the same way for emailInput: the text goes into accountName, and property 35
            // maps to dirty bit 0x4.
            String reason = BindingAdapters.getTextValue(WithdrawalBinding.this.emailInput);
            WithdrawalViewModel vm = WithdrawalBinding.this.viewModel;
            if (vm != null) {
               vm.accountName = reason;
               vm.notifyPropertyChanged(35);
            }
         }
      };

      this.nameInput.setTag(null);
      this.emailInput.setTag(null);
      this.submitButton.setTag(null);
      ((ScrollView)views[0]).setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         // Bit 0x8 is the initial pass and is set only here, so the watchers and the click
         // listener are attached once.
         this.dirtyFlags = 8L;
      }
      this.requestRebind();
   }

   @Override
   public final void onClick(int id) {
      WithdrawalViewModel vm = this.viewModel;
      if (vm == null)
         return;

      String mobileNumber = vm.mobileNumber;
      boolean isValid = false;
      // TextUtils.isEmpty returns true for null as well as for empty text, so both cases reach the
      // "Amount is required" branch below.
      if (!TextUtils.isEmpty(mobileNumber) && mobileNumber != null) {
         mobileNumber = vm.mobileNumber;
         if (mobileNumber != null) {
            // If CurrencyFormatter.isValidAmount rejects the amount, validation stops before the
            // reason is checked, so only one error is shown at a time.
            if (!CurrencyFormatter.isValidAmount(mobileNumber)) {
               vm.layout.nameInput.setError("Amount entered is invalid");
               vm.layout.nameInput.requestFocus();
               isValid = false;
            } else if (!TextUtils.isEmpty(vm.accountName) && vm.accountName != null) {
               isValid = true;
            } else {
               vm.layout.emailInput.setError("Reason is required");
               vm.layout.emailInput.requestFocus();
               isValid = false;
            }
         } else {
            vm.layout.nameInput.setError("Amount is required");
            vm.layout.nameInput.requestFocus();
         }
      } else {
         vm.layout.nameInput.setError("Amount is required");
         vm.layout.nameInput.requestFocus();
      }

      if (isValid) {
         // Clicks on subtitleText are switched off while the dialog is assembled and switched back
         // on at the end of this block.
         vm.layout.subtitleText.setClickable(false);
         androidx.fragment.app.Fragment fragment = vm.fragment;
         View rootView = vm.layout.getRoot();
         AppUtils.hideKeyboard(fragment.getActivity(), rootView);
         String amount = vm.mobileNumber;
         final LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
         ConfirmTransactionBinding confirm = (ConfirmTransactionBinding)androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialogue_confirm_transaction, null, false);
         confirm.setWithdrawalViewModel(vm);
         final Dialog dialog = new Dialog(fragment.getActivity());
         dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog.setContentView(confirm.getRoot());
         TextView titleText = confirm.headerText;
         titleText.setText("CONFIRM WITHDRAWAL REQUEST");
         TextView amountText = confirm.amountText;
         StringBuilder sb = new StringBuilder();
         // Shows the amount string exactly as it was typed, with no formatting applied.
         amountText.setText(sb.append("").append(amount).toString());
         confirm.nameText.setText(vm.userName);
         confirm.typeText.setText("OWN WITHDRAWAL");
         TextView msgText = confirm.messageText;
         msgText.setText("By clicking Confirm below, Own withdrawal will be initiated pending ExamplePay approval");
         TextView categoryText = confirm.categoryText;
         categoryText.setVisibility(View.VISIBLE);
         // transactionType and userCategory must be non-null here because equalsIgnoreCase is
         // called on them; an agent_encash type replaces the title and message set above.
         if (vm.transactionType.equalsIgnoreCase("agent_encash")) {
            titleText.setText("TRANSACTION CONFIRMATION");
            msgText.setText("By clicking Confirm transaction will be submitted to ExamplePay");
         }

         String userCategory = vm.userCategory;
         // Only merchant and distributor set the category text; any other category leaves the view
         // visible with whatever text the layout gave it.
         if (userCategory.equalsIgnoreCase("merchant")) {
            categoryText.setText("merchant".toUpperCase());
         } else if (userCategory.equalsIgnoreCase("distributor")) {
            categoryText.setText("distributor".toUpperCase());
         }

         String loginKey = vm.loginKey;
         String formatted = CurrencyFormatter.formatMobileNumber(loginKey);
         confirm.accountText.setText(formatted);

         OwnWithdrawalConfirmListener confirmListener = new OwnWithdrawalConfirmListener(vm, dialog);
         confirm.confirmButton.setOnClickListener(confirmListener);

         TextView serviceCharge = confirm.serviceChargeText;
         // The service charge line is given text and then hidden with GONE, so it takes up no
         // space in the dialog.
         serviceCharge.setText("($0 SERVICE CHARGES APPLIED)");
         serviceCharge.setVisibility(View.GONE);

         OwnWithdrawalDismissListener dismissListener = new OwnWithdrawalDismissListener(dialog);
         confirm.cancelButton.setOnClickListener(dismissListener);
         DialogUtils.configureDialog(0, dialog.getWindow(), dialog, -1, -1);
         vm.layout.subtitleText.setClickable(true);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void executeBindings() {
      // Reads and clears the flags under the lock, so a change that arrives during binding sets
      // new bits for the next pass instead of being lost.
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String accountName = null;
      String mobileNumber = null;
      WithdrawalViewModel vm = this.viewModel;
      // 0xD is 0x1|0x4|0x8 and 0xB is 0x1|0x2|0x8. A new model or the first pass refreshes both
      // inputs, while a change to property 142 alone (0x2) passes the 0xB test but not the 0xD
      // test, so only nameInput is refreshed.
      if ((flags & 0xFL) != 0L) {
         if ((flags & 0xDL) != 0L && vm != null)
            accountName = vm.accountName;
         if ((flags & 0xBL) != 0L && vm != null)
            mobileNumber = vm.mobileNumber;
      }

      if ((flags & 0xBL) != 0L)
         BindingAdapters.setTextValue(this.nameInput, mobileNumber);
      if ((flags & 0x8L) != 0L) {
         BindingAdapters.addTextWatcher(this.nameInput, this.amountWatcher);
         BindingAdapters.addTextWatcher(this.emailInput, this.reasonWatcher);
         this.submitButton.setOnClickListener(this.confirmCallback);
      }
      if ((flags & 0xDL) != 0L)
         BindingAdapters.setTextValue(this.emailInput, accountName);
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
      // Slot 0 is the only observed object, and setViewModel registers it.
      if (localFieldId != 0)
         return false;
      WithdrawalViewModel vm = (WithdrawalViewModel)observable;
      // Field id 0 marks the whole model as changed; returning true lets ViewDataBinding schedule
      // a rebind.
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 0x1L;
         }
         return true;
      }
      if (fieldId == 142) {
         synchronized(this) {
            this.dirtyFlags |= 0x2L;
         }
         return true;
      }
      if (fieldId == 35) {
         synchronized(this) {
            this.dirtyFlags |= 0x4L;
         }
         return true;
      }
      return false;
   }

   @Override
   public final void setViewModel(WithdrawalViewModel vm) {
      // updateRegistration moves the slot 0 listener to the new model, so changes on the old model
      // stop reaching onFieldChange.
      this.updateRegistration(0, vm);
      this.viewModel = vm;
      synchronized(this) {
         this.dirtyFlags |= 0x1L;
      }
      // Property id 139 tells this binding's own observers that the model has changed, and
      // requestRebind then schedules executeBindings.
      this.notifyPropertyChanged(139);
      this.requestRebind();
   }
}
