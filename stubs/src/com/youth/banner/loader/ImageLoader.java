/* Stand-in for Banner 1.4.x (com.youth.banner), not served on Maven Central (the served 2.x has
 * another API): shows one banner image; the caller picks how (e.g. with Glide). */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
