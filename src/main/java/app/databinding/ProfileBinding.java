/*
 * Binds the profile screen and watches a SubscriberDetailsController. The constructor maps 32
 * slots, passes thirteen of the views to ProfileBindingBase, tags the root with this binding and
 * requests a first pass. A change to field 0 of the controller in local slot 0 sets bit 0x1.
 * executeBindings clears every flag without writing to any view, so the profile text views are not
 * filled from here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quamemex.mmgplus.R;

import app.transfer.SubscriberDetailsController;

public final class ProfileBinding extends ProfileBindingBase  {
    /**
     * Slot 0 is the root and 31 ids take slots 1 to 31, giving the 32 slots requested below.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar_profile, 1);
        viewIds.put(R.id.backImg, 2);
        viewIds.put(R.id.tv_toolbarTitle, 3);
        viewIds.put(R.id.tv_edit, 4);
        viewIds.put(R.id.progressBar, 5);
        viewIds.put(R.id.cl_mainLayout, 6);
        viewIds.put(R.id.cl_profileView, 7);
        viewIds.put(R.id.cl_image, 8);
        viewIds.put(R.id.iv_profileImage, 9);
        viewIds.put(R.id.tv_profileNameSave, 10);
        viewIds.put(R.id.iv_member_badge, 11);
        viewIds.put(R.id.tv_profileName, 12);
        viewIds.put(R.id.tv_member_text, 13);
        viewIds.put(R.id.cl_firstName, 14);
        viewIds.put(R.id.tv_labelfirstname, 15);
        viewIds.put(R.id.tv_firstName, 16);
        viewIds.put(R.id.cl_lastName, 17);
        viewIds.put(R.id.tv_labelLastname, 18);
        viewIds.put(R.id.tv_lastName, 19);
        viewIds.put(R.id.cl_contactDetails, 20);
        viewIds.put(R.id.tv_labelcontactDetails, 21);
        viewIds.put(R.id.tv_idType, 22);
        viewIds.put(R.id.guideline_contact, 23);
        viewIds.put(R.id.tv_idNumber, 24);
        viewIds.put(R.id.cl_alternate_notifiEmail, 25);
        viewIds.put(R.id.tv_alterNateMobile, 26);
        viewIds.put(R.id.guideline_alternate, 27);
        viewIds.put(R.id.tv_NotifyEmail, 28);
        viewIds.put(R.id.cl_address, 29);
        viewIds.put(R.id.tv_labeladdress, 30);
        viewIds.put(R.id.tv_status, 31);
    }

    public long mDirtyFlags = -1L;

    public ProfileBinding(View base) {
        this(base, ViewDataBinding.mapBindings(null, base, 32, null, viewIds));
    }

    private ProfileBinding(View base, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: backImg is slot 2,
        // cl_mainLayout 6, the root 0, the badge 11 and progressBar 5. Then come first name 16, id
        // number 24, id type 22, last name 19, member text 13, profile name 12, save text 10 and
        // status 31.
        super(base, (ImageView) bindings[2], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[0], (ImageView) bindings[11], (ProgressBar) bindings[5], (TextView) bindings[16], (TextView) bindings[24], (TextView) bindings[22], (TextView) bindings[19], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[31]);
        // rootLayout is the view from slot 0, which mapBindings fills with the root.
        rootLayout.setTag(null);
        base.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeController((SubscriberDetailsController) object, fieldId);
        }
        return false;
    }

    /**
     * Example: flags are 0 and field 0 changes, so the flags become 0x1 and true is returned;
     * other field ids return false with the flags unchanged.
     */
    private boolean onChangeController(SubscriberDetailsController Controller, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
}
