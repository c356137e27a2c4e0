/*
 * Binds area filter rows, each a title with a check icon, in single- or multi-select mode. A tap
 * changes the select flags in the shared data list, redraws every row and reports the tapped title
 * with its new state to the listener set through setFilterAreaLister, which has to be set before
 * any row is tapped.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseCommAdapter;
import com.alnorex.manji.base.BaseViewHolder;
import com.alnorex.manji.entity.FilterInfo;

import java.util.List;

public class FilterAreaAdapter extends BaseCommAdapter<FilterInfo> {

    private List<FilterInfo> data;
    /**
     * False unless the three-argument constructor sets it, so the two-argument form gives
     * single-select.
     */
    private boolean Multiple;
    private FilterAreaAdapterListener listener;

    public FilterAreaAdapter(List<FilterInfo> data, Context context) {
        super(data);
        this.data = data;
    }

    public FilterAreaAdapter(List<FilterInfo> data, Context context, boolean Multiple) {
        super(data);
        this.data = data;
        this.Multiple = Multiple;
    }

    @Override
    protected void setUI(BaseViewHolder holder, final int position, Context context) {
        final FilterInfo item = getItem(position);
        TextView tv_text = (TextView) holder.getItemView(R.id.tv_text);
        ImageView im_order = (ImageView) holder.getItemView(R.id.im_order);
        RelativeLayout rl_address = (RelativeLayout) holder.getItemView(R.id.rl_address);


        boolean multiple = Multiple;
        // The icon follows the item's flag on every bind, so the redraw after a tap updates every
        // row, including ones cleared in single-select.
        if (item.isSelect()) {
            im_order.setImageResource(R.drawable.icon_check_true);
        } else {
            im_order.setImageResource(R.drawable.icon_check_false);
        }
        tv_text.setText(item.getTitle());

        rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a selected row deselects it in either mode, so single-select can end
                // with nothing picked.
                if (item.isSelect()) {
                    if (Multiple) {
                        item.setSelect(false);
                    } else {
                        item.setSelect(false);
                    }
                } else {
                    // Multi-select only toggles this item; single-select clears the others
                    for (int i = 0; i < data.size(); i++) {
                        if (Multiple) {
                            if (i == position) {
                                item.setSelect(true);
                            }
                        } else {
                            if (i == position) {
                                item.setSelect(true);
                            } else {
                                data.get(i).setSelect(false);
                            }
                        }
                    }
                }
                notifyDataSetChanged();
                // Reads isSelect after the change, so it reports the tapped row's new state.
                listener.onAddressClick(item.getTitle(), item.isSelect());
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_adrress_filter;
    }

    public interface FilterAreaAdapterListener {
        void onAddressClick(String title, boolean select);
    }

    public void setFilterAreaLister(FilterAreaAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Clears every flag and redraws without calling the listener.
     */
    public void clean() {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }
}
