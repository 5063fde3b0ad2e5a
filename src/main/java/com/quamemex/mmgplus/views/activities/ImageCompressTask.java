/*
 * Prepares a picked image for KYCActivity. It downscales the image so its longer side is at most
 * 1280 px, rotates it by its EXIF orientation, saves it as an 80-quality JPEG and hands a preview
 * to the view model. A first decode reads only the bounds to choose inSampleSize. A second decode
 * loads the subsampled bitmap, which is drawn scaled into a target bitmap of the computed size.
 * The result is accepted only when the saved file is under 2750 KB and the source path has no
 * ".png". Paths containing ".mp4" are rejected at once. Out-of-memory and file-creation failures
 * end in a status dialog, while write and EXIF errors are only printed.
 */
package com.quamemex.mmgplus.views.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.dialogs.AppHelper;
import app.dialogs.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageCompressTask implements Runnable {
    public final KYCActivity activity;
    public final String filePath;

    public ImageCompressTask(final KYCActivity activity, final String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        final String filePath = this.filePath;
        // Any path containing ".mp4" anywhere, not only as the extension, skips processing and
        // gets the JPG-only dialog.
        final boolean isVideo = filePath.contains(".mp4");
        final AppHelper helper = AppHelper.instance;
        final KYCActivity activity = this.activity;
        if (!isVideo) {
            final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            int sampleSize = 1;
            // This decode fills only outWidth and outHeight; no pixel memory is allocated.
            bitmapOptions.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, bitmapOptions);
            final int outHeight = bitmapOptions.outHeight;
            final int outWidth = bitmapOptions.outWidth;
            final float width = (float) outWidth;
            final float height = (float) outHeight;
            final float ratio = width / height;
            int targetWidth;
            int targetHeight;
            // Limit the longer side to 1280 px, keeping the aspect ratio
            if (!(height > 1280.0f) && !(width > 1280.0f)) {
                targetHeight = outHeight;
                targetWidth = outWidth;
            }
            else if (ratio < 1.0f) {
                // Portrait: the height becomes 1280 and the width shrinks by the same factor; for
                // example, 3000x4000 gives 960x1280.
                targetWidth = (int) (1280.0f / height * width);
                targetHeight = (int) 1280.0f;
            }
            else if (ratio > 1.0f) {
                // Landscape: for example, 4000x3000 gives 1280x960.
                targetHeight = (int) (1280.0f / width * height);
                targetWidth = (int) 1280.0f;
            }
            else {
                // A square image above 1280 px becomes 1280x1280.
                targetWidth = (int) 1280.0f;
                targetHeight = targetWidth;
            }
            if (outHeight > targetHeight || outWidth > targetWidth) {
                // Takes the smaller of the rounded height and width ratios. For 4000x3000 to
                // 1280x960, both are round(3.125) = 3.
                sampleSize = Math.round(height / targetHeight);
                final int widthRatio = Math.round(width / targetWidth);
                if (sampleSize >= widthRatio) {
                    sampleSize = widthRatio;
                }
            }
            final float totalPixels = outWidth * outHeight;
            final float maxPixels = targetWidth * targetHeight * 2;
            // Raises sampleSize until the decoded pixel count is at most twice the target's. For
            // 4000x3000 at 3 that is 12,000,000 / 9, about 1,333,333, which is under 2 * 1280 *
            // 960 = 2,457,600, so it stays 3.
            for (; totalPixels / (sampleSize * sampleSize) > maxPixels; ++sampleSize) {}
            bitmapOptions.inSampleSize = sampleSize;
            bitmapOptions.inJustDecodeBounds = false;
            bitmapOptions.inDither = false;
            bitmapOptions.inPurgeable = true;
            bitmapOptions.inInputShareable = true;
            bitmapOptions.inTempStorage = new byte[16384];
            try {
                bitmap = BitmapFactory.decodeFile(filePath, bitmapOptions);
            }
            catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
                AppHelper.clearState();
                helper.showStatusDialog(activity, "Image Error", "Unable to process the image", "fail");
                return;
            }
            Bitmap bitmap2;
            try {
                // RGB_565 uses two bytes per pixel and keeps no alpha channel.
                bitmap2 = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.RGB_565);
            }
            catch (OutOfMemoryError outOfMemoryError2) {
                outOfMemoryError2.printStackTrace();
                bitmap2 = null;
                // The decoded bitmap is recycled before returning, so its memory is freed.
                bitmap.recycle();
                AppHelper.clearState();
                helper.showStatusDialog(activity, "Image Error", "Unable to process the image", "fail");
                return;
            }
            final float targetWidthF = (float) targetWidth;
            // After the second decode, outWidth and outHeight describe the decoded, subsampled
            // bitmap. So these factors, applied about the centre to a bitmap drawn centred,
            // stretch it onto the whole target.
            final float scaleX = targetWidthF / bitmapOptions.outWidth;
            final float targetHeightF = (float) targetHeight;
            final float scaleY = targetHeightF / bitmapOptions.outHeight;
            final float centerX = targetWidthF / 2.0f;
            final float centerY = targetHeightF / 2.0f;
            final Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY, centerX, centerY);
            final Canvas canvas = new Canvas(bitmap2);
            canvas.setMatrix(matrix);
            canvas.drawBitmap(bitmap, centerX - bitmap.getWidth() / 2, centerY - bitmap.getHeight() / 2, new Paint(2));
            // The source bitmap is no longer needed once drawn; only bitmap2 is used from here on.
            bitmap.recycle();
            // Rotate according to the EXIF orientation of the source image
            try {
                // A missing tag reads as 0. Like any value other than 6, 3 and 8, it leaves the
                // matrix unrotated.
                final int attributeInt = new ExifInterface(filePath).getAttributeInt("Orientation", 0);
                final Matrix matrix2 = new Matrix();
                if (attributeInt == 6) {
                    matrix2.postRotate(90.0f);
                }
                else if (attributeInt == 3) {
                    matrix2.postRotate(180.0f);
                }
                else if (attributeInt == 8) {
                    matrix2.postRotate(270.0f);
                }
                // Replaces bitmap2 with a rotated copy. A 90 or 270 degree turn swaps the sides,
                // so 1280x960 becomes 960x1280.
                bitmap2 = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix2, true);
            }
            catch (IOException ex) {
                // An unreadable EXIF header keeps the unrotated bitmap, and processing continues.
                ex.printStackTrace();
            }
            String outputPath;
            try {
                outputPath = activity.createImageFile();
            }
            catch (IOException ex2) {
                ex2.printStackTrace();
                outputPath = "";
                AppHelper.clearState();
                helper.showStatusDialog(activity, "Image Error", "Unable to process the image", "fail");
                return;
            }
            // try-with-resources closes the stream. A write failure is only printed, and the size
            // check below still runs on whatever was written.
            try (final FileOutputStream fileOutputStream = new FileOutputStream(outputPath)) {
                bitmap2.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            }
            catch (IOException ex3) {
                ex3.printStackTrace();
            }
            final File file2 = new File(outputPath);
            // Size limit in KB
            if (Integer.parseInt(String.valueOf(file2.length() / 1024L)) < 2750) {
                // The .png check looks at the source path. A PNG is therefore turned away only
                // after it has been compressed and saved as JPEG.
                if (filePath.contains(".png")) {
                    AppHelper.clearState();
                    helper.showStatusDialog(activity, "Image Error", "Please upload .JPG or .JPEG Image", "fail");
                }
                else {
                    // The authority must match a FileProvider declared for the app, or
                    // getUriForFile throws.
                    final Uri uri = FileProvider.getUriForFile(activity, "com.quamemex.mmgplus.fileprovider", file2);
                    // The preview is decoded again from the saved JPEG and passed through
                    // ImageUtils.fixOrientation. The view model then gets it together with the
                    // saved path and URI.
                    final Bitmap previewBitmap = ImageUtils.fixOrientation(outputPath, BitmapFactory.decodeFile(outputPath));
                    activity.viewModel.setPreviewImage(previewBitmap, outputPath, uri);
                }
            }
            else {
                AppHelper.clearState();
                helper.showStatusDialog(activity, "File Size", "Please upload the File less than 2.75 MB", "fail");
            }
        }
        else {
            synchronized (AppHelper.class) {}
            helper.showStatusDialog(activity, "Image Error", "Please upload .JPG or .JPEG Image", "fail");
        }
    }
}
