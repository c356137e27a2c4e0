/*
 * Draws each top-level category row in the left-hand list, in one of two looks chosen per item.
 * When the item's style JSON parses into a ClassifyStyle, the row shows a selected or unselected
 * image and puts the style's colour on the indicator strip. Otherwise it shows the title text,
 * coloured by selection state. The classify type passed to the constructor sets the row height,
 * taller for GLOBAL, and picks which palette a selected text row uses. Selection is read from each
 * item's isSelect flag on every bind.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseCommAdapter;
import com.alnorex.manji.base.BaseViewHolder;
import com.alnorex.manji.entity.ActivityClassifyInfo;
import com.kotlin.base.common.GlideRequests;
import com.kotlin.base.data.protocol.response.goods.ClassifyStyle;
import com.kotlin.base.enumeration.ClassifyType;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

/**
 * 分类一级目录adapter
 */
public class ClassTypeAdapter extends BaseCommAdapter<ActivityClassifyInfo.DataBean> {

    private GlideRequests mGlideRequests;
    Context context;
    List<ActivityClassifyInfo.DataBean> data;
    /**
     * Compared with ClassifyType.GLOBAL.getType() to choose row height and selected-text colours;
     * it is fixed for the adapter's lifetime.
     */
    private int mClassifyType;

    public ClassTypeAdapter(Context context, List<ActivityClassifyInfo.DataBean> datas, int classifyType, GlideRequests glideRequests) {
        super(datas);
        this.context = context;
        mClassifyType = classifyType;
        mGlideRequests = glideRequests;
    }

    @Override
    protected void setUI(BaseViewHolder holder, int position, Context context) {
        ActivityClassifyInfo.DataBean dataBean = getItem(position);
        TextView tvView = (TextView) holder.getItemView(R.id.left_view);
        RelativeLayout relativeLayout = (RelativeLayout) holder.getItemView(R.id.rl_left);
        TextView categoryname = (TextView) holder.getItemView(R.id.tv_classify_name);
        ImageView mImageView = (ImageView) holder.getItemView(R.id.mImageView);
        categoryname.setText(dataBean.getTitle());

        // This is parsed again on every bind. When it yields null the row takes the plain text
        // look below, so this one null check decides the whole rendering path.
        ClassifyStyle mClassifyStyle = new Gson().fromJson(dataBean.getStyleImage(), ClassifyStyle.class);

        // GLOBAL rows give both the row and the image dp_65 height with freshly built params, so
        // the image has no left margin; every other type uses dp_50.
        if (mClassifyType == ClassifyType.GLOBAL.getType()) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.dp_65));
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.dp_65));
            relativeLayout.setLayoutParams(layoutParams);
            mImageView.setLayoutParams(layoutParams2);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.dp_50));
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.dp_50));
            relativeLayout.setLayoutParams(layoutParams);
            // Only a styled, selected row offsets its image by dp_3 from the left; every other
            // case uses a zero margin.
            if (mClassifyStyle != null) {
                if (dataBean.isSelect())
                    layoutParams2.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_3);
                else
                    layoutParams2.leftMargin = 0;
            } else {
                layoutParams2.leftMargin = 0;
            }
            mImageView.setLayoutParams(layoutParams2);
        }

        if (mClassifyStyle != null) {
            // getCss must return a colour string that Color.parseColor accepts, such as #RRGGBB;
            // otherwise parseColor throws IllegalArgumentException during binding.
            tvView.setBackgroundColor(Color.parseColor(mClassifyStyle.getCss()));
            categoryname.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);

            // Selected rows show the tvView strip, a white image background and the check image;
            // unselected rows hide the strip and use a grey background with the nocheck image.
            if (dataBean.isSelect()) {
                tvView.setVisibility(View.VISIBLE);
                mImageView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                GlideUtils.INSTANCE.display(mGlideRequests, mClassifyStyle.getCheck(), mImageView);
            } else {
                tvView.setVisibility(View.GONE);
                mImageView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f0f0f0));
                GlideUtils.INSTANCE.display(mGlideRequests, mClassifyStyle.getNocheck(), mImageView);
            }

            // The container is made transparent so only the image's own background shows behind a
            // styled row.
            relativeLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        } else {
            mImageView.setVisibility(View.GONE);
            categoryname.setVisibility(View.VISIBLE);

            // For text rows, a selected GLOBAL row uses color_7144e0 for strip and title, and
            // other types use huadong and liuliliu, both over a white row. Unselected rows share a
            // grey row and color_666666 text whatever the type.
            if (dataBean.isSelect()) {
                tvView.setVisibility(View.VISIBLE);
                if (mClassifyType == ClassifyType.GLOBAL.getType()) {
                    tvView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_7144e0));
                    categoryname.setTextColor(ContextCompat.getColor(context, R.color.color_7144e0));
                    relativeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    tvView.setBackgroundColor(ContextCompat.getColor(context, R.color.huadong));
                    categoryname.setTextColor(ContextCompat.getColor(context, R.color.liuliliu));
                    relativeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }
            } else {
                tvView.setVisibility(View.GONE);
                relativeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f0f0f0));
                categoryname.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
            }
        }
    }

    /**
     * Inflated for every row; it must contain left_view, rl_left, tv_classify_name and mImageView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.listview_left_classify;
    }
}
