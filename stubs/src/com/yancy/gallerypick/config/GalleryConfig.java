/* Stand-in for GalleryPick 1.2.x (com.yancy.gallerypick), not served on Maven Central: the settings
 * of one gallery pick; build() and getBuilder() share them. The stand-in's plain gallery keeps the
 * handler, whether several are picked and how many, and whether the camera is opened at once; the
 * look (image loader, camera button), the chosen-before list, the camera's folder and the crop are
 * taken and not used. */
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.List;

public class GalleryConfig {
    private final Builder builder;

    private GalleryConfig(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    public IHandlerCallBack getIHandlerCallBack() {
        return builder.iHandlerCallBack;
    }

    public boolean isMultiSelect() {
        return builder.multiSelect;
    }

    public int getMaxSize() {
        return builder.maxSize;
    }

    public boolean isOpenCamera() {
        return builder.isOpenCamera;
    }

    public static class Builder {
        private final GalleryConfig config = new GalleryConfig(this);
        private IHandlerCallBack iHandlerCallBack;
        private boolean multiSelect, isOpenCamera;
        private int maxSize = 9;

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            this.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            this.maxSize = maxSize;
            return multiSelect(multiSelect);
        }

        public Builder maxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder isOpenCamera(boolean isOpenCamera) {
            this.isOpenCamera = isOpenCamera;
            return this;
        }

        /* How the gallery would look, and what it would do beside the pick. */
        public Builder imageLoader(ImageLoader imageLoader) { return this; }

        public Builder provider(String provider) { return this; }

        public Builder pathList(List<String> pathList) { return this; }

        public Builder isShowCamera(boolean isShowCamera) { return this; }

        public Builder filePath(String filePath) { return this; }

        public Builder crop(boolean crop) { return this; }

        public Builder crop(boolean crop, float aspectRatioX, float aspectRatioY, int maxWidth, int maxHeight) { return this; }

        public GalleryConfig build() {
            return config;
        }
    }
}
