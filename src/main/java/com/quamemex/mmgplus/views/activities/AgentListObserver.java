/*
 * Applies each result of an agent search to NearByAgentsActivity as an Observer callback.
 * onChanged reads the status on the model. The three failure statuses log a 0 event and show a
 * status dialog. Any other status counts as success: it logs a 1 event and passes the vendor
 * locations to showAgents. Every branch, including a null result, dismisses progressDialog3 when
 * it exists and makes searchEditText focusable again. The query, page and showAll captured at
 * construction decide whether earlier results are cleared and how the results are shown.
 */
package com.quamemex.mmgplus.views.activities;

import android.app.Dialog;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;

import com.quamemex.mmgplus.model.NearByAgentListModel;
import com.quamemex.mmgplus.model.VendorLocationModel;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.Observer;

public final class AgentListObserver implements Observer {
    public final NearByAgentsActivity activity;
    /**
     * Search text of the request; when it is non-null and page is 1, the shared agents list is
     * cleared before new results go in.
     */
    public final String query;
    /**
     * Page number requested; only page 1 replaces earlier results, and every other page appends to
     * them.
     */
    public final int page;
    /**
     * Passed through unchanged to showAgents.
     */
    public final boolean showAll;

    public AgentListObserver(final NearByAgentsActivity activity, final String query, final int page, final boolean showAll) {
        this.activity = activity;
        this.query = query;
        this.page = page;
        this.showAll = showAll;
    }

    @Override
    public final void onChanged(final Object o) {
        // The cast accepts null, and a null result takes the last branch, which only logs a
        // failure event and restores the search field.
        final NearByAgentListModel nearByAgentListModel = (NearByAgentListModel) o;
        if (nearByAgentListModel != null) {
            final String status = nearByAgentListModel.getStatus();
            final AppHelper helper = AppHelper.instance;
            // Status is compared ignoring case, so "Something went wrong" also takes this branch.
            // Unlike the other two failure branches, this one does not call AppHelper.clearState
            // before showing its dialog.
            if (status != null && nearByAgentListModel.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                AppUtils.logEvent(this.activity, "AgentLocator", "AgentLocator_getagentlocators", "0");
                final Dialog dialog = this.activity.progressDialog3;
                if (dialog != null) {
                    dialog.dismiss();
                }
                this.activity.searchEditText.setFocusable(true);
                this.activity.searchEditText.setFocusableInTouchMode(true);
                synchronized (AppHelper.class) {}
                helper.showStatusDialog(this.activity, "SOMETHING WENT WRONG", "Please try after sometime", "fail");
            }
            else if (nearByAgentListModel.getStatus() != null && nearByAgentListModel.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                final Dialog dialog = this.activity.progressDialog3;
                if (dialog != null) {
                    dialog.dismiss();
                }
                this.activity.searchEditText.setFocusable(true);
                this.activity.searchEditText.setFocusableInTouchMode(true);
                // Clears AppHelper state before the session-expired dialog is shown.
                AppHelper.clearState();
                helper.showStatusDialog(this.activity, "Session Expired", "Please Login again to continue further.", "fail");
                AppUtils.logEvent(this.activity, "AgentLocator", "AgentLocator_getagentlocators", "0");
            }
            else if (nearByAgentListModel.getStatus() != null && nearByAgentListModel.getStatus().equalsIgnoreCase("ERROR")) {
                final Dialog dialog = this.activity.progressDialog3;
                if (dialog != null) {
                    dialog.dismiss();
                }
                this.activity.searchEditText.setFocusable(true);
                this.activity.searchEditText.setFocusableInTouchMode(true);
                // The dialog text starts as the error title and is replaced by the first message
                // when a message list exists. For example, title "Invalid" with messages ["No
                // agents"] shows "No agents".
                String s = nearByAgentListModel.getErrors().getTitle();
                if (nearByAgentListModel.getErrors().getMessage() != null) {
                    s = nearByAgentListModel.getErrors().getMessage().get(0);
                }
                AppHelper.clearState();
                helper.showStatusDialog(this.activity, "ERROR", s, "fail");
                AppUtils.logEvent(this.activity, "AgentLocator", "AgentLocator_getagentlocators", "0");
            }
            else {
                // Reached for any status other than the three above, including a null status.
                final List<VendorLocationModel> vendorLocations = nearByAgentListModel.getVendorLocations();
                final ArrayList<VendorLocationModel> agents = this.activity.agents;
                final boolean showAll = this.showAll;
                // Results are appended to the activity's shared agents list, so later pages add
                // up. showAgents gets both the accumulated list and this page's locations alone.
                if (vendorLocations != null && nearByAgentListModel.getVendorLocations().size() > 0) {
                    AppUtils.logEvent(this.activity, "AgentLocator", "AgentLocator_getagentlocators", "1");
                    // A new search replaces the previous results
                    if (this.query != null && this.page == 1) {
                        agents.clear();
                    }
                    agents.addAll(nearByAgentListModel.getVendorLocations());
                    this.activity.showAgents(agents, nearByAgentListModel.getVendorLocations(), showAll);
                    final Dialog dialog = this.activity.progressDialog3;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    this.activity.searchEditText.setFocusable(true);
                    this.activity.searchEditText.setFocusableInTouchMode(true);
                }
                else {
                    // A null or empty location list is still logged as success. showAgents gets
                    // the unchanged accumulated list and the possibly null page list.
                    AppUtils.logEvent(this.activity, "AgentLocator", "AgentLocator_getagentlocators", "1");
                    final Dialog dialog = this.activity.progressDialog3;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    this.activity.showAgents(agents, nearByAgentListModel.getVendorLocations(), showAll);
                    this.activity.searchEditText.setFocusable(true);
                    this.activity.searchEditText.setFocusableInTouchMode(true);
                }
            }
        }
        else {
            AppUtils.logEvent(this.activity, "AgentLocator", "AgentLocator_getagentlocators", "0");
            final Dialog dialog = this.activity.progressDialog3;
            if (dialog != null) {
                dialog.dismiss();
            }
            this.activity.searchEditText.setFocusable(true);
            this.activity.searchEditText.setFocusableInTouchMode(true);
        }
    }
}
