/*
 * Abstract data-binding holder for an edit field, a progress bar and five text views, attached to
 * an OtpVerificationController through setModel. The constructor stores eight references, and two
 * of the labels are each published under three field names.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.transfer.OtpVerificationController;

public abstract class AmountEntryBinding extends ViewDataBinding {

    public OtpVerificationController viewModel;

    public final EditText amountField;
    
    public final ProgressBar progressBar;
    
    public final TextView labelOne;
    
    public final TextView labelTwo;
    /**
     * resendText and resendButton both hold the labelTwo argument, so all three names reach one
     * TextView.
     */
    public final TextView resendText;
    public final TextView resendButton;
    
    public final TextView labelThree;
    
    public final TextView labelFour;
    /**
     * timerView and timerText both hold the labelFour argument, so text set through any of the
     * three names lands on the same view.
     */
    public final TextView timerView;
    public final TextView timerText;
    
    public final TextView labelFive;

    public AmountEntryBinding(View _root, EditText amountField, ProgressBar progressBar, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive) {
        super(1, _root, null);
        
        this.amountField = amountField;
        this.progressBar = progressBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.resendText = labelTwo;
        this.resendButton = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.timerView = labelFour;
        this.timerText = labelFour;
        this.labelFive = labelFive;
    }

    public abstract void setModel(OtpVerificationController controller);

}
