/*
 * Shows the parameter entries of a goods detail as pairs of text through BaseCommAdapter, which
 * supplies the item, the holder and the row layout named by getLayoutId.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseCommAdapter;
import com.alnorex.manji.base.BaseViewHolder;
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean;

import java.util.List;

public class GoodParametersAdapter extends BaseCommAdapter<WareDetailArticleGetBean.DatasBean.DescribeBean> {

    List<WareDetailArticleGetBean.DatasBean.DescribeBean> datas;

    public GoodParametersAdapter(List<WareDetailArticleGetBean.DatasBean.DescribeBean> datas) {
        super(datas);
        this.datas = datas;
    }

    @Override
    protected void setUI(BaseViewHolder holder, int position, Context context) {
        WareDetailArticleGetBean.DatasBean.DescribeBean object = getItem(position);
        TextView content = (TextView) holder.getItemView(R.id.content);
        TextView tv_text = (TextView) holder.getItemView(R.id.tv_text);

        // getString() fills content and getObject() fills tv_text; a null or empty value sets ""
        // so a reused row keeps no text from the previous entry.
        if (object.getString() != null && !object.getString().equals("")) {
            content.setText(object.getString());
        } else {
            content.setText("");
        }

        if (object.getObject() != null && !object.getObject().equals("")) {
            tv_text.setText(object.getObject());
        } else {
            tv_text.setText("");
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout in which holder.getItemView finds content and tv_text.
        return R.layout.goods_discribe_item;
    }
}
