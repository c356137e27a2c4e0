/*
 * Shows the purchase notes of a group offer, each row a title above its content, bound from the
 * Notes entries in the list passed in. Views are recycled through a ViewHolder stored as the row's
 * tag. addData appends later pages to that same list and refreshes.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.Notes;

import java.util.List;

public class GroupXuzhiAdapter extends MyBaseAdapter<Notes> {
    /**
     * The constructor's list, read by getView and extended by addData.
     */
    private List<Notes> data;
    Context context;

    public GroupXuzhiAdapter(List<Notes> data, Context context) {
        super(data, context);
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_xuzhi, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.xuzhi_title);
            viewHolder.content = (TextView) convertView.findViewById(R.id.xuzhi_content);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Notes info = data.get(position);

        // Concatenating with an empty string shows a missing title or content as "null" instead of
        // passing null.
        viewHolder.title.setText(""+info.getTitle());
        viewHolder.content.setText(""+info.getContent());


        return convertView;
    }

    @Override
    public List<Notes> addData(List<Notes> datas) {
        if (datas != null) {
            this.data.addAll(datas);
            notifyDataSetChanged();
        }
        return this.data;
    }

    class ViewHolder {
        TextView title;
        TextView content;
    }
}
