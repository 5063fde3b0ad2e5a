/*
 * Passes on events for an EventForwarder only when their name is in the forwarder's names set,
 * dispatching each to the forwarder's sink with code 2 and an "events" entry.
 */
package app.analytics;

import android.os.Bundle;

import java.util.HashSet;

import dispatch.EventSender;
import eventbus.EventManager;
import eventnames.EventNames;
import helpers.BitmapScaler;

public final class FilteredEventListener implements EventManager.EventListener {
    public final EventForwarder forwarder;

    @Override
    public final void onEvent(long timestamp, Bundle params, String source, String name) {
        EventForwarder owner = this.forwarder;
        // The membership test runs first, so an empty names set forwards nothing, and the
        // timestamp, params and source are never read.
        if (!owner.names.contains(name)) return;

        Bundle args = new Bundle();
        HashSet blocked = EventBlocklist.blocked;
        // Use the mapped event name when one exists, else the original name
        String mapped = BitmapScaler.mapValue(name, EventNames.sourceNames, EventNames.targetNames);
        args.putString("events", mapped != null ? mapped : name);
        ((EventSender) owner.target).dispatch(2, args);
    }

    public FilteredEventListener(EventForwarder forwarder) {
        this.forwarder = forwarder;
    }
}
