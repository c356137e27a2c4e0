/*
 * Binds filter tags that are picked by tapping, with a cap on how many taps can select and only
 * the first six tags shown until the list is expanded. A tap flips the item's select flag and
 * moves the index counter, and every change redraws the list; clean clears all flags and the
 * counter.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseCommAdapter;
import com.alnorex.manji.base.BaseViewHolder;
import com.alnorex.manji.entity.FilterInfo;

import java.util.List;

public class FilterAdapter extends BaseCommAdapter<FilterInfo> {

    private List<FilterInfo> data;
    private Context context;
    /**
     * Upper bound for index; a tap on an unselected tag does nothing once index reaches it.
     */
    private int max;
    /**
     * Counts selections made by taps since the last clean; flags already set in data when it is
     * passed in are not counted.
     */
    private int index = 0;
    boolean state = false;

    public FilterAdapter(List<FilterInfo> data, Context context, int max, boolean state) {
        super(data);
        this.data = data;
        this.context = context;
        this.max = max;
        this.state = state;
    }

    @Override
    public int getCount() {
        // Collapsed, at most 6 items show, e.g. 10 tags show 6; expanded, or with 6 or fewer tags,
        // every item shows.
        if (!state) {
            if (data.size() <= 6) {
                return super.getCount();
            } else {
                return 6;
            }
        } else {
            return super.getCount();
        }
    }

    @Override
    protected void setUI(BaseViewHolder holder, final int position, Context context) {
        final FilterInfo item = getItem(position);
        final TextView tv_text = (TextView) holder.getItemView(R.id.tv_text);
        tv_text.setText(item.getTitle());

        if (item.isSelect()) {
            tv_text.setBackgroundResource(R.drawable.new_select_filter_bg);
            tv_text.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            tv_text.setBackgroundResource(R.drawable.new_filter_bg);
            tv_text.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With max 3 and three tags picked, a tap on a fourth does nothing until one of
                // them is unpicked.
                if (item.isSelect() && index > 0) {
                    index--;
                    data.get(position).setSelect(false);
                    notifyDataSetChanged();
                } else if (index < max) {
                    index++;
                    data.get(position).setSelect(true);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_filter;
    }

    public void clean() {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(false);
        }
        index = 0;
        notifyDataSetChanged();
    }

    //判断是否沾开状态
    public void allExpand(boolean state) {
        this.state = state;
        getCount();
        notifyDataSetChanged();
    }
}
