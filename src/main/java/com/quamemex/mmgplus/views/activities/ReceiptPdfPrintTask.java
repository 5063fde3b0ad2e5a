/*
 * Downloads a receipt PDF from a URL, renders its pages to bitmaps and prints the first page,
 * either through the androidx print framework or on the device printer held in the
 * application-wide GcPrinter session. run copies the download into a temporary file, hands it to
 * PrintTransactionRecipt.renderPdfPages and deletes it. The direct path gives the page to
 * PrintHelper. The other path posts work to the UI thread, which checks the shared GcPrinter and,
 * while holding its lock, scales the page and either appends it to the printer's queue or resets
 * the printer and starts a new job. A failed attempt on that path ends in a status dialog.
 */
package com.quamemex.mmgplus.views.activities;

import android.app.Activity;
import android.graphics.Bitmap;

import com.quamemex.mmgplus.DarkLightInitApplication;
import app.dialogs.AppHelper;
import app.imaging.BitmapScaler;
import app.printer.gc.GcPrinter;
import androidx.print.PrintHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Runnable so it can run off the main thread; run opens a network connection, which Android
 * rejects on the main thread, and posts its printer work back with runOnUiThread.
 */
public final class ReceiptPdfPrintTask implements Runnable {
    /**
     * Supplies the files directory for the temporary PDF, the UI thread for printer work, and the
     * context for status dialogs.
     */
    public final Activity activity;
    /**
     * True sends the page to the system print dialog; false drives the GcPrinter directly.
     */
    public final boolean directPrint;
    /**
     * Used as the Context for PrintHelper, and as the outer instance and main Looper source for
     * the printer's message handler.
     */
    public final PrintTransactionRecipt recipt;
    public final String url;

    /**
     * Only stores the arguments; nothing is fetched until run is called.
     */
    public ReceiptPdfPrintTask(PrintTransactionRecipt printTransactionRecipt, String url, Activity activity, boolean directPrint) {
        this.recipt = printTransactionRecipt;
        this.url = url;
        this.activity = activity;
        this.directPrint = directPrint;
    }

    @Override
    public void run() {
        try {
            // The try only catches checked I/O exceptions; other runtime failures from here on
            // leave run uncaught.
            URLConnection openConnection = new URL(this.url).openConnection();
            openConnection.connect();
            InputStream bufferedInputStream = new BufferedInputStream(openConnection.getInputStream());
            File createTempFile;
            try {
            // The directory is created on demand; mkdir's result is ignored because an existing
            // directory is fine and a real failure surfaces in createTempFile.
            File file = new File(this.activity.getFilesDir(), "/shared_pdf");
            file.mkdir();
            // createTempFile adds a unique middle part, so overlapping tasks never overwrite each
            // other's download.
            createTempFile = File.createTempFile("PrintReceipt", ".pdf", file);
            OutputStream fileOutputStream = new FileOutputStream(createTempFile);
            try {
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte body takes three reads
            // of 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            } finally {
                // The outer finally closes the network stream even when creating or writing the
                // temporary file throws.
                bufferedInputStream.close();
            }
            // Rendering must finish before the file is deleted on the next line, because
            // renderPdfPages reads it from disk.
            final ArrayList pages = PrintTransactionRecipt.renderPdfPages(createTempFile.getAbsoluteFile());
            createTempFile.delete();
            // The direct path does not check the page count; with no pages, get(0) throws and the
            // catch below swallows it silently.
            if (this.directPrint) {
                PrintHelper bitmapPrintJob = new PrintHelper(this.recipt);
                bitmapPrintJob.setScaleMode(1);
                try {
                    // The finish callback is empty, so nothing in this class learns whether the
                    // job printed or was cancelled.
                    bitmapPrintJob.printBitmap("receipt", (Bitmap) pages.get(0), new PrintHelper.OnPrintFinishCallback() {
                        @Override
                        public void onFinish() {
                        }
                    });
                } catch (Exception ignored) {
                }
            } else if (pages.size() > 0) {
                // The printer is a single object shared across the application, which is why the
                // work below locks on it.
                final GcPrinter gcPrinter = DarkLightInitApplication.appSession;
                // Set on the calling thread before posting, so the handler is already in place
                // when the UI-thread block starts the printer.
                gcPrinter.handler = this.recipt.new ReceiptMessageHandler(this.recipt.getMainLooper());
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Without the native library the session is closed, so later print
                        // attempts also see it as unusable.
                        if (!gcPrinter.libLoaded) {
                            AppHelper.clearState();
                            AppHelper.INSTANCE.showStatusDialog(ReceiptPdfPrintTask.this.activity, "Device not supported", "Device not Supported.", "fail");
                            gcPrinter.close();
                        } else if (gcPrinter.currentMode() != 0) {
                            AppHelper.clearState();
                            AppHelper.INSTANCE.showStatusDialog(ReceiptPdfPrintTask.this.activity, "Printer Busy", "Busy ,please wait.", "fail");
                        } else {
                            // Stays false on every path that fails to hand the page to the
                            // printer, which triggers the busy dialog at the end.
                            boolean printed = false;
                            Bitmap bitmap = (Bitmap) pages.get(0);
                            // Guards the printer's indexes and state fields against other code
                            // that locks the same GcPrinter.
                            synchronized (gcPrinter) {
                                if (bitmap != null) {
                                    // Rechecked under the lock because the outer checks ran before
                                    // the lock was taken.
                                    if (!gcPrinter.libLoaded) {
                                        GcPrinter.logDebug("[PRN]Error: no found device");
                                    } else if (gcPrinter.workerThread == null) {
                                        GcPrinter.logDebug("[PRN]Error: GcPRNInit() needs to be called first");
                                    } else {
                                        int width = bitmap.getWidth();
                                        // currentMode is called again here; this branch runs only
                                        // when this second call returns non-zero after the outer
                                        // check saw zero.
                                        if (gcPrinter.currentMode() != 0) {
                                            // Printer is running: append the image to its ring buffer
                                            int next = gcPrinter.writeIndex + 1;
                                            // The ring has 41 slots, indexes 0 to 40; a writeIndex
                                            // of 40 wraps next to 0.
                                            if (next >= 41) {
                                                next = 0;
                                            }
                                            // When the slot after writeIndex is readIndex the ring
                                            // is full, so the page is dropped and the printer is
                                            // only nudged, leaving printed false.
                                            if (gcPrinter.readIndex == next) {
                                                if (gcPrinter.trigger(false)) {
                                                    GcPrinter.logDebug("print bmp busy 0");
                                                }
                                            } else {
                                                Bitmap scaled;
                                                boolean outOfMemory = false;
                                                try {
                                                    // Pages are brought to a width of 384; a
                                                    // 300-pixel-wide page gets an offset of (384 - 300)
                                                    // / 2 = 42, centring it.
                                                    if (width < 384) {
                                                        scaled = BitmapScaler.toPrinterWidth(bitmap, (384 - width) / 2);
                                                    } else if (width > 384) {
                                                        scaled = BitmapScaler.toPrinterWidth(bitmap, 0);
                                                    } else {
                                                        // An exact 384-pixel page goes through createBitmap
                                                        // instead of the scaler.
                                                        scaled = Bitmap.createBitmap(bitmap);
                                                    }
                                                } catch (OutOfMemoryError e) {
                                                    scaled = null;
                                                    outOfMemory = true;
                                                }
                                                // A null result without an out-of-memory error falls
                                                // through with printed false; only memory exhaustion
                                                // tries the fallback printer path.
                                                if (scaled == null) {
                                                    if (outOfMemory) {
                                                        printed = gcPrinter.printBitmapFallback(bitmap);
                                                    }
                                                } else {
                                                    int scaledWidth = scaled.getWidth();
                                                    int height = scaled.getHeight();
                                                    int[] pixels;
                                                    byte[] data;
                                                    try {
                                                        // Both buffers hold one entry per pixel, so a 384 x
                                                        // 1000 page needs 384,000 ints plus 384,000 bytes,
                                                        // which is why allocation failures are caught.
                                                        int size = scaled.getWidth() * scaled.getHeight();
                                                        pixels = new int[size];
                                                        scaled.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, height);
                                                        data = new byte[size];
                                                    } catch (OutOfMemoryError e) {
                                                        outOfMemory = true;
                                                        data = null;
                                                        pixels = null;
                                                    }
                                                    // The identity check keeps the caller's page from
                                                    // being recycled when the scaling step hands back
                                                    // the same object.
                                                    if (scaled != bitmap) {
                                                        scaled.recycle();
                                                    }
                                                    if (!outOfMemory) {
                                                        gcPrinter.printer.j(pixels, data, scaledWidth, height);
                                                        // A refused enqueue still triggers the printer so it
                                                        // drains what it already holds, but this page is not
                                                        // printed.
                                                        if (!gcPrinter.enqueue(scaledWidth, height, 0, data)) {
                                                            if (gcPrinter.trigger(false)) {
                                                                GcPrinter.logDebug("[PRN]print bmp busy 1");
                                                            }
                                                        } else {
                                                            if (gcPrinter.trigger(false)) {
                                                                GcPrinter.logDebug("[PRN]print bmp1");
                                                            }
                                                            printed = true;
                                                        }
                                                    } else {
                                                        printed = gcPrinter.printBitmapFallback(bitmap);
                                                    }
                                                }
                                            }
                                        } else {
                                            // Printer is idle: reset it and start a new job
                                            gcPrinter.resetQueue();
                                            // Clears the per-job counters so the new job starts
                                            // from page zero with a known density and delay.
                                            gcPrinter.state = 0;
                                            gcPrinter.pageIndex = 0;
                                            gcPrinter.pageDone = 0;
                                            gcPrinter.setDensity(1);
                                            gcPrinter.delayMs = 90;
                                            Bitmap scaled;
                                            boolean outOfMemory = false;
                                            try {
                                                if (width < 384) {
                                                    scaled = BitmapScaler.toPrinterWidth(bitmap, (384 - width) / 2);
                                                } else if (width > 384) {
                                                    scaled = BitmapScaler.toPrinterWidth(bitmap, 0);
                                                } else {
                                                    scaled = Bitmap.createBitmap(bitmap);
                                                }
                                            } catch (OutOfMemoryError e) {
                                                scaled = null;
                                                outOfMemory = true;
                                            }
                                            if (scaled == null) {
                                                if (outOfMemory) {
                                                    printed = gcPrinter.printBitmapFallback(bitmap);
                                                }
                                            } else {
                                                int scaledWidth = scaled.getWidth();
                                                int height = scaled.getHeight();
                                                byte[] data = null;
                                                int[] pixels;
                                                try {
                                                    int size = scaled.getWidth() * scaled.getHeight();
                                                    pixels = new int[size];
                                                    scaled.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, height);
                                                    data = new byte[size];
                                                } catch (OutOfMemoryError e) {
                                                    outOfMemory = true;
                                                    pixels = null;
                                                }
                                                if (scaled != bitmap) {
                                                    scaled.recycle();
                                                }
                                                if (!outOfMemory) {
                                                    // Set before the pixel data is passed on, ahead of
                                                    // queueing the page.
                                                    gcPrinter.jobMode = 3;
                                                    gcPrinter.printer.j(pixels, data, scaledWidth, height);
                                                    // The loop repeatedly calls loadNext until one load
                                                    // succeeds or readIndex catches up with writeIndex,
                                                    // so an emptied queue ends the attempt with printed
                                                    // false.
                                                    if (gcPrinter.enqueue(scaledWidth, height, 0, data)) {
                                                        boolean loaded;
                                                        do {
                                                            loaded = gcPrinter.loadNext();
                                                        } while (!loaded && gcPrinter.readIndex != gcPrinter.writeIndex);
                                                        if (loaded) {
                                                            // The page limit depends on paperMode: 18 when it is
                                                            // 0, otherwise 2.
                                                            if (gcPrinter.paperMode == 0) {
                                                                gcPrinter.pageLimit = 18;
                                                            } else {
                                                                gcPrinter.pageLimit = 2;
                                                            }
                                                            gcPrinter.timeout = 200;
                                                            gcPrinter.bitmapRow = 0;
                                                            // The worker is started on first use; once running,
                                                            // trigger(true) wakes it to take the new job instead
                                                            // of starting a second one.
                                                            if (!gcPrinter.threadStarted) {
                                                                GcPrinter.logDebug("[PRN]print st");
                                                                gcPrinter.startPrint();
                                                            } else {
                                                                GcPrinter.logDebug("[PRN]print bmp");
                                                                gcPrinter.trigger(true);
                                                            }
                                                            printed = true;
                                                        }
                                                    }
                                                } else {
                                                    printed = gcPrinter.printBitmapFallback(bitmap);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Every failure inside the lock, including a full queue, a missing
                            // worker thread or a null page, reaches the user as the same busy
                            // message.
                            if (!printed) {
                                AppHelper.clearState();
                                AppHelper.INSTANCE.showStatusDialog(ReceiptPdfPrintTask.this.activity, "Printer Busy", "Busy ,please wait.", "fail");
                            }
                        }
                    }
                });
            }
        } catch (MalformedURLException e) {
            // Download and file errors are only logged; no dialog is shown and no print is
            // attempted.
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
