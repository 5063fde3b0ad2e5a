/*
 * Ties a money request form to a RequestMoneyController. The constructor finds 33 view slots,
 * passes them to TransferFormBinding, creates two click listeners and marks the first bind.
 * setViewModel registers the controller as observed field 0. The controller's property
 * notifications reach onFieldChange, which sets the dirty bits that executeBindings reads to copy
 * subscriberName and amount into the two inputs. On the first bind only, executeBindings also
 * attaches the text watchers and click handlers, and the watchers copy what the user types back
 * into the controller. onClick either opens a contact picker or checks the form against the user's
 * category, type and level before it fetches details, sends the request or shows a confirmation
 * dialog.
 */
package app.databinding;

import app.format.CurrencyFormatter;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.santalu.maskedittext.MaskEditText;

import app.adapters.BindingAdapters;
import app.callback.ClickListener;
import app.dialogs.AppUtils;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.network.callback.ApiRepository;
import app.transfer.RequestMoneyController;
import app.transfer.RequestMoneyObserver;

public final class MoneyRequestBinding extends TransferFormBinding implements ClickListener.ClickHandler {
    /**
     * Slots 0 to 4 are not in this map. mapBindings finds them through their layout tags: they are
     * the root ScrollView and the four views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Writes the amount typed by the user back into the controller.
    public final InverseBindingListener mAmountWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            TransferFormBinding binding = MoneyRequestBinding.this;
            String amount = BindingAdapters.getText(binding.secondaryInput);
            RequestMoneyController controller = binding.viewModel;
            if (controller != null) {
                controller.amount = amount;
                // Id 11 matches the case in onFieldChange() that sets dirty bit 4, the amount bit.
                controller.notifyPropertyChanged(11);
            }
        }
    };
    // Writes the mobile number typed by the user back into the controller.
    public final InverseBindingListener mMobileWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            TransferFormBinding binding = MoneyRequestBinding.this;
            String mobile = BindingAdapters.getText(binding.mobileInput);
            RequestMoneyController controller = binding.viewModel;
            if (controller != null) {
                controller.subscriberName = mobile;
                // The typed mobile number is stored in subscriberName. Id 57 matches the case in
                // onFieldChange() that sets dirty bit 2.
                controller.notifyPropertyChanged(57);
            }
        }
    };
    /**
     * Dirty bits: 1 is a replaced controller, 2 is subscriberName (id 57), 4 is amount (id 11) and
     * 8 is the first bind. executeBindings() tests 11 (1|2|8) for the mobile field and 13 (1|4|8) for the amount
     * field.
     */
    public long mDirtyFlags;
    /**
     * Its id, 1, selects the contact picker branch of onClick. executeBindings attaches it to
     * logoIcon.
     */
    public final ClickListener pickContactClickListener;

    /**
     * Its id, 2, selects the validate-and-submit branch of onClick. executeBindings attaches it to
     * contactButton.
     */
    public final ClickListener submitClickListener;

    static {
        sViewsWithIds.put(R.id.csFirst, 5);
        sViewsWithIds.put(R.id.tvRecent, 6);
        sViewsWithIds.put(R.id.recentLayout, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.rvRecentSendReq, 9);
        sViewsWithIds.put(R.id.tv_sub_header, 10);
        sViewsWithIds.put(R.id.agentNumber, 11);
        sViewsWithIds.put(R.id.frame, 12);
        sViewsWithIds.put(R.id.frame1, 13);
        sViewsWithIds.put(R.id.cl_service_fee, 14);
        sViewsWithIds.put(R.id.tv_service_fee, 15);
        sViewsWithIds.put(R.id.iv_icon, 16);
        sViewsWithIds.put(R.id.tv_chargestext, 17);
        sViewsWithIds.put(R.id.cl_breakdowncharges, 18);
        sViewsWithIds.put(R.id.tv_breakdownCharges, 19);
        sViewsWithIds.put(R.id.view, 20);
        sViewsWithIds.put(R.id.amountSent, 21);
        sViewsWithIds.put(R.id.tv_amountSent, 22);
        sViewsWithIds.put(R.id.tv_amountSentAmount, 23);
        sViewsWithIds.put(R.id.serviceCharges, 24);
        sViewsWithIds.put(R.id.tvserviceFeeApplied, 25);
        sViewsWithIds.put(R.id.bonusEarned, 26);
        sViewsWithIds.put(R.id.tv_bonusEarned, 27);
        sViewsWithIds.put(R.id.tv_bonusAmount, 28);
        sViewsWithIds.put(R.id.guidelinestart, 29);
        sViewsWithIds.put(R.id.guidelineend, 30);
        sViewsWithIds.put(R.id.cl_payNow, 31);
        sViewsWithIds.put(R.id.tv_payNow, 32);
    }

    public MoneyRequestBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 33, null, sViewsWithIds));
    }

    private MoneyRequestBinding(View view, Object[] os) {
        super(view, (AppCompatAutoCompleteTextView) os[11], (EditText) os[3],
                (ConstraintLayout) os[26], (ConstraintLayout) os[18], (ConstraintLayout) os[14],
                (MaskEditText) os[1], (FrameLayout) os[12], (AppCompatImageButton) os[4],
                (ImageView) os[2], (ImageView) os[16], (ProgressBar) os[8], (ConstraintLayout) os[7],
                (RecyclerView) os[9], (TextView) os[23], (TextView) os[28], (TextView) os[17],
                (TextView) os[32], (AppCompatTextView) os[6], (TextView) os[15], (TextView) os[10],
                (TextView) os[25]
        );
        // This value is replaced with 8 below. Bit 8 alone still matches both the 11 and 13 masks,
        // so the first bind writes both inputs and also attaches the listeners.
        mDirtyFlags = -1;
        // Removes the tags that mapBindings used to find these views.
        this.secondaryInput.setTag(null);
        this.mobileInput.setTag(null);
        this.contactButton.setTag(null);
        this.logoIcon.setTag(null);
        ((ScrollView) os[0]).setTag(null);

        // Stores this binding on the root view so it can be found from that view.
        view.setTag(R.id.dataBinding, this);
        // Ids 2 and 1 match the two branches of onClick.
        this.submitClickListener = new ClickListener(this, 2);
        this.pickContactClickListener = new ClickListener(this, 1);

        synchronized (this) {
            mDirtyFlags = 8;
        }

        // Schedules executeBindings to run the first bind that bit 8 calls for.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Marks the dirty bit that belongs to the changed controller property.
    @Override
    public final boolean onFieldChange(int index, Object oldAmount, int newAmountLength) {
        RequestMoneyController requestMoneyController;
        boolean changed;
        changed = false;

        switch (index) {
            case 0:
                requestMoneyController = (RequestMoneyController) oldAmount;

                // Property id 0 counts as a change to the whole controller and sets bit 1, which
                // rewrites both inputs.
                if (newAmountLength == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1;
                    }
                    changed = true;

                } else if (newAmountLength == 57) {
                    synchronized (this) {
                        mDirtyFlags |= 2;
                    }
                    changed = true;

                } else if (newAmountLength == 11) {
                    synchronized (this) {
                        mDirtyFlags |= 4;
                    }
                    changed = true;
                }
            // Case 0 falls through into an empty default, so the result depends only on which
            // property id matched.
            default:
        }

        return changed;
    }

    @Override
    public final void setViewModel(RequestMoneyController bindingController) {
        // Registers the new controller as observed field 0, so its notifyPropertyChanged calls
        // reach onFieldChange. This replaces any controller that was registered before.
        updateRegistration(0, bindingController);
        viewModel = bindingController;
        // Bit 1 makes the next executeBindings() rewrite both inputs from the new controller.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies whatever observes this binding itself; it is separate from the dirty bits.
        notifyPropertyChanged(65);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String amount, recipientNo;
        long dirtyFlags;

        amount = null;
        recipientNo = null;

        synchronized (this) {
            // Reading and clearing the flags under the lock means that any change arriving during
            // this pass sets new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        RequestMoneyController controller = viewModel;

        // Example: typing in the amount field sends property 11, which sets bit 4, so the flags
        // are 4. Then 4 & 11 is 0, so the mobile field is left alone, and 4 & 13 is 4, so the
        // amount is read and written back.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 11) != 0 && controller != null) {
                recipientNo = controller.subscriberName;
            }

            if ((dirtyFlags & 13) != 0 && controller != null) {
                amount = controller.amount;
            }
        }

        // With no controller the amount stays null and the input is set from null.
        if ((dirtyFlags & 13) != 0) {
            BindingAdapters.setText(this.secondaryInput, amount);
        }

        // Listeners are attached only on the initial bind.
        if ((dirtyFlags & 8L) != 0) {
            BindingAdapters.setTextWatcher(this.secondaryInput, this.mAmountWatcher);
            BindingAdapters.setTextWatcher(this.mobileInput, this.mMobileWatcher);
            this.contactButton.setOnClickListener(this.submitClickListener);
            this.logoIcon.setOnClickListener(this.pickContactClickListener);
        }

        // The mobile input shows the controller's subscriberName, the same field that
        // mMobileWatcher writes to.
        if ((dirtyFlags & 11L) != 0) {
            BindingAdapters.setText(this.mobileInput, recipientNo);
        }
    }

    // Id 1 picks a contact, id 2 validates the input and submits.
    @Override
    public final void onClick(int id) {

        if (id != 1) {
            if (id == 2) {
                // Without a controller a submit click does nothing.
                RequestMoneyController rcontroller = viewModel;

                if (rcontroller != null) {
                    SelfViewResponse selfData = AppUtils.getSelfData();
                    String userCategory = rcontroller.userCategory;
                    Boolean isAmountValid = false;
                    TransferFormBinding binding = rcontroller.binding;

                    // Agents must have an account filled in and isFeeShown set before the amount
                    // is checked.
                    if (userCategory.equalsIgnoreCase("agent")) {
                        String agentUserType;

                        // agentUserType is the agent's own user type or a distributor's user type.
                        // In any other case it is empty, and then no limit rule below matches, so
                        // only the amount's presence and format are checked.
                        if (selfData.getCategory().equalsIgnoreCase("agent") && selfData.getAgent_usertype() != null) {
                            agentUserType = selfData.getAgent_usertype();
                        } else {
                            if (!selfData.getCategory().equalsIgnoreCase("distributor") || selfData.getUsertype() == null) {
                                agentUserType = "";
                            } else {
                                agentUserType = selfData.getUsertype();
                            }
                        }

                        if (TextUtils.isEmpty(binding.accountInput.getText().toString())) {
                            binding.accountInput.setError("Registered agent must be selected");
                            binding.accountInput.requestFocus();
                        } else if (rcontroller.isFeeShown) {
                            // amount is parsed as an int; text that does not parse as an int is
                            // reported as an invalid amount.
                            if (TextUtils.isEmpty(rcontroller.amount) || rcontroller.amount == null) {
                                binding.secondaryInput.setError("Amount is required");
                                binding.secondaryInput.requestFocus();
                            } else if (!CurrencyFormatter.isValidAmount(rcontroller.amount)) {
                                binding.secondaryInput.setError("Amount entered is invalid");
                                binding.secondaryInput.requestFocus();
                            } else if (agentUserType.equalsIgnoreCase("distributoradvance") && rcontroller.recipientName.equalsIgnoreCase("distributorsubagent") && Integer.parseInt(rcontroller.amount) < Integer.parseInt("200")) {
                                binding.secondaryInput.setError("Minimum limit for this transaction is $200");
                                binding.secondaryInput.requestFocus();
                            } else if (agentUserType.equalsIgnoreCase("distributoradvance") && rcontroller.recipientName.equalsIgnoreCase("distributorsubagent") && Integer.parseInt(rcontroller.amount) > Integer.parseInt("100000000")) {
                                binding.secondaryInput.setError("You have exceeded the maximum allowed limit for this transaction");
                                binding.secondaryInput.requestFocus();
                            } else if (agentUserType.equalsIgnoreCase("distributoradvance") && rcontroller.recipientName.equalsIgnoreCase("agentbasic") && Integer.parseInt(rcontroller.amount) < Integer.parseInt("500")) {
                                binding.secondaryInput.setError("Minimum limit for this transaction is $500");
                                binding.secondaryInput.requestFocus();
                            } else if (agentUserType.equalsIgnoreCase("distributoradvance") && rcontroller.recipientName.equalsIgnoreCase("agentbasic") && Integer.parseInt(rcontroller.amount) > Integer.parseInt("1000000")) {
                                binding.secondaryInput.setError("You have exceeded the maximum allowed limit for this transaction");
                                binding.secondaryInput.requestFocus();
                            } else if (agentUserType.equalsIgnoreCase("distributorsubagent") && rcontroller.recipientName.equalsIgnoreCase("agentbasic") && Integer.parseInt(rcontroller.amount) < Integer.parseInt("200")) {
                                binding.secondaryInput.setError("Minimum limit for this transaction is $200");
                                binding.secondaryInput.requestFocus();
                            } else if (agentUserType.equalsIgnoreCase("distributorsubagent") && rcontroller.recipientName.equalsIgnoreCase("agentbasic") && Integer.parseInt(rcontroller.amount) > Integer.parseInt("100000000")) {
                                binding.secondaryInput.setError("You have exceeded the maximum allowed limit for this transaction");
                                binding.secondaryInput.requestFocus();
                            } else if (agentUserType.equalsIgnoreCase("agentbasic") && rcontroller.recipientName.equalsIgnoreCase("agentsubagent") && Integer.parseInt(rcontroller.amount) < Integer.parseInt("500")) {
                                binding.secondaryInput.setError("Minimum limit for this transaction is $500");
                                binding.secondaryInput.requestFocus();
                            } else if (agentUserType.equalsIgnoreCase("agentbasic") && rcontroller.recipientName.equalsIgnoreCase("agentsubagent") && Integer.parseInt(rcontroller.amount) > Integer.parseInt("100000000")) {
                                binding.secondaryInput.setError("You have exceeded the maximum allowed limit for this transaction");
                                binding.secondaryInput.requestFocus();
                            } else {
                                // The amount is accepted only if no required, format or limit rule
                                // failed.
                                isAmountValid = true;
                            }
                        } else {
                            // When isFeeShown is false, the agent gets the same message as when
                            // the account field is empty.
                            binding.accountInput.setError("Registered agent must be selected");
                            binding.accountInput.requestFocus();
                        }
                    } else {
                        boolean isValid = true;

                        // Both the controller's subscriberName and the raw text of the masked
                        // field must be non-empty before the number is checked.
                        if (!TextUtils.isEmpty(rcontroller.subscriberName) && !TextUtils.isEmpty(binding.mobileInput.getRawText()) && rcontroller.subscriberName != null) {
                            // The first digit goes to AppUtils.isRestrictedType. The number must
                            // then have exactly 7 raw digits and must differ from the msisdn
                            // stored in PrefsManager.
                            if (AppUtils.isRestrictedType(String.valueOf(binding.mobileInput.getRawText().charAt(0)))) {
                                if (binding.mobileInput.getRawText().length() != 7) {
                                    binding.mobileInput.setError("Mobile number is invalid");
                                    binding.mobileInput.requestFocus();
                                    isValid = false;
                                } else if (binding.mobileInput.getRawText().equalsIgnoreCase(PrefsManager.getInstance().getString("msisdn"))) {
                                    binding.mobileInput.setError("Mobile Number of Receiver required or choose from recent transactions");
                                    binding.mobileInput.requestFocus();
                                    isValid = false;
                                }
                            } else {
                                binding.mobileInput.setError("Mobile number must start with 6 or 7");
                                binding.mobileInput.requestFocus();
                                isValid = false;
                            }
                        } else {
                            binding.mobileInput.setError("Mobile number is required");
                            binding.mobileInput.requestFocus();
                            isValid = false;
                        }

                        // The amount is checked only after the mobile number has passed.
                        if (isValid) {
                            if (TextUtils.isEmpty(rcontroller.amount) || rcontroller.amount == null) {
                                binding.secondaryInput.setError("Amount is required");
                                binding.secondaryInput.requestFocus();
                            } else if (!CurrencyFormatter.isValidAmount(rcontroller.amount)) {
                                binding.secondaryInput.setError("Amount entered is invalid");
                                binding.secondaryInput.requestFocus();
                            } else if (selfData != null && selfData.getUserLevel() != null && selfData.getUserLevel().equalsIgnoreCase("silver") && Integer.parseInt(rcontroller.amount) < Integer.parseInt("100")) {
                                binding.secondaryInput.setError("Minimum limit for this transaction is $100");
                                binding.secondaryInput.requestFocus();
                            } else if (selfData != null && selfData.getUserLevel() != null && selfData.getUserLevel().equalsIgnoreCase("silver") && Integer.parseInt(rcontroller.amount) > Integer.parseInt("160000")) {
                                binding.secondaryInput.setError("You have exceeded the maximum allowed limit for this transaction");
                                binding.secondaryInput.requestFocus();
                            } else if (selfData != null && selfData.getUserLevel() != null && selfData.getUserLevel().equalsIgnoreCase("gold") && Integer.parseInt(rcontroller.amount) < Integer.parseInt("500")) {
                                binding.secondaryInput.setError("Minimum limit for this transaction is $500");
                                binding.secondaryInput.requestFocus();
                            } else if (selfData == null || selfData.getUserLevel() == null || !selfData.getUserLevel().equalsIgnoreCase("gold") || Integer.parseInt(rcontroller.amount) <= Integer.parseInt("200000")) {
                                isAmountValid = true;
                            } else {
                                binding.secondaryInput.setError("You have exceeded the maximum allowed limit for this transaction");
                                binding.secondaryInput.requestFocus();
                            }
                        } else {
                            isAmountValid = false;
                        }
                    }

                    if (isAmountValid) {
                        // labelAmount and the button stop accepting clicks once the input is valid.
                        // showConfirmDialog gives both back; on the fee path the button comes back
                        // when the progress dialog closes.
                        binding.labelAmount.setClickable(false);
                        binding.contactButton.setClickable(false);

                        androidx.fragment.app.Fragment fragment = rcontroller.fragment;
                        // Hides the keyboard before a dialog or network call starts.
                        AppUtils.hideKeyboard(fragment.getActivity(), binding.getRoot());

                        TextView labelAmount = binding.labelAmount;

                        // If the label still offers to view the fee or commission, the fee is
                        // fetched first. Otherwise the confirmation dialog opens right away.
                        if (labelAmount.getText().toString().equalsIgnoreCase("View Service Fee")
                                || labelAmount.getText().toString().equalsIgnoreCase("View Commission")) {

                            ProgressDialog fetchingDialog = ProgressDialogs.create(fragment.getActivity());
                            // Clicks on the button are enabled again when the progress dialog is
                            // dismissed, whatever the outcome.
                            fetchingDialog.setOnDismissListener(d -> binding.contactButton.setClickable(true));
                            fetchingDialog.show();

                            if (userCategory.equalsIgnoreCase("subscriber") || userCategory.equalsIgnoreCase("merchant")) {
                                String rawText = binding.mobileInput.getRawText();

                                // The repository is created on the first fetch and then kept on
                                // the controller for later clicks.
                                if (rcontroller.withdrawalService == null) {
                                    fragment.getActivity();
                                    rcontroller.withdrawalService = new ApiRepository();
                                }

                                // The observer is given the controller and the progress dialog, so
                                // it can act on the user details and close the dialog.
                                rcontroller.withdrawalService.getUserDetails(rawText).observe(fragment.getActivity(), new RequestMoneyObserver(rcontroller, fetchingDialog, 0));

                            } else if (userCategory.equalsIgnoreCase("agent")) {
                                // Agents send the request straight away, with the progress dialog
                                // passed along.
                                rcontroller.sendMoneyRequest(fetchingDialog);
                            }

                        } else if (userCategory.equalsIgnoreCase("subscriber") || userCategory.equalsIgnoreCase("merchant")) {
                            // Subscribers and merchants confirm with the typed number, amount and
                            // the controller's owner and fee labels.
                            rcontroller.showConfirmDialog(rcontroller.subscriberName, rcontroller.amount, rcontroller.ownerLabel, rcontroller.feeLabel);
                        } else if (userCategory.equalsIgnoreCase("agent")) {
                            // Agents confirm with the agent account, amount, recipient number and
                            // their category.
                            rcontroller.showConfirmDialog(rcontroller.agentAccount, rcontroller.amount, rcontroller.recipientNumber, userCategory);
                        }
                    }
                }
            }

        } else {
            // Reached only for id 1. Ids other than 1 and 2 do nothing.
            RequestMoneyController controller2 = viewModel;

            if (controller2 != null) {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                // Asks the user to pick a phone contact. Request code 1 is how the fragment's
                // onActivityResult can recognise the result.
                Intent intent = new Intent("android.intent.action.PICK", uri);
                intent.setType("vnd.android.cursor.dir/phone_v2");
                controller2.fragment.startActivityForResult(intent, 1);
            }
        }
    }
}
