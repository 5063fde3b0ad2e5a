/*
 * Keeps the activity in two fields, activity and context, and a new ApiRepository in the
 * reassignable service field.
 */
package app.transfer;

import android.app.Activity;

import app.network.callback.ApiRepository;

public final class ApiPresenter extends app.transfer.BaseBindingObservable {
    public final Activity activity;
    public final Activity context;
    public ApiRepository service;

    public ApiPresenter(Activity activity) {
        this.activity = activity;
        this.context = activity;
        this.service = new ApiRepository();
    }
}
