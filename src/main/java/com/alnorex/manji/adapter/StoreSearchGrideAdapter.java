/*
 * Shows the children of one search category as a grid of text cells, one per ChildrenBean, and
 * reports taps to an OnCallListener. A cell's title is red with its underline marker visible when
 * the bean's isGoods flag is true, and grey with the marker gone otherwise. A tap passes the
 * position and this grid's tag to the listener, then marks only the tapped bean as isGoods.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.Store_SearchBean;

import java.util.List;

public class StoreSearchGrideAdapter extends BaseAdapter {
    private List<Store_SearchBean.DatasBean.ChildrenBean> list;
    private viewholder holder = null;
    private Context context;
    private OnCallListener onCallListener;
    /**
     * Passed back unchanged with every tap, so one listener can tell which of several grids the
     * tap came from.
     */
    private int positionTag = 0;


    public void setCallListener(OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }


    public StoreSearchGrideAdapter(Context context, List<Store_SearchBean.DatasBean.ChildrenBean> list, int tag) {
        this.context = context;
        this.list = list;
        this.positionTag = tag;

    }

    public interface OnCallListener {
        void call(int postion, int tag);
    }

    @Override
    public int getCount() {


        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are inflated once and their two TextViews are cached in the tag. A recycled view
        // reuses them, so every property below is set on both branches of each condition, or a
        // cell would keep another cell's look.
        if (convertView == null) {
            holder = new viewholder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_storesearchgridevew, null);
            holder.txt =  convertView.findViewById(R.id.tv_text);
            holder.xian = convertView.findViewById(R.id.tv_huangxian);
            convertView.setTag(holder);
        } else {
            holder = (viewholder) convertView.getTag();

        }
        holder.txt.setText(list.get(position).getTitle() + "");
        if (list.get(position).isGoods()){
            holder.xian.setVisibility(View.VISIBLE);
            holder.txt.setTextColor(0xffe60012);
        }else{
            holder.xian.setVisibility(View.GONE);
            holder.txt.setTextColor(0xff666666);
        }

        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before the flags change and must be set through
                // setCallListener before any tap. The loop then leaves one bean selected: tapping
                // cell 2 of 4 gives isGoods false, false, true, false.
                onCallListener.call(position, positionTag);
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setGoods(true);
                    } else {
                        list.get(i).setGoods(false);
                    }
                }
            }
        });

        return convertView;
    }

    class viewholder {
        private TextView txt,xian;

    }


}
