/*
 * ViewModel whose only state is the view passed at construction.
 */
package app.transfer;

import android.view.View;

import androidx.lifecycle.ViewModel;

public final class ViewBoundViewModel extends ViewModel {
    public final View view;

    public ViewBoundViewModel(View view) {
        this.view = view;
    }
}
