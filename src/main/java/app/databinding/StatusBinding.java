/*
 * Abstract binding base for a status view with an image and four texts, holding a
 * CustomerCareViewModel that subclasses set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.transfer.CustomerCareViewModel;

public abstract class StatusBinding extends ViewDataBinding {
    public final TextView amountText;
    public final ImageView imageView;
    public final TextView profileNameSave;
    public final TextView subtitleText;
    public final TextView editForm;
    public CustomerCareViewModel viewModel;

    /**
     * The four texts map, in order, to editForm, subtitleText, amountText and profileNameSave.
     */
    public StatusBinding(View view, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(0, view, null);
        this.imageView = imageView;
        this.editForm = textView;
        this.subtitleText = textView2;
        this.amountText = textView3;
        this.profileNameSave = textView4;
    }

    public abstract void setViewModel(CustomerCareViewModel customerCareViewModel);
}
