/*
 * Binds the top-up form to a TopUpPresenter in both directions. Text watchers copy edits from
 * amountInput and maskedInput into the presenter's amount and recipientNumber and notify field ids
 * 121 and 120. onFieldChange turns those ids into dirty bits 0x4 and 0x2, and a newly set
 * presenter into 0x1. executeBindings takes and clears the bits under the lock, then writes only
 * the texts whose bits are set. Bit 0x8, set by the constructor, attaches the click listener and
 * watchers, and a click on firstIcon opens the contact picker through the presenter's fragment.
 */
package app.databinding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.ContactsContract;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import app.callback.ClickListener;
import com.quamemex.mmgplus.R;
import com.santalu.maskedittext.MaskEditText;
import app.transfer.TopUpPresenter;

public final class BuyTopUpBinding extends LoginFormBinding implements ClickListener.ClickHandler {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.amountSent, 17);
        VIEW_IDS.put(R.id.bonusEarned, 22);
        VIEW_IDS.put(R.id.cl_breakdowncharges, 14);
        VIEW_IDS.put(R.id.cl_buyTopUp, 4);
        VIEW_IDS.put(R.id.cl_service_fee, 10);
        VIEW_IDS.put(R.id.checkbox, 9);
        VIEW_IDS.put(R.id.checkbox_Text, 8);
        VIEW_IDS.put(R.id.frame, 6);
        VIEW_IDS.put(R.id.guidelineend, 26);
        VIEW_IDS.put(R.id.guidelinestart, 25);
        VIEW_IDS.put(R.id.iv_icon, 12);
        VIEW_IDS.put(R.id.layout_top, 5);
        VIEW_IDS.put(R.id.sendmoney_img_btn_arrow, 28);
        VIEW_IDS.put(R.id.sendmoney_tv_paynow, 27);
        VIEW_IDS.put(R.id.serviceCharges, 20);
        VIEW_IDS.put(R.id.tvserviceFeeApplied, 21);
        VIEW_IDS.put(R.id.tv_amountSent, 18);
        VIEW_IDS.put(R.id.tv_amountSentAmount, 19);
        VIEW_IDS.put(R.id.tv_bonusAmount, 24);
        VIEW_IDS.put(R.id.tv_bonusEarned, 23);
        VIEW_IDS.put(R.id.tv_breakdownCharges, 15);
        VIEW_IDS.put(R.id.tv_chargestext, 13);
        VIEW_IDS.put(R.id.tv_service_fee, 11);
        VIEW_IDS.put(R.id.txt_mobile, 7);
        VIEW_IDS.put(R.id.view, 16);
    }

    /**
     * Copies the text of amountInput into viewModel.amount, then notifies 121 so that
     * onFieldChange marks bit 0x4 and the next executeBindings writes amount back into
     * amountInput; with no presenter the edit is dropped.
     */
    public final InverseBindingListener mobileWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            LoginFormBinding binding = BuyTopUpBinding.this;
            String s = BindingAdapters.getTextString(binding.amountInput);
            TopUpPresenter viewModel = binding.viewModel;
            boolean hasViewModel = (viewModel != null ? 1 : 0) != 0;
            if (hasViewModel) {
                viewModel.amount = s;
                viewModel.notifyPropertyChanged(121);
            }
        }
    };
    /**
     * Works like mobileWatcher but for maskedInput: the text goes to recipientNumber, and field
     * 120 marks bit 0x2.
     */
    public final InverseBindingListener amountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            LoginFormBinding binding = BuyTopUpBinding.this;
            String s = BindingAdapters.getTextString(binding.maskedInput);
            TopUpPresenter viewModel = binding.viewModel;
            boolean hasViewModel = (viewModel != null ? 1 : 0) != 0;
            if (hasViewModel) {
                viewModel.recipientNumber = s;
                viewModel.notifyPropertyChanged(120);
            }
        }
    };
    /**
     * Bit 0x1 means the presenter was replaced, 0x2 that recipientNumber changed, 0x4 that amount
     * changed and 0x8 the first bind.
     */
    public long mDirtyFlags = -1L;
    public final ClickListener clickListener;


    public BuyTopUpBinding(View view) {
        // Slots 1 to 3 are not in VIEW_IDS, so mapBindings fills them from binding tags in the
        // layout; the constructor later clears those tags. The 29 slots cover indices 0 through
        // 28.
        this(view, ViewDataBinding.mapBindings(null, view, 29, null, VIEW_IDS));
    }

    // The bindings are mapped once and handed to the superclass.
    private BuyTopUpBinding(View view, Object[] bindings) {
        super(
                view,
                ((ConstraintLayout) bindings[ 22 ]),
                ((CheckBox) bindings[ 9 ]),
                ((ConstraintLayout) bindings[ 8 ]),
                ((ConstraintLayout) bindings[ 14 ]),
                ((ConstraintLayout) bindings[ 4 ]),
                ((ConstraintLayout) bindings[ 10 ]),
                ((FrameLayout) bindings[ 6 ]),
                ((ImageView) bindings[ 2 ]),
                ((ImageView) bindings[ 12 ]),
                ((EditText) bindings[ 3 ]),
                ((MaskEditText) bindings[ 1 ]),
                ((AppCompatImageButton) bindings[ 28 ]),
                ((AppCompatTextView) bindings[ 27 ]),
                ((TextView) bindings[ 19 ]),
                ((TextView) bindings[ 24 ]),
                ((TextView) bindings[ 13 ]),
                ((TextView) bindings[ 21 ])
                );

        firstIcon.setTag(null);

        ((ScrollView) bindings[0]).setTag(null);

        amountInput.setTag(null);
        maskedInput.setTag(null);

        view.setTag(R.id.dataBinding, this);

        // Built once, with this binding passed in as its ClickHandler, so clicks reach onClick.
        clickListener = new ClickListener(this, 1);

        synchronized (this) {
            // Only bit 0x8 is set, and both 0xB and 0xD include it, so the first executeBindings
            // attaches the listeners and writes both texts.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, Object object, final int fieldId) {
        boolean onChange = true;
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                } else if (fieldId == 120) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                } else if (fieldId == 121) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                } else {
                    // Property ids other than 0, 120 and 121 return false and leave the flags as
                    // they were.
                    onChange = false;
                }
                break;
            default:
                onChange = false;
        }
        return onChange;
    }

    @Override
    public final void setViewModel(TopUpPresenter viewModel) {
        // Registering the presenter as local field 0 sends its property notifications to
        // onFieldChange with localFieldId 0, which is why only case 0 is handled there.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(139);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String recipientNumber = null;
        String amount = null;

        synchronized (this) {
            // The flags are copied and zeroed inside the lock, so a change that arrives while the
            // views are updated sets new bits for a later pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        TopUpPresenter viewModel = this.viewModel;

        if ((dirtyFlags & 0xFL) != 0) {
            // 0xB covers 0x1, 0x2 and 0x8. For example, after amountWatcher only 0x2 is set: 0x2 &
            // 0xB is nonzero, so maskedInput is updated, while 0x2 & 0xD is 0, so amountInput is
            // not touched.
            if ((dirtyFlags & 0xBL) != 0) {
                if (viewModel != null) {
                    recipientNumber = viewModel.recipientNumber;
                }
            }

            // 0xD covers 0x1, 0x4 and 0x8, so amount is read again only when the presenter was
            // replaced, amount changed, or on the first bind.
            if ((dirtyFlags & 0xDL) != 0) {
                if (viewModel != null) {
                    amount = viewModel.amount;
                }
            }
        }

        // Only the constructor sets bit 0x8 in this class, so listeners and watchers are attached
        // on the first pass alone.
        if ((dirtyFlags & 0x8L) != 0) {
            firstIcon.setOnClickListener(clickListener);

            BindingAdapters.setTextWatcher(amountInput, mobileWatcher);
            BindingAdapters.setTextWatcher(maskedInput, amountWatcher);
        }

        if ((dirtyFlags & 0xDL) != 0) {
            BindingAdapters.setText(amountInput, amount);
        }
        if ((dirtyFlags & 0xBL) != 0) {
            BindingAdapters.setText(maskedInput, recipientNumber);
        }
    }

    // Opens the contact picker for a phone number.
    @Override
    public final void onClick(int fromId) {
        TopUpPresenter viewModel = this.viewModel;

        boolean valid = (viewModel != null ? 1 : 0) != 0;
        if (valid) {
            androidx.fragment.app.Fragment fragment = viewModel.fragment;
            try {
                // ACTION_PICK over contacts with the phone_v2 type lets the user choose a phone
                // number, and the result goes back to the presenter's fragment with request code
                // 1.
                Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                intent.setType("vnd.android.cursor.dir/phone_v2");
                fragment.startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
