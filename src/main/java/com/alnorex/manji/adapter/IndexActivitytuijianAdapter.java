/*
 * Shows recommended home-page entries, one per item, by loading each entry's icon into the
 * tuijian_image view of index_tuijian_item, with ic_default as the placeholder and the error
 * image. BaseCommAdapter creates the holder and calls setUI for each position, and this adapter
 * adds no click handling.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseCommAdapter;
import com.alnorex.manji.base.BaseViewHolder;
import com.alnorex.manji.entity.IndexDatas;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

public class IndexActivitytuijianAdapter extends BaseCommAdapter<IndexDatas.DataBean.FloorListBean.DtlListBean> {

    public IndexActivitytuijianAdapter(List<IndexDatas.DataBean.FloorListBean.DtlListBean> datas) {
        super(datas);
    }

    @Override
    protected void setUI(BaseViewHolder holder, int position, Context context) {
        IndexDatas.DataBean.FloorListBean.DtlListBean item = getItem(position);
        ImageView image1 = holder.getItemView(R.id.tuijian_image);
        GlideUtils.INSTANCE.display(context , item.getIcon(), image1, R.drawable.ic_default, R.drawable.ic_default);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.index_tuijian_item;
    }

}
