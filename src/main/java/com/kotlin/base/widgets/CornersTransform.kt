/*
 * Glide transformation that center-crops to the target size and then rounds the corners. The
 * radius is converted from dp to px once, at construction. The px radius is also the cache
 * identity: equals, hashCode and the disk cache key all depend on it, so instances with the same
 * px radius share cached results.
 */
package com.kotlin.base.widgets

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide 圆角变换：先居中裁剪到目标大小，再切 radius dp 的圆角
 */
class CornersTransform(context: Context?, radius: Int) : BitmapTransformation() {

    /**
     * A null context falls back to the system density, and radius 4 at density 3 gives 12px.
     */
    private val radiusPx = (radius * (context?.resources ?: Resources.getSystem()).displayMetrics.density).toInt()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        // A radius of zero or less returns the plain crop.
        return if (radiusPx > 0) TransformationUtils.roundedCorners(pool, cropped, radiusPx) else cropped
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // This key has to change whenever the output changes, otherwise old disk cache entries are
        // served.
        messageDigest.update("com.kotlin.base.widgets.CornersTransform$radiusPx".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is CornersTransform && other.radiusPx == radiusPx

    override fun hashCode(): Int = "com.kotlin.base.widgets.CornersTransform".hashCode() * 31 + radiusPx
}
