/*
 * Binds each submitted comment (CommentBean) to a row of item_order_evaluate_look, filling in the
 * goods image, title and spec, the comment text, a score label and icon, a picture grid, the shop
 * reply, and an optional follow-up comment with its own pictures, time and reply. BaseQuickAdapter
 * calls convert whenever a row is bound, and rows are recycled. Because of that, every optional
 * block is set to shown or hidden in both branches, so a row never keeps the previous item's
 * state. Tapping a picture hands the tapped index and that picture list to
 * RouteUtils.lookBigImages. Tapping the cart icon posts an OrderEvaluateLookEvent on the default
 * EventBus.
 */
package com.alnorex.manji.logic.order.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.adapter.PictureSelectionAdapter
import com.alnorex.manji.entity.comments.CommentBean
import com.alnorex.manji.event.OrderEvaluateLookEvent
import com.alnorex.manji.views.CustomGridLayoutManager
import com.alnorex.manji.views.ExpandableTextView
import com.alnorex.manji.views.ExpandableTextViews
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.RouteUtils

import org.greenrobot.eventbus.EventBus

/**
 * Description:已评价
 */
class OrderEvaluateLookAdapter(val requests: GlideRequests) : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_order_evaluate_look) {

    /**
     * Returns without touching the row when either argument is null, so the bind only proceeds
     * with both a holder and an item.
     */
    override fun convert(helper: BaseViewHolder?, item: CommentBean?) {
        if (item == null || helper == null) return
        // goodsInfo may be null, and the safe calls then pass null to the image and text setters
        // instead of throwing; the image goes through the GlideRequests given to the constructor.
        GlideUtils.display(requests, item.goodsInfo?.img, helper.getView<ImageView>(R.id.ivImage)!!)
        helper.setText(R.id.tvTitle, item?.goodsInfo?.title)
                .setText(R.id.tvRule, item?.goodsInfo?.specText)
        //商品评论
        val expandableTextView = helper.getView<ExpandableTextView>(R.id.expandableTv)
        // The main comment uses ExpandableTextView, while the follow-up below uses the separate
        // ExpandableTextViews class with setText.
        expandableTextView.text = item.commentInfo?.content
        //商品评价
        val tvGrade = helper.getView<TextView>(R.id.tvGrade)
        val ivGrade = helper.getView<ImageView>(R.id.ivGrade)
        // Scores outside 2..5 (including null) clear the text and icon.
        when (item.commentInfo?.score) {
            // Each score from 2 to 5 sets a matching label and pressed-state icon; for example, a
            // score of 4 selects icon_satisfied_press.
            2 -> {
                tvGrade.text = "较差"
                ivGrade.setImageResource(R.drawable.icon_poor_press)
            }
            3 -> {
                tvGrade.text = "一般"
                ivGrade.setImageResource(R.drawable.icon_commonly_press)
            }
            4 -> {
                tvGrade.text = "满意"
                ivGrade.setImageResource(R.drawable.icon_satisfied_press)
            }
            5 -> {
                tvGrade.text = "超赞"
                ivGrade.setImageResource(R.drawable.icon_fabulous_press)
            }
            else -> {
                tvGrade.text = ""
                ivGrade.setImageDrawable(null)
            }
        }
        //图片
        val rcvReview = helper.getView<RecyclerView>(R.id.rcvReview)
        // A null commentInfo or pics list hides the grid.
        if ((item.commentInfo?.pics?.size ?: 0) > 0) {
            rcvReview.visibility = View.VISIBLE
            // A new layout manager and PictureSelectionAdapter are created on every bind, so a
            // recycled row cannot keep the previous item's pictures or click listener.
            val gridLayoutManager = CustomGridLayoutManager(mContext, 5)
            gridLayoutManager.setScrollEnabled(false)
            // Auto-measure lets the RecyclerView take its height from its children, so the picture
            // grid sizes itself inside the row.
            gridLayoutManager.setAutoMeasureEnabled(true)
            val pictureSelectionAdapter = PictureSelectionAdapter(item.commentInfo?.pics, 5, true)
            rcvReview.layoutManager = gridLayoutManager
            rcvReview.adapter = pictureSelectionAdapter
            pictureSelectionAdapter.setImageClickListener(object : PictureSelectionAdapter.ImageClickListener {
                override fun onImageClick(position: Int) {
                    // The listener captures this item, so a tap opens this comment's pictures
                    // starting at the tapped index; the list was non-empty when the grid was
                    // shown.
                    RouteUtils.lookBigImages(position, item.commentInfo?.pics!!)
                }

                // Delete taps are ignored in this list.
                override fun onDeleteClick(position: Int) {
                }
            })
        } else {
            rcvReview.visibility = View.GONE
        }

        // A null commentInfo leaves the time empty and hides the reply and follow-up blocks.
        helper.setText(R.id.tvTime, item.commentInfo?.commentTime)
        val llReply = helper.getView<LinearLayout>(R.id.llReply)
        // The reply shows only when the reply object passes EmptyUtils.isNotEmpty and its content
        // has at least one character; both else branches hide llReply.
        if (EmptyUtils.isNotEmpty(item.commentInfo?.reply)) {
            // A reply whose content is null or empty hides the reply block.
            if ((item.commentInfo?.reply?.replyContent?.length ?: 0) > 0) {
                llReply.visibility = View.VISIBLE
                // Person and content are joined with no separator, so "Shop:" and "Thanks" become
                // "Shop:Thanks".
                helper.setText(R.id.tvReplyContent, item.commentInfo?.reply?.replyPerson + item.commentInfo?.reply?.replyContent)
                        .setText(R.id.tvReplyTime, item.commentInfo?.reply?.replyTime)
            } else {
                llReply.visibility = View.GONE
            }

        } else
            llReply.visibility = View.GONE
        //追评
        if (EmptyUtils.isNotEmpty(item.commentInfo?.commentAgain) && EmptyUtils.isNotEmpty(item.commentInfo?.commentAgain?.content)) {
            // The follow-up block needs both commentAgain and its content to pass
            // EmptyUtils.isNotEmpty; otherwise only llReview is hidden and the views inside it are
            // left as they were.
            helper.getView<LinearLayout>(R.id.llReview).visibility = View.VISIBLE
            helper.getView<ExpandableTextViews>(R.id.expandable).setText(item.commentInfo?.commentAgain?.content)
            val rcvReviewReview = helper.getView<RecyclerView>(R.id.rcvReviewReview)
            //追评图片
            if ((item.commentInfo?.commentAgain?.pics?.size ?: 0) > 0) {
                rcvReviewReview.visibility = View.VISIBLE
                // This is built the same way as the main picture grid, fresh on each bind, but
                // from the follow-up's own picture list.
                val gridLayoutManager = CustomGridLayoutManager(mContext, 5)
                gridLayoutManager.setScrollEnabled(false)
                gridLayoutManager.setAutoMeasureEnabled(true)
                val reviewPictureSelectionAdapter = PictureSelectionAdapter(item.commentInfo?.commentAgain?.pics, 5, true)
                rcvReviewReview.layoutManager = gridLayoutManager
                rcvReviewReview.adapter = reviewPictureSelectionAdapter
                reviewPictureSelectionAdapter.setImageClickListener(object : PictureSelectionAdapter.ImageClickListener {
                    override fun onImageClick(position: Int) {
                        // This opens the follow-up's pictures, not the first comment's, starting
                        // at the tapped index.
                        RouteUtils.lookBigImages(position, item.commentInfo?.commentAgain?.pics!!)
                    }

                    override fun onDeleteClick(position: Int) {
                    }
                })
            } else {
                rcvReviewReview.visibility = View.GONE
            }
            //追评时间
            val tvReviewTime = helper.getView<TextView>(R.id.tvReviewTime)
            // A null or empty follow-up time hides the time view.
            if ((item.commentInfo?.commentAgain?.commentTime?.length ?: 0) > 0) {
                tvReviewTime.visibility = View.VISIBLE
                tvReviewTime.text = item.commentInfo?.commentAgain?.commentTime
            } else {
                tvReviewTime.visibility = View.GONE
            }
            //追评回复
            val llReviewReply = helper.getView<LinearLayout>(R.id.llReviewReply)
            // The follow-up reply follows the same two checks as the first reply: the reply object
            // must be non-empty and its content must have at least one character.
            if (EmptyUtils.isNotEmpty(item.commentInfo?.commentAgain?.reply)) {
                // Same rule as the first reply: null or empty content hides the block.
                if ((item.commentInfo?.commentAgain?.reply?.replyContent?.length ?: 0) > 0) {
                    llReviewReply.visibility = View.VISIBLE
                    // Person and content are joined directly here as well.
                    helper.setText(R.id.tvReviewReplyContent, item.commentInfo?.commentAgain?.reply?.replyPerson + item.commentInfo?.commentAgain?.reply?.replyContent)
                            .setText(R.id.tvReviewReplyTime, item.commentInfo?.commentAgain?.reply?.replyTime)
                } else {
                    llReviewReply.visibility = View.GONE
                }
            } else
                llReviewReply.visibility = View.GONE

        } else
            helper.getView<LinearLayout>(R.id.llReview).visibility = View.GONE

        val ivCart = helper.getView<ImageView>(R.id.ivCart)
        // The listener reads helper.position at tap time rather than at bind time, then posts it
        // together with the captured item.
        ivCart.setOnClickListener {
            EventBus.getDefault().post(OrderEvaluateLookEvent(item, helper.position))
        }

    }
}
