/* Stand-in for GalleryPick 1.2.x (com.yancy.gallerypick), not served on Maven Central: opens the
 * gallery. The stand-in's gallery is a plain one (GalleryPickActivity) over the images in the
 * device's picture folder; with no image there, and for the camera (the device's, which this
 * stand-in does not have), a pick starts and ends as cancelled, with no photos. */
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.content.Intent;

import com.yancy.gallerypick.activity.GalleryPickActivity;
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

    public GalleryConfig getGalleryConfig() {
        return galleryConfig;
    }

    public void open(Activity activity) {
        IHandlerCallBack callBack = galleryConfig.getIHandlerCallBack();
        callBack.onStart();
        if (!galleryConfig.isOpenCamera() && GalleryPickActivity.images().length > 0) {
            activity.startActivity(new Intent(activity, GalleryPickActivity.class));
            return;
        }
        callBack.onCancel();
        callBack.onFinish();
    }
}
