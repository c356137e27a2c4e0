/*
 * Connects the image picker's ImageLoader interface to Glide. Each display call loads the path at
 * the requested width and height, with a default placeholder and a center crop.
 */
package com.kotlin.base.utils;

import android.app.Activity;
import android.content.Context;

import com.kotlin.base.R;
import com.kotlin.base.common.GlideApp;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

/**
 * 图片选择器使用 Glide 加载图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height) {
        GlideApp.with(context).load(path).placeholder(R.drawable.ic_default).override(width, height).centerCrop().into(galleryImageView);
    }

    /**
     * Clears nothing, so Glide's memory cache is left as it is.
     */
    @Override
    public void clearMemoryCache() {
    }
}
