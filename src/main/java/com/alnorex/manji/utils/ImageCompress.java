/*
 * Shows a one-button dialog for a dish. Glide loads the dish image asynchronously into a fresh
 * ImageView that becomes the dialog body, and the title joins name and price, so name Soup and
 * price 12 give "Soup  ¥12".
 */
package com.alnorex.manji.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.entity.NewOrderTakeEntity;
import com.bumptech.glide.Glide;

/**
 * 菜品详情弹窗：大图、名称与价格
 */
public class ImageCompress {

    public static void ShowDialogWithfood(Activity activity, NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean info, TextView tvNum) {
        ImageView image = new ImageView(activity);
        // Lets the loaded image's aspect ratio set its height.
        image.setAdjustViewBounds(true);
        Glide.with(activity).load(info.getImgUrl()).into(image);
        new AlertDialog.Builder(activity)
                .setTitle(info.getTitle() + "  ¥" + info.getPrice())
                .setView(image)
                .setPositiveButton("知道了", null)
                .show();
    }
}
