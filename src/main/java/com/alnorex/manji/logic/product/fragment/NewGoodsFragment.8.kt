package com.alnorex.manji.logic.product.fragment

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.adapter.NewGoodCommentAdapter
import com.alnorex.manji.adapter.PictureSelectionAdapter
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.entity.NewWaresDetailBean
import com.alnorex.manji.entity.WareDetailArticleCommentGetBean
import com.alnorex.manji.views.CustomGridLayoutManager
import com.alnorex.manji.views.ExpandableTextView
import com.alnorex.manji.views.PullUpToLoadMore
import com.alnorex.manji.views.RoundOrRectangleImageView
import com.kotlin.base.ui.fragment.BaseFragment
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.widgets.androidtagview.TagContainerLayout
import com.kotlin.base.widgets.androidtagview.TagView

/**
 * Product-detail fragment that also handles comment image taps and the pull-up-to-load-more
 * callbacks.
 */
class NewGoodsFragment : BaseFragment(), IBusinessResponseListener<String>, NewGoodCommentAdapter.OnImageviewOncliclkListener, PullUpToLoadMore.PullUpToLoadMoreListener {

    private var rlPromotions: LinearLayout? = null
    private var rlLottery: LinearLayout? = null
    private var scoreLayout: LinearLayout? = null
    private var concernNumberLayout: LinearLayout? = null
    private var storeDetailsLayout: LinearLayout? = null
    /*店铺*/
    private var allGoodsLayout: LinearLayout? = null
    private var rl_selectSize: RelativeLayout? = null
    private var per_areaselect : RelativeLayout ? = null
    private val urls = ArrayList<String>()
    private val imgimgs = ArrayList<String>()
    private var goods_detail_all_assess: TextView? = null
    private var in_pinlun: LinearLayout? = null
    private var recycle_pic: RecyclerView? = null
    private var tags: TagContainerLayout? = null
    private var commentGetDatas: WareDetailArticleCommentGetBean.DatasBean? = null
    private var product_parameters: RelativeLayout? = null

    /**
     * Every view field here must already be bound, since each `!!` throws on null. All of these
     * views share the single `listener` for their clicks.
     */
    fun setListener() {
        rl_selectSize!!.setOnClickListener(listener)
        view!!.findViewById<LinearLayout>(R.id.rl_collect).setOnClickListener(listener)
        product_parameters!!.setOnClickListener(listener)
        per_areaselect!!.setOnClickListener (listener)
        scoreLayout!!.setOnClickListener(listener)
        storeDetailsLayout!!.setOnClickListener(listener)
        concernNumberLayout!!.setOnClickListener(listener)
        allGoodsLayout!!.setOnClickListener(listener)
        rlPromotions!!.setOnClickListener(listener)
        rlLottery!!.setOnClickListener(listener)

    }

    /**
     * 图片放大浏览
     */
    fun imageBrower(position: Int, urls: ArrayList<String>) {
        // The image viewer is not opened once the host activity is gone or finishing.
        if (mActivity != null && !mActivity!!.isFinishing) {
            RouteUtils.lookBigImages(position, urls, false)
        }
    }

    /**
     * 评论数据的接收
     */
    private fun setPingLun(view: View) {
        // Without an article comment the whole comment block is hidden, so none of the views below
        // get filled.
        if (commentGetDatas!!.articleComment != null) {
            val articleComment = commentGetDatas!!.articleComment
            val iv_userIcon = view.findViewById<RoundOrRectangleImageView>(R.id.iv_userIcon)
            val iv_user_name = view.findViewById<TextView>(R.id.iv_user_name)
            val tvGrade = view.findViewById<TextView>(R.id.tv_grade)
            val ivGrade = view.findViewById<ImageView>(R.id.iv_grade)
            val tv_pinglun_time = view.findViewById<TextView>(R.id.tv_pinglun_time)
            val expandableTv = view.findViewById<ExpandableTextView>(R.id.expandableTv)
            val spc = view.findViewById<TextView>(R.id.spc)

            // Five columns with scrolling turned off, so the comment pictures are laid out as a
            // fixed grid.
            val manager = CustomGridLayoutManager(mActivity as Context, 5)
            manager.setScrollEnabled(false)
            recycle_pic!!.layoutManager = manager
            if (EmptyUtils.isNotEmpty(articleComment!!.pics)) {
                val pictureSelectionAdapter = PictureSelectionAdapter(articleComment!!.pics as MutableList<String>?, 5, true)
                pictureSelectionAdapter.setImageClickListener(object : PictureSelectionAdapter.ImageClickListener {
                    override fun onDeleteClick(position: Int) {

                    }

                    override fun onImageClick(position: Int) {
                        // Opens the same picture list, starting at the tapped position.
                        imageBrower(position, articleComment!!.pics)
                    }
                })
                recycle_pic!!.adapter = pictureSelectionAdapter
            } else {
                // With no pictures, the grid is removed from the layout entirely.
                recycle_pic!!.visibility = View.GONE
            }
            iv_user_name.text = articleComment.userName
            // Only scores 2 to 5 are mapped. Score 2 uses the 999999 drawables and 3 to 5 use the
            // ff4b4c ones. Any other score leaves the label and icon as the layout defines them.
            when (articleComment.score) {
                2 -> {
                    tvGrade.text = "较差"
                    ivGrade.setImageResource(R.drawable.icon_poor)
                    tvGrade.background = resources.getDrawable(R.drawable.bg_999999)
                    ivGrade.background = resources.getDrawable(R.drawable.bg_frame_999999)
                }
                3 -> {
                    tvGrade.text = "一般"
                    ivGrade.setImageResource(R.drawable.icon_commonly)
                    tvGrade.background = resources.getDrawable(R.drawable.bg_ff4b4c)
                    ivGrade.background = resources.getDrawable(R.drawable.bg_frame_ff4b4c)
                }
                4 -> {
                    tvGrade.text = "满意"
                    ivGrade.setImageResource(R.drawable.icon_satisfied)
                    tvGrade.background = resources.getDrawable(R.drawable.bg_ff4b4c)
                    ivGrade.background = resources.getDrawable(R.drawable.bg_frame_ff4b4c)
                }
                5 -> {
                    tvGrade.text = "超赞"
                    ivGrade.setImageResource(R.drawable.icon_fabulous)
                    tvGrade.background = resources.getDrawable(R.drawable.bg_ff4b4c)
                    ivGrade.background = resources.getDrawable(R.drawable.bg_frame_ff4b4c)
                }
            }

            tv_pinglun_time.text = articleComment.time
            if (EmptyUtils.isNotEmpty(articleComment.content)) {
                expandableTv.text =articleComment.content
            } else {
                // Empty content hides the text view instead of showing a blank line.
                expandableTv.visibility = View.GONE
            }
            spc.text = articleComment.spec
            GlideUtils.display(requests, articleComment.avatar, iv_userIcon)
            // Tags are set only when the list is non-empty. The line limit and click listener
            // below are applied either way.
            if (EmptyUtils.isNotEmpty(commentGetDatas!!.tags)) {
                tags!!.setTags(commentGetDatas!!.tags)
            }
            tags!!.setMaxLines(2)
            tags!!.setOnTagClickListener(object : TagView.OnTagClickListener {
                override fun onTagClick(position: Int, text: String) {
                }

                override fun onTagLongClick(position: Int, text: String) {
                }

                override fun onTagCrossClick(position: Int) {
                }
            })
            // For example, a commentCount of 12 shows "商品评价(12)".
            goods_detail_all_assess!!.text = "商品评价(" + commentGetDatas!!.commentCount + ")"
            in_pinlun!!.setOnClickListener(View.OnClickListener { })

        } else {
            in_pinlun!!.visibility = View.GONE
        }
    }





    /**
     * Copies this comment's pictures into imgimgs, then opens the viewer at index `tag`.
     */
    override fun onImageviewOnclick(`in`: NewWaresDetailBean.DatasBean.ArticleCommentBean, tag: Int) {
        for (i in `in`.pics.indices) {
            // This replaces entries by index rather than appending. Entries beyond pics.size keep
            // whatever they held before.
            imgimgs.set(i,`in`.pics[i])
        }
        imageBrower(tag, imgimgs)
    }
}
