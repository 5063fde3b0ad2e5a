/*
 * Runnable that closes the PrintTransactionRecipt activity by calling its finish method when run.
 */
package com.quamemex.mmgplus.views.activities;

public final class PrintReceiptFinisher implements Runnable {
    public final PrintTransactionRecipt activity;

    public PrintReceiptFinisher(PrintTransactionRecipt printTransactionRecipt) {
        this.activity = printTransactionRecipt;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.finish();
    }
}
