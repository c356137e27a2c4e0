/*
 * Loads an image from a URL string into an ImageView through Glide, showing a placeholder drawable
 * while loading and an error drawable on failure, both defaulting to R.drawable.ic_default. The
 * overloads differ in how the request starts (from a Context or from caller-held GlideRequests)
 * and in what they add: lower-memory decoding or rounded corners.
 */
package com.kotlin.base.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.kotlin.base.R
import com.kotlin.base.common.GlideApp
import com.kotlin.base.common.GlideRequests
import kotlin.jvm.JvmOverloads

object GlideUtils {

    /**
     * The request is built from GlideApp.with(context) on every call; the deprecation note warns
     * that this load cannot start for a destroyed activity, so callers pass GlideRequests instead.
     */
    @JvmOverloads
    @Deprecated("You cannot start a load for a destroyed activity")
    fun display(context: Context, url: String?, imageView: ImageView, placeholder: Int = R.drawable.ic_default, error: Int = R.drawable.ic_default) {
        GlideApp.with(context).load(url).placeholder(placeholder).error(error).into(imageView)
    }

    @JvmOverloads
    fun display(request: GlideRequests, url: String?, imageView: ImageView, placeholder: Int = R.drawable.ic_default, error: Int = R.drawable.ic_default) {
        // PREFER_RGB_565 asks Glide to decode into a 16-bit format without alpha, roughly halving
        // bitmap memory compared with 32-bit decoding.
        request.load(url).format(DecodeFormat.PREFER_RGB_565).placeholder(placeholder).error(error).into(imageView)
    }

    @JvmOverloads
    fun display(request: GlideRequests, radius: Int, url: String?, imageView: ImageView, placeholder: Int = R.drawable.ic_default, error: Int = R.drawable.ic_default) {
        // A zero or negative radius skips the transform; for example, radius 8 rounds each corner
        // by 8 pixels.
        if (radius > 0) {
            val roundedCorners = RoundedCorners(radius)
            // 通过RequestOptions扩展功能
            val options = RequestOptions.bitmapTransform(roundedCorners)
            request.load(url).placeholder(placeholder).error(error).apply(options).into(imageView)
        } else {
            request.load(url).placeholder(placeholder).error(error).into(imageView)
        }
    }

}
