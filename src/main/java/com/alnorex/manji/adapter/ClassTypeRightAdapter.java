/*
 * Backs the icon grid of a sub-category section: each cell shows a child's title and an icon
 * loaded from a resized URL. ClassTypeInfoAdapter creates one of these per bind and handles taps
 * itself through the grid's item click listener, so this adapter only renders cells.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseCommAdapter;
import com.alnorex.manji.base.BaseViewHolder;
import com.alnorex.manji.entity.ActivityClassifyInfo;
import com.alnorex.manji.utils.ALiYunUtils;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

/**
 * 显示图片的
 */
public class ClassTypeRightAdapter extends BaseCommAdapter<ActivityClassifyInfo.DataBean.ChildenBeanX.ChildenBean> {
    Context context;
    List<ActivityClassifyInfo.DataBean.ChildenBeanX.ChildenBean> datas;

    public ClassTypeRightAdapter(Context context, List<ActivityClassifyInfo.DataBean.ChildenBeanX.ChildenBean> datas) {
        super(datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void setUI(BaseViewHolder holder, int position, Context context) {
        ActivityClassifyInfo.DataBean.ChildenBeanX.ChildenBean childrenBean = getItem(position);
        TextView name = (TextView) holder.getItemView(R.id.type_name);
        ImageView img = (ImageView) holder.getItemView(R.id.type_icon);
        name.setText(childrenBean.getTitle());
        // The icon URL is passed to ALiYunUtils.getGeometricZoom with "fill" and 100 by 100. The
        // returned URL is then loaded with ic_default for both fallback drawables.
        String url = ALiYunUtils.getGeometricZoom(childrenBean.getIcon(), "fill", 100, 100);
        GlideUtils.INSTANCE.display(context, url, img, R.drawable.ic_default, R.drawable.ic_default);
    }

    /**
     * The layout must contain type_name and type_icon.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.gridview_right_classify;
    }

}
