/*
 * Binds product comments to rows of goods_comment_listview_item through BaseCommAdapter's setUI
 * and getLayoutId hooks. Each row shows the star score, the avatar, the user name, the time and
 * the text. Each picture URL becomes a tappable 100dp image in a horizontal strip. Tapping an
 * image passes the comment and the picture's index to the listener set by setonAdapterOnclick.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseCommAdapter;
import com.alnorex.manji.base.BaseViewHolder;
import com.alnorex.manji.entity.NewWaresDetailBean;
import com.alnorex.manji.utils.DensityUtil;
import com.alnorex.manji.views.RoundOrRectangleImageView;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.XLog;

import java.util.List;

/**
 * 商品评论的adapter
 */
public class NewGoodCommentAdapter extends BaseCommAdapter<NewWaresDetailBean.DatasBean.ArticleCommentBean> {

    List<NewWaresDetailBean.DatasBean.ArticleCommentBean> datas;

    public NewGoodCommentAdapter(List<NewWaresDetailBean.DatasBean.ArticleCommentBean> data) {
        super(data);
    }

    @Override
    protected void setUI(BaseViewHolder holder, int pos, final Context mContext) {
        final NewWaresDetailBean.DatasBean.ArticleCommentBean item = getItem(pos);
        RoundOrRectangleImageView img_head = (RoundOrRectangleImageView) holder.getItemView(R.id
                .iv_userIcon);
        TextView iv_user_name = (TextView) holder.getItemView(R.id.iv_user_name);
        TextView tv_pinglun_time = (TextView) holder.getItemView(R.id.tv_pinglun_time);
        TextView tv_pinglun_content = (TextView) holder.getItemView(R.id.tv_pinglun_content);
        HorizontalScrollView list_scrollView = (HorizontalScrollView) holder.getItemView(R.id
                .list_scrollView);
        final LinearLayout img = (LinearLayout) holder.getItemView(R.id
                .img_gallery);
        RatingBar ratingBar = (RatingBar) holder.getItemView(R.id.ratingBar);
        TextView sjpj_hf_tv = (TextView) holder.getItemView(R.id.sjpj_hf_tv);
        LinearLayout lay_num = (LinearLayout) holder.getItemView(R.id.lay_num);
        // The count panel and the reply text are hidden, and the rating bar is shown, on every
        // bind. A recycled row therefore always looks the same in these parts.
        lay_num.setVisibility(View.GONE);
        sjpj_hf_tv.setVisibility(View.GONE);
        ratingBar.setVisibility(View.VISIBLE);
        ratingBar.setRating(item.getScore());

        // Clears the image views left from the comment this row showed before. Without this,
        // recycled rows would stack pictures from several comments.
        img.removeAllViews();
        if (item.getPics() != null && item.getPics().size() >= 1) {
            list_scrollView.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
            // One ImageView is built per picture URL. A comment with 3 pictures adds 3 views, each
            // 100dp square with a 15dp left padding.
            for (int i = 0; i < item.getPics().size(); i++) {
                XLog.d("TEST", "Pics = " + item.getPics().get(i));
                final ImageView im = new ImageView(mContext);
                // The loop index is stored in the view's tag, so the click handler can report
                // which picture was tapped.
                im.setTag(i);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(mContext, 100), DensityUtil.dip2px(mContext, 100));
                param.gravity = Gravity.CENTER;
                im.setPadding(DensityUtil.dip2px(mContext, 15), 0, 0, 0);
                im.setLayoutParams(param);
                GlideUtils.INSTANCE.display(mContext,item.getPics().get(i),im,R.drawable.ic_default,R.drawable.ic_default);
                im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the index back from the tag. morelistener must be set before any
                        // image is tapped, since it is called without a null check.
                        int i = (int) im.getTag();
                        morelistener.onImageviewOnclick(item, i);
                    }
                });
                img.addView(im);
            }
        }else{
            // Rows without pictures hide the strip. The picture branch sets it back to
            // VISIBLE when a hidden row is recycled.
            list_scrollView.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
        }
        // The avatar, name, time and content are set on every row, whether or not the comment has
        // pictures.
        GlideUtils.INSTANCE.display(mContext,item.getAvatar(),img_head,R.drawable.ic_default,R.drawable.ic_default);
        iv_user_name.setText(item.getUserName());
        tv_pinglun_time.setText(item.getTime());
        tv_pinglun_content.setText(item.getContent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_comment_listview_item;
    }


    /**
     * Receives image taps for every row. It is set once through setonAdapterOnclick and shared by
     * all rows.
     */
    private OnImageviewOncliclkListener morelistener;

    public void setonAdapterOnclick(OnImageviewOncliclkListener listener) {
        this.morelistener = listener;
    }


    /**
     * Callback for tapping a comment picture, given the comment and the picture's index in
     * getPics.
     */
    public interface OnImageviewOncliclkListener {
        void onImageviewOnclick(NewWaresDetailBean.DatasBean.ArticleCommentBean item, int i);
    }
}
