/*
 * Keeps a sink and registers with the event manager an UnfilteredEventListener that dispatches
 * incoming events to that sink.
 */
package app.analytics;

import connector.EventHub;
import dispatch.EventSender;
import eventbus.EventManager;

public final class EventRegistrar {
    public final EventHub.EventSink target;

    public EventRegistrar(EventManager mgr, EventSender sink) {
        target = sink;
        mgr.register(new UnfilteredEventListener(this));
    }
}
