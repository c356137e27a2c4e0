/*
 * ImageLoader that shows local image files through Glide.
 */
package com.alnorex.manji.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Loads the path as a File, resizes it to width by height and center-crops;
        // Glide.with(activity) ties the request to that activity's lifecycle.
        Glide.with(activity).load(new File(path)).apply(new RequestOptions().override(width, height).centerCrop()).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
