/*
 * Lets the user write a product review for one order item, and optionally score the shop, then
 * sends it through the presenter. initView reads the arguments from a sticky EventBus event and
 * calls getOrderCommentInfo. orderEvaluateInfoResult then fills the item header and picks
 * first-review mode (commentStatus 0) or follow-up mode (commentStatus 1). It also wires the face
 * and shop-score icons that write into the score fields. Photos go from onSuccess to a worker
 * thread, then compressImage and upLoadFiles. onUploadFilesResult adds the returned paths to
 * workPic, and the submit button copies them into the request.
 */
package com.alnorex.manji.logic.order.activity

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.adapter.PictureSelectionAdapter
import com.alnorex.manji.dialog.PhotoDialog
import com.alnorex.manji.entity.FileJson
import com.alnorex.manji.entity.basics.other.UploadFiles
import com.alnorex.manji.entity.comments.CommentInfo
import com.alnorex.manji.entity.comments.OrderComment
import com.alnorex.manji.entity.comments.OrderCommentData
import com.alnorex.manji.entity.comments.OrderEvaluate
import com.alnorex.manji.entity.comments.OrderEvaluateSubmitBody
import com.alnorex.manji.entity.comments.ShopInfo
import com.alnorex.manji.event.EveryOneSayEvent
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.alnorex.manji.logic.order.presenter.OrderEvaluatePresenter
import com.alnorex.manji.logic.order.presenter.view.OrderEvaluateView
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.views.CustomGridLayoutManager
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.router.RouteOrderUtils.OrderEvaluateArguments
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GalleryPickUtil
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.ToastUtil
import com.permission.AndPermission
import com.permission.PermissionNo
import com.permission.PermissionYes

import java.io.File

import android.content.DialogInterface

import kotlinx.android.synthetic.main.activity_order_evaluate.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Callers must post OrderEvaluateArguments as a sticky event before navigating here, because
 * initView finishes the screen when no such event is waiting.
 */
@Route(path = "/order/comment_one_goods_activity")
class OrderEvaluateActivity : BaseMvpActivity<OrderEvaluatePresenter>(), OrderEvaluateView, PictureSelectionAdapter.ImageClickListener, GalleryPickUtil.GalleryHandlerCallBack {

    /**
     * 商品评分
     */
    private var evaluateLevel = 5
    /**
     * 每个人都在说内容
     */
    private var everySay = ""
    /**
     * 关键字
     */
    private var kayWord = ""
    /**
     * 商品评论
     */
    private lateinit var commentInfo: CommentInfo
    /**
     * 店铺是否可评分
     */
    private var operable: Int = 0
    /**
     * 店铺信息
     */
    private lateinit var shopInfo: ShopInfo
    /**
     * 物流评分
     */
    private var distributionReviewScore: Int = 0
    /**
     * 服务评分
     */
    private var serviceReviewScore: Int = 0
    /**
     * 包装评分
     */
    private var packReviewScore = 0

    /**
     * Drives the editable photo grid built on data; onImageClick treats a click at position
     * data.size as the add-photo cell and any lower position as a preview.
     */
    lateinit var adapter: PictureSelectionAdapter

    /**
     * Holds the paths shown in the editable grid. The free slots for a new pick are 5 minus its
     * size, and onDeleteClick removes from it at the same index as workPic.
     */
    internal lateinit var data: ArrayList<String>
    /**
     * 上传到网络的图片
     */
    private lateinit var workPic: ArrayList<String>

    /**
     * Remembers that the pending permission request came from photograph, so getYes opens the
     * camera rather than the gallery.
     */
    private var isOpenCamera: Boolean = false
    /**
     * Created in onImageClick and dismissed in getYes, so the permission callback expects the
     * dialog to have been shown first.
     */
    private lateinit var dialog: PhotoDialog
    private var pickUtil: GalleryPickUtil? = null
    /**
     * Collects the compressed, encoded images of the current batch; onSuccess clears it and
     * compressImage uploads once it and failedCompress together account for every entry of objects.
     */
    private val fileJsons = java.util.ArrayList<FileJson>()
    /**
     * Counts the images of the current batch whose compression failed; onSuccess resets it.
     */
    private var failedCompress = 0
    /**
     * Its size is the number of images expected in the current batch, the target that fileJsons
     * plus failedCompress must reach before the batch is finished.
     */
    internal val objects = ArrayList<String>()
    /**
     * While true, onDeleteClick refuses deletions; onUploadFilesResult sets it back to false
     * whatever the outcome.
     */
    internal var isLoadImage = false

    /**
     * Setting mView lets the injected presenter deliver its results to the view callbacks of this
     * activity.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    /**
     * The layout must be set before initView, because initView reads and wires the synthetic
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_evaluate)
        initView()
    }

    private fun initView() {
        //接受传递的数据
        val tempdata = EventBus.getDefault().removeStickyEvent(OrderEvaluateArguments::class.java!!)
        // removeStickyEvent both reads and clears the event, so with no arguments posted the
        // screen closes before arguments, a lateinit field, is ever read.
        if (tempdata == null) {
            finish()
            return
        }
        arguments = tempdata
        tvTitleBar.text = arguments.type.title

        var orderType = 0

        // goods and GDS orders map to 0 and every other type maps to 1; for example "GDS" gives 0.
        // The submit handler repeats the same mapping for the goods comment body.
        if (arguments.orderType == RouteOrderUtils.OrderType.goods.toString()
                || arguments.orderType == RouteOrderUtils.OrderType.GDS.toString()) {
            orderType = 0
        } else {
            orderType = 1
        }

        // The request goes out before the views are wired; its answer arrives in
        // orderEvaluateInfoResult, which shows the form and sets commentInfo, operable and
        // shopInfo.
        mPresenter.getOrderCommentInfo(arguments.orderId, arguments.orderGoodsId, orderType)


        // The list instances are created once here; the adapter keeps a reference to data, so
        // later changes made to it show in the grid.
        data = ArrayList<String>()
        workPic = ArrayList<String>()
        pickUtil = GalleryPickUtil()
        pickUtil!!.setiHandlerCallBack(this)

        // Five columns, no scrolling and auto-measure make the grid take its full height. The 5
        // passed to the adapter matches the 5-photo limit used by multiSelection.
        val mCustomLayoutManager = CustomGridLayoutManager(this, 5)
        mCustomLayoutManager.setScrollEnabled(false)
        mCustomLayoutManager.setAutoMeasureEnabled(true)
        adapter = PictureSelectionAdapter(data, 5)
        mRcvImage.layoutManager = mCustomLayoutManager
        mRcvImage.adapter = adapter
        adapter.setImageClickListener(this)


        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // The counter only updates while the field has focus, so text set by
                // getEveryOneSayContent while the field is unfocused leaves tvNum unchanged.
                if (etContent.hasFocus()) {
                    val allNumber = s.length
                    tvNum.text = allNumber.toString()
                }

            }
        })

        // Anonymous posting starts on. Each tap flips it, and the submit handler turns the state
        // into anonymous 1 or 0.
        ivSelect.isSelected = true
        ivSelect.setOnClickListener {
            ivSelect.isSelected = !ivSelect.isSelected
        }
        // Checks run in a fixed order: pending photo uploads first, then content, then packaging,
        // service and delivery scores. The first missing one is toasted and nothing is sent.
        btSubmit.setOnClickListener {
            if (isLoadImage) {
                ToastUtil.toast("正在上传图片")
                return@setOnClickListener
            }
            if (EmptyUtils.isEmpty(etContent.text.toString())) {
                ToastUtil.toast("请填写商品评价")
                return@setOnClickListener
            }
            // Shop scores are only required when the shop is operable. The icon listeners only
            // ever assign 2 to 5, so 0 means no icon in that row was picked.
            if (operable == 1) {
                if (packReviewScore == 0) {
                    ToastUtil.toast("请选择店铺包装评分")
                    return@setOnClickListener
                } else if (serviceReviewScore == 0) {
                    ToastUtil.toast("请选择店铺服务评分")
                    return@setOnClickListener
                } else if (distributionReviewScore == 0) {
                    ToastUtil.toast("请选择店铺物流评分")
                    return@setOnClickListener
                }
            }

            val orderEvaluateSubmitBody = OrderEvaluateSubmitBody()
            orderEvaluateSubmitBody.orderId = arguments.orderId
            orderEvaluateSubmitBody.sessionId = CommonUtil.getSessionId()
            if (ivSelect.isSelected) {
                orderEvaluateSubmitBody.anonymous = 1
            } else {
                orderEvaluateSubmitBody.anonymous = 0
            }

            if (arguments.orderType == RouteOrderUtils.OrderType.goods.toString()
                    || arguments.orderType == RouteOrderUtils.OrderType.GDS.toString()) {
                orderEvaluateSubmitBody.orderType = 0
            } else {
                orderEvaluateSubmitBody.orderType = 1
            }


            val orderEvaluate = OrderEvaluate()
            orderEvaluate.content = etContent.text.toString()

            // commentInfo is set by orderEvaluateInfoResult, so submitting needs that result
            // first. first becomes 1 when the item itself can be reviewed, 0 when only
            // commentAgain is operable, and otherwise keeps its default.
            if (commentInfo != null) {
                if (commentInfo.isOperable == 1) {
                    orderEvaluate.first = 1
                } else if (commentInfo.isOperable == 0) {
                    val commentAgain = commentInfo.commentAgain
                    if (commentAgain != null && commentAgain!!.isOperable == 1) {
                        orderEvaluate.first = 0
                    }
                }
            }

            orderEvaluate.orderGoodsId = arguments.orderGoodsId
            orderEvaluate.score = evaluateLevel
            // default is 1 only when the text exactly equals the last inserted phrase, and then
            // that phrase's keyword is added as a tag. For example, everySay "Good" with text
            // "Good" gives 1, while "Good!" gives 0.
            if (everySay.length > 0) {
                if (etContent.text.toString() == everySay) {
                    orderEvaluate.default = 1
                    if (kayWord.length > 0) {
                        orderEvaluate.tag.add(kayWord)
                    }
                } else {
                    orderEvaluate.default = 0
                }
            } else {
                orderEvaluate.default = 0
            }

            // The request gets the paths returned by the upload, not the local paths in data.
            if (workPic.size > 0) {
                for (s in workPic) {
                    orderEvaluate.pics.add(s)
                }
            }
            orderEvaluateSubmitBody.list.add(orderEvaluate)
            // The goods comment is sent first and the shop comment right after it, without waiting
            // for the first result.
            mPresenter.addGoodsComment(orderEvaluateSubmitBody)

            // orderType here is the local value computed at the top of initView and captured by
            // this listener, using the same goods/GDS mapping.
            if (operable == 1) {
                val orderComment = OrderComment()
                orderComment.orderId = arguments.orderId
                orderComment.comment.distributionReviewScore = distributionReviewScore
                orderComment.comment.packReviewScore = packReviewScore
                orderComment.comment.serviceReviewScore = serviceReviewScore
                orderComment.sessionId = CommonUtil.getSessionId()
                orderComment.orderType = orderType
                mPresenter.addOrderComment(orderComment)
            }
        }
    }


    /**
     * The shop comment result is only shown as a toast of its desc; navigation is left to
     * orderEvaluateSubmitResult.
     */
    override fun orderShopEvaluateSubmitResult(result: BaseResponse<*>?) {
        ToastUtil.toast(result?.desc)
    }

    /**
     * With an empty comment list the form stays hidden and no fields are set. Otherwise only the
     * first entry of commentList is used.
     */
    override fun orderEvaluateInfoResult(result: BaseResponse<OrderCommentData>?) {
        if (result?.data?.commentList?.size == 0) return
        nsvEvaluate.visibility = View.VISIBLE
        val goodsInfo = result?.data?.commentList!![0].goodsInfo

        // These three fields are read later by the submit handler and by
        // orderEvaluateSubmitResult, which takes the shop id, name and logo from shopInfo.
        this.commentInfo = result?.data?.commentList!![0].commentInfo!!
        this.operable = result?.data?.shopInfo?.isOperable!!
        this.shopInfo = result?.data?.shopInfo!!
        GlideUtils.display(requests, goodsInfo?.img, ivImage)
        tvTitle.text = goodsInfo?.title
        tvRule.text = goodsInfo?.specText



        tvSay.setOnClickListener(OpenEvaluateClickListener(result))

        // First-review mode. ivFabulous starts selected, which matches the initial evaluateLevel
        // of 5.
        if (commentInfo.commentStatus == 0) {//可评价
            rcvReview.visibility = View.GONE
            tvAnonymous.visibility = View.VISIBLE
            ivSelect.visibility = View.VISIBLE
            tvShopName.text = result?.data?.shopInfo?.shopName
            ivFabulous.isSelected = true
            // Tapping the face that is already selected only changes the hint. Tapping another
            // face moves the selection, label and evaluateLevel: fabulous 5, satisfied 4, commonly
            // 3, poor 2.
            ivFabulous.setOnClickListener {
                tvSay.visibility = View.VISIBLE
                if (ivFabulous.isSelected) {
                    etContent.hint = "添加图文评价，分享您的购物心得"
                } else {
                    etContent.hint = "非常感谢您的认可，我们会加倍努力的哦~"
                    tvState.text = "超赞"
                    ivFabulous.isSelected = true
                    ivCommonly.isSelected = false
                    ivSatisfied.isSelected = false
                    ivPoor.isSelected = false
                    evaluateLevel = 5
                }
            }


            ivSatisfied.setOnClickListener {
                tvSay.visibility = View.VISIBLE
                if (ivSatisfied.isSelected) {
                    etContent.hint = "添加图文评价，分享您的购物心得"
                } else {
                    etContent.hint = "非常感谢您的认可，我们会加倍努力的哦~"
                    tvState.text = "满意"
                    ivPoor.isSelected = false
                    ivCommonly.isSelected = false
                    ivSatisfied.isSelected = true
                    ivFabulous.isSelected = false
                    evaluateLevel = 4
                }
            }


            ivCommonly.setOnClickListener {
                tvSay.visibility = View.VISIBLE
                if (ivCommonly.isSelected) {
                    etContent.hint = "添加图文评价，分享您的购物心得"
                } else {
                    etContent.hint = "请提出您的宝贵建议，我们会努力改进"
                    tvState.text = "一般"
                    ivPoor.isSelected = false
                    ivCommonly.isSelected = true
                    ivSatisfied.isSelected = false
                    ivFabulous.isSelected = false
                    evaluateLevel = 3
                }
            }


            // Unlike the other faces, choosing poor hides tvSay.
            ivPoor.setOnClickListener {

                tvSay.visibility = View.GONE

                if (ivPoor.isSelected) {
                    etContent.hint = "添加图文评价，分享您的购物心得"

                } else {
                    etContent.hint = "请提出您的宝贵建议，我们会努力改进"
                    tvState.text = "较差"
                    ivPoor.isSelected = true
                    ivCommonly.isSelected = false
                    ivSatisfied.isSelected = false
                    ivFabulous.isSelected = false

                    evaluateLevel = 2
                }
            }


        } else if (commentInfo.commentStatus == 1) {//已评价
            // Follow-up mode. The face picker is hidden and the stored score is shown read-only; a
            // score outside 2 to 5 leaves tvGrade and ivGrade unchanged.
            llEvaluateLeave.visibility = View.GONE
            llGrade.visibility = View.VISIBLE
            etContent.hint = "对评价进行补充，更客观，更全面~"
            when (commentInfo.score) {
                5 -> {
                    tvGrade.text = "超赞"
                    ivGrade.setImageResource(R.drawable.icon_fabulous_press)
                }
                4 -> {
                    tvGrade.text = "满意"
                    ivGrade.setImageResource(R.drawable.icon_satisfied_press)
                }
                3 -> {
                    tvGrade.text = "一般"
                    ivGrade.setImageResource(R.drawable.icon_commonly_press)
                }
                2 -> {
                    tvGrade.text = "较差"
                    ivGrade.setImageResource(R.drawable.icon_poor_press)
                }
            }
            if (EmptyUtils.isNotEmpty(commentInfo.content)) {
                expandableTv.visibility = View.VISIBLE
                expandableTv.text = commentInfo.content
            }

            // Earlier photos use a separate adapter built with the true flag. Delete clicks do
            // nothing, and a tap opens the large-image viewer on commentInfo.pics.
            if (EmptyUtils.isNotEmpty(commentInfo.pics) && !commentInfo.pics!!.isEmpty()) {
                rcvReview.visibility = View.VISIBLE
                val mCustomLayoutManager = CustomGridLayoutManager(this, 5)
                mCustomLayoutManager.setScrollEnabled(false)
                mCustomLayoutManager.setAutoMeasureEnabled(true)
                val adapter = PictureSelectionAdapter(commentInfo.pics, 5, true)
                rcvReview.layoutManager = mCustomLayoutManager
                rcvReview.adapter = adapter
                adapter.setImageClickListener(object : PictureSelectionAdapter.ImageClickListener {
                    override fun onImageClick(position: Int) {
                        imageBlower(position, commentInfo.pics!!)
                    }

                    override fun onDeleteClick(position: Int) {

                    }
                })
            }
            // The reply block shows only for a non-empty replyContent, as replyPerson followed
            // directly by replyContent.
            if (EmptyUtils.isNotEmpty(commentInfo.reply)) {
                if (commentInfo.reply?.replyContent!!.length > 0) {
                    llReviewReply.visibility = View.VISIBLE
                    tvReviewReplyContent.text = commentInfo.reply?.replyPerson + commentInfo.reply?.replyContent
                    tvReviewReplyTime.text = commentInfo.reply?.replyTime
                }
            }
            // The anonymous toggle is hidden here but keeps the selected state set in initView, so
            // a follow-up is still sent with anonymous 1.
            mTvReview.visibility = View.VISIBLE
            tvAnonymous.visibility = View.GONE
            ivSelect.visibility = View.GONE
        }


        // The shop rating block is shown only when the shop is operable and arguments.type.index
        // is not 0. Its listeners are wired in both cases.
        if (result?.data?.shopInfo?.isOperable == 1) {
            if (arguments.type.index == 0) {
                llShop.visibility = View.GONE
            } else {
                llShop.visibility = View.VISIBLE
            }
            // Each row has four icons that give 2, 3, 4 and 5 in order: ivEvaluate, then 1, 2 and
            // 3. Re-tapping the selected icon does nothing and no icon can be cleared, so a chosen
            // score stays non-zero.
            ivEvaluate.setOnClickListener {
                if (!ivEvaluate.isSelected) {
                    ivEvaluate.isSelected = true
                    ivEvaluate1.isSelected = false
                    ivEvaluate2.isSelected = false
                    ivEvaluate3.isSelected = false
                    tvEvaluate.text = "较差"
                    packReviewScore = 2
                }
            }
            ivEvaluate1.setOnClickListener {
                if (!ivEvaluate1!!.isSelected) {
                    ivEvaluate1.isSelected = true
                    ivEvaluate.isSelected = false
                    ivEvaluate2.isSelected = false
                    ivEvaluate3.isSelected = false
                    tvEvaluate.text = "一般"
                    packReviewScore = 3
                }
            }
            ivEvaluate2.setOnClickListener {
                if (!ivEvaluate2.isSelected) {
                    ivEvaluate2.isSelected = true
                    ivEvaluate1.isSelected = false
                    ivEvaluate.isSelected = false
                    ivEvaluate3.isSelected = false
                    tvEvaluate.text = "满意"
                    packReviewScore = 4
                }
            }
            ivEvaluate3.setOnClickListener {
                if (!ivEvaluate3.isSelected) {
                    ivEvaluate3.isSelected = true
                    ivEvaluate1.isSelected = false
                    ivEvaluate2.isSelected = false
                    ivEvaluate.isSelected = false
                    tvEvaluate.text = "超赞"
                    packReviewScore = 5
                }
            }

            // The service row works like the packaging row but writes serviceReviewScore and
            // tvSeEvaluate.
            ivSeEvaluate.setOnClickListener {
                if (!ivSeEvaluate.isSelected) {
                    ivSeEvaluate.isSelected = true
                    ivSeEvaluate1.isSelected = false
                    ivSeEvaluate2.isSelected = false
                    ivSeEvaluate3.isSelected = false
                    tvSeEvaluate.text = "较差"
                    serviceReviewScore = 2
                }
            }
            ivSeEvaluate1!!.setOnClickListener {
                if (!ivSeEvaluate1!!.isSelected) {
                    ivSeEvaluate1.isSelected = true
                    ivSeEvaluate.isSelected = false
                    ivSeEvaluate2.isSelected = false
                    ivSeEvaluate3.isSelected = false
                    tvSeEvaluate.text = "一般"
                    serviceReviewScore = 3
                }
            }
            ivSeEvaluate2.setOnClickListener {
                if (!ivSeEvaluate2.isSelected) {
                    ivSeEvaluate2.isSelected = true
                    ivSeEvaluate.isSelected = false
                    ivSeEvaluate1.isSelected = false
                    ivSeEvaluate3.isSelected = false
                    tvSeEvaluate.text = "满意"
                    serviceReviewScore = 4
                }
            }
            ivSeEvaluate3.setOnClickListener {
                if (!ivSeEvaluate3.isSelected) {
                    ivSeEvaluate3.isSelected = true
                    ivSeEvaluate.isSelected = false
                    ivSeEvaluate1.isSelected = false
                    ivSeEvaluate2.isSelected = false
                    tvSeEvaluate.text = "超赞"
                    serviceReviewScore = 5
                }
            }

            // The delivery row works the same way and writes distributionReviewScore, the last
            // score checked before submit.
            ivLoEvaluate.setOnClickListener {
                if (!ivLoEvaluate.isSelected) {
                    ivLoEvaluate.isSelected = true
                    ivLoEvaluate1.isSelected = false
                    ivLoEvaluate2.isSelected = false
                    ivLoEvaluate3.isSelected = false
                    tvLoEvaluate.text = "较差"
                    distributionReviewScore = 2
                }
            }
            ivLoEvaluate1.setOnClickListener {
                if (!ivLoEvaluate1!!.isSelected) {
                    ivLoEvaluate1.isSelected = true
                    ivLoEvaluate.isSelected = false
                    ivLoEvaluate2.isSelected = false
                    ivLoEvaluate3.isSelected = false
                    tvLoEvaluate.text = "一般"
                    distributionReviewScore = 3
                }
            }
            ivLoEvaluate2.setOnClickListener {
                if (!ivLoEvaluate2.isSelected) {
                    ivLoEvaluate2.isSelected = true
                    ivLoEvaluate1.isSelected = false
                    ivLoEvaluate.isSelected = false
                    ivLoEvaluate3.isSelected = false
                    tvLoEvaluate.text = "满意"
                    distributionReviewScore = 4
                }
            }
            ivLoEvaluate3.setOnClickListener {
                if (!ivLoEvaluate3.isSelected) {
                    ivLoEvaluate3.isSelected = true
                    ivLoEvaluate1.isSelected = false
                    ivLoEvaluate2.isSelected = false
                    ivLoEvaluate.isSelected = false
                    tvLoEvaluate.text = "超赞"
                    distributionReviewScore = 5
                }
            }


        } else {
            // When the shop is not operable, the block stays hidden and the submit handler neither
            // asks for nor sends shop scores.
            llShop.visibility = View.GONE
        }

    }

    /**
     * Assigned at the start of initView, before any listener or callback can read it.
     */
    private lateinit var arguments: OrderEvaluateArguments

    /**
     * Only code 1 counts as success: it opens the success page, built from arguments and shopInfo,
     * and closes this screen. Any other result leaves the form open.
     */
    override fun orderEvaluateSubmitResult(result: BaseResponse<*>?) {
        if (result != null && result!!.code == 1) {
            val postcard = RouteOrderUtils.orderEvaluateSuccessActivity(RouteOrderUtils.OrderEvaluateSuccessArguments(arguments.orderId, arguments.orderGoodsId, shopInfo.shopId.toString(), shopInfo.shopName, shopInfo.shopLog, arguments.orderType))
            postcard?.navigation()
            finish()
        }
    }


    /**
     * Paths are added only when every entry in the batch has status 1 (success). isLoadImage is
     * cleared in either case.
     */
    override fun onUploadFilesResult(result: BaseResponse<out List<UploadFiles>>) {
        val data = result.data
        // 让上传成功的图片路径放在集合里面
        if (isEqual(data!!)) {
            for (uploadFiles in data!!) {
                workPic.add(uploadFiles.path)
            }
        } else {
            fileJsons.forEach { fileJson -> this.data.lastIndexOf(fileJson.fileName).let { if (it >= 0) this.data.removeAt(it) } }
            adapter.notifyDataSetChanged()
        }
        isLoadImage = false
    }

    /**
     * A click at position data.size is the add cell and opens the photo dialog; any other position
     * previews the existing photos.
     */
    override fun onImageClick(position: Int) {

        if (position == data.size) {
            dialog = PhotoDialog(this)
            dialog.show()
            dialog.setPhotoListener(object : PhotoDialog.PhotoListener {
                override fun photo() {
                    isOpenCamera = false
                    // Both camera and storage permissions are required even for the gallery. The
                    // pick is limited to the free slots, so 3 photos already in data allow 2 more.
                    if (AndPermission.hasPermission(this@OrderEvaluateActivity, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        pickUtil?.multiSelection(this@OrderEvaluateActivity, (5-data.size))
                        dialog.dismiss()
                    } else {
                        // Request code 100 sends the outcome to getYes or getNo through
                        // onRequestPermissionsResult.
                        AndPermission.with(this@OrderEvaluateActivity)
                                .requestCode(100)
                                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .send()
                    }

                }

                // The flag is set before the permission check, so a later grant in getYes still
                // knows to open the camera.
                override fun photograph() {
                    isOpenCamera = true
                    if (AndPermission.hasPermission(this@OrderEvaluateActivity, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        pickUtil?.openCamera(this@OrderEvaluateActivity)
                        isOpenCamera = false
                        dialog.dismiss()
                    } else {
                        AndPermission.with(this@OrderEvaluateActivity)
                                .requestCode(100)
                                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .send()
                    }

                }
            })
        } else {
            imageBlower(position, data)
        }
    }

    /**
     * Deleting is blocked during an upload. On confirm the same index is removed from data and
     * from workPic, which relies on both lists staying in step index by index.
     */
    override fun onDeleteClick(position: Int) {
        if (isLoadImage) {
            ToastUtil.toast("正在上传图片")
            return
        }
        TipDialog(this)
                .setButton1("取消").setTitle("").setMessage("确认删除图片吗？")
                .setButton3("确认", 0, DialogInterface.OnClickListener { dialog, _ ->
                    data!!.removeAt(position)
                    adapter!!.notifyDataSetChanged()
                    if (position < workPic.size) workPic!!.removeAt(position)
                    dialog.dismiss()
                }).show()
    }

    /**
     * AndPermission passes the outcome to the methods annotated with the matching request code,
     * here 100.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }


    /**
     * Resumes whichever action asked for permission. The gallery path recomputes the free slots
     * from the current size of data.
     */
    @PermissionYes(100)
    private fun getYes(grantedPermissions: List<String>) {
        if (isOpenCamera) {
            pickUtil?.openCamera(this)
        } else {
            pickUtil?.multiSelection(this, (5-data.size))
        }
        dialog.dismiss()
    }

    /**
     * A settings dialog appears only for permissions the user has denied permanently; any other
     * denial is silently ignored.
     */
    @PermissionNo(100)
    private fun getNo(deniedPermissions: List<String>) {
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1)
                    .show()
        }
    }


    private fun imageBlower(position: Int, urls: ArrayList<String>) {
        RouteUtils.lookBigImages(position, urls)
    }

    /**
     * Both batch lists are cleared before UploadThread starts on a background thread with
     * photoList, so counts from an earlier batch never mix in.
     */
    override fun onSuccess(photoList: List<String>?) {
        if (isLoadImage) {
            ToastUtil.toast("正在上传图片")
            return
        }
        fileJsons.clear()
        objects.clear()
        failedCompress = 0
        val thread = Thread(CompressPhotosRunnable(this, photoList))
        thread.start()
    }

    /**
     * 数据压缩
     *
     * @param path 位图文件路径
     */
    internal fun compressImage(path: String) {
        // Luban leaves files under 100 KB as they are, and each processed file is handled in
        // onSuccess.
        Luban.with(this)
                .load(path)
                // 忽略不压缩图片的大小
                .ignoreBy(100)
                .filter(CompressImageFilter)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {

                    }


                    // Each result is encoded with CommUtil.GetImageStr and tagged with its
                    // original path as fileName.
                    override fun onSuccess(file: File) {
                        val fileJson = FileJson()
                        fileJson.base64Str = CommUtil.GetImageStr(file.absolutePath)
                        fileJson.fileName = path
                        fileJsons.add(fileJson)
                        // Uploads once per batch, when the last image arrives. For example, with 3
                        // entries in objects, the third success sends a JSON array of 3 FileJson
                        // items, in the order the images were picked (their order in data), whatever
                        // order they finished in.
                        if (fileJsons.size + failedCompress == objects.size) {
                            mPresenter.upLoadFiles(Gson().toJson(fileJsons.sortedBy { objects.indexOf(it.fileName) }))
                        }
                    }

                    override fun onError(e: Throwable) {
                        failedCompress++
                        data.remove(path)
                        adapter.notifyDataSetChanged()
                        ToastUtil.toast("部分图片上传失败，请重新上传！")
                        if (fileJsons.size + failedCompress == objects.size) {
                            if (fileJsons.isEmpty()) isLoadImage = false else mPresenter.upLoadFiles(Gson().toJson(fileJsons.sortedBy { objects.indexOf(it.fileName) }))
                        }
                    }
                })
                .launch()
    }

    /**
     * Checks that every status is 1, the upload's success. For example, statuses [1, 1, 0] or
     * [0, 0] show the failure toast and return false, while [1, 1, 1] return true.
     */
    private fun isEqual(list: List<UploadFiles>): Boolean {
        //收集每个上传结果的 status
        val statuses = ArrayList<Int>()
        for (upload in list) {
            statuses.add(upload.status)
        }
        //只要有一个子元素不为 1（成功），为假
        for (status in statuses) {
            if (status != 1) {
                ToastUtil.toast("部分图片上传失败，请重新上传！")
                return false
            }
        }
        return true
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEveryOneSayContent(event: EveryOneSayEvent) {
        // If the previous phrase is still in the text, the whole text is replaced by the new
        // phrase; otherwise the phrase is appended. For example, "Nice. " plus "Fast" gives "Nice.
        // Fast", and a later tap on "Good" gives just "Good".
        if (event.content.length > 0) {
            var content = ""
            if (everySay.length > 0) {
                if (etContent.text.toString().contains(everySay)) {
                    content = event.content
                } else {
                    content = etContent.text.toString() + event.content
                }

            } else {
                content = etContent.text.toString() + event.content
            }
            // The phrase and keyword are kept for submit, which sets default and adds the tag only
            // while the text still equals this phrase.
            everySay = event.content
            kayWord = event.kayWord.toString()
            etContent.setText(SpannableStringBuilder(content))
            // Puts the cursor at the end of the inserted text.
            etContent.setSelection(content.length)
        }
    }

}
