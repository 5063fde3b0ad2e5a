/*
 * Runnable that ends the scan screen by returning the decoded text as the "result" extra with
 * RESULT_OK and finishing the activity. The result must be non-null when run.
 */
package com.quamemex.mmgplus.views.activities;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.Result;

public final class ResultReturner implements Runnable {
    public final QRCodeScan scan;
    public final Result result;

    public ResultReturner(QRCodeScan scan, Result result) {
        this.scan = scan;
        this.result = result;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        intent.putExtra("result", this.result.getText());
        this.scan.setResult(Activity.RESULT_OK, intent);
        this.scan.finish();
    }
}
