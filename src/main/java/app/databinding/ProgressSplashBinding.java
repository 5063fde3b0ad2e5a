/*
 * Abstract binding base that exposes a ProgressBar and a TextView to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressSplashBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TextView textView;

    public ProgressSplashBinding(View view, ProgressBar progressBar, TextView textView) {
        super(1, view, null);
        this.progressBar = progressBar;
        this.textView = textView;
    }

    /**
     * Each subclass supplies bindData; SplashScreenBinding leaves it empty.
     */
    public abstract void bindData();
}
