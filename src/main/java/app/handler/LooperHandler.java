/*
 * A Handler bound to a given Looper, optionally with a HandlerCallback, that adds no behavior of
 * its own.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

import dispatch.HandlerCallback;

public class LooperHandler extends Handler {

    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, HandlerCallback callback) {
        super(looper, callback);
    }

}
