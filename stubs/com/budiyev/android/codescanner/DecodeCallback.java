// Stand-in for the code-scanner library (com.budiyev.android.codescanner; no registry serves it):
// receives the decoded code. Called on the scanner's decoder thread.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
