/*
 * Global picker settings held in one lazily created instance. The ImageLoader stays null until
 * setImageLoader is called, and selectLimit starts at 9.
 */
package com.alnorex.manji.imagepicker;

import com.alnorex.manji.imagepicker.loader.ImageLoader;

/**
 * 图片选择的全局设置：显示图片用的加载器与可选张数
 */
public class ImagePicker {
    private static ImagePicker instance;
    private ImageLoader imageLoader;
    private int selectLimit = 9;

    public static synchronized ImagePicker getInstance() {
        if (instance == null)
            instance = new ImagePicker();
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /**
     * There is no range check. ImageGridActivity reads the value once in onCreate, so a change
     * applies to the next picker opened.
     */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }
}
