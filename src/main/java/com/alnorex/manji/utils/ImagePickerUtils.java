/*
 * Sets the picker's selection limit and then opens the image grid for a result under the caller's
 * request code. The limit must be set before launching so the grid uses it.
 */
package com.alnorex.manji.utils;

import android.app.Activity;
import android.content.Intent;

import com.alnorex.manji.imagepicker.ImagePicker;
import com.alnorex.manji.imagepicker.ui.ImageGridActivity;

/**
 * 打开图片选择(多选)：设置可选张数后打开图片选择页，选中的图片以结果码 1004 返回
 */
public class ImagePickerUtils {

    public static void ChooseMultiMode(Activity activity, ImagePicker imagePicker, int limit, int requestCode) {
        imagePicker.setSelectLimit(limit);
        activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), requestCode);
    }
}
