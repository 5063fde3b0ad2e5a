package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.transfer.CustomerCareViewModel;

/**
 * Views arrive as primary, call, chat, email. viewModel starts null, and the click handler in
 * HelpBinding checks for null before using it.
 */
public abstract class CallUsBinding extends ViewDataBinding {
    public final TextView callTextView;
    public final TextView chatTextView;
    public final TextView emailTextView;
    public final TextView primaryTextView;
    public CustomerCareViewModel viewModel;

    public abstract void setViewModel(CustomerCareViewModel customerCareViewModel);

    public CallUsBinding(View view, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(0, view, null);
        this.primaryTextView = textView;
        this.callTextView = textView2;
        this.chatTextView = textView3;
        this.emailTextView = textView4;
    }
}
