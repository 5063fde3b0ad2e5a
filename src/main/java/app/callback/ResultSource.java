/*
 * Declares a producer that can be started and stopped and exposes a labelled stream of string
 * results.
 */
package app.callback;

import app.stream.ResultStream;

public interface ResultSource {
    void start();
    void stop();
    ResultStream<String> getResultStream();
    String getLabel();
}
