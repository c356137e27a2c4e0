/*
 * Renders third-level categories as grid buttons showing each item's title. Selected items get the
 * bt_gridview_item_select background and white text; the rest get bt_gridview_item_bg and liuliliu
 * text. addData appends to the same list the grid reads from and then refreshes.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.GoodsClassSanji;

import java.util.List;

// 右侧分类条目的adapter
public class GoodsClassRightAdapter extends MyBaseAdapter<GoodsClassSanji> {

    Context context;
    List<GoodsClassSanji> datas;

    public GoodsClassRightAdapter(List<GoodsClassSanji> arrayList, Context context) {
        super(arrayList, context);
        this.context = context;
        this.datas = arrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_goodsclass_right, null);
            // The root view is marked selected only once, when it is first inflated, so recycled
            // views keep that state.
            convertView.setSelected(true);
            holder = new ViewHolder();
            // The only child view is a Button that carries both the title and the selection
            // styling.
            holder.type_name = (Button) convertView.findViewById(R.id.bt_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsClassSanji info = datas.get(position);
        // 选中的条目使用选中样式
        if (info.isSelect()) {
            // Each branch resets both the background and the text color, so a recycled button
            // drops the previous item's style.
            holder.type_name.setBackgroundResource(R.drawable.bt_gridview_item_select);
            holder.type_name.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.type_name.setBackgroundResource(R.drawable.bt_gridview_item_bg);
            holder.type_name.setTextColor(context.getResources().getColor(R.color.liuliliu));
        }
        // The title is set only when the item is non-null.
        if (info != null) holder.type_name.setText(info.getTitle());
        return convertView;
    }

    /**
     * 这个是给adapter添加数据的方法
     */
    @Override
    public List<GoodsClassSanji> addData(List<GoodsClassSanji> arrayLit) {
        // A null argument leaves the data and the view unchanged; the shared list is returned
        // either way.
        if (null != arrayLit) {
            datas.addAll(arrayLit);
            notifyDataSetChanged();
        }
        return datas;
    }

    class ViewHolder {
        Button type_name;
    }

}
