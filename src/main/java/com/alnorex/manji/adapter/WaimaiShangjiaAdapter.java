/*
 * Renders merchant rows for a list adapter built on MyBaseAdapter, reusing convertView with a
 * holder stored in its tag so view lookups happen once per inflated row. Each getView call reads
 * one WaimaiShangjiaData and fills in its name, image, rating, monthly sales, minimum order price,
 * delivery fee and delivery time. It shows the fr_open frame when getIsOpen() is 0 and hides it
 * otherwise. addData appends further pages to the same list and refreshes, so rows build up across
 * loads.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.WaimaiShangjiaData;
import com.alnorex.manji.views.RoundOrRectangleImageView;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

public class WaimaiShangjiaAdapter extends MyBaseAdapter<WaimaiShangjiaData> {

    private Context context;
    /**
     * The list given to the constructor is kept here; getView reads from it and addData appends to
     * it in place.
     */
    List<WaimaiShangjiaData> datas;
    public WaimaiShangjiaAdapter(List<WaimaiShangjiaData> datas , Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }
    public int index;
    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder;
        // A null view means no recycled row is available: inflate a new one and cache its child
        // views in a holder set as the tag; otherwise reuse the holder from the tag.
        if(view == null){
            // Inflated with a null parent, so the layout_ parameters on the XML root are not
            // applied against the list.
            view = LayoutInflater.from(context).inflate(R.layout.listview_waimai_zhuanti_shangjia, null);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.yueshou = (TextView) view.findViewById(R.id.tv_yueshou);
            holder.qisong = (TextView) view.findViewById(R.id.tv_qisong);
            holder.peisong = (TextView) view.findViewById(R.id.tv_peisong);
            holder.daoda = (TextView) view.findViewById(R.id.tv_daoda);
            holder.icon = (RoundOrRectangleImageView) view.findViewById(R.id.iv_img);
            holder.star = (RatingBar) view.findViewById(R.id.rb_starts);
            holder.open = (FrameLayout) view.findViewById(R.id.fr_open);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        WaimaiShangjiaData in = datas.get(position);
        // Both branches set visibility because a recycled row keeps whatever state the previous
        // merchant left on it.
        if (in.getIsOpen()==0){
            holder.open.setVisibility(View.VISIBLE);
        }else {
            holder.open.setVisibility(View.GONE);
        }
        holder.name.setText(in.getTitle()); //标题
        GlideUtils.INSTANCE.display(context, in.getImg(), holder.icon, R.drawable.ic_default, R.drawable.ic_default);
        holder.star.setRating(in.getScore());
        holder.yueshou.setText("月售" + in.getMonthlySales() + "单"); //一个月销量
        // Concatenating with an empty string forces a text conversion, so a start price of 20
        // shows as "20".
        holder.qisong.setText("" + in.getStartPrice()); //起送价格
        holder.peisong.setText("" + in.getAttributeFee()); //配送费
        // Example: a delivery time of 30 shows as "30分钟到达".
        holder.daoda.setText(in.getDistributionTime() + "分钟到达");
        return view;
    }

    class ViewHolder {
        RoundOrRectangleImageView icon;
        TextView name;
        TextView yueshou;
        TextView qisong;
        TextView peisong;
        TextView daoda;
        RatingBar star;
        FrameLayout open;
    }
    /**
     * 特意写一个addData方法，是为了实现多次添加数据
     */
    @Override
    public List<WaimaiShangjiaData> addData(List<WaimaiShangjiaData> goodslist) {
        // Null input is ignored without a refresh; a non-null list, even an empty one, is appended
        // and triggers notifyDataSetChanged.
        if (goodslist != null){
            this.datas.addAll(goodslist);
            notifyDataSetChanged();
        }
        // Returns the whole accumulated list, not just the page just added.
        return datas;
    }
}
