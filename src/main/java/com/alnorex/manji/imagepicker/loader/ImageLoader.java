/*
 * Contract for loading an image from a path into an ImageView at a given width and height, and for
 * clearing the memory cache.
 */
package com.alnorex.manji.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable{

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
