/*
 * Displays a list of image address strings, one ImageView per item, each loaded through GlideUtils
 * with ic_default passed as both drawable arguments. Tapping an image passes the tapped position
 * and the whole list to RouteUtils.lookBigImages.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnorex.manji.R;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.RouteUtils;

import java.util.ArrayList;

public class VoucherImgAdapter extends RecyclerView.Adapter<VoucherImgAdapter.ViewHolder> {

    private Context context;
    /**
     * The same list object is both counted by getItemCount and handed to the image viewer on tap,
     * so changes to it show in both places.
     */
    private ArrayList<String> date;

    public VoucherImgAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        date = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_voucher_img, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder h, final int position) {
        GlideUtils.INSTANCE.display(context, date.get(position), h.iv_img, R.drawable.ic_default, R.drawable.ic_default);
        // The listener captures the bind-time position, so it points at the right image only while
        // the list is rebound after every change.
        h.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageBrower(position, date);
            }
        });
    }

    @Override
    public int getItemCount() {
        return date.size();
    }

    /**
     * Sends the tapped index together with the full list, so the opened view can start at that
     * image and reach the others; both boolean flags are always passed as true.
     */
    private void imageBrower(int position, ArrayList<String> urls) {
        RouteUtils.INSTANCE.lookBigImages(position, urls, true, true);
    }
}
