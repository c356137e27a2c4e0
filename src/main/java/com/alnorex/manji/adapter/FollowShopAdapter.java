/*
 * Lists favorited shops with an image, title, score, tags and a marker for deleted shops. It runs
 * in one of two modes held in type. In mode 0, taps and long presses are passed to the
 * ItemClickListener by position. In any other mode the checkbox is shown, and a tap toggles the
 * shop's select flag and reports it, then reports when all or none are selected, and redraws.
 * setType switches the mode and clears every flag. The listener is called without null checks, so
 * it must be set before the rows can be tapped.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.collect.entity.UserFavoritesShopListInfo;
import com.alnorex.manji.utils.ALiYunUtils;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.widgets.CornersTransform;

import java.util.List;

/**
 *
 * 收藏店铺
 */
public class FollowShopAdapter extends RecyclerView.Adapter<FollowShopAdapter.ViewHolder> {

    /**
     * Held by reference and read for its size with no null check, so it must be non-null.
     */
    List<UserFavoritesShopListInfo.DatasBean> datas;

    /**
     * 0正常状态 1编辑状态
     */
    int type;

    /**
     * 获取当前Context
     */
    Context context;

    /**
     * The Context is not passed in; it is taken from the parent when the first holder is created.
     */
    public FollowShopAdapter(List<UserFavoritesShopListInfo.DatasBean> datas, int type) {
        this.datas = datas;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview_item_collectshop, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // Bind always runs on a holder that was created first, so context is set before Glide and
        // View.inflate below use it.
        context = viewGroup.getContext();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final UserFavoritesShopListInfo.DatasBean datasBean = datas.get(position);



        // Asks ALiYunUtils for a 100 by 100 "fill" copy of the shop image. CornersTransform gets
        // argument 3 here.
        String ImageUrl = ALiYunUtils.getGeometricZoom(datasBean.getImg(), "fill",100, 100);
        GlideApp.with(context)
                .load(ImageUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CornersTransform(context, 3))//圆角大小
                .error(R.drawable.ic_default) // 加载错误图
                .placeholder(R.drawable.image_loading) // 占位图
                .into(viewHolder.image);


        // Only type 0 hides the checkbox; any other value shows it.
        if (type==0) {
            viewHolder.cbSelect.setVisibility(View.GONE);
        }else {
            viewHolder.cbSelect.setVisibility(View.VISIBLE);
        }
        // A shop with isDelete equal to 1 shows the invalid marker; any other value hides it.
        if (datasBean.getIsDelete() == 1) {
            viewHolder.tvInvalid.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvInvalid.setVisibility(View.GONE);
        }


        // The checkbox only mirrors the bean flag. The flag changes through the row tap below, not
        // through the checkbox.
        if (datasBean.isSelect()){
            viewHolder.cbSelect.setChecked(true);
        }else{
            viewHolder.cbSelect.setChecked(false);
        }

        viewHolder.goodTitle.setText(datasBean.getTitle());
        // A score of 0 hides the score view. Otherwise the score is shown with "分" after it, so a
        // score of 4 shows "4分".
        if (datasBean.getScore() == 0) {
            viewHolder.goodPrice.setVisibility(View.GONE);
        }else {
            viewHolder.goodPrice.setVisibility(View.VISIBLE);
            viewHolder.goodPrice.setText(datasBean.getScore()+"分");
        }

        // Old tag views are removed first so a recycled row does not pile up tags. Each tag gets
        // its own view inflated from item_tags. An empty tag string keeps its inflated view but
        // hides its text. A null or empty tag list hides the whole container.
        if (datasBean.getLable() != null && datasBean.getLable().size() > 0) {
            viewHolder.llContainer.removeAllViews();
            viewHolder.llContainer.setVisibility(View.VISIBLE);
            for (int j = 0; j < datasBean.getLable().size(); j++) {
                View view = View.inflate(context,R.layout.item_tags,null);
                TextView tvTag = view.findViewById(R.id.tv_tags);
                if (EmptyUtils.INSTANCE.isNotEmpty(datasBean.getLable().get(j))) {
                    tvTag.setText(datasBean.getLable().get(j));
                }else {
                    tvTag.setVisibility(View.GONE);
                }
                viewHolder.llContainer.addView(view);
            }
        }else {
            viewHolder.llContainer.setVisibility(View.GONE);
        }

        if (type==1) {
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (datasBean.isSelect()) {
                        datasBean.setSelect(false);
                    }else {
                        datasBean.setSelect(true);
                    }
                    // isSelect is reported after the flag flips and before the all or none checks.
                    itemClickListener.isSelect(position);

                    // Example with three shops: tapping the last unselected one makes all three
                    // flags true, so isAllSelect fires. Clearing the only selected one leaves none
                    // true, so isNotSelect fires. A mixed state fires neither.
                    boolean allSelect = true;
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).isSelect()==false) {
                            allSelect=false;
                        }
                    }
                    if (allSelect) {
                        itemClickListener.isAllSelect();
                    }


                    boolean notSelect =true;
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).isSelect()) {
                            notSelect=false;
                        }
                    }
                    if (notSelect) {
                        itemClickListener.isNotSelect();
                    }
                    // Redraws every row so the checkboxes show the new flags.
                    notifyDataSetChanged();
                }
            });
        }else {

            viewHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(position);
                    // Returning true consumes the long press, so the click listener is not also
                    // run for the same touch.
                    return true;
                }
            });
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // datas must be non-null here.
        return datas.size();
    }


    /**
     * Keeps the row views found once at inflation. As an inner class, it also holds a reference to
     * the adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        TextView goodTitle;
        ImageView image;
        TextView goodPrice;
        View lineView;
        LinearLayout rootView;
        LinearLayout llContainer;
        TextView tvInvalid;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            cbSelect = itemView.findViewById(R.id.cb_select);
            goodTitle = itemView.findViewById(R.id.good_title);
            image = itemView.findViewById(R.id.image);
            goodPrice = itemView.findViewById(R.id.good_price);
            lineView = itemView.findViewById(R.id.line_view);
            rootView = itemView.findViewById(R.id.root_view);
            llContainer = itemView.findViewById(R.id.ll_container);
            tvInvalid = itemView.findViewById(R.id.tv_invalid);
        }
    }

    ItemClickListener itemClickListener;
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemLongClick(int position);
        void onItemClick(int position);
        void isSelect(int position);

        /**
         * 是否全部选择
         */
        void isAllSelect();
        /**
         * 是否全部不选择
         */
        void isNotSelect();
    }

    /**
     * Clears every select flag, so entering or leaving edit mode starts with nothing selected. It
     * then redraws so checkbox visibility and row listeners follow the new type.
     */
    public void setType(int type) {
        this.type = type;
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }
}
