/*
 * Binds product comments into list rows. Each DataBean fills an avatar, a satisfaction badge, a
 * nickname, a specification, and the comment text and time. It then fills optional parts: an image
 * grid, a reply under the comment, and a follow-up comment with its own images and reply. The
 * image grids are nested RecyclerViews built anew on every bind. Taps on their pictures go out
 * through OnImageClickListener with the tapped index and the full image list of that comment. The
 * constructor's list is kept by reference, so addDataAndNotify grows that same list and rebinds
 * every row.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.DataBean;
import com.alnorex.manji.views.CustomGridLayoutManager;
import com.alnorex.manji.views.ExpandableTextView;
import com.alnorex.manji.views.ExpandableTextViews;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.utils.EmptyUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 商品页评论列表适配器
 */
public class NewGoodsEvaluationAdapter extends RecyclerView.Adapter<NewGoodsEvaluationAdapter.ViewHolder> {


    /**
     * Held by reference. getItemCount treats null as empty, but binding and addDataAndNotify
     * dereference it, so it must be non-null once rows exist.
     */
    private List<DataBean> datas;
    /**
     * Taken from the parent on each onCreateViewHolder, so it is null until the first holder is
     * created. onBindViewHolder depends on that order for Glide and drawable lookups.
     */
    private Context context;
    /**
     * Optional. Both picture callbacks below do nothing while it is null.
     */
    private OnImageClickListener listener;


    /**
     * Host callback for picture taps. The two methods keep images of the first comment apart from
     * images of the follow-up comment, and each passes the list that the tapped index refers to.
     */
    public interface OnImageClickListener {
        void imageClick(int index, ArrayList<String> list);

        void chaseImageClick(int indexs, ArrayList<String> lists);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }


    public NewGoodsEvaluationAdapter(List<DataBean> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The application context is not tied to the hosting screen, so Glide requests and
        // resource lookups made with it do not follow that screen's lifecycle.
        context = parent.getContext().getApplicationContext();
        // Inflated with no parent, so the root's layout parameters from the XML are not applied at
        // inflation.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_comment, null);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    /**
     * View.setBackground, used in the satisfaction switch, needs API 16 (Jelly Bean).
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataBean dataBean = datas.get(position);
        // Loads the avatar centre-cropped and caches it on disk. A loading image shows meanwhile,
        // and a default image shows on failure.
        GlideApp.with(context)
                .load(dataBean.getCommentHeadPortrait())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_default).placeholder(R.drawable.image_loading)
                .into(holder.ivPortrait);

        // Satisfaction 1 to 5 each set a label, icon and backgrounds. 1 and 2 use the grey
        // backgrounds and 3 to 5 share the red ones. Any other value sets none of these four views,
        // so they keep what a recycled holder last showed.
        int satisfaction = dataBean.getSatisfaction();
        switch (satisfaction) {
            case 1:
            case 2:
                holder.tvGrade.setText("较差");
                holder.ivGrade.setImageResource(R.drawable.icon_poor);
                holder.tvGrade.setBackground(context.getResources().getDrawable(R.drawable.bg_999999));
                holder.ivGrade.setBackground(context.getResources().getDrawable(R.drawable.bg_frame_999999));
                break;
            case 3:
                holder.tvGrade.setText("一般");
                holder.ivGrade.setImageResource(R.drawable.icon_commonly);
                holder.tvGrade.setBackground(context.getResources().getDrawable(R.drawable.bg_ff4b4c));
                holder.ivGrade.setBackground(context.getResources().getDrawable(R.drawable.bg_frame_ff4b4c));
                break;
            case 4:
                holder.tvGrade.setText("满意");
                holder.ivGrade.setImageResource(R.drawable.icon_satisfied);
                holder.tvGrade.setBackground(context.getResources().getDrawable(R.drawable.bg_ff4b4c));
                holder.ivGrade.setBackground(context.getResources().getDrawable(R.drawable.bg_frame_ff4b4c));
                break;
            case 5:
                holder.tvGrade.setText("超赞");
                holder.ivGrade.setImageResource(R.drawable.icon_fabulous);
                holder.tvGrade.setBackground(context.getResources().getDrawable(R.drawable.bg_ff4b4c));
                holder.ivGrade.setBackground(context.getResources().getDrawable(R.drawable.bg_frame_ff4b4c));
                break;
        }

        // Each optional text is written only when non-empty; an empty specification or nickname
        // clears its view.
        if (EmptyUtils.INSTANCE.isNotEmpty(dataBean.getCommentSpecifications())) {
            holder.tvRule.setText(dataBean.getCommentSpecifications());
        } else {
            holder.tvRule.setText("");
        }
        if (EmptyUtils.INSTANCE.isNotEmpty(dataBean.getCommentNickname())) {
            holder.tvName.setText(dataBean.getCommentNickname());
        } else {
            holder.tvName.setText("");
        }
        // When getComment is empty, the text and time views are left untouched and keep whatever a
        // recycled holder showed.
        if (EmptyUtils.INSTANCE.isNotEmpty(dataBean.getComment())) {
            holder.expandableTv.setText(dataBean.getComment().getCommentText());
            holder.tvTime.setText(dataBean.getComment().getCommentTime());
        }
        if (dataBean.getComment().getCommentImages().size() > 0) {
            holder.rcvComment.setVisibility(View.VISIBLE);
            // Five columns with scrolling off and auto-measure on. The grid takes the full height
            // of its images inside the outer list instead of scrolling by itself.
            final CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(context, 5);
            layoutManager.setScrollEnabled(false);
            layoutManager.setAutoMeasureEnabled(true);
            holder.rcvComment.setLayoutManager(layoutManager);

            // A new adapter on every bind holds this row's images. The listener below captures
            // this row's dataBean, so a tap reports this comment's image list.
            final PictureSelectionAdapter pictureSelectionAdapter = new PictureSelectionAdapter(dataBean.getComment().getCommentImages(), 5, true);
            holder.rcvComment.setAdapter(pictureSelectionAdapter);
            pictureSelectionAdapter.setImageClickListener(new PictureSelectionAdapter.ImageClickListener() {
                @Override
                public void onImageClick(int index) {
                    if (listener != null) {
                        // Forwards the index together with the whole list, so the host can open
                        // the tapped picture among its siblings.
                        listener.imageClick(index, dataBean.getComment().getCommentImages());
                    }
                }

                @Override
                public void onDeleteClick(int index) {
                }
            });
        } else {
            holder.rcvComment.setVisibility(View.GONE);
        }
        if (EmptyUtils.INSTANCE.isNotEmpty(dataBean.getComment().getReply())) {
            holder.llReply.setVisibility(View.VISIBLE);
            // Initiator and text are joined with no separator, so any spacing or colon must come
            // from the data itself.
            holder.tvChaseContent.setText(dataBean.getComment().getReply().getCommentInitiator() + dataBean.getComment().getReply().getCommentText());
            holder.tvChaseTime.setText(dataBean.getComment().getReply().getCommentTime());
        } else {
            holder.llReply.setVisibility(View.GONE);
        }

        // When a follow-up exists, its label, text and time are shown. The image grid appears only
        // if the follow-up has images, and the reply row depends on the follow-up's own reply.
        if (EmptyUtils.INSTANCE.isNotEmpty(dataBean.getCommentAgain())) {
            holder.tvChase.setVisibility(View.VISIBLE);
            holder.expandable.setText(dataBean.getCommentAgain().getCommentText());
            holder.expandable.setVisibility(View.VISIBLE);

            if (dataBean.getCommentAgain().getCommentImages().size() > 0) {
                holder.rcvChaseComment.setVisibility(View.VISIBLE);
                final CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(context, 5);
                layoutManager.setScrollEnabled(false);
                layoutManager.setAutoMeasureEnabled(true);
                holder.rcvChaseComment.setLayoutManager(layoutManager);
                final PictureSelectionAdapter pictureSelectionAdapter = new PictureSelectionAdapter(dataBean.getCommentAgain().getCommentImages(), 5, true);
                holder.rcvChaseComment.setAdapter(pictureSelectionAdapter);
                pictureSelectionAdapter.setImageClickListener(new PictureSelectionAdapter.ImageClickListener() {
                    @Override
                    public void onImageClick(int indexs) {
                        if (listener != null) {
                            listener.chaseImageClick(indexs, dataBean.getCommentAgain().getCommentImages());
                        }
                    }

                    @Override
                    public void onDeleteClick(int index) {
                    }
                });
            } else {
                holder.rcvChaseComment.setVisibility(View.GONE);
            }
            // The follow-up time is set and shown whether or not the follow-up has images.
            holder.tvAgainChaseTime.setText(dataBean.getCommentAgain().getCommentTime());
            holder.tvAgainChaseTime.setVisibility(View.VISIBLE);


            if (EmptyUtils.INSTANCE.isNotEmpty(dataBean.getCommentAgain().getReply())) {
                holder.llAgainChase.setVisibility(View.VISIBLE);
                holder.tvAgain.setText(dataBean.getCommentAgain().getReply().getCommentInitiator() + dataBean.getCommentAgain().getReply().getCommentText());
                holder.tvAgainTime.setText(dataBean.getCommentAgain().getReply().getCommentTime());
            } else {
                holder.llAgainChase.setVisibility(View.GONE);
            }
        } else {
            // All five follow-up views are hidden together, so a recycled holder keeps no earlier
            // row's follow-up.
            holder.expandable.setVisibility(View.GONE);
            holder.tvAgainChaseTime.setVisibility(View.GONE);
            holder.tvChase.setVisibility(View.GONE);
            holder.rcvChaseComment.setVisibility(View.GONE);
            holder.llAgainChase.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Looks up every view once when the holder is created, so binding does no findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivPortrait;
        private TextView tvName;
        private TextView tvGrade;
        private ImageView ivGrade;
        private ExpandableTextView expandableTv;
        private RecyclerView rcvComment;
        private TextView tvTime;
        private TextView tvRule;
        private LinearLayout llReply;
        private TextView tvChaseContent;
        private TextView tvChaseTime;
        private TextView tvChase;
        private ExpandableTextViews expandable;
        private RecyclerView rcvChaseComment;
        private TextView tvAgainChaseTime;
        private LinearLayout llAgainChase;
        private TextView tvAgain;
        private TextView tvAgainTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPortrait = itemView.findViewById(R.id.iv_portrait);
            tvName = itemView.findViewById(R.id.tv_name);
            tvGrade = itemView.findViewById(R.id.tv_grade);
            ivGrade = itemView.findViewById(R.id.iv_grade);
            expandableTv = itemView.findViewById(R.id.expandableTv);
            rcvComment = itemView.findViewById(R.id.rcv_comment);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvRule = itemView.findViewById(R.id.tv_rule);
            llReply = itemView.findViewById(R.id.ll_chases_reply);
            tvChaseContent = itemView.findViewById(R.id.tv_chases_content);
            tvChaseTime = itemView.findViewById(R.id.tv_chases_times);
            tvChase = itemView.findViewById(R.id.tv_chase);
            expandable = itemView.findViewById(R.id.expandable);
            rcvChaseComment = itemView.findViewById(R.id.rcv_chase_view);
            tvAgainChaseTime = itemView.findViewById(R.id.tv_again_chases_time);
            llAgainChase = itemView.findViewById(R.id.ll_again_chase);
            tvAgain = itemView.findViewById(R.id.tv_again);
            tvAgainTime = itemView.findViewById(R.id.tv_again_time);
        }
    }

    /**
     * Null or empty input returns early with no redraw. Otherwise the items are appended, and
     * every row is rebound because notifyDataSetChanged does not say which positions were added.
     */
    public void addDataAndNotify(List<DataBean> datas) {
        if (!EmptyUtils.INSTANCE.isNotEmpty(datas)) {
            return;
        }
        // Mutates the list object passed to the constructor, so the caller holding it sees the new
        // items too, and that list must accept additions.
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }
}
