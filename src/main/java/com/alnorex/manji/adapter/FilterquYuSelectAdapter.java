/*
 * Shows each area option of one filter group as a grid cell. The option's title becomes the cell
 * text. Its select flag picks the highlighted background with white text, or the plain background
 * with black text. Both branches set the background and the text color, so a recycled cell never
 * keeps the look of its last option. The flag is read on every bind, so code that changes flags
 * must refresh the adapter to repaint.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseCommAdapter;
import com.alnorex.manji.base.BaseViewHolder;
import com.alnorex.manji.entity.WareScreenInfo;

import java.util.List;

public class FilterquYuSelectAdapter extends BaseCommAdapter<WareScreenInfo.DatasBean.SendAreaListBean.ContentListBean> {


    private List<WareScreenInfo.DatasBean.SendAreaListBean.ContentListBean> data;

    private Context context;

    public FilterquYuSelectAdapter(List<WareScreenInfo.DatasBean.SendAreaListBean.ContentListBean> data, Context context) {
        super(data);
        this.data = data;
        this.context=context;
    }

    @Override
    protected void setUI(BaseViewHolder holder, int position, Context context) {

        // getItem resolves the position through BaseCommAdapter, and the list behind it is the one
        // passed to the constructor.
        WareScreenInfo.DatasBean.SendAreaListBean.ContentListBean bean = getItem(position);
        final TextView tv_text = holder.getItemView(R.id.tv_text);
        tv_text.setText(bean.getTitle());
        if (bean.isSelect()){
            tv_text.setBackgroundResource(R.drawable.new_select_filter_bg);
            tv_text.setTextColor(ContextCompat.getColor(context,R.color.white));
        }else{
            tv_text.setBackgroundResource(R.drawable.new_filter_bg);
            tv_text.setTextColor(ContextCompat.getColor(context,R.color.black));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_filter;
    }


}
