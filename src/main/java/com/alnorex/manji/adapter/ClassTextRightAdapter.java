/*
 * Backs a grid of sub-category titles. Once the list has seven or more entries, it shows five
 * titles plus an expand cell while collapsed, and every title plus a collapse cell while expanded.
 * getCount and getView both read the isExpand flag. Tapping the toggle cell flips that flag and
 * calls notifyDataSetChanged, so the grid asks for the new count and redraws. Taps on a title cell
 * go to the OnExpandStateListener set through setExpandListener, together with the position and
 * the matching entry.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.ActivityClassifyInfo;

import java.util.List;

/**
 * 显示文字的
 */
public class ClassTextRightAdapter extends BaseAdapter {
    Context context;
    List<ActivityClassifyInfo.DataBean.ChildenBeanX.ChildenBean> datas;
    /**
     * False until the toggle cell is tapped; it only matters when datas holds seven or more
     * entries.
     */
    boolean isExpand;
    OnExpandStateListener listener;

    interface OnExpandStateListener {
        void onClickExpand(int position, ActivityClassifyInfo.DataBean.ChildenBeanX.ChildenBean childrenBean);
    }

    public ClassTextRightAdapter(Context context, List<ActivityClassifyInfo.DataBean.ChildenBeanX.ChildenBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // With 10 entries, the collapsed count is 6 (titles 0 to 4 plus the toggle at 5) and the
        // expanded count is 11 (titles 0 to 9 plus the toggle at 10). With 6 or fewer entries no
        // toggle is added and every title shows.
        if (!isExpand && datas.size() >= 7)
            return 6;
        else if (isExpand && datas.size() >= 7)
            return datas.size() + 1;
        else
            return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.gridview_right_text_classify, null);
        TextView ttName = (TextView) view.findViewById(R.id.type_name);
        ImageView shouqi = (ImageView) view.findViewById(R.id.shouqi);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle cell exists only for seven or more entries, so only then can the last
                // position mean expand or collapse; any other position indexes datas directly.
                if (datas.size() >= 7) {
                    if (position == getCount() - 1) {
                        if (!isExpand)
                            isExpand = true;
                        else
                            isExpand = false;
                        notifyDataSetChanged();
                    } else {
                        listener.onClickExpand(position, datas.get(position));
                    }
                } else {
                    listener.onClickExpand(position, datas.get(position));
                }
            }
        });
        // This uses the same test as the click handler, so the cell that toggles is the one
        // labelled; its label and icon show the expand or collapse action for the current state.
        if (position == getCount() - 1 && datas.size() >= 7) {
            if (!isExpand) {
                ttName.setText("展开");
                shouqi.setImageResource(R.mipmap.expand_view);
                shouqi.setVisibility(View.VISIBLE);
            } else {
                ttName.setText("收起");
                shouqi.setImageResource(R.mipmap.put_away);
                shouqi.setVisibility(View.VISIBLE);
            }
        } else {
            ttName.setText(datas.get(position).getTitle());
            shouqi.setVisibility(View.GONE);
        }
        return view;
    }

    public void setExpandListener(OnExpandStateListener listener) {
        this.listener = listener;
    }

}
