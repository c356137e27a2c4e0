/*
 * Each item of this adapter is a group of promotion entries, and each group fills one
 * index_cuxiao_item row with three image slots. BaseCommAdapter calls setUI for each position,
 * using the layout from getLayoutId. setUI loads each entry's icon into its slot and makes a tap
 * on that slot report the entry to the IndexGridviewListener. The listener must be registered
 * before a slot is tapped, because the handlers call it directly.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseCommAdapter;
import com.alnorex.manji.base.BaseViewHolder;
import com.alnorex.manji.entity.IndexDatas;
import com.kotlin.base.utils.GlideUtils;

import java.util.ArrayList;

public class IndexActivitycuxiaoAdapter extends BaseCommAdapter<ArrayList<IndexDatas.DataBean.FloorListBean.DtlListBean>> {
    private IndexGridviewListener listener;
    public IndexActivitycuxiaoAdapter(ArrayList<ArrayList<IndexDatas.DataBean.FloorListBean.DtlListBean>> datas) {
        super(datas);
    }

    public interface IndexGridviewListener {
        void onIndexGridview(IndexDatas.DataBean.FloorListBean.DtlListBean info);
    }

    @Override
    protected void setUI(BaseViewHolder holder, int position, Context context) {
        // The entries in the group map to the slots in list order: index 0 goes to image1, 1 to
        // image2 and 2 to image3.
        ArrayList<IndexDatas.DataBean.FloorListBean.DtlListBean> item = getItem(position);
        ImageView image1 = holder.getItemView(R.id.cuxiao_image1);
        ImageView image2 = holder.getItemView(R.id.cuxiao_image2);
        ImageView image3 = holder.getItemView(R.id.cuxiao_image3);
        // Only a group of exactly three entries is drawn; any other size resets all three images
        // to the default picture and removes their click listeners.
        if(item.size()==3){
            // Each entry is kept in a final local so that its click handler reports that exact
            // entry, even after other rows are bound.
            final IndexDatas.DataBean.FloorListBean.DtlListBean dtlListBean = item.get(0);
            GlideUtils.INSTANCE.display(context , dtlListBean.getIcon(), image1, R.drawable.ic_default, R.drawable.ic_default);
            image1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onIndexGridview(dtlListBean);
                }
            });
            final IndexDatas.DataBean.FloorListBean.DtlListBean Info1 =item.get(1);
            GlideUtils.INSTANCE.display(context , Info1.getIcon(), image2, R.drawable.ic_default, R.drawable.ic_default);
            image2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onIndexGridview(Info1);
                }
            });
            final IndexDatas.DataBean.FloorListBean.DtlListBean Info2 =item.get(2);
            GlideUtils.INSTANCE.display(context , Info2.getIcon(), image3, R.drawable.ic_default, R.drawable.ic_default);
            image3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onIndexGridview(Info2);
                }
            });
        } else {
            // Resetting the pictures and listeners here stops a recycled row from still showing,
            // or reporting taps for, the entries of a group it displayed earlier.
            image1.setImageResource(R.drawable.ic_default);
            image2.setImageResource(R.drawable.ic_default);
            image3.setImageResource(R.drawable.ic_default);
            image1.setOnClickListener(null);
            image2.setOnClickListener(null);
            image3.setOnClickListener(null);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.index_cuxiao_item;
    }

    /**
     * Replaces any earlier listener. The handlers read this field when the tap happens, so setting
     * it later also affects rows that are already bound.
     */
    public void setIndexGridviewListener(IndexGridviewListener listener) {
        this.listener = listener;
    }

}
