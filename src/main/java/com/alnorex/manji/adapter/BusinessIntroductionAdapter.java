/*
 * Shows a list of "title: content" lines, with the title and its colon colored #999999 while the
 * rest keeps the TextView's own color. getView reuses a cached ViewHolder from the convert view's
 * tag and also stores it in the holder field. addData appends to the held list and returns it.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.BusinessIntroductionBean;

import java.util.List;

public class BusinessIntroductionAdapter extends MyBaseAdapter<BusinessIntroductionBean> {

    private Context context;
    List<BusinessIntroductionBean> datas;
    public int index;
    ViewHolder holder;

    public BusinessIntroductionAdapter(final List<BusinessIntroductionBean> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;

    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.business_introduction_item, null);

            holder = new ViewHolder();
            holder.str = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getStr must not be null, because its length is read to place the color span.
        final BusinessIntroductionBean in = datas.get(position);

        //设置标题部分的字体颜色

        String titleAndContent = (in.getStr() + ": " + in.getContent());
        // The span end is the title length plus one, so it covers the colon but not the following
        // space. For example, "Phone" has length 5, which gives an end of 6 and colors "Phone:".
        // SPAN_EXCLUSIVE_INCLUSIVE means any text inserted right at that end would also take the
        // color.
        int end = in.getStr().length() + 1;

        SpannableStringBuilder style = new SpannableStringBuilder(titleAndContent);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.str.setText(style);

        return convertView;
    }

    @Override
    public List<BusinessIntroductionBean> addData(List<BusinessIntroductionBean> datas) {
        if (datas != null) {
            this.datas.addAll(datas);

        }
        return this.datas;
    }

    static class ViewHolder {
        TextView str;
    }
}
