/*
 * Fills a ListView with nearby shops from MableLikeData items, inflating listview_item_nearly once
 * per cell and reusing its child views through a ViewHolder stored as the tag. getView sets the
 * title, distance, scope and rating, and shows an overlay when the shop is not open. It builds a
 * row of small icons from the comma-separated business string, loads the image with GlideUtils and
 * picks a hot or signed-up badge. addData appends to the list the cells read from but does not
 * notify, so the caller must refresh the view afterwards.
 */
package com.alnorex.manji.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.MableLikeData;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.DensityUtil;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.util.List;

public class NearlyAdapter extends MyBaseAdapter<MableLikeData> {
    private Context context;
    /**
     * The same list reference that is passed to MyBaseAdapter. getView reads from it and addData
     * grows it in place.
     */
    List<MableLikeData> datas;
    public int index;

    public NearlyAdapter(List<MableLikeData> data, Context context) {
        super(data, context);
        this.context = context;
        this.datas = data;
    }

    public void setIndex(int index) {
        this.index = index;

    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View view, ViewGroup arg2) {

        ViewHolder holder;
        if (view == null) {
            // Inflated with a null parent, so the layout_ attributes on the layout's root element
            // are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.listview_item_nearly, null);
            holder = new ViewHolder();
            holder.name = view.findViewById(R.id.tv_name);
            holder.price = view.findViewById(R.id.tv_price);
            holder.juli = view.findViewById(R.id.tv_juli);
            holder.icon = view.findViewById(R.id.iv_img);
            holder.spec = view.findViewById(R.id.iv_spec);
            holder.star = view.findViewById(R.id.rb_starts);
            holder.scope = view.findViewById(R.id.tv_class);
            holder.Business = view.findViewById(R.id.ll_Business);
            holder.fram = view.findViewById(R.id.fr_open);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MableLikeData in = datas.get(position);
        holder.name.setText(in.getTitle());
        holder.juli.setText(in.getDistance());
        holder.scope.setText(in.getScope());
        // An isOpen of 0 shows the fr_open overlay, and any other value hides it.
        if (in.getIsOpen() == 0) {
            holder.fram.setVisibility(View.VISIBLE);
        } else {
            holder.fram.setVisibility(View.GONE);
        }
        // one icon per comma-separated business type
        if (!TextUtils.isEmpty(in.getBusiness())) {
            // The icons of the previous item are cleared first, because a recycled cell still
            // holds them.
            holder.Business.removeAllViews();
            holder.Business.setVisibility(View.VISIBLE);
            // The business string is split on every pass and at each comparison. For example,
            // "订餐,外卖" gives two entries and so two icons.
            for (int j = 0; j < in.getBusiness().split(",").length; j++) {
                ImageView tv = new ImageView(context);
                // Each icon is a 20dp square, converted to pixels with DensityUtil.dip2px and
                // centred in the row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 20));
                params.gravity = Gravity.CENTER;
                tv.setLayoutParams(params);
                tv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Each entry is matched against exact text. An entry that matches none of them
                // still adds an ImageView with no image, which takes up a 20dp slot.
                if (in.getBusiness().split(",")[j].equals("到店付")) {
                    tv.setImageResource(R.drawable.fu);
                } else if (in.getBusiness().split(",")[j].equals("订餐")) {
                    tv.setImageResource(R.drawable.can);
                } else if (in.getBusiness().split(",")[j].equals("订房")) {
                    tv.setImageResource(R.drawable.fang);
                } else if (in.getBusiness().split(",")[j].equals("外卖")) {
                    tv.setImageResource(R.drawable.mai);
                } else if (in.getBusiness().split(",")[j].equals("团购")) {
                    tv.setImageResource(R.drawable.fu);
                } else if (in.getBusiness().split(",")[j].equals("售券")) {
                    tv.setImageResource(R.drawable.quan);
                } else if (in.getBusiness().split(",")[j].equals("售货")) {
                    tv.setImageResource(R.drawable.shou);
                } else if (in.getBusiness().split(",")[j].equals("订位")) {
                    tv.setImageResource(R.drawable.wei);
                }
                holder.Business.addView(tv);
                // Margins are applied after addView. The right margin is dip2px of 0, so every
                // margin ends up zero.
                CommUtil.setMargins(tv, 0, 0, DensityUtil.dip2px(context, 0), 0);
            }
        } else {
            holder.Business.setVisibility(View.GONE);
        }
        // ic_default serves as both the placeholder and the error image.
        GlideUtils.INSTANCE.display(context, in.getImg(), holder.icon, R.drawable.ic_default, R.drawable.ic_default);

        // A non-zero hot flag takes precedence over the signed-up badge. An isSignUp of 1 shows
        // the other badge only when hot is 0, and otherwise the badge is hidden.
        if (in.getHot() != 0) {
            holder.spec.setImageResource(R.drawable.tuijian);
            holder.spec.setVisibility(View.VISIBLE);
        } else if (in.getIsSignUp() == 1) {
            holder.spec.setImageResource(R.drawable.teyue);
            holder.spec.setVisibility(View.VISIBLE);
        } else {
            holder.spec.setVisibility(View.GONE);
        }
        holder.star.setRating(in.getScore());


        return view;
    }

    @Override
    public List<MableLikeData> addData(List<MableLikeData> data) {
        // A null batch is ignored and the current list is returned unchanged.
        if (data != null) {
            datas.addAll(data);
        }
        return datas;
    }


    /**
     * Caches the child views of one inflated cell so getView can fill a reused cell without
     * looking them up again.
     */
    static class ViewHolder {
        CustomShapeImageView icon;
        TextView price, name;
        LinearLayout Business;
        ImageView spec;
        TextView juli;
        RatingBar star;
        TextView scope;
        FrameLayout fram;

    }

}
