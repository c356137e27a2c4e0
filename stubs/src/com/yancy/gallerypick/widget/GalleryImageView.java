/* Stand-in for GalleryPick 1.2.x (com.yancy.gallerypick), not served on Maven Central: the image
 * view of a gallery thumbnail. */
package com.yancy.gallerypick.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GalleryImageView extends ImageView {
    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
