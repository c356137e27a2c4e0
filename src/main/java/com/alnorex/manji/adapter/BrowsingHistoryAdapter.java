/*
 * Shows browsing-history goods in a RecyclerView. Each row has a resized rounded image, a title, a
 * price, tag chips, an invalid marker and a selection checkbox. The type field switches between
 * modes. With type 1, a row tap toggles the item's select flag and reports isSelect, then
 * isAllSelect when every item is selected or isNotSelect when none is. With any other type, taps
 * and long presses report onItemClick and onItemLongClick instead. setType changes the mode and
 * clears every select flag. The ItemClickListener must be set before rows are tapped.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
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
import com.alnorex.manji.logic.collect.entity.BrowHistoryInfo;
import com.alnorex.manji.utils.ALiYunUtils;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.StringUtil;
import com.kotlin.base.widgets.CornersTransform;

import java.util.List;

/**
 * Description:浏览历史中的适配器
 */
public class BrowsingHistoryAdapter extends RecyclerView.Adapter<BrowsingHistoryAdapter.ViewHolder> {

    List<BrowHistoryInfo.DataBean> datas;
    /**
     * onBindViewHolder hides the checkbox only for 0 and attaches the toggle handler only for 1.
     * Any other value therefore shows the checkbox but uses normal click handling.
     */
    int type;//1显示选择框 0隐藏选择框
    ItemClickListener itemClickListener;
    /**
     * Taken from the parent in onCreateViewHolder. onBindViewHolder uses it for Glide and for
     * inflating the tags.
     */
    Context context;

    public BrowsingHistoryAdapter( List<BrowHistoryInfo.DataBean> datas, int type) {
        this.datas = datas;
        this.type=type;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_browsinghistory, null);
        ViewHolder holder = new ViewHolder(inflate);
        context = parent.getContext();
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BrowHistoryInfo.DataBean datasBean = datas.get(position);
        // Builds the image URL with ALiYunUtils.getGeometricZoom using "fill" at 200 by 200. The
        // image is then loaded center-cropped with a corner radius of 5 and cached on disk,
        // showing image_loading while it loads and ic_default on error.
        String url = ALiYunUtils.getGeometricZoom(datasBean.getImg(),
                "fill", 200, 200);
        GlideApp.with(context)
                .load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CornersTransform(context,5))
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.image_loading)
                .into(holder.image);
        if(type == 0){
            holder.cbSelect.setVisibility(View.GONE);
        }else {
            holder.cbSelect.setVisibility(View.VISIBLE);
        }
        // An isDelete value of 1 shows the invalid marker. Any other value hides it.
        if(datasBean.getIsDelete() == 1){
            holder.tvInvalid.setVisibility(View.VISIBLE);
        }else {
            holder.tvInvalid.setVisibility(View.GONE);
        }
        // The divider on the last row is made INVISIBLE rather than GONE, so the row keeps the
        // same height while no line is drawn.
        if(position == datas.size()-1){
            holder.lineView.setVisibility(View.INVISIBLE);
        }else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        if(datasBean.isSelect()){
            holder.cbSelect.setChecked(true);
        }else {
            holder.cbSelect.setChecked(false);
        }
        holder.goodTitle.setText(datasBean.getTitle());
        // Formats the price to two decimals, for example 12.5 becomes "¥12.50". That text is then
        // passed to StringUtil.strSize with the sizes 19 and 15.
        holder.goodPrice.setText("¥"+String.format("%.2f",datasBean.getPrice()));
        StringUtil.INSTANCE.strSize(19, 15, holder.goodPrice.getText().toString(), holder.goodPrice);
        // The container is cleared before the tags are added, so rebinding a recycled row does not
        // stack old tags. An empty label still adds its inflated view, but the text view inside it
        // is hidden.
        if(datasBean.getLable() != null && datasBean.getLable().size()>0){
            holder.llContainer.removeAllViews();
            holder.llContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < datasBean.getLable().size(); i++) {
                View view = View.inflate(context, R.layout.item_tags, null);
                TextView tvTag = view.findViewById(R.id.tv_tags);
                if(EmptyUtils.INSTANCE.isNotEmpty(datasBean.getLable().get(i))){
                    tvTag.setText(datasBean.getLable().get(i));
                }else {
                    tvTag.setVisibility(View.GONE);
                }
                holder.llContainer.addView(view);
            }
        }else {
            holder.llContainer.setVisibility(View.GONE);
        }
        // Only in edit mode does a tap toggle the item's flag. The listener is told the position
        // after the flag has already changed.
        if(type == 1){
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(datasBean.isSelect()){
                        datasBean.setSelect(false);
                    }else {
                        datasBean.setSelect(true);
                    }
                    itemClickListener.isSelect(position);
                    // Two passes over the list follow. If every item is selected, isAllSelect is
                    // called. If none is selected, isNotSelect is called. With a mix of selected
                    // and unselected items, neither is called.
                    boolean areAllChecked = true;
                    for (int i = 0; i < datas.size(); i++) {
                        if (!datas.get(i).isSelect()) {
                            areAllChecked = false;
                        }
                    }
                    if (areAllChecked) {
                        itemClickListener.isAllSelect();
                    }
                    boolean notAllChecked = true;
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).isSelect()) {
                            notAllChecked = false;
                        }
                    }
                    if (notAllChecked) {
                        itemClickListener.isNotSelect();
                    }
                    // The whole list is redrawn so that the checkboxes match the new flags.
                    notifyDataSetChanged();
                }
            });
        }else {
            holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(position);
                    return true;
                }
            });
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Every select flag is cleared when the mode changes, so each mode starts with nothing
     * selected.
     */
    public void setType(int type) {
        this.type = type;
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        TextView goodTitle;
        TextView goodPrice;
        ImageView image;
        View lineView;
        LinearLayout rootView;
        TextView tvInvalid;
        LinearLayout llContainer;

        public ViewHolder(View itemView) {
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

    /**
     * isSelect, isAllSelect and isNotSelect are called only in edit mode. onItemClick and
     * onItemLongClick are called only in the other mode.
     */
    public interface ItemClickListener {
        void isSelect(int position);

        void isAllSelect();

        void isNotSelect();

        void onItemLongClick(int position);

        void onItemClick(int position);
    }
}
