/*
 * Decodes an image file into a Bitmap. When asked, it rotates the Bitmap by the quarter turn named
 * in the file's EXIF orientation tag. Any other tag value, a missing tag or an unreadable tag
 * leaves the image as decoded.
 */
package com.belralor.csp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Loads a photo file; with adjustOrientation the pixels are turned upright by the EXIF
 * orientation the camera wrote, so the saved copy shows upright everywhere.
 */
public class loadBitmap {

    public static Bitmap loadBitmap(String path, boolean adjustOrientation) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // A file that cannot be decoded gives null, which the caller must handle.
        if (bitmap == null || !adjustOrientation) {
            return bitmap;
        }
        int degrees;
        try {
            int orientation = new ExifInterface(path)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                // Mirrored and transposed orientations also land here and are not rotated.
                default:
                    degrees = 0;
            }
        } catch (IOException e) {
            degrees = 0;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A quarter turn swaps width and height, so a 4000×3000 image at 90 degrees comes back
        // 3000×4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
