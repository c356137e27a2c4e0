/*
 * Feeds a GridView with WareInfo cells for one group of goods. getView reuses convertView when
 * given, keeping the child lookups in a viewHolder stored as its tag. It then fills the image,
 * title, prices, divider, sales count and sale badge. Taps call the RecyclerViewItemCallBack with
 * the positionTag fixed at construction plus the cell's position, so the owner can tell which
 * group and which item was tapped. type decides which of the sales count and market price the cell
 * shows.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.WareInfo;
import com.alnorex.manji.utils.ALiYunUtils;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.StringUtil;
import com.kotlin.base.widgets.CornersTransform;

import java.util.List;

public class ShopHomeNewSubGoodsAdapter extends BaseAdapter {

    private List<WareInfo> datas;
    private int currentPosition = 0;
    private RecyclerViewItemCallBack listener;
    private Context context;
    /**
     * 0 forces the sales count visible and the market price hidden. 1 hides only the sales count.
     * Other values keep the per-item results.
     */
    private int type;
    /**
     * Index of the outer row this grid belongs to. It is 0 when the two-argument constructor is
     * used.
     */
    private int positionTag = 0;

    public interface RecyclerViewItemCallBack {
        void onCallBack(int l, int position);
    }

    public ShopHomeNewSubGoodsAdapter(Context context, List<WareInfo> datas) {
        this.datas = datas;
        this.context = context;
    }

    public ShopHomeNewSubGoodsAdapter(Context context, List<WareInfo> datas, int type, int positionTag) {
        this.datas = datas;
        this.context = context;
        this.type = type;
        this.positionTag = positionTag;
    }

    public void setOnRecycleViewClickListener(final RecyclerViewItemCallBack listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder holder = null;
        // Inflation and view lookups happen only for a new cell. A recycled convertView carries
        // its holder in its tag, so setTag here and getTag below must stay paired.
        if (convertView == null) {
            holder = new viewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_home_page_new_sub_goods_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.ivSales = (ImageView) convertView.findViewById(R.id.iv_sales);
            holder.price_press = (TextView) convertView.findViewById(R.id.tv_price_press);
            holder.tv_leijixioaliang = (TextView) convertView.findViewById(R.id.tv_leijixioaliang);
            holder.line = (View) convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }


        final WareInfo info = datas.get(position);

        LinearLayout.LayoutParams layoutParams;
        // The cast requires a LinearLayout parent for the image. The height uses the same formula
        // as the other goods grids: (screenWidth − 3 × dp_5) truncated to int, then
        // integer-divided by 2.
        layoutParams = (LinearLayout.LayoutParams) holder.img.getLayoutParams();
        layoutParams.height = (int) (ScreenUtils.INSTANCE.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp_5) * 3) / 2;
        holder.img.setLayoutParams(layoutParams);


        // The stored URL goes through ALiYunUtils.getGeometricZoom with mode "lfit" and a 400 ×
        // 400 box before Glide loads it. The corner radius passed here is 5.
        String imgUrl = ALiYunUtils.getGeometricZoom(info.getImg(), "lfit", 400, 400);
        GlideApp.with(context)
                .load(imgUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CornersTransform(context, 5))
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.image_loading).into(holder.img);


        holder.name.setText(info.getTitle());
        // Two-decimal format in the default locale, so 8 becomes ¥8.00.
        holder.price.setText("¥" + String.format("%.2f", info.getPrice()));

        holder.price_press.setText("¥" + String.format("%.2f", info.getMarketPrice()));
        // Reads the price back from the view, so it must follow setText.
        StringUtil.INSTANCE.strSize(19, 15, holder.price.getText().toString(), holder.price);

        // The divider shows on even positions and hides on odd ones.
        if ((position & 1) != 0) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // The market price is shown only when strictly greater than the sale price.
        if (info.getMarketPrice() <= info.getPrice()) {
            holder.price_press.setVisibility(View.GONE);
        } else {
            holder.price_press.setVisibility(View.VISIBLE);
        }
        // Replaces all paint flags with strike-through plus anti-aliasing on every call, since
        // cells are reused.
        holder.price_press.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        // Reads the same entry as info. Null or "" hides the count.
        if (!TextUtils.isEmpty(datas.get(position).getSalesCount())) {
            holder.tv_leijixioaliang.setText("" + datas.get(position).getSalesCount());
            holder.tv_leijixioaliang.setVisibility(View.VISIBLE);
        } else {
            holder.tv_leijixioaliang.setVisibility(View.GONE);
        }


        // Overrides the checks above. Unlike the grid adapter, type 1 leaves price_press as the
        // price comparison set it, so a market price not above the sale price stays hidden.
        if (type == 0) {
            holder.tv_leijixioaliang.setVisibility(View.VISIBLE);
            holder.price_press.setVisibility(View.GONE);
        } else if (type == 1) {
            holder.tv_leijixioaliang.setVisibility(View.GONE);
        }

        // The badge is decided after the type switch and is independent of it. It shows when at
        // least one activity tag exists.
        if (info.getActivityTag().size() > 0) {
            holder.ivSales.setVisibility(View.VISIBLE);
        } else {
            holder.ivSales.setVisibility(View.GONE);
        }

        // A new handler is set on each getView, capturing this call's position. The callback must
        // be registered before a tap.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCallBack(positionTag, position);
            }
        });

        return convertView;
    }

    public void setList(List<WareInfo> datas) {
        this.datas = datas;
    }


    public int getCurrentPosition() {
        return currentPosition;
    }

    private class viewHolder {
        TextView name;
        TextView price;
        TextView price_press;
        ImageView img;
        ImageView ivSales;
        TextView tv_leijixioaliang;
        View line;
    }

}
