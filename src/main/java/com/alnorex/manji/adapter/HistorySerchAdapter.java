/*
 * Shows search-history names in a RecyclerView, shortening long ones, and reports taps through an
 * optional OnItemClickListener with the row's position. Names come from the NearlyDataEntity items
 * in the list given to the constructor.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.quavivel.map.entity.NearlyDataEntity;

import java.util.List;

/**
 * 搜索历史记录
 */
public class HistorySerchAdapter extends RecyclerView.Adapter<HistorySerchAdapter.ViewHolder> {
    private Context context;
    private List<NearlyDataEntity> histroyData;

    public HistorySerchAdapter(List<NearlyDataEntity> histroyData, Context context) {
        this.context = context;
        this.histroyData = histroyData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.historyTV.setText(histroyData.get(position).getName());
        // Names of 8 or more characters show their first 8 followed by "……". For example, a
        // 10-character name keeps 8 characters, and a name of exactly 8 characters also gets the
        // ellipsis.
        if (histroyData.get(position).getName().length() >= 8) {
            holder.historyTV.setText(histroyData.get(position).getName().substring(0,8)+"……");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set. The position is read from the holder
                // at click time, so it is the layout position then, not the one used when binding.
                if (onItemClickListener != null) {
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null history list counts as empty.
        return histroyData == null ? 0 : histroyData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView historyTV;

        public ViewHolder(View itemView) {
            super(itemView);
            historyTV = (TextView) itemView.findViewById(R.id.tv_history);
        }
    }

    public interface OnItemClickListener {
        public void onClick(View view, int position);
    }

    /**
     * Left null until setOnItemClickListener is called, which is why the click handler checks it.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
