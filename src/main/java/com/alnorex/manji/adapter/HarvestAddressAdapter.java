/*
 * Binds saved delivery addresses into a RecyclerView, showing the name, the phone, the area plus
 * street, and whether the address is the default. Every interaction is forwarded as the bound
 * position to one OnEditTextListener. Row taps go to onItemClick, the default checkbox and its
 * label both go to onIsDefaultListener, and edit and delete go to their own methods. The listener
 * must be set with setOnEdtextListener before rows are tapped, since the handlers call it
 * directly. setList swaps in a new list and redraws all rows.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.AddressListBean;
import com.alnorex.manji.utils.CommUtil;

import java.util.List;

public class HarvestAddressAdapter extends RecyclerView.Adapter<HarvestAddressAdapter.ViewHolder> {


    /**
     * Every callback receives the adapter position captured at bind time, not an address
     * identifier.
     */
    public interface OnEditTextListener {
        void onEditTextListener(int i);

        void onIsDefaultListener(int i);

        void onItemClick(int i);

        void onDeleteListener(int i);
    }

    List<AddressListBean.DataBean> info;
    Context context;
    OnEditTextListener onEdtextListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView moblie;
        TextView area;
        ImageView isDefault;
        TextView tv_default;
        TextView tv_edit;
        TextView tv_delete;


        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            moblie = (TextView) view.findViewById(R.id.tv_phone);
            area = (TextView) view.findViewById(R.id.tv_area);
            isDefault = (ImageView) view.findViewById(R.id.iv_isDefault);
            tv_default = (TextView) view.findViewById(R.id.tv_default);
            tv_edit = (TextView) view.findViewById(R.id.tv_edit);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        }
    }

    public HarvestAddressAdapter(Context context, List<AddressListBean.DataBean> info) {
        this.context = context;
        this.info = info;
    }

    /**
     * Null is ignored, so the old list stays shown; any non-null list, even an empty one, replaces
     * it.
     */
    public void setList(List<AddressListBean.DataBean> info) {
        if (info != null) {
            this.info = info;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout parameters on the item's root element are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AddressListBean.DataBean dataBean = info.get(position);
        holder.name.setText(dataBean.getAcceptName());
        // Numbers of exactly 11 characters go through CommUtil.replecePhone; any other length is
        // shown as stored.
        if (dataBean.getMobile().length() == 11) {
            holder.moblie.setText(CommUtil.replecePhone(dataBean.getMobile()));
        } else {
            holder.moblie.setText(dataBean.getMobile());
        }
        holder.area.setText(CommUtil.addressChange(dataBean.getArea()) + dataBean.getAddress());
        // A default address gets the checked icon; other addresses get the unchecked icon and the
        // area in text_10, while the name and phone stay black. Both branches set every color, so
        // a recycled holder doesn't keep the previous row's look.
        if (dataBean.getIsDefault() == 1) {
            holder.isDefault.setBackgroundResource(R.drawable.icon_check_true);
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
            holder.area.setTextColor(context.getResources().getColor(R.color.black));
            holder.moblie.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.isDefault.setBackgroundResource(R.drawable.icon_check_false);
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
            holder.area.setTextColor(context.getResources().getColor(R.color.text_10));
            holder.moblie.setTextColor(context.getResources().getColor(R.color.black));
        }
        // The handlers capture the position passed to this bind; if items move without a rebind, a
        // tap reports the old index.
        holder.itemView.setOnClickListener(view -> {
                    onEdtextListener.onItemClick(position);
                }

        );
        holder.tv_default.setOnClickListener(view -> {
                    onEdtextListener.onIsDefaultListener(position);
                }

        );
        holder.isDefault.setOnClickListener(view -> {
                    onEdtextListener.onIsDefaultListener(position);
                }

        );
        holder.tv_edit.setOnClickListener(view -> {
                    onEdtextListener.onEditTextListener(position);
                }

        );
        holder.tv_delete.setOnClickListener(view -> {
                    onEdtextListener.onDeleteListener(position);
                }

        );
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return info == null ? 0 : info.size();
    }


    public void setOnEdtextListener(OnEditTextListener onEditTextListener) {
        onEdtextListener = onEditTextListener;
    }
}
