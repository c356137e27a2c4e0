/*
 * Backs a photo-picking grid. Each path in li is shown as an image loaded through the
 * ImagePicker's image loader, and one extra cell after the photos is an add-picture tile, hidden
 * once li holds Max paths. A delete mode, switched by setIsShowDelete, shows a delete icon and a
 * shake animation on each photo cell. Tapping a delete icon removes that path from the shared list
 * and leaves delete mode.
 */
package com.alnorex.manji.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alnorex.manji.R;
import com.alnorex.manji.imagepicker.ImagePicker;
import com.alnorex.manji.utils.DensityUtil;
import com.alnorex.manji.views.RoundOrRectangleImageView;

import java.util.ArrayList;
import java.util.List;

public class GridPhotoAdapter extends BaseAdapter {

    /**
     * The caller's own list object is kept, so deletions made here also remove entries from the
     * caller's list.
     */
    List<String> li = new ArrayList<>();

    Context context;

    /**
     * Upper limit on photos; it stays 5 unless the second constructor sets it.
     */
    int Max = 5;

    LayoutInflater inflater;

    Activity activity;

    ImagePicker imagePicker;

    public GridPhotoAdapter(Context context, List<String> li, Activity activity, ImagePicker imagePicker) {
        this.li = li;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
        this.imagePicker = imagePicker;
    }

    public GridPhotoAdapter(Context context, List<String> li, Activity activity, ImagePicker imagePicker, int Max) {
        this.li = li;
        this.context = context;
        this.Max = Max;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
        this.imagePicker = imagePicker;
    }

    private boolean isShowDelete = false;//是否显示删除按钮

    public void setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        // Redraws every cell so that icons and animations follow the new mode.
        notifyDataSetChanged();
    }

    public boolean getShowDelete() {
        return isShowDelete;
    }

    @Override
    public int getCount() {
        // One more than the photo count, for the trailing add tile; for example, 3 photos give 4
        // cells.
        return li.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return li.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 得到是否显示删除按钮
     *
     * @return
     */
    public boolean getIsShowDelete() {
        return isShowDelete;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated for every cell, so no icon or animation state carries over from
        // another position.
        convertView = inflater.inflate(R.layout.gridview_item_evaluation_photo, null);
        RoundOrRectangleImageView img = (RoundOrRectangleImageView) convertView.findViewById(R.id.iv_img);
        ImageView iv_delimg = (ImageView) convertView.findViewById(R.id.iv_delimg);
        if (position == li.size()) {//加载-图片
            // For example, with Max 5 and five photos, position 5 hides the add image, so no more
            // can be picked from the grid.
            if (position == li.size() && li.size() == Max) {//当达到最大的时候就 不需显示

                img.setVisibility(View.GONE);
            }
            img.setImageResource(R.mipmap.add_pictures);
        } else {

            String ai = li.get(position);


            // Photos are loaded at a 55dp square, converted to pixels for the device.
            imagePicker.getImageLoader().displayImage(activity, ai, img, DensityUtil.dip2px(context, 55), DensityUtil.dip2px(context, 55));
        }
        if (isShowDelete) {
            //当显示删除图标的时候，只有在图片的位置会显示删除图标
            if (position == li.size()) {
                iv_delimg.setVisibility(View.GONE);
            } else {
                iv_delimg.setVisibility(View.VISIBLE);
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.anim);//加载动画资源文件
                shake.reset();
                shake.setFillAfter(true);
                convertView.startAnimation(shake);  //给条目添加动画效果
            }
        } else {
            //当隐藏删除图标的时候，让删除图标全部隐藏
            iv_delimg.setVisibility(View.GONE);
            convertView.clearAnimation();

        }
        iv_delimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The handler captured this cell's position; removing it shifts later photos down
                // by one before the grid redraws.
                li.remove(position);
                notifyDataSetChanged();
                isShowDelete = false;
            }
        });

        return convertView;
    }

}
