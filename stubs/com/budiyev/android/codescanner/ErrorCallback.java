// Stand-in for the code-scanner library (com.budiyev.android.codescanner; no registry serves it):
// receives a camera error (no camera, no permission, camera in use). Called on the thread that
// started the preview.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Exception error);
}
