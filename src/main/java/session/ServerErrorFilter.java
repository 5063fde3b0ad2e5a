/*
 * Acts on server responses only: statuses 3, 4 and 5 send the response body to the listener and
 * count as handled.
 */
package session;

import data.ServerResponse;
import tasks.ResultListener;

public final class ServerErrorFilter implements ErrorFilter {
    public final ResultListener<String> listener;

    public ServerErrorFilter(final ResultListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public final boolean canHandle(final Exception exception) {
        // Never claims an exception.
        return false;
    }

    @Override
    public final boolean handleResponse(final ServerResponse response) {
        // Statuses 3, 4 and 5 pass the response body on to the listener
        if (response.getStatus() == 3 ||
                response.getStatus() == 4 ||
                response.getStatus() == 5) {
            listener.onResult(response.body);
            return true;
        } else {
            // Any other status returns false, and the listener is not called.
            return false;
        }
    }
}
