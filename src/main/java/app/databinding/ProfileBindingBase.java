/*
 * Abstract binding that stores the profile screen's views as final public fields for subclasses
 * and callers. Fourteen fields hold thirteen views, because the progress bar is kept under two
 * names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBindingBase extends ViewDataBinding {
    public final ImageView backImage;
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout rootLayout;
    public final ImageView memberBadge;
    public final ProgressBar progressBar;
    public final ProgressBar profileHeader;
    public final TextView firstName;
    public final TextView idNumber;
    public final TextView idType;
    public final TextView lastName;
    public final TextView memberText;
    public final TextView profileName;
    public final TextView profileNameSave;
    public final TextView status;

    /**
     * Each parameter is stored as given; nothing here checks for null, so a missing view leaves
     * its field null.
     */
    public ProfileBindingBase(View base, final ImageView backImage, final ConstraintLayout mainLayout,
                                 final ConstraintLayout rootLayout, final ImageView memberBadge,
                                 final ProgressBar progressBar, final TextView firstName,
                                 final TextView idNumber, final TextView idType, final TextView lastName,
                                 final TextView memberText, final TextView profileName,
                                 final TextView profileNameSave, final TextView status) {
        // Only the root view reaches ViewDataBinding; the views are assigned afterwards.
        super(1, base, null);
        this.backImage = backImage;
        this.mainLayout = mainLayout;
        this.rootLayout = rootLayout;
        this.memberBadge = memberBadge;
        this.progressBar = progressBar;
        // profileHeader is the same ProgressBar as progressBar, not a separate header view.
        this.profileHeader = progressBar;
        this.firstName = firstName;
        this.idNumber = idNumber;
        this.idType = idType;
        this.lastName = lastName;
        this.memberText = memberText;
        this.profileName = profileName;
        this.profileNameSave = profileNameSave;
        this.status = status;
    }
}
