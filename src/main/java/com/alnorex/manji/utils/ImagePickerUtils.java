package com.alnorex.manji.utils;

import android.app.Activity;
import android.content.Intent;

import com.alnorex.manji.imagepicker.ImagePicker;

/**
 * 打开图片选择(多选)：设置可选张数后交给系统相册
 */
public class ImagePickerUtils {

    public static void ChooseMultiMode(Activity activity, ImagePicker imagePicker, int limit, int requestCode) {
        imagePicker.setSelectLimit(limit);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
