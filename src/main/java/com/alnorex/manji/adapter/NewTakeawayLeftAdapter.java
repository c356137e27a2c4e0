/*
 * Binds product categories to the rows of a left-hand category list and highlights each row whose
 * entry in a caller-supplied boolean array is true. The caller owns that array and must keep it at
 * least as long as the data list, because getView indexes it by row position. To move the
 * highlight, the caller changes the array and refreshes the adapter. A tap on a row's text goes to
 * the registered listener with the whole data list and the row position, and addData appends rows
 * and refreshes.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.NewOrderTakeEntity;

import java.util.List;

public class NewTakeawayLeftAdapter extends MyBaseAdapter<NewOrderTakeEntity.DatasBean.CategoryProductListBean> {

    /** 本地上下文对象*/
    private Context context;

    /** 数据源*/
    private List<NewOrderTakeEntity.DatasBean.CategoryProductListBean> datas;

    /** 选中状态的变化*/
    private boolean [] flagArray ;

    /** 内部类充当容器*/
     class ViewHolder {
        View left_line;
        View left_line1;
        View right_line;
        TextView tv;
    }

    private OnNewTakeawayLeftClickListener leftListener ;
    public interface OnNewTakeawayLeftClickListener{
        void onLeftAdapterClick( List<NewOrderTakeEntity.DatasBean.CategoryProductListBean> datas ,int position );
    }

    public void setAdapterLeftClickListener( OnNewTakeawayLeftClickListener leftListener ){
        this.leftListener = leftListener ;
    }


    public void setIocation(int location) {

        this.location = location ;
    }

    /** adapter位置*/
    public int location ;

    /**
     * The same list is handed to the base class and kept here, so rows appended by addData are the
     * ones getView reads.
     */
    public NewTakeawayLeftAdapter(List<NewOrderTakeEntity.DatasBean.CategoryProductListBean> datas, Context content,boolean [] flagArray) {
        super(datas, content);
        this.context = content;
        this.datas = datas;
        this.flagArray = flagArray ;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as a tag, so inflating and looking up
        // views happens only for new rows.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listview_new_takeaway_left_item, null);
            holder = new ViewHolder();
            holder.tv = view.findViewById(R.id.listview_new_takeaway_left_item_bt);
            holder.left_line = view.findViewById(R.id.listview_new_takeaway_left_item_left_line);
            holder.left_line1 = view.findViewById(R.id.listview_new_takeaway_left_item_left_line1);
            holder.right_line = view.findViewById(R.id.listview_new_takeaway_left_item_right_line);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        final NewOrderTakeEntity.DatasBean.CategoryProductListBean info = datas.get(position);
        holder.tv.setText(info.getTitle());

        // Both branches set all three lines, the text colour and the background, so a recycled row
        // never keeps the previous row's highlight.
        if (flagArray[position]){
            /** 选中状态*/
            holder.left_line.setVisibility(View.VISIBLE);
            holder.left_line1.setVisibility(View.GONE);
            holder.right_line.setVisibility(View.GONE);
            holder.tv.setTextColor(Color.parseColor("#e60012"));
            view.setBackgroundColor(Color.parseColor("#ffffff"));
        }else {
            /** 非选中状态*/
            holder.left_line.setVisibility(View.GONE);
            holder.left_line1.setVisibility(View.VISIBLE);
            holder.right_line.setVisibility(View.VISIBLE);
            holder.tv.setTextColor(Color.parseColor("#333333"));
            view.setBackgroundColor(Color.parseColor("#efeff4"));

        }

        // The listener is re-bound on every call so that a recycled row reports its current
        // position; leftListener must be set before the first tap, as it is called without a null
        // check.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftListener.onLeftAdapterClick( datas , position);
            }
        });

        return view;
    }

    @Override
    public List<NewOrderTakeEntity.DatasBean.CategoryProductListBean> addData(List<NewOrderTakeEntity.DatasBean.CategoryProductListBean> datas) {
        // Null input leaves the list as it is and skips the refresh; either way the adapter's own
        // list instance is returned.
        if (datas!=null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
        return this.datas;
    }

}
