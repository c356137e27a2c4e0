/*
 * RecyclerView adapter for the members of one spec group, drawing each member as a text chip whose
 * colors follow its status. It never changes statuses itself. A tap goes to the attached
 * ItemClickListener, which updates statuses and redraws the adapters held in UiData.
 */
package com.alnorex.manji.ui.Skulib;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.ui.Skulib.ProductModel.AttributesEntity.AttributeMembersEntity;

import java.util.List;

/**
 * 一个规格组的规格列表；点击交给 ItemClickListener
 */
public class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.ViewHolder> {
    private Context context;
    private List<AttributeMembersEntity> attributeMembersEntities;
    /**
     * This listener may be shared by several adapters, which is why the click handler calls
     * setCurrentAdapter first.
     */
    private ItemClickListener onItemClickListener;

    public SkuAdapter(Context context, List<AttributeMembersEntity> attributeMembersEntities) {
        this.context = context;
        this.attributeMembersEntities = attributeMembersEntities;
    }

    public List<AttributeMembersEntity> getAttributeMembersEntities() {
        return attributeMembersEntities;
    }

    public ItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sku, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AttributeMembersEntity entity = attributeMembersEntities.get(position);
        holder.tvName.setText(entity.getName());
        // 0 可选，1 已选，2 不可选
        holder.tvName.setTextColor(entity.getStatus() == 1 ? Color.WHITE : entity.getStatus() == 2 ? Color.LTGRAY : Color.DKGRAY);
        // Only the selected state gets the red background; states 0 and 2 share the light
        // background and differ only in text color.
        holder.tvName.setBackgroundColor(entity.getStatus() == 1 ? Color.parseColor("#FF4B4C") : Color.parseColor("#F2F2F2"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener attached, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.setCurrentAdapter(SkuAdapter.this);
                    // getAdapterPosition reads the holder's position at tap time rather than the
                    // bind-time position, which can be out of date after items change.
                    onItemClickListener.onItemClickListener(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return attributeMembersEntities == null ? 0 : attributeMembersEntities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_sku_name);
        }
    }
}
