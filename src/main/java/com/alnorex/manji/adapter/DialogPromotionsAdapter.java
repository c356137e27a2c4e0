/*
 * Lists a product's promotions in a dialog, each showing its tag and rule. The promotion's
 * limitationType decides whether the row is clickable and whether a "look" link and a details
 * arrow are shown. Taps on the row go to Listener.OnItemListener and taps on the link go to
 * OnLookListener, both with the bound position. The listener must be set before the user can tap,
 * since neither handler checks it for null.
 */
package com.alnorex.manji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.WareDetailActivityGetBean;

import java.util.List;

public class DialogPromotionsAdapter extends RecyclerView.Adapter<DialogPromotionsAdapter.ViewHolder> {

    private List<WareDetailActivityGetBean.DatasBean.PromotionBean> list;
    private Listener listener;

    public DialogPromotionsAdapter(List<WareDetailActivityGetBean.DatasBean.PromotionBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotions, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tag.setText("" + list.get(position).getTag());
        holder.rule.setText("" + list.get(position).getRule());
        holder.look.setVisibility(View.GONE);
        holder.iv_details.setVisibility(View.VISIBLE);
        // Types 1 and 3 make the row clickable. Type 2 also shows the look link. Any other value,
        // for example 0, hides the arrow and removes the row's click listener.
        switch (list.get(position).getLimitationType()) {
            case 1:
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemListener(position);
                    }
                });
                break;
            case 2:
                holder.look.setVisibility(View.VISIBLE);
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemListener(position);
                    }
                });
                break;
            case 3:
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemListener(position);
                    }
                });
                break;
            default:
                holder.iv_details.setVisibility(View.GONE);
                holder.item.setOnClickListener(null);
                break;
        }
        // This listener is attached for every type, but the link can only be tapped when type 2
        // has made it visible.
        holder.look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLookListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tag, rule, look;
        private LinearLayout item;
        private ImageView iv_details;

        public ViewHolder(View itemView) {
            super(itemView);
            tag = (TextView) itemView.findViewById(R.id.tv_tag);
            rule = (TextView) itemView.findViewById(R.id.tv_rule);
            look = (TextView) itemView.findViewById(R.id.tv_look);
            item = (LinearLayout) itemView.findViewById(R.id.lay_item);
            iv_details = (ImageView) itemView.findViewById(R.id.iv_details);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void OnItemListener(int position);

        void OnLookListener(int position);
    }
}
