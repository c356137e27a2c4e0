/*
 * Shows navigation entries as a grid of icon-and-title cells, sizing each icon from the screen
 * width when a cell is first inflated. A tap on a cell's inner layout hands that cell's entry to
 * the hotel quarter activity registered through setonAdapterOnclick. addData appends to the list
 * given at construction and redraws the grid.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.IndexDatas;
import com.alnorex.manji.entity.MenuList;
import com.alnorex.manji.ui.subpages.hotelquarter.NewHotelQuarterActivity;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.ScreenUtils;

import java.util.List;

public class NewHotelSearchAdapter extends MyBaseAdapter<IndexDatas.DataBean.NavigationListBean> {

    Context context;
    List<IndexDatas.DataBean.NavigationListBean> datas;
    /**
     * The click handler calls this without a check, so it must be set before any cell is tapped.
     */
    NewHotelQuarterActivity morelistener;

    public NewHotelSearchAdapter(List<IndexDatas.DataBean.NavigationListBean> list, Context context) {
        super(list, context);
        this.context = context;
        this.datas = list;
    }

    public void setonAdapterOnclick(NewHotelQuarterActivity onGridviewListener) {
        morelistener = onGridviewListener;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        ViewHolder holder = null;
        if (converView == null) {
            converView = LayoutInflater.from(context).inflate(R.layout.gridview_index_classify, null);
            converView.setSelected(true);
            holder = new ViewHolder();
            holder.type_name = (TextView) converView.findViewById(R.id.type_name);
            holder.type_icon = (ImageView) converView.findViewById(R.id.type_icon);

            holder.more = (LinearLayout) converView.findViewById(R.id.ll_view);

            //动态设置gridview item图片规格
            int width = ScreenUtils.INSTANCE.getScreenWidth(context);
            ViewGroup.LayoutParams layoutParams = holder.type_icon.getLayoutParams();
            layoutParams.width = width / 8;
            layoutParams.height = width / 6;
            holder.type_icon.setPadding(0, 0, 0, 10);
            holder.type_icon.setLayoutParams(layoutParams);
            CommUtil.setMargins(holder.type_icon, width * 4 / 100, width * 2 / 100, 0, 0);
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }
        final IndexDatas.DataBean.NavigationListBean info = datas.get(position);
        ((ViewHolder) holder).more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morelistener.onGridviewItemClick(info);
            }
        });
        GlideUtils.INSTANCE.display(context, info.getIcon(), holder.type_icon, R.drawable.ic_default, R.drawable.ic_default);
        holder.type_name.setText(info.getTitle());

        return converView;
    }

    @Override
    public List<IndexDatas.DataBean.NavigationListBean> addData(List<IndexDatas.DataBean.NavigationListBean> list) {
        // A null list is ignored. Otherwise the items join the list given at construction and the
        // grid redraws.
        if (list != null) {
            datas.addAll(list);
            notifyDataSetChanged();
        }
        return datas;
    }

    class ViewHolder {
        TextView type_name;
        ImageView type_icon;
        LinearLayout more;
    }

    public interface OnIndexGridviewListener {
        void onGridviewItemClick(MenuList menuList);

    }
}
