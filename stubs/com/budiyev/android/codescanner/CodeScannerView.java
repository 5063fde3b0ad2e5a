// Stand-in for the code-scanner library (com.budiyev.android.codescanner; no registry serves it):
// the view a CodeScanner shows the camera preview in. It holds a SurfaceView for the preview; the
// flash and auto-focus buttons are only remembered as shown or hidden.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {

    final SurfaceView previewView;
    private boolean flashButtonVisible = true;
    private boolean autoFocusButtonVisible = true;

    public CodeScannerView(Context context) {
        this(context, null);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewView = new SurfaceView(context);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFlashButtonVisible(boolean visible) {
        flashButtonVisible = visible;
    }

    public void setAutoFocusButtonVisible(boolean visible) {
        autoFocusButtonVisible = visible;
    }
}
