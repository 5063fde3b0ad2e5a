/*
 * Observes two streams for AutoPayListFragment, chosen by kind. Kind 0 receives the autopay list.
 * Its first entry is checked for an unauthorised status or an errors object, and only an
 * error-free list is installed into the fragment with a new adapter and shown. Any other kind
 * receives the autopay configuration and stores its silver and gold counts in the fragment and in
 * shared preferences. Every branch dismisses the fragment's progress indicator.
 */
package app.screens;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import app.billpay.ui.AutoPayAdapter;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.PrefsManager;

import com.quamemex.mmgplus.model.AutoPayConfigRoot;
import com.quamemex.mmgplus.model.AutoPayDataModel;
import com.quamemex.mmgplus.views.fragments.AutoPayListFragment;

import java.util.List;

public final class AutoPayResponseObserver implements Observer {
    /**
     * 0 selects the list handler; every other value selects the configuration handler.
     */
    public final int kind;
    public final AutoPayListFragment fragment;

    @Override
    public final void onChanged(Object data) {
        switch (this.kind) {
            case 0: {
                List<AutoPayDataModel> result = (List<AutoPayDataModel>) data;
                int defaultPosition = AutoPayListFragment.DEFAULT_POSITION;
                // A null list is treated as a failure: the empty view is shown and a "0" fetch
                // event is logged.
                if (result != null) {
                    fragment.getClass();
                    Log.e("result", "" + result.size());
                    if (result.size() > 0) {
                        // The first entry doubles as the carrier of the response status and errors
                        // for the whole list.
                        AutoPayDataModel errorModel = result.get(0);
                        // A null status, or any status other than UN_AUTHORIZED compared
                        // case-insensitively, continues; UN_AUTHORIZED shows the session-expired
                        // dialog instead.
                        if (errorModel.getStatus() == null || !errorModel.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                            if (errorModel.getErrors() != null) {
                                fragment.dismissProgress();
                                String str = errorModel.getErrors().getTitle();
                                // When a non-empty message list exists, its first entry replaces the
                                // error title.
                                if (errorModel.getErrors().getMessage() != null && !errorModel.getErrors().getMessage().isEmpty()) {
                                    str = errorModel.getErrors().getMessage().get(0);
                                }
                                // The failure dialog uses the text found above when there is one.
                                // Otherwise it shows a generic text only when the errors status is
                                // ERROR. With neither, the progress is dismissed and no dialog
                                // appears.
                                if (str != null) {
                                    AppUtils.logEvent(fragment.getHostActivity(), "AUTOPAY", "AUTOPAY_getautopay", "0");
                                    AppHelper.clearState();
                                    AppHelper.INSTANCE.showStatusDialog(fragment.getHostActivity(), "Oops…Transaction Failed!", str, "fail");
                                } else if (errorModel.getErrors().getStatus() != null && errorModel.getErrors().getStatus().equalsIgnoreCase("ERROR")) {
                                    AppUtils.logEvent(fragment.getHostActivity(), "AUTOPAY", "AUTOPAY_getautopay", "0");
                                    AppHelper.clearState();
                                    AppHelper.INSTANCE.showStatusDialog(fragment.getHostActivity(), "Oops…Transaction Failed!", "SOMETHING WENT WRONG", "fail");
                                }
                            } else {
                                fragment.dismissProgress();
                                if (result.size() > 0) {
                                    // The fragment and the new adapter share this same list
                                    // instance.
                                    fragment.autoPayModels = result;
                                    fragment.binding.emptyView.setVisibility(View.GONE);
                                    fragment.binding.recyclerView.setVisibility(View.VISIBLE);
                                    fragment.adapter = new AutoPayAdapter(result, fragment);
                                    fragment.binding.recyclerView.setAdapter(fragment.adapter);
                                    fragment.binding.itemList.addOnScrollListener(new AutoPayScrollListener(fragment));
                                } else {
                                    fragment.dismissProgress();
                                    fragment.showEmptyView();
                                }
                            }
                        } else {
                            fragment.dismissProgress();
                            synchronized (AppHelper.class) {
                            }
                            AppHelper.INSTANCE.showStatusDialog(fragment.getHostActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                        }
                    } else {
                        // An empty list is not an error: only the empty view is shown and nothing
                        // is logged.
                        fragment.dismissProgress();
                        fragment.showEmptyView();
                    }
                } else {
                    fragment.dismissProgress();
                    fragment.showEmptyView();
                    AppUtils.logEvent(fragment.getHostActivity(), "AUTOPAY", "AUTOPAY_getautopay", "0");
                }
                break;
            }
            default: {
                AutoPayConfigRoot configRoot = (AutoPayConfigRoot) data;
                int defaultPosition = AutoPayListFragment.DEFAULT_POSITION;
                if (configRoot != null) {
                    fragment.dismissProgress();
                    // Counts are copied only when the autopay count object is present; otherwise
                    // only the progress is dismissed.
                    if (configRoot.getAutopayCount() != null) {
                        // Gold goes to secondIndex and silver to firstIndex, and the stored
                        // preference values are read back from these fields.
                        fragment.secondIndex = configRoot.getAutopayCount().goldCount;
                        fragment.firstIndex = configRoot.getAutopayCount().silverCount;
                        PrefsManager prefs = PrefsManager.getInstance();
                        int silverCount = fragment.firstIndex;
                        SharedPreferences.Editor editor = prefs.prefs.edit();
                        // The key is spelled SIVERSUB, and readers must use the same spelling.
                        editor.putInt("SIVERSUB", silverCount);
                        // apply makes the value visible in memory at once and writes it to disk
                        // asynchronously.
                        editor.apply();
                        PrefsManager goldPrefs = PrefsManager.getInstance();
                        int goldCount = fragment.secondIndex;
                        SharedPreferences.Editor goldEditor = goldPrefs.prefs.edit();
                        goldEditor.putInt("GOLDSUB", goldCount);
                        goldEditor.apply();
                    }
                } else {
                    // A null configuration logs a "0" fetch event under the same
                    // AUTOPAY_getautopay name as list failures.
                    fragment.dismissProgress();
                    AppUtils.logEvent(fragment.getHostActivity(), "AUTOPAY", "AUTOPAY_getautopay", "0");
                }
                break;
            }
        }
    }

    public AutoPayResponseObserver(AutoPayListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
