/*
 * Fills a grid with images from a list of URL strings, one image per cell, each drawn with rounded
 * corners and Glide's full disk cache. Tapping a cell opens a large-image viewer at that index
 * over the same URL list.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.widgets.CornersTransform;

import java.util.ArrayList;

public class ComplainDetailGrideAdapter extends BaseAdapter {
    Context context;
    private ArrayList<String> list;

    public ComplainDetailGrideAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count follows the URL list, so the list passed in must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final viewholder h;
        if (view == null) {
            h = new viewholder();
            view = LayoutInflater.from(context).inflate(R.layout.item_complaindetail_grideview, null);
            h.img = (ImageView) view.findViewById(R.id.iv_img);
            view.setTag(h);
        } else {
            h = (viewholder) view.getTag();
        }


        GlideApp.with(context)
                .load(list.get(i).toString())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CornersTransform(context, 10))
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.image_loading)
                .into(h.img);
        // The listener is set again on every bind, so a recycled cell opens the viewer at its
        // current index rather than an earlier one.
        h.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageBrower(i, list);
            }
        });


        return view;
    }


    class viewholder {
        ImageView img;
    }

    /**
     * 打开图片查看器
     *
     * @param position
     * @param urls
     */
    private void imageBrower(int position, ArrayList<String> urls) {
        // Passes the start index and the whole list to the route helper, so the viewer can page
        // through all the images of this entry.
        RouteUtils.INSTANCE.lookBigImages(position, urls);
    }

}
