/*
 * Observable state holder for the own-withdrawal screen, created from an OwnWithdrawalFragment and
 * its form binding. The constructor reads the current user id, the stored category and the user's
 * name, and sets the form's action text. The fragment field is used by the help navigation
 * listener to reach the activity's nav host.
 */
package app.transfer;

import androidx.databinding.BaseObservable;

import app.databinding.EditFormBindingBase;
import app.dialogs.AppUtils;
import app.dialogs.PrefsManager;
import app.network.callback.ApiRepository;
import com.quamemex.mmgplus.views.fragments.OwnWithdrawalFragment;

public class WithdrawalViewModel extends BaseObservable {

    public final String userName;
    public final String loginKey;
    public final EditFormBindingBase layout;
    public final OwnWithdrawalFragment fragment;
    /**
     * Not assigned here, so it stays null until set from outside.
     */
    public ApiRepository actionEmitter;
    public String transactionType;
    public String mobileNumber;
    public String accountName;
    public String userCategory;

    public WithdrawalViewModel(OwnWithdrawalFragment fragment, EditFormBindingBase layout) {
        transactionType = "agent_encash";
        userCategory = "agent";
        this.layout = layout;
        this.fragment = fragment;
        loginKey = AppUtils.getCurrentUserId();
        // The stored preference value replaces the "agent" default set above.
        userCategory = PrefsManager.getInstance().getString("pref_category");
        userName = AppUtils.getSelfData().getName();
        // Touches the layout during construction, so the binding must already be inflated.
        layout.subtitleText.setText("Initiate Now");
    }
}
