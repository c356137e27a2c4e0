/* Stand-in for GalleryPick 1.2.x (com.yancy.gallerypick), not served on Maven Central: the settings
 * of one gallery pick; build() and getBuilder() share them. The stand-in GalleryPick shows no
 * gallery, so of the settings only the handler is kept. */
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

    IHandlerCallBack getIHandlerCallBack() {
        return builder.iHandlerCallBack;
    }

    public static class Builder {
        private final GalleryConfig config = new GalleryConfig(this);
        private IHandlerCallBack iHandlerCallBack;

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            this.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        /* How the gallery would look and behave. */
        public Builder imageLoader(ImageLoader imageLoader) { return this; }

        public Builder provider(String provider) { return this; }

        public Builder pathList(List<String> pathList) { return this; }

        public Builder multiSelect(boolean multiSelect) { return this; }

        public Builder multiSelect(boolean multiSelect, int maxSize) { return this; }

        public Builder maxSize(int maxSize) { return this; }

        public Builder isOpenCamera(boolean isOpenCamera) { return this; }

        public Builder isShowCamera(boolean isShowCamera) { return this; }

        public Builder filePath(String filePath) { return this; }

        public Builder crop(boolean crop) { return this; }

        public Builder crop(boolean crop, float aspectRatioX, float aspectRatioY, int maxWidth, int maxHeight) { return this; }

        public GalleryConfig build() {
            return config;
        }
    }
}
