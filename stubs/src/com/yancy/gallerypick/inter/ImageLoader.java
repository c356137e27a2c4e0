/* Stand-in for GalleryPick 1.2.x (com.yancy.gallerypick), not served on Maven Central: shows the
 * gallery's thumbnails; the app implements it (e.g. with Glide). */
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;

import com.yancy.gallerypick.widget.GalleryImageView;

public interface ImageLoader {
    void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height);

    void clearMemoryCache();
}
