/*
 * Shows the picked image paths as tiles and adds one trailing "add" tile while fewer than max
 * images are picked. getItemCount decides whether that extra tile exists, and onBindViewHolder
 * treats the position equal to datas.size() as the add tile. In view-only mode (isShow) the add
 * tile and the delete icons are hidden. Taps on a tile or its delete icon go to ImageClickListener
 * with the position, and the caller compares it with the list size to tell the add tile from an
 * image.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.alnorex.manji.views.SquareImageView;
import com.kotlin.base.common.GlideApp;

import java.util.List;

public class PictureSelectionAdapter extends RecyclerView.Adapter<PictureSelectionAdapter.ViewHolder> {
    Context context;
    List<String> datas;
    /**
     * Caps the number of tiles shown and decides when the add tile appears.
     */
    int max = 0; //最大图片数
    private ImageClickListener listener;//点击事件监听

    private boolean isShow;//判断点击 查看大图||上传图

    public PictureSelectionAdapter(List<String> datas, int max) {
        this.datas = datas;
        this.max = max;
    }

    public PictureSelectionAdapter(List<String> datas, int max, boolean isShow) {
        this.datas = datas;
        this.max = max;
        this.isShow = isShow;
    }

    public void setImageClickListener(ImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_picture_select, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // The context is taken from the parent here and used by Glide in onBindViewHolder, which
        // runs only after a holder has been created.
        context = parent.getContext();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.image.setVisibility(View.VISIBLE);
        // Example: with max 9 and 3 paths, getItemCount gives 4, and position 3 is the add tile.
        if (position == datas.size()) {
            if (position == datas.size() && datas.size() == max) {
                holder.image.setVisibility(View.GONE);
            }

            if (isShow) {
                holder.image.setVisibility(View.GONE);
            }
            // Clearing Glide's pending request for this view keeps an image load started for a
            // recycled tile from landing over the add icon.
            GlideApp.with(context).clear(holder.image);
            holder.image.setImageResource(R.mipmap.add_pictures);
            holder.show_delete.setVisibility(View.GONE);
        } else {
            holder.show_delete.setVisibility(View.VISIBLE);
            String imag = datas.get(position);
            GlideApp.with(context).load(imag).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_default).placeholder(R.drawable.image_loading).into(holder.image);
        }

        // listener is called without a null check, so setImageClickListener must run before the
        // first tap.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(position);
            }
        });

        holder.show_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(position);
            }
        });

        // This runs last so that in view-only mode it overrides the VISIBLE set for image tiles
        // above.
        if (isShow) {
            holder.show_delete.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Examples with max 9: 3 paths give 4 tiles, 9 paths give 9 tiles with no add tile, and 12
        // paths show only the first 9.
        if (datas.size() < max) return datas.size() + 1;
        else if (datas.size() > max) return max;
        else return datas.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        SquareImageView image;

        ImageView show_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (SquareImageView) itemView.findViewById(R.id.image);
            show_delete = (ImageView) itemView.findViewById(R.id.show_delete);
        }

    }

    public interface ImageClickListener {
        void onImageClick(int position);

        void onDeleteClick(int position);
    }
}
