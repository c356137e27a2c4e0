/*
 * Crops bitmaps to a circle with Glide's circleCrop, drawing from the shared bitmap pool. Its disk
 * cache key is fixed bytes, so every instance produces the same key.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 圆形裁剪
 */
public class GlideCircleTransform extends BitmapTransformation {
    /**
     * These key bytes feed the disk-cache digest; changing them makes previously cached circle
     * images unreachable.
     */
    private static final byte[] ID = "com.alnorex.manji.views.GlideCircleTransform".getBytes();

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
