/*
 * Supplies cards for a list-style view from a list of WareInfo items. The cards are built by
 * reusing inflated views through a tagged holder. Each call to getView binds the image, title,
 * price, sales, subtitle and discount. Any activity tags are rebuilt as child views, and the bind
 * hides each section whose data is empty. Taps on a card's item layout are reported by position
 * through an optional listener.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.alnorex.manji.utils.ALiYunUtils;
import com.alnorex.manji.views.StaggeredGridView.util.DynamicHeightImageView;
import com.alnorex.manji.views.StaggeredGridView.util.DynamicHeightTextView;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.data.protocol.response.esnest.WareInfo;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.StringUtil;
import com.kotlin.base.widgets.CornersTransform;

import java.util.List;

/**
 * A null list is treated as empty by getCount. Every other method assumes a non-null list with the
 * position in range.
 */
public class ExclusiveAdapter extends BaseAdapter {

    Context context;
    List<WareInfo> list;
    private OnItemClickListener clickListener;

    public ExclusiveAdapter(List<WareInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must read items from their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views cached in a holder stored as the view's tag. A
        // recycled row reads the holder back, so the views are looked up only once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exciusive_recommend, parent, false);
            holder = new ViewHolder();
            holder.img = (DynamicHeightImageView) convertView.findViewById(R.id.iv_img);
            holder.title = (DynamicHeightTextView) convertView.findViewById(R.id.tv_title);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.tvDrop = (TextView) convertView.findViewById(R.id.tv_drop);
            holder.tvSalesVolume = (TextView) convertView.findViewById(R.id.tv_sales_volume);

            holder.llContainer = (LinearLayout) convertView.findViewById(R.id.ll_container);
            holder.llDesc = (LinearLayout) convertView.findViewById(R.id.ll_desc);
            holder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.ll = (LinearLayout) convertView.findViewById(R.id.ll);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Requests a 300x300 scaled variant of the image and applies corner rounding with radius
        // 0.
        String imgUrl = ALiYunUtils.getGeometricZoom(list.get(position).getImg(), "fill", 300, 300);
        GlideApp.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CornersTransform(context, 0)).error(R.drawable.ic_default).placeholder(R.drawable.image_loading).into(holder.img);

        holder.title.setText("" + list.get(position).getTitle());
        // The price is formatted to two decimals in the default locale before sizing. For example,
        // 8 becomes ¥8.00.
        StringUtil.INSTANCE.strSize(19, 15, "¥" + String.format("%.2f", list.get(position).getPrice()), holder.price);

        // The sales label is shown only when the sales count is non-empty, and it is hidden
        // otherwise, so a recycled row does not keep old text.
        if(EmptyUtils.INSTANCE.isNotEmpty(list.get(position).getSalesCount())) {
            holder.tvSalesVolume.setText(list.get(position).getSalesCount());
            holder.tvSalesVolume.setVisibility(View.VISIBLE);
        } else {
            holder.tvSalesVolume.setVisibility(View.GONE);
        }

        if(EmptyUtils.INSTANCE.isNotEmpty(list.get(position).getArticleSubTitle())){
            holder.tvDesc.setText(list.get(position).getArticleSubTitle());
            holder.llDesc.setVisibility(View.VISIBLE);
        } else {
            holder.llDesc.setVisibility(View.GONE);
        }

        // The outer discount/tag row is visible if either a discount or activity tags exist. The
        // discount text itself is handled separately below.
        if (EmptyUtils.INSTANCE.isNotEmpty(list.get(position).getDiscount()) ||
                EmptyUtils.INSTANCE.isNotEmpty(list.get(position).getActivityTag())) {
            holder.ll.setVisibility(View.VISIBLE);
        } else {
            holder.ll.setVisibility(View.GONE);
        }

        if (EmptyUtils.INSTANCE.isNotEmpty(list.get(position).getDiscount())) {
            holder.tvDrop.setText(list.get(position).getDiscount());
            holder.tvDrop.setVisibility(View.VISIBLE);
        } else {
            holder.tvDrop.setVisibility(View.GONE);
        }

        // The listener is checked for null at tap time, so rows bound before it was set still
        // report clicks once it is set.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(position);
                }
            }
        });

        // Recycled rows still hold the previous item's tag views. They are cleared before adding
        // the new ones so tags are not duplicated.
        holder.llContainer.removeAllViews();
        if (EmptyUtils.INSTANCE.isNotEmpty(list.get(position).getActivityTag())) {
            if (list.get(position).getActivityTag().size() > 0) {
                holder.llContainer.setVisibility(View.VISIBLE);
                // One item_tags view is inflated per tag string and appended in list order.
                for (int i = 0; i < list.get(position).getActivityTag().size(); i++) {
                    View view = View.inflate(context, R.layout.item_tags, null);
                    String tags = list.get(position).getActivityTag().get(i);
                    TextView tvTags = (TextView) view.findViewById(R.id.tv_tags);
                    tvTags.setText(tags);
                    holder.llContainer.addView(view);
                }
            }
        } else {
            holder.llContainer.removeAllViews();
        }

        return convertView;
    }

    class ViewHolder {
        DynamicHeightImageView img;
        DynamicHeightTextView title;
        TextView price;
        LinearLayout llContainer;
        TextView tvDesc;
        LinearLayout llDesc;  // 商品副标题的布局
        LinearLayout llItem;
        TextView tvSalesVolume;
        TextView tvDrop;
        LinearLayout ll;
    }


    /**
     * The listener receives the adapter position of the tapped row.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
