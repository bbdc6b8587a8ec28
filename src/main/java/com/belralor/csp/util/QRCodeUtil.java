/*
 * Draws QR codes with zxing. The private overload encodes the text into a bit matrix at the
 * requested size and copies it pixel by pixel into a bitmap. createQRCodeBitmap calls it with
 * medium error correction. createQRImage uses high correction, paints a logo over the centre and
 * writes the result as a PNG file.
 */
package com.belralor.csp.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成 (zxing): black on white, UTF-8, a one-module margin.
 */
public class QRCodeUtil {

    /**
     * Returns null for empty content or a size that zxing refuses.
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        return createQRCodeBitmap(content, width, height, ErrorCorrectionLevel.M);
    }

    private static Bitmap createQRCodeBitmap(String content, int width, int height, ErrorCorrectionLevel level) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Fills a row-major pixel array, where the index is y times width plus x, so setPixels
            // can copy it with a stride of width.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Writes a PNG code with the logo (a fifth of the width) in its centre, using high error
     * correction so the covered part still scans. Returns whether the file was written.
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo, String filePath) {
        Bitmap bitmap = createQRCodeBitmap(content, width, height, ErrorCorrectionLevel.H);
        if (bitmap == null) {
            return false;
        }
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            // Scales the logo to a fifth of the code's width and keeps its aspect ratio: a 500 px
            // code and a 200 px logo give a scale of 0.5.
            float scale = width / 5f / logo.getWidth();
            Canvas canvas = new Canvas(bitmap);
            canvas.save();
            // Scaling about the centre and then drawing the logo centred in unscaled coordinates
            // keeps it centred. In the example above, this places a 100 px logo from 200 to 300
            // px, and restore drops the scale afterwards.
            canvas.scale(scale, scale, width / 2f, height / 2f);
            canvas.drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            // PNG is lossless, so the quality of 100 is ignored, and the stream closes on every
            // path.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
