// Stand-in for the GoodCom POS receipt printer driver (com.goodcom.drv, JNI library prn2_jni), which
// no registry serves and which needs the printer device. It takes the print calls app.printer.gc.GcPrinter
// makes and logs what it was asked to print (tag "GCPRN_DRV"): each finished text line, each barcode
// label and each block of raster rows. It answers as a ready printer (status 0, every page printed at
// once) and converts bitmaps to dots for real; nothing is sent anywhere.
package com.goodcom.drv;

import android.util.Log;

public class print {
    private static final String TAG = "GCPRN_DRV";
    /** Dot width of one character per font number (the widths GcPrinter lays text out with). */
    private static final int[] FONT_WIDTHS = {12, 12, 16, 24, 12, 12, 24, 12};

    /** The device has the printer; the stand-in always answers yes. */
    public static boolean d = true;
    /** Set by GcPrinter once it has tried to load the native library. */
    public static boolean e;

    /** Language options: low nibble 1 asks for text shaping, bit 0x20 for left-to-right output. */
    public int b;

    private final StringBuilder line = new StringBuilder();
    private boolean open;

    /** A place on the printed row: x where the next text goes, a box limit, and the width left. */
    public static class GcRect {
        /** x where the next text goes */
        public int a;
        /** box limit (0: none) */
        public int b;
        /** width left on the row */
        public int c;
    }

    /** Printer power/mode: 1 while a job runs, 0 when idle. */
    public static void h(int mode) {
        Log.d(TAG, "power mode " + mode);
    }

    /** Width in dots of one character in the given font. */
    public static int b(char ch, int font) {
        int width = FONT_WIDTHS[font & 7];
        // characters past Latin (CJK and the like) take two cells
        return ch >= '\u2e80' ? width * 2 : width;
    }

    /** Number of characters in the first len that are right-to-left (Arabic or Hebrew). */
    public static int d(int len, char[] text) {
        int count = 0;
        for (int i = 0; i < len && i < text.length; i++) {
            char ch = text[i];
            if ((ch >= '\u0590' && ch <= '\u06ff') || (ch >= '\ufb1d' && ch <= '\ufeff')) {
                count++;
            }
        }
        return count;
    }

    /** Copies the text into out (no glyph shaping here) and returns its length. */
    public static int f(char[] text, int len, char[] out) {
        int n = Math.min(len, out.length);
        System.arraycopy(text, 0, out, 0, n);
        return n;
    }

    /** Barcode of a NUL-terminated label into a width x height dot image; logged, the image stays blank. */
    public static void c(int width, int height, int type, char[] label, char[] image) {
        int len = 0;
        while (len < label.length && label[len] != 0) {
            len++;
        }
        Log.i(TAG, "barcode " + width + "x" + height + ": " + new String(label, 0, len));
    }

    /** Opens the printer; negative when it cannot be opened. */
    public int q() {
        open = true;
        Log.d(TAG, "open");
        return 0;
    }

    /** Resets the printer: the row drawn so far is dropped. */
    public void l() {
        line.setLength(0);
    }

    /** Initialises the printer settings (language options back to 0). */
    public void g() {
        b = 0;
    }

    /** Device check: negative when no printer answers; the stand-in's always does. */
    public int a() {
        return 0;
    }

    /** Printer state: 0 idle, 1 ready; anything else is a fault. */
    public int t() {
        return open ? 1 : 0;
    }

    /** Status bits (0x10 paper out, 0x40 overheated, 0x80 busy); 0 is ready. */
    public int p() {
        return 0;
    }

    /** 1 once the drawn line is printed, 2 while busy. */
    public int r() {
        return 1;
    }

    /** Puts count[0] characters of text from offset on the row at rect.a; returns the x after them. */
    public int e(GcRect rect, int flags, char[] text, int offset, int[] count, int[] format) {
        int x = rect.a;
        int font = format[0] & 7;
        if (line.length() == 0 && x > 0) {
            // keep the text's place on the row as spaces in the log
            for (int i = 0; i < x / FONT_WIDTHS[font]; i++) {
                line.append(' ');
            }
        }
        for (int i = 0; i < count[0] && offset + i < text.length; i++) {
            char ch = text[offset + i];
            if (ch == 0) {
                break;
            }
            if (ch < ' ' || (ch >= '\u02ef' && ch <= '\u02ff')) {
                continue;
            }
            line.append(ch);
            x += b(ch, font);
        }
        return x;
    }

    /** Prints the row drawn so far and feeds the paper one line. */
    public void s() {
        if (line.length() > 0) {
            Log.i(TAG, "line: " + line);
        } else {
            Log.d(TAG, "feed");
        }
        line.setLength(0);
    }

    /** The job has no more work: the printer goes idle. */
    public void m() {
        Log.d(TAG, "idle");
    }

    /** Prints rows of raster dots, width dots wide, 8 rows per band, one bit per dot. */
    public void i(int width, int rows, char[] data) {
        Log.i(TAG, "raster " + width + " dots x " + rows + " rows");
    }

    /** Closes the printer. */
    public void o() {
        open = false;
        line.setLength(0);
        Log.d(TAG, "close");
    }

    /** One byte per pixel: 0 prints a dot (dark), 0xff leaves paper white; a fixed threshold. */
    public void j(int[] pixels, byte[] out, int width, int height) {
        int n = Math.min(width * height, Math.min(pixels.length, out.length));
        for (int i = 0; i < n; i++) {
            out[i] = luminance(pixels[i]) < 128 ? 0 : (byte) 0xff;
        }
    }

    /** Like j, with Floyd-Steinberg error diffusion (both modes the app asks for). */
    public void k(int[] pixels, byte[] out, int width, int height, int mode) {
        int[] lum = new int[width * height];
        for (int i = 0; i < lum.length && i < pixels.length; i++) {
            lum[i] = luminance(pixels[i]);
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int old = lum[i];
                int dot = old < 128 ? 0 : 255;
                out[i] = dot == 0 ? 0 : (byte) 0xff;
                int err = old - dot;
                if (x + 1 < width) {
                    lum[i + 1] += err * 7 / 16;
                }
                if (y + 1 < height) {
                    if (x > 0) {
                        lum[i + width - 1] += err * 3 / 16;
                    }
                    lum[i + width] += err * 5 / 16;
                    if (x + 1 < width) {
                        lum[i + width + 1] += err / 16;
                    }
                }
            }
        }
    }

    private static int luminance(int argb) {
        int a = (argb >>> 24) & 0xff;
        int r = (argb >> 16) & 0xff;
        int g = (argb >> 8) & 0xff;
        int b = argb & 0xff;
        int l = (r * 299 + g * 587 + b * 114) / 1000;
        // transparent pixels are paper
        return (l * a + 255 * (255 - a)) / 255;
    }
}
