package app.util;

import android.app.Dialog;

/**
 * Posted with a delay to close a progress dialog once the background work it covers has had time
 * to finish. The kind tells the posting screens apart; each kind closes its dialog.
 */
public final class IndexedRunnable implements Runnable {

    public final int kind;
    public final Dialog dialog;

    public IndexedRunnable(int kind, Dialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
