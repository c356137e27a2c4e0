/*
 * Lists flash-sale time slots in a RecyclerView. Each row shows the time and state text of a
 * FlashContentBean and a background color chosen by its select flag. The adapter only reads that
 * flag. A tap just passes the row position to the OnRecycleViewClickListener, so the caller
 * decides which slot is selected, updates the beans and refreshes, for example through setList.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.FlashContentBean;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;

import java.util.List;

public class FlashTimeAdapter extends RecyclerView.Adapter<FlashTimeAdapter.ViewHolder>  {

    Context context;
    List<FlashContentBean> data;
    private OnRecycleViewClickListener listener;
    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) { this.listener = listener; }

    public FlashTimeAdapter(Context context, List<FlashContentBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public FlashTimeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_flash_time, null);
        return new FlashTimeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FlashTimeAdapter.ViewHolder viewHolder, int i) {
        viewHolder.tvTime.setText(data.get(i).getTime());
        viewHolder.tvState.setText(data.get(i).getState());
        // The background is set in both branches, read for selected slots and shallow_black for
        // the rest, so a recycled row always gets the color of its current slot.
        if (data.get(i).isSelect()) {
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.read));
        }else {
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.shallow_black));
        }
        // A new handler is built on each bind and captures i. If no listener is set, taps do
        // nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, i);
                }
            }
        });
        
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * A null argument is ignored and the current list stays. Any other list replaces the held
     * reference, and every row is redrawn.
     */
    public void setList(List<FlashContentBean> list) {
        if (list != null) {
            data = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the time and state views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        TextView tvState;

        public ViewHolder(@NonNull View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
            tvState = view.findViewById(R.id.tv_state);
        }
    }

}
