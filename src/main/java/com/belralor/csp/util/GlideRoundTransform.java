/*
 * Centre-crops a picture and rounds its corners for Glide. The radius is fixed in pixels at
 * construction and is part of equality, hash and disk key, so each radius is cached separately.
 */
package com.belralor.csp.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 圆角: centre-crops the picture and rounds its corners by the given dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.belralor.csp.util.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(int dp) {
        // Converts dp to px with the system display density: at density 3, 8 dp gives a radius of
        // 24 px.
        this.radius = Math.round(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Cropping first makes the corners fall on the bitmap at its output size.
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Appends the radius as four big-endian bytes, so 24 px becomes 00 00 00 18.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
