/*
 * Forwards a tap on an agent's "see more" area to the nearby-agents activity, passing the agent
 * this listener was built with so that activity can show that agent's details.
 */
package app.billpay.ui;

import android.view.View;

import com.quamemex.mmgplus.model.VendorLocationModel;
import com.quamemex.mmgplus.views.activities.NearByAgentsActivity;

// Detail click listener
public final class AgentDetailClickListener implements View.OnClickListener {
    public final AgentLocationAdapter adapter;
    public final VendorLocationModel model;

    public AgentDetailClickListener(AgentLocationAdapter adapter, VendorLocationModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.showAgentDetails(this.model);
    }
}
