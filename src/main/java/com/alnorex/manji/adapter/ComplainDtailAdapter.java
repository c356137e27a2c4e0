/*
 * Lists the entries of a complaint conversation. Each row shows an avatar, name, time, text, an
 * optional grid of attached pictures, and a badge when the entry has type 1. Rows are recycled
 * through a holder stored in the view tag, and each field is set or cleared on every bind. The
 * picture grid gets its own ComplainDetailGrideAdapter, which opens the image viewer on tap, and
 * addData appends further pages into the same list.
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
import com.alnorex.manji.entity.ComplainDetailBean;
import com.alnorex.manji.views.MyGridView;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

public class ComplainDtailAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference; addData appends into this same object.
     */
    List<ComplainDetailBean.DatasBean.ContentBean> list;

    public ComplainDtailAdapter(Context context, List<ComplainDetailBean.DatasBean.ContentBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final viewholder h;
        if (view == null) {
            h = new viewholder();
            view = LayoutInflater.from(context).inflate(R.layout.item_complaint_detaillist, null);
            h.im_user_head = (ImageView) view.findViewById(R.id.im_user_head);
            h.user_name = (TextView) view.findViewById(R.id.user_name);
            h.textView4 = (TextView) view.findViewById(R.id.textView4);
            h.tv_content = (TextView) view.findViewById(R.id.tv_content);
            h.im_user_replies = (MyGridView) view.findViewById(R.id.im_user_replies);
            h.iv_isshop = (ImageView) view.findViewById(R.id.iv_isshop);
            // The badge starts hidden when the row is created, and the type check below sets its
            // visibility again on every bind.
            h.iv_isshop.setVisibility(View.GONE);
            view.setTag(h);
        } else {
            h = (viewholder) view.getTag();
        }

        // Fields with empty values are reset, so a recycled row does not keep the previous
        // entry's avatar or text.
        if (!TextUtils.isEmpty(list.get(i).getImage()))
            GlideUtils.INSTANCE.display(context, list.get(i).getImage(), h.im_user_head,
                    R.drawable.ic_default, R.drawable.ic_default);
        else {
            // Clearing cancels any Glide load still pending for this view, so a late result for an
            // earlier entry cannot overwrite the default avatar.
            GlideApp.with(context).clear(h.im_user_head);
            h.im_user_head.setImageResource(R.drawable.ic_default);
        }
        if (!TextUtils.isEmpty(list.get(i).getName()))
            h.user_name.setText(list.get(i).getName());
        else
            h.user_name.setText("");
        // Appending "" only forces a String; the time text is shown exactly as delivered.
        if (!TextUtils.isEmpty(list.get(i).getAddTime()))
            h.textView4.setText(list.get(i).getAddTime() + "");
        else
            h.textView4.setText("");
        if (!TextUtils.isEmpty(list.get(i).getContent()))
            h.tv_content.setText(list.get(i).getContent());
        else
            h.tv_content.setText("");


        // A new grid adapter is built for every bind. When pics is null, the grid's adapter is
        // removed.
        if (list.get(i).getPics() != null) {

            ComplainDetailGrideAdapter adapter = new ComplainDetailGrideAdapter(context, list.get(i).getPics());
            h.im_user_replies.setAdapter(adapter);
        } else {
            h.im_user_replies.setAdapter(null);
        }
        // Type 1 shows the badge; any other value hides it.
        if (list.get(i).getType() == 1) {
            h.iv_isshop.setVisibility(View.VISIBLE);
        } else {
            h.iv_isshop.setVisibility(View.GONE);
        }

        return view;
    }


    class viewholder {
        ImageView im_user_head, iv_isshop;
        TextView user_name, textView4, tv_content;
        MyGridView im_user_replies;
    }

    /**
     * A null batch is ignored; otherwise the entries are appended and the list is redrawn.
     */
    public void addData(List<ComplainDetailBean.DatasBean.ContentBean> datas) {

        if (datas != null) {
            list.addAll(datas);
            notifyDataSetChanged();
        }

    }

}
