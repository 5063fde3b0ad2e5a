/*
 * Holds a host Activity and an ApiRepository instance together as a data-binding observable.
 */
package app.transfer;

import android.app.Activity;

import app.network.callback.ApiRepository;

public class ActivityDataBinder extends BaseBindingObservable {
    public final Activity activity;
    public final ApiRepository emitter = new ApiRepository();

    public ActivityDataBinder(Activity activity) {
        this.activity = activity;
    }
}
