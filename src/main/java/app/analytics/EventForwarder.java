/*
 * Keeps a sink and a set of event names, and registers with the event manager a
 * FilteredEventListener that reads both when events arrive.
 */
package app.analytics;

import java.util.HashSet;

import connector.EventHub;
import dispatch.EventSender;
import eventbus.EventManager;

public final class EventForwarder {
    public final EventHub.EventSink target;
    public final HashSet names;

    public EventForwarder(EventManager mgr, EventSender sink) {
        target = sink;
        mgr.register(new FilteredEventListener(this));
        names = new HashSet<>();
    }
}
