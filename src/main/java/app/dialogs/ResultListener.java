/*
 * Callback with separate no-argument success and error notifications.
 */
package app.dialogs;

public interface ResultListener {
    void onComplete();
    void onError();
}
