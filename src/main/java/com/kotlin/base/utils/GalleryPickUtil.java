/*
 * Opens the GalleryPick picker in four modes: multi-select, multi-select with a camera button,
 * direct camera, and single select with crop. Each mode calls initGallery to make a new library
 * callback, fills the shared galleryConfig through its builder, installs it on the GalleryPick
 * singleton and opens it on the given activity. Picked paths are passed through onSuccess to the
 * GalleryHandlerCallBack set by setiHandlerCallBack. That callback must be set before a result
 * arrives, because the forwarding call has no null check.
 */
package com.kotlin.base.utils;

import android.app.Activity;

import com.blankj.utilcode.util.AppUtils;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 相机
 */
public class GalleryPickUtil {
    /**
     * Passed to the library as the list of images already chosen; no method here adds to it or
     * clears it.
     */
    private List<String> path = new ArrayList<>();
    private IHandlerCallBack iHandlerCallBack;
    private GalleryHandlerCallBack callBack;

    /**
     * One config object is reused by every mode, and each call rewrites it through getBuilder.
     */
    GalleryConfig galleryConfig = new GalleryConfig.Builder().build();

    //多选
    public void multiSelection(Activity mActivity, int num) {
        initGallery();
        // The provider authority is the app package name plus ".fileprovider", so it must match a
        // FileProvider that the app declares.
        galleryConfig.getBuilder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider(AppUtils.getAppPackageName() + ".fileprovider")   // provider (必填)
                .pathList(path)                         // 记录已选的图片
                .multiSelect(true, num)                 // 配置是否多选的同时 配置多选数量   默认：false ， 9
                .maxSize(num)                           // 配置多选时 的多选数量。    默认：9
                .isOpenCamera(false)                     // 快捷开启相机功能    默认：false
                .isShowCamera(false)                    // 是否现实相机按钮   默认：false
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(mActivity);
    }

    //多选 并可直接开启摄像功能
    public void multiSelectionAndOpenCamera(Activity mActivity, int num) {
        initGallery();
        galleryConfig.getBuilder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider(AppUtils.getAppPackageName() + ".fileprovider")   // provider (必填)
                .pathList(path)                         // 记录已选的图片
                .multiSelect(true, num)                 // 配置是否多选的同时 配置多选数量   默认：false ， 9
                .maxSize(num)                           // 配置多选时 的多选数量。    默认：9
                .isOpenCamera(false)                     // 快捷开启相机功能    默认：false
                .isShowCamera(true)                    // 是否现实相机按钮   默认：false
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(mActivity);
    }

    //直接开启摄像功能
    public void openCamera(Activity mActivity) {
        initGallery();
        galleryConfig.getBuilder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider(AppUtils.getAppPackageName() + ".fileprovider")   // provider (必填)
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .multiSelect(false)                     //快捷开启相机功能 必须先配置这个
                .isOpenCamera(true)//快捷开启相机功能 必须最后配置这个
                .build();
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(mActivity);
    }

    //单选
    public void singleSelection(Activity mActivity) {
        initGallery();
        galleryConfig.getBuilder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider(AppUtils.getAppPackageName() + ".fileprovider")   // provider (必填)
                .pathList(path)                         // 记录已选的图片
                .multiSelect(false)                     // 配置是否多选的同时 配置多选数量   默认：false ， 9
                .isShowCamera(true)                    // 是否现实相机按钮   默认：false
                .crop(true)
                .crop(true, 1, 1, 500, 500)
                .isOpenCamera(false)                     // 快捷开启相机功能    默认：false
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(mActivity);
    }


    /**
     * Each mode calls this itself, so every open gets a new callback instance. Start, cancel,
     * finish and error events are ignored, and only success is forwarded.
     */
    public void initGallery() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                callBack.onSuccess(photoList);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {
            }
        };
    }

    public interface GalleryHandlerCallBack {
        void onSuccess(List<String> photoList);
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    public void setiHandlerCallBack(GalleryHandlerCallBack callBack) {
        this.callBack = callBack;
    }

}
