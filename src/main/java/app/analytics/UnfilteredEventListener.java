/*
 * Dispatches each event for an EventRegistrar to its sink with code 3, but only when the source is
 * non-null and the name is outside EventBlocklist.blocked.
 */
package app.analytics;

import android.os.Bundle;

import dispatch.EventSender;
import eventbus.EventManager;

public final class UnfilteredEventListener implements EventManager.EventListener {
    public final EventRegistrar owner;

    @Override
    public final void onEvent(long now, Bundle params, String source, String name) {
        if (source != null && !EventBlocklist.blocked.contains(name)) {
            Bundle args = new Bundle();
            args.putString("name", name);
            args.putLong("timestampInMillis", now);
            // The incoming params bundle is nested as is, next to the event name and the timestamp
            // in milliseconds.
            args.putBundle("params", params);
            ((EventSender) owner.target).dispatch(3, args);
        }
    }

    public UnfilteredEventListener(EventRegistrar owner) {
        this.owner = owner;
    }
}
