/* Stand-in for GalleryPick 1.2.x (com.yancy.gallerypick), not served on Maven Central: opens the
 * device gallery. The gallery and the camera are the device's, which this stand-in does not have:
 * a pick starts and ends as cancelled, with no photos. */
package com.yancy.gallerypick.config;

import android.app.Activity;

import com.yancy.gallerypick.inter.IHandlerCallBack;

public class GalleryPick {
    private static final GalleryPick galleryPick = new GalleryPick();
    private GalleryConfig galleryConfig;

    public static GalleryPick getInstance() {
        return galleryPick;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    public void open(Activity activity) {
        IHandlerCallBack callBack = galleryConfig.getIHandlerCallBack();
        callBack.onStart();
        callBack.onCancel();
        callBack.onFinish();
    }
}
