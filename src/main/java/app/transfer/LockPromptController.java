package app.transfer;

import android.app.Dialog;

import com.quamemex.mmgplus.network.response.SelfViewResponse;

/**
 * An OTP prompt opened for a profile: the prompt's dialog, the profile it was opened for, and the
 * two routes that ask for the OTP, one for subscribers and one for every other category.
 * ClickHandler case 1 ("resend") dismisses the dialog and takes the route of the profile's
 * category with an empty OTP. OtpDialogHolder is the implementation.
 */
public abstract class LockPromptController extends BaseBindingObservable {
    /**
     * The OTP dialog.
     */
    public Dialog dialog;
    /**
     * The profile on screen.
     */
    public SelfViewResponse profile;

    public abstract void openSubscriberFlow(String otp);

    public abstract void openDefaultFlow(String otp);
}
