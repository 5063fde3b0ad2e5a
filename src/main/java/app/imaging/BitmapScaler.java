package app.imaging;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Fits a receipt bitmap to the 384-pixel line of the POS printer.
 */
public final class BitmapScaler {

    public static final int PRINT_WIDTH = 384;

    private BitmapScaler() {
    }

    /**
     * A narrower bitmap is drawn onto a white 384-pixel-wide bitmap at the given left margin; a
     * wider one is scaled down to 384 pixels, keeping its aspect ratio (the margin is then 0).
     */
    public static Bitmap toPrintWidth(Bitmap source, int marginLeft) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (width > PRINT_WIDTH) {
            int scaledHeight = Math.max(1, height * PRINT_WIDTH / width);
            return Bitmap.createScaledBitmap(source, PRINT_WIDTH, scaledHeight, true);
        }
        Bitmap result = Bitmap.createBitmap(PRINT_WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(source, marginLeft, 0, null);
        return result;
    }

    public static Bitmap toPrinterWidth(Bitmap source, int marginLeft) {
        return toPrintWidth(source, marginLeft);
    }
}
