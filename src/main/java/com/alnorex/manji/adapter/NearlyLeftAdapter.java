/*
 * Binds ShopOrGoodsClassData entries to rows of listview_item_nearly_left for a ListView. Each row
 * shows the entry's title and a right-hand label, and entries whose select flag is set are
 * highlighted. Rows are recycled through a ViewHolder kept in each view's tag. The adapter reads
 * the caller's list in place, so changes to that list appear only after notifyDataSetChanged is
 * called.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.ShopOrGoodsClassData;

import java.util.List;

public class NearlyLeftAdapter extends BaseAdapter {
    private Context context;
    List<ShopOrGoodsClassData> datas;

    public NearlyLeftAdapter(List<ShopOrGoodsClassData> datas, Context context) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem and getView still expect a position inside a
        // non-null list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes whenever rows before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the ListView supplies the row's layout params. The
            // holder goes into the tag so that reused rows skip the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_nearly_left, null);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_num = convertView.findViewById(R.id.tv_num);
            holder.iv_sanjiao = convertView.findViewById(R.id.iv_sanjiao);
            holder.iv_left = convertView.findViewById(R.id.iv_left);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopOrGoodsClassData data = datas.get(position);
        // Both branches set the text colour and the background, because a recycled row still
        // carries the look of whatever entry it showed before.
        if (data.isSelect()) {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.huadong));
            convertView.setBackgroundResource(R.color.nearly_select_bg);
        } else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.black));
            convertView.setBackgroundResource(R.color.white);
        }
        // A subtitle with text takes the place of the count. The string concatenation shows the
        // value as text rather than passing a number to the setText overload that looks up a
        // resource.
        if(TextUtils.isEmpty(data.getSubTitle())){
            holder.tv_num.setText("" + data.getCount());
        }else{
            holder.tv_num.setText("" + data.getSubTitle());
        }
        holder.tv_name.setText(data.getTitle());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_num;
        ImageView iv_sanjiao, iv_left;
    }
}
