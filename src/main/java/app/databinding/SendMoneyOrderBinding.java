/*
 * Keeps a send-money-order form in two-way sync with a MoneyOrderCreatePresenter, and handles the
 * form's contact-picker and submit clicks. setViewModel() registers the presenter under local
 * field 0, so its notifyPropertyChanged() calls reach onFieldChange(), which sets dirty bits.
 * requestRebind() then leads to executeBindings(), which takes and clears mDirtyFlags under the
 * instance lock and writes presenter.amount and presenter.reference into the two inputs. On the
 * first pass, executeBindings() also installs the inverse listeners that copy user edits back and
 * the click listeners that route to onClick(). A submit click runs one chain of field checks that
 * stops at the first failure, and only then opens either a user-details lookup or a confirmation
 * dialog.
 */
package app.databinding;

import app.format.CurrencyFormatter;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.SelfViewResponse;
import com.santalu.maskedittext.MaskEditText;

import app.adapters.BindingAdapters;
import app.dialogs.AppUtils;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.callback.ClickListener;
import app.network.callback.ApiRepository;
import app.transaction.callbacks.ResponseHandler;
import app.transfer.MoneyOrderDismissListener;
import app.transfer.ConfirmSendClickListener;
import app.transfer.MoneyOrderCreatePresenter;
import app.util.DialogUtils;

/**
 * Implements ClickHandler so that each ClickListener built in the constructor calls back into
 * onClick() with its own id: 1 for the contact picker and 2 for submit.
 */
public final class SendMoneyOrderBinding extends RegistrationFormBinding implements ClickListener.ClickHandler {
    /**
     * Maps each untagged view id to its slot in the bindings array. Slots 0 to 4 are absent
     * because those views are read by index in the constructor, so the highest slot, 31, must stay
     * below the 32 passed to mapBindings().
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Inverse listener attached to nameInput on the first binding pass; it keeps presenter.amount
     * in step with what the user types.
     */
    public final InverseBindingListener amountCallback;
    /**
     * Inverse listener attached to maskedPhoneInput on the first binding pass; it keeps
     * presenter.reference in step with what the user types.
     */
    public final InverseBindingListener mobileCallback;
    /**
     * The constructor overwrites this with 0x8, so the first executeBindings() pass always does the initial
     * wiring.
     */
    public long mDirtyFlags = -1L;
    /**
     * Id 2, attached to closeButton in executeBindings(); onClick() treats this id as the submit
     * action.
     */
    public final ClickListener confirmCallback;
    /**
     * Id 1, attached to infoIcon in executeBindings(); onClick() treats this id as the
     * contact-picker action.
     */
    public final ClickListener contactCallback;


    static {
        sViewsWithIds.put(R.id.tvRecent, 5);
        sViewsWithIds.put(R.id.recentLayout, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.rvRecentMMO, 8);
        sViewsWithIds.put(R.id.tv_sendMoneyOrder, 9);
        sViewsWithIds.put(R.id.et_fname, 10);
        sViewsWithIds.put(R.id.et_lname, 11);
        sViewsWithIds.put(R.id.frameLayout, 12);
        sViewsWithIds.put(R.id.et_description, 13);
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
        sViewsWithIds.put(R.id.tv_InitiateNow, 31);
    }
    /**
     * mapBindings() walks the view tree under root and fills a 32-slot array. Tagged views take
     * slots 0 to 4, and the ids in sViewsWithIds take slots 5 to 31.
     */
    public SendMoneyOrderBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 32, null, sViewsWithIds));

    }
    /**
     * Each slot is cast to the view type the superclass expects, so a layout change that alters a
     * view's class raises ClassCastException here. Slot 0 is the root ScrollView.
     */
    private SendMoneyOrderBinding(View root, Object[] bindings) {
        super(root,(ConstraintLayout) bindings[26], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[14], (AppCompatEditText) bindings[3], (AppCompatEditText) bindings[13], (AppCompatEditText) bindings[10], (AppCompatEditText) bindings[11], (MaskEditText) bindings[1], (ImageView) bindings[16], (AppCompatImageButton) bindings[4], (AppCompatImageView) bindings[2], (ProgressBar) bindings[7], (ConstraintLayout) bindings[6], (RecyclerView) bindings[8], (TextView) bindings[23], (TextView) bindings[28], (TextView) bindings[17], (AppCompatTextView) bindings[31], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[9], (TextView) bindings[25]);
        // Copies nameInput text into presenter.amount. With no view model set, the edit is dropped
        // and executeBindings() later writes presenter state back over it.
        this.amountCallback = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Reads the current text of the edited field, which is the value pushed into the
                // presenter below.
                String getTextOne = BindingAdapters.getTextValue(SendMoneyOrderBinding.this.nameInput);
                MoneyOrderCreatePresenter moneyOrderCreatePresenter = SendMoneyOrderBinding.this.viewModel;

                boolean z = (moneyOrderCreatePresenter != null) ? true : false;
                if (z) {
                    moneyOrderCreatePresenter.amount = getTextOne;
                    // 54 is the same field id that onFieldChange() turns into the amount bit 0x4.
                    moneyOrderCreatePresenter.notifyPropertyChanged(54);
                }
            }
        };
        // Same pattern as amountCallback, but reads maskedPhoneInput into presenter.reference. An
        // edit made with no view model set is dropped in the same way.
        this.mobileCallback = new InverseBindingListener() {
            @Override
            public final void onChange() {
                String getTextOne = BindingAdapters.getTextValue(SendMoneyOrderBinding.this.maskedPhoneInput);
                MoneyOrderCreatePresenter moneyOrderCreatePresenter = SendMoneyOrderBinding.this.viewModel;

                boolean z = (moneyOrderCreatePresenter != null) ? true : false;
                if (z) {
                    moneyOrderCreatePresenter.reference = getTextOne;
                    // 55 is the same field id that onFieldChange() turns into the reference bit 0x2.
                    moneyOrderCreatePresenter.notifyPropertyChanged(55);
                }
            }
        };

        // Clears the tags that mapBindings() used to locate slots 0 to 4, leaving each of those
        // views with a null tag.
        nameInput.setTag(null);
        maskedPhoneInput.setTag(null);
        closeButton.setTag(null);
        ScrollView scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        this.infoIcon.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this instance.
        root.setTag(R.id.dataBinding, this);
        this.confirmCallback = new ClickListener(this, 2);
        this.contactCallback = new ClickListener(this, 1);
        synchronized(this) {
            // Bit 0x8 alone still lies inside both the 0xd and 0xb masks, so the first
            // executeBindings() pass writes the amount text, installs the listeners and writes the
            // reference text. With no presenter set yet, both texts are written as null.
            this.mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings() rather than running it here, so the first pass happens after
        // construction ends.
        requestRebind();
    }

    // Dirty bits: 0x1 view model, 0x2 reference, 0x4 amount, 0x8 initial binding
    @Override
    public final void executeBindings() {
        MoneyOrderCreatePresenter presenter;
        long dirtyFlags;
        String amount = null;
        String reference = null;
        // Snapshot and reset happen under the same lock that onFieldChange() and setViewModel()
        // use. A change that arrives during the pass sets fresh bits for the next pass instead of
        // being wiped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        presenter = this.viewModel;
        // 0xd means view model, amount or initial, and 0xb means view model, reference or initial.
        // For example, if only the amount changed, the flags are 0x4: 0x4 & 0xd is nonzero, so
        // amount is read, while 0x4 & 0xb is zero, so reference stays null and is not written.
        if (((dirtyFlags & 0xfL) != 0L)) {
            if (((dirtyFlags & 0xdL) != 0L) && (presenter != null)) {
                amount = presenter.amount;
            }
            if ((dirtyFlags & 0xbL) != 0L && (presenter != null)) {
                reference = presenter.reference;
            }
        }
        // Uses the same 0xd mask that decided whether amount was read, so nameInput is never
        // written with a value that was skipped.
        if ((dirtyFlags & 0xdL) != 0L) {
            BindingAdapters.setTextValue(this.nameInput, amount);
        }
        // Runs only when bit 0x8 is set, which happens only in the constructor. Later passes
        // therefore never add the text watchers or click listeners a second time.
        if ((dirtyFlags & 0x8L) != 0L) {
            BindingAdapters.setTextWatcher(this.nameInput, this.amountCallback);
            BindingAdapters.setTextWatcher(this.maskedPhoneInput, this.mobileCallback);
            this.closeButton.setOnClickListener(this.confirmCallback);
            this.infoIcon.setOnClickListener(this.contactCallback);
        }
        // Uses the same 0xb mask as the read above, so maskedPhoneInput is written only when
        // reference was loaded for this pass.
        if ((dirtyFlags & 0xbL) != 0L) {
            BindingAdapters.setTextValue(this.maskedPhoneInput, reference);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Each failing check sets this flag to false. Because the checks form one else-if chain,
        // only the first failure shows an error and takes focus.
        boolean isStringNotNull = true;

        if (sourceId != 1) {
            if (sourceId == 2) {
                final MoneyOrderCreatePresenter presenter = this.viewModel;
                boolean isNotNull = presenter != null;
                if (isNotNull) {

                    // recipientType must not be null here. The subscriber branch bounds the amount
                    // by the user level from getSelfData(); the other branch bounds it by
                    // recipientType.
                    if (presenter.recipientType.equalsIgnoreCase("subscriber")) {
                        // Fetched before any check runs, but used only by the silver and gold
                        // amount checks further down this branch.
                        SelfViewResponse selfViewResponse = AppUtils.getSelfData();
                        // phoneInput is checked as the recipient first name: it must not be empty,
                        // and its length must be 2 to 20. For example, "A" fails the length check.
                        if(TextUtils.isEmpty(presenter.binding.phoneInput.getText().toString())){
                            presenter.binding.phoneInput.setError( "First Name of Recipient is required" );
                            presenter.binding.phoneInput.requestFocus();
                            isStringNotNull = false;
                        }else if(presenter.binding.phoneInput.getText().toString().length() < 2|| presenter.binding.phoneInput.getText().length()>20){
                            presenter.binding.phoneInput.setError( "First name of recipient should be 2 to 20 characters, no special characters or  numbers." );
                            presenter.binding.phoneInput.requestFocus();
                            isStringNotNull = false;
                        }
                        else if(TextUtils.isEmpty( presenter.binding.passwordInput.getText().toString() )){

                            presenter.binding.passwordInput.setError( "Last Name of Recipient is required" );
                            presenter.binding.passwordInput.requestFocus();
                            isStringNotNull = false;
                        }
                        else if(presenter.binding.passwordInput.getText().toString().length() < 2|| presenter.binding.passwordInput.getText().length()>20){
                            presenter.binding.passwordInput.setError( "Last name of recipient should be 2 to 20 characters, no special characters or numbers." );
                            presenter.binding.passwordInput.requestFocus();
                            isStringNotNull = false;
                        }
                        else if(TextUtils.isEmpty( presenter.reference) || TextUtils.isEmpty( presenter.binding.maskedPhoneInput.getRawText() ) || presenter.reference == null) {
                            presenter.binding.maskedPhoneInput.setError( "Mobile number is required" );
                            presenter.binding.maskedPhoneInput.requestFocus();
                            isStringNotNull = false;
                        }else if(!AppUtils.isRestrictedType(String.valueOf( presenter.binding.maskedPhoneInput.getRawText().charAt(0))) ) {
                                presenter.binding.maskedPhoneInput.setError( "Mobile number must start with 6 or 7" );
                                presenter.binding.maskedPhoneInput.requestFocus();
                                isStringNotNull = false;
                        }
                        else if(presenter.binding.maskedPhoneInput.getRawText().length() != 7){
                            presenter.binding.maskedPhoneInput.setError( "Mobile number is invalid" );
                            presenter.binding.maskedPhoneInput.requestFocus();
                            isStringNotNull = false;

                        }
                        else if(presenter.binding.maskedPhoneInput.getRawText().equalsIgnoreCase(PrefsManager.getInstance().getString("msisdn")) ){
                            presenter.binding.maskedPhoneInput.setError( "Mobile Number of Receiver required or choose from recent transactions" );
                            presenter.binding.maskedPhoneInput.requestFocus();
                            isStringNotNull = false;

                        }

                        else if(TextUtils.isEmpty( presenter.amount) || presenter.amount == null) {
                            presenter.binding.nameInput.setError( "Amount is required" );
                            presenter.binding.nameInput.requestFocus();
                            isStringNotNull = false;
                        }
                        else  if(!CurrencyFormatter.isValidAmount( presenter.amount)){
                            presenter.binding.nameInput.setError( "Amount entered is invalid" );
                            presenter.binding.nameInput.requestFocus();
                            isStringNotNull = false;
                        }
                        else if (selfViewResponse.getUserLevel().equalsIgnoreCase("silver") && Integer.parseInt( presenter.amount) < Integer.parseInt("100")) {
                            presenter.binding.nameInput.setError("Minimum limit for this transaction is $100");
                            presenter.binding.nameInput.requestFocus();
                            isStringNotNull = false;

                        } else if (selfViewResponse.getUserLevel().equalsIgnoreCase("silver") && Integer.parseInt( presenter.amount) > Integer.parseInt("160000")) {
                            presenter.binding.nameInput.setError( "You have exceeded the maximum allowed limit for this transaction" );
                            presenter.binding.nameInput.requestFocus();
                            isStringNotNull = false;
                        } else if (selfViewResponse.getUserLevel().equalsIgnoreCase("gold") && Integer.parseInt( presenter.amount) < Integer.parseInt("500")) {
                            presenter.binding.nameInput.setError("Minimum limit for this transaction is $500");
                            presenter.binding.nameInput.requestFocus();
                            isStringNotNull = false;
                        } else if (selfViewResponse.getUserLevel().equalsIgnoreCase("gold") && Integer.parseInt( presenter.amount) > Integer.parseInt("200000") ) {
                            presenter.binding.nameInput.setError( "You have exceeded the maximum allowed limit for this transaction" );
                            presenter.binding.nameInput.requestFocus();
                            isStringNotNull = false;
                        }
                        else if((!TextUtils.isEmpty( presenter.binding.emailInput.getText().toString() ) && presenter.binding.emailInput.getText().toString().length()<2) || presenter.binding.emailInput.getText().toString().length()> 100){
                            presenter.binding.emailInput.setError( "Description should be 2 to 100 characters." );
                            presenter.binding.emailInput.requestFocus();
                            isStringNotNull = false;

                        }


                    }else {

                     // Non-subscriber branch: same name, mobile, amount-format and description
                     // checks as the subscriber branch. Only the amount bounds differ.
                     if(TextUtils.isEmpty( presenter.binding.phoneInput.getText().toString() )){
                        presenter.binding.phoneInput.setError( "First Name of Recipient is required" );
                        presenter.binding.phoneInput.requestFocus();
                        isStringNotNull = false;
                    }else if(presenter.binding.phoneInput.getText().toString().length() < 2 || presenter.binding.phoneInput.getText().length()>20 ){
                        presenter.binding.phoneInput.setError( "First name of recipient should be 2 to 20 characters, no special characters or  numbers." );
                        presenter.binding.phoneInput.requestFocus();
                        isStringNotNull = false;
                    }
                        else if(TextUtils.isEmpty( presenter.binding.passwordInput.getText().toString() )){

                        presenter.binding.passwordInput.setError( "Last Name of Recipient is required" );
                        presenter.binding.passwordInput.requestFocus();
                        isStringNotNull = false;
                    }
                        else if(presenter.binding.passwordInput.getText().toString().length() < 2|| presenter.binding.passwordInput.getText().length()>20){
                        presenter.binding.passwordInput.setError( "Last name of recipient should be 2 to 20 characters, no special characters or numbers." );
                        presenter.binding.passwordInput.requestFocus();
                        isStringNotNull = false;
                    }
                        else if(TextUtils.isEmpty( presenter.reference) || TextUtils.isEmpty( presenter.binding.maskedPhoneInput.getRawText() ) || presenter.reference == null) {
                        presenter.binding.maskedPhoneInput.setError( "Mobile number is required" );
                        presenter.binding.maskedPhoneInput.requestFocus();
                        isStringNotNull = false;
                    }else if(!AppUtils.isRestrictedType(String.valueOf( presenter.binding.maskedPhoneInput.getRawText().charAt(0))) ) {
                            presenter.binding.maskedPhoneInput.setError( "Mobile number must start with 6 or 7" );
                            presenter.binding.maskedPhoneInput.requestFocus();
                            isStringNotNull = false;
                        }
                        else if(presenter.binding.maskedPhoneInput.getRawText().length() != 7){
                            presenter.binding.maskedPhoneInput.setError( "Mobile number is invalid" );
                            presenter.binding.maskedPhoneInput.requestFocus();
                            isStringNotNull = false;

                        }
                        else if(presenter.binding.maskedPhoneInput.getRawText().equalsIgnoreCase(PrefsManager.getInstance().getString("msisdn")) ){
                            presenter.binding.maskedPhoneInput.setError( "Mobile Number of Receiver required or choose from recent transactions" );
                            presenter.binding.maskedPhoneInput.requestFocus();
                            isStringNotNull = false;

                        }

                    else if(TextUtils.isEmpty( presenter.amount) || presenter.amount == null) {
                        presenter.binding.nameInput.setError( "Amount is required" );
                        presenter.binding.nameInput.requestFocus();
                        isStringNotNull = false;
                    }
                        else  if(!CurrencyFormatter.isValidAmount( presenter.amount)){
                         presenter.binding.nameInput.setError( "Amount entered is invalid" );
                         presenter.binding.nameInput.requestFocus();
                         isStringNotNull = false;
                    }

                        else if(presenter.recipientType.equalsIgnoreCase("agent") && Integer.parseInt( presenter.amount) < Integer.parseInt("1000")) {
                        presenter.binding.nameInput.setError("Minimum limit for this transaction is $1000");
                        presenter.binding.nameInput.requestFocus();
                        isStringNotNull = false;

                    }else if (presenter.recipientType.equalsIgnoreCase("agent") && Integer.parseInt( presenter.amount) > Integer.parseInt("205000")) {
                            presenter.binding.nameInput.setError( "You have exceeded the maximum allowed limit for this transaction" );
                            presenter.binding.nameInput.requestFocus();
                            isStringNotNull = false;
                        }

                        else if((!TextUtils.isEmpty( presenter.binding.emailInput.getText().toString() ) && presenter.binding.emailInput.getText().toString().length()<2) || presenter.binding.emailInput.getText().toString().length()> 100){
                        presenter.binding.emailInput.setError( "Description should be 2 to 100 characters." );
                        presenter.binding.emailInput.requestFocus();
                        isStringNotNull = false;

                    }


                    }
                    // Reached with the flag still true only when no check in the chosen branch
                    // failed.
                    if (isStringNotNull) {
                        // Disabled to stop repeat taps while the request or dialog is being set
                        // up. Within this method the label is re-enabled only on the
                        // confirmation-dialog path; the button also when the progress dialog closes.
                        presenter.binding.primaryLabel.setClickable(false);
                        closeButton.setClickable(false);
                        AppUtils.hideKeyboard(presenter.fragment.getActivity(), presenter.binding.getRoot());
                        AppCompatTextView tv_label = presenter.binding.primaryLabel;
                        // The label text, compared ignoring case, picks the next step. "View
                        // Service Fee" starts a user-details lookup; any other text opens the
                        // confirmation dialog.
                        if (tv_label.getText().toString().equalsIgnoreCase("View Service Fee")) {

                            // Dismissing this progress dialog re-enables only closeButton.
                            // primaryLabel stays unclickable on this path as far as this method
                            // goes.
                            final Dialog dialog = ProgressDialogs.create(presenter.fragment.getActivity());
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface d) {
                                    closeButton.setClickable(true);
                                }
                            });
                            dialog.show();
                            String num = presenter.binding.maskedPhoneInput.getRawText();
                            String message;
                            // The failure message is picked by recipientType and handed to the
                            // response handler, together with the progress dialog.
                            if (presenter.recipientType.equalsIgnoreCase("agent")) {
                                message = "Transaction Failed. User is registered. Use \"Subscriber Deposit\" option instead";
                            } else {
                                message = "Transaction Failed. User is registered. Use \"Send Money\" option instead";
                            }
                            presenter.fragment.getActivity();
                            presenter.sendMoneyApi = new ApiRepository();
                            // The lookup uses the raw mobile number. The result is observed with
                            // the activity as lifecycle owner and handled by a ResponseHandler
                            // built with id 9.
                            presenter.sendMoneyApi.getUserDetails(num).observe(presenter.fragment.getActivity(), new ResponseHandler(9, presenter, dialog, message));


                        }

                        else {

                                // Reference, amount and recipient type are read once, before the
                                // dialog is built, and those copies fill the dialog and its
                                // confirm listener.
                                String finalRef = presenter.reference;
                                String finalAmount = presenter.amount;
                                String rt = presenter.recipientType;
                                // The confirmation layout is inflated with no parent and bound to
                                // the same presenter, then used as the dialog's content.
                                ConfirmTransactionBinding confirmBinding = (ConfirmTransactionBinding) DataBindingUtil.inflate(LayoutInflater.from(presenter.fragment.getActivity()), R.layout.dialogue_confirm_transaction, null, false);
                                confirmBinding.setMoneyOrderCreatePresenter(presenter);
                                FragmentActivity activity = presenter.fragment.getActivity();
                                Dialog confirmDialog = new Dialog(activity);
                                WindowManager.LayoutParams wlp = confirmDialog.getWindow().getAttributes();
                                wlp.windowAnimations = R.style.PauseDialogAnimation;
                                confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                confirmDialog.setContentView(confirmBinding.getRoot());

                                // The recipient name starts hidden. It is shown only for
                                // "subscriber" or "agent" recipients, as phoneInput and
                                // passwordInput text joined by a space. Any other type keeps it
                                // hidden.
                                TextView nameTextView = confirmBinding.recipientNameText;
                                nameTextView.setVisibility(View.GONE);

                                if (rt.equalsIgnoreCase("subscriber")) {
                                    nameTextView.setVisibility(View.VISIBLE);
                                    nameTextView.setText(presenter.binding.phoneInput.getText().toString() + " " + presenter.binding.passwordInput.getText().toString());
                                }

                                if (rt.equalsIgnoreCase("agent")) {
                                    nameTextView.setVisibility(View.VISIBLE);
                                    nameTextView.setText(presenter.binding.phoneInput.getText().toString() + " " + presenter.binding.passwordInput.getText().toString());
                                }

                                // The agent label is shown only for "agent" recipients and
                                // otherwise keeps its layout visibility.
                                if (rt.equalsIgnoreCase("agent")) {
                                    confirmBinding.agentLabel.setVisibility(View.VISIBLE);
                                }
                                // Builds the amount text from "$" and the amount captured above.
                                String amt = DialogUtils.concat("$", finalAmount);

                                confirmBinding.amountText.setText(amt);
                                confirmBinding.titleText.setText("SEND MONEY ORDER");
                                confirmBinding.mobileText.setText(finalRef);
                                confirmBinding.messageText.setText("By clicking Confirm below, your transaction will be completed");
                                // The confirm listener gets the presenter, the dialog and the
                                // captured recipient type. The cancel listener below gets only the
                                // dialog.
                                ConfirmSendClickListener confirmSendClickListener = new ConfirmSendClickListener(presenter, confirmDialog, rt);

                                confirmBinding.confirmButton.setOnClickListener(confirmSendClickListener);
                                confirmBinding.serviceChargeText.setText(presenter.serviceChargeLabel);
                                MoneyOrderDismissListener cancelListener = new MoneyOrderDismissListener(confirmDialog);
                                confirmBinding.cancelButton.setOnClickListener(cancelListener);

                                // The last setup step hands the dialog and its window to
                                // DialogUtils.configureWindow().
                                DialogUtils.configureWindow(0, confirmDialog.getWindow(), confirmDialog, -1, -1);
                                // Re-enables both controls disabled before validation, because
                                // this path does not wait on a request.
                                tv_label.setClickable(true);
                                closeButton.setClickable(true);

                            }
                        }
                    }
                }
        } else {
            MoneyOrderCreatePresenter presenter = this.viewModel;
            if (presenter != null) {
                // Opens a picker over contact phone entries. The result comes back to the
                // presenter's fragment with request code 1, so that fragment's result handling
                // must match code 1.
                Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                intent.setType("vnd.android.cursor.dir/phone_v2");
                presenter.fragment.startActivityForResult(intent, 1);
            }
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean onFieldChange = false;
        if (localFieldId != 0) {
            return false;
        }

        MoneyOrderCreatePresenter presenter = (MoneyOrderCreatePresenter) object;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            onFieldChange = true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            onFieldChange = true;
        }
        else if(fieldId == 54) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            onFieldChange = true;
        }

        return onFieldChange;
    }
    @Override
    public final void setViewModel(MoneyOrderCreatePresenter moneyOrderCreatePresenter) {
        // Registers the new presenter under local field 0, in place of any earlier registration
        // for that id, so its property notifications reach onFieldChange().
        updateRegistration(0, moneyOrderCreatePresenter);
        this.viewModel = moneyOrderCreatePresenter;
        // Setting 0x1 makes the next pass reread both amount and reference from the new presenter.
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Signals this binding's own listeners that its view model changed, then schedules the
        // rebind that applies the new values.
        notifyPropertyChanged(139);
        requestRebind();
    }

}
