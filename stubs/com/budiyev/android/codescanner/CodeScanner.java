// Stand-in for the code-scanner library (com.budiyev.android.codescanner; no registry serves it):
// opens the back camera, shows its preview in the CodeScannerView and decodes each preview frame
// (NV21) with zxing until a code is found; the decoded result goes to the DecodeCallback (on the
// decoder thread) and the preview stops. A camera that cannot be opened goes to the ErrorCallback.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CodeScanner implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private final CodeScannerView scannerView;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final Object lock = new Object();
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private Camera camera;
    private boolean previewActive;
    private boolean decoding;

    public CodeScanner(Context context, CodeScannerView scannerView) {
        this.scannerView = scannerView;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR codes are decoded in this stub, unlike the library, which decodes all of its
        // formats by default and lets the app choose others.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
        scannerView.previewView.getHolder().addCallback(this);
    }

    public void setDecodeCallback(DecodeCallback callback) {
        synchronized (lock) {
            decodeCallback = callback;
        }
    }

    public void setErrorCallback(ErrorCallback callback) {
        synchronized (lock) {
            errorCallback = callback;
        }
    }

    /** Opens the camera if needed and starts the preview and decoding. */
    public void startPreview() {
        synchronized (lock) {
            if (previewActive) {
                return;
            }
            try {
                if (camera == null) {
                    camera = Camera.open();
                    if (camera == null) {
                        throw new RuntimeException("No back-facing camera");
                    }
                }
                SurfaceHolder holder = scannerView.previewView.getHolder();
                if (holder.getSurface() != null && holder.getSurface().isValid()) {
                    camera.setPreviewDisplay(holder);
                }
                // The camera parameters are left as the camera opened with, so this stub sets no
                // auto-focus, unlike the library, which turns auto-focus on by default.
                camera.setPreviewCallback(this);
                camera.startPreview();
                previewActive = true;
            } catch (Exception e) {
                releaseCamera();
                if (errorCallback != null) {
                    errorCallback.onError(e);
                }
            }
        }
    }

    public void stopPreview() {
        synchronized (lock) {
            if (previewActive && camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            }
            previewActive = false;
        }
    }

    /** Stops the preview and lets the camera go. */
    public void releaseResources() {
        synchronized (lock) {
            stopPreview();
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        final int width;
        final int height;
        synchronized (lock) {
            if (!previewActive || decoding || data == null || camera == null) {
                return;
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            width = size.width;
            height = size.height;
            if (data.length < width * height) {
                return;
            }
            decoding = true;
        }
        final byte[] frame = data.clone();
        decoder.execute(() -> decodeFrame(frame, width, height));
    }

    private void decodeFrame(byte[] frame, int width, int height) {
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        DecodeCallback callback;
        synchronized (lock) {
            decoding = false;
            if (result == null || !previewActive) {
                return;
            }
            stopPreview();
            callback = decodeCallback;
        }
        if (callback != null) {
            callback.onDecoded(result);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (lock) {
            if (camera != null) {
                try {
                    camera.setPreviewDisplay(holder);
                } catch (Exception e) {
                    if (errorCallback != null) {
                        errorCallback.onError(e);
                    }
                }
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopPreview();
    }
}
