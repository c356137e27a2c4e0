/*
 * Draws a horizontal step bar for refund progress: each RefundTopProcessBean becomes a node with a
 * label, an icon and a connector line on each side. Selected nodes are coloured blue with the
 * conduct icon, and the rest are grey. The three-argument constructor also stores backGoods. The
 * inner Holder reads it when each holder is created and adds extra vertical padding when it equals
 * "1".
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.RefundTopProcessBean;

import java.util.List;

public class RefundTopProcessAdapter extends RecyclerView.Adapter<RefundTopProcessAdapter.Holder> {

    List<RefundTopProcessBean> list;
    Context context;
    /**
     * Read by Holder's constructor, so it only affects holders created after it is set; both
     * constructors set it before any holder exists.
     */
    private String backGoods;

    public RefundTopProcessAdapter(List<RefundTopProcessBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public RefundTopProcessAdapter(List<RefundTopProcessBean> list, Context context, String backGoods) {
        this.list = list;
        this.context = context;
        this.backGoods=backGoods;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_topprocess, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Connectors are hidden on the ends only and shown everywhere else, so a recycled
        // holder moved to a middle position shows both lines.
        holder.left.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // The last node hides its right line. With a single item, both lines are hidden.
        holder.right.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        // Concatenating with an empty string turns the tab value into display text whatever its
        // type.
        holder.tabs.setText(list.get(position).getTabs() + "");
        // Text colour, icon and both line colours are set in both branches, so a recycled holder
        // never keeps the previous node's state.
        if (list.get(position).isSelect()) {
            holder.tabs.setTextColor(0xff00A2FF);
            holder.img.setImageResource(R.mipmap.icon_conduct);
            holder.left.setBackgroundColor(0xff00A2FF);
            holder.right.setBackgroundColor(0xff00A2FF);
        } else {
            holder.tabs.setTextColor(0xff999999);
            holder.img.setImageResource(R.mipmap.icon_no_conduct);
            holder.left.setBackgroundColor(0xff999999);
            holder.right.setBackgroundColor(0xff999999);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Non-static, so its constructor can read the adapter's backGoods field.
     */
    public class Holder extends RecyclerView.ViewHolder {

        private View left;
        private View right;
        private ImageView img;
        private TextView tabs;

        public Holder(View itemView) {
            super(itemView);
            left = itemView.findViewById(R.id.v_left);
            right = itemView.findViewById(R.id.v_right);
            img = itemView.findViewById(R.id.iv_img);
            tabs = itemView.findViewById(R.id.tv_tabs);
            // The padding values are in pixels (30 top, 50 bottom) and are applied once, when the
            // view is created, not on each bind.
            if(!TextUtils.isEmpty(backGoods)){
                if(backGoods.equals("1")){
                    itemView.setPadding(0,30,0,50);
                }
            }
        }
    }
}
