/*
 * Lets a buyer fill in and submit an after-sale application for one ordered goods item: refund
 * only, return and refund, exchange, reissue or an edit. initView reads a CreateApplyData extra
 * and asks the presenter for the application detail; that callback requests the reason list, and
 * picking a reason may trigger a refund-amount calculation whose callback fills the amount field.
 * Voucher pictures go through the gallery picker, Luban compression and one batched upload, and
 * the returned paths are kept in workPic. Submitting builds a CreateApplyBody from these fields
 * and views, then opens the refund detail screen and broadcasts an order-change event.
 */
package com.alnorex.manji.logic.order.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.adapter.PictureSelectionAdapter
import com.alnorex.manji.dialog.CusOrderReasonDialog
import com.alnorex.manji.dialog.PhotoDialog
import com.alnorex.manji.entity.CancelOrderBean
import com.alnorex.manji.entity.FileJson
import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.entity.basics.other.UploadFiles
import com.alnorex.manji.logic.order.entity.buyerorder.CancelOrderReason
import com.alnorex.manji.logic.order.entity.orderback.Address
import com.alnorex.manji.logic.order.entity.orderback.CalculateOrderBackAmountResultDto
import com.alnorex.manji.logic.order.entity.orderback.CreateApplyBody
import com.alnorex.manji.logic.order.entity.orderback.ModifyApplyData
import com.alnorex.manji.logic.order.entity.orderback.RefundMoneyBody
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.alnorex.manji.logic.order.presenter.ModifyApplyPresenter
import com.alnorex.manji.logic.order.presenter.view.ModifyApplyView
import com.alnorex.manji.ui.shopcare.GoodsHarvestAddressActivity
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.views.CustomGridLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.CreateApplyData
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ext.formatMoneySimply
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils
import com.kotlin.base.utils.GalleryPickUtil
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.ToastUtil
import com.permission.AndPermission
import com.permission.PermissionNo
import com.permission.PermissionYes

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_modify_apply.*

import org.greenrobot.eventbus.EventBus

import top.zibin.luban.CompressionPredicate
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

@Route(path = "/order_back/modify_apply_activity")
class ModifyApplyActivity : BaseMvpActivity<ModifyApplyPresenter>(), ModifyApplyView, GalleryPickUtil.GalleryHandlerCallBack, PictureSelectionAdapter.ImageClickListener {
    /**
     * Shows the local image paths held in data; the grid holds up to 5 pictures.
     */
    lateinit var adapter: PictureSelectionAdapter
    /**
     * Local paths of the chosen pictures, in grid order; onImageClick treats a position equal to
     * its size as the add tile.
     */
    lateinit var data: ArrayList<String>
    private lateinit var dialog: PhotoDialog
    /**
     * Last refund-amount result; its backMoney is the upper bound when the user enters an amount,
     * and null until calculateOrderBackAmountResult runs.
     */
    private var dto: CalculateOrderBackAmountResultDto? = null
    /**
     * Quantity being applied for, sent both to the amount calculation and as the application
     * quantity.
     */
    private var editNum = 1
    var isEditApply = 0
    private var isOpenCamera = false
    private var orderType = "GDS"
    private var orderNo: String = ""
    private var orderId: String = ""
    private var orderGoodsId: Long = 0
    private var pickUtil: GalleryPickUtil? = null
    /**
     * Application detail from the server; submit taps are ignored while it is still null.
     */
    var result: ModifyApplyData? = null
    /**
     * Application kind: 0 and 1 are the two refund kinds, 2 and 3 are reissue and exchange, as the
     * reason-dialog comments name them.
     */
    var type: Int = 0
    var reasonData: List<CancelOrderReason>? = null
    /**
     * Id of the chosen reason; getRefundMoney sends no request while it is blank.
     */
    var reasonCode = ""

    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).build().inject(this)
        // The presenter reports back through mView, so without this assignment none of the result
        // callbacks below would reach this screen.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_apply)
        initView()
        click()
    }

    private fun initView() {
        data = arrayListOf()
        workPic = arrayListOf()
        // Everything screen-specific comes from this extra; when it is absent no detail request is
        // sent, so result stays null and submit does nothing.
        val applyData = intent.getSerializableExtra("applyData")
        pickUtil = GalleryPickUtil()
        pickUtil?.setiHandlerCallBack(this)
        if (applyData != null) {
            val cData = applyData as CreateApplyData
            type = cData.type
            orderNo = cData.orderNo
            orderId = cData.orderId
            orderGoodsId = cData.orderGoodsId ?: 0L
            orderType = cData.orderType
            editNum = cData.editNum
            isEditApply = cData.isEditApply
            mTvTitle.text = cData.topTitle
            mTvApplyNum.text = "申请量：" + cData.editNum
            // Starts the request chain: orderBackApplyDetailResult stores result and then asks for
            // the reason list.
            mPresenter.getOrderBackApplyDetail(orderNo, orderGoodsId, orderType)
            // The title picks which blocks show: the two refund titles show amount and contact
            // fields, exchange and reissue show only the address block, and the edit title shows
            // amount and address.
            when (cData.topTitle) {
                "仅退款申请" -> {
                    mLlBackMoney.visibility = View.VISIBLE
                    mLlContacts.visibility = View.VISIBLE
                    mLlAddress.visibility = View.GONE
                    mLlContactNumber.visibility = View.VISIBLE
                    line.visibility = View.VISIBLE
                    // reasonCode is still blank here, so this returns without a request; the
                    // amount is asked for later, after a reason is chosen.
                    getRefundMoney()
                }
                "退货退款申请" -> {
                    mLlBackMoney.visibility = View.VISIBLE
                    mLlContacts.visibility = View.VISIBLE
                    mLlAddress.visibility = View.GONE
                    mLlContactNumber.visibility = View.VISIBLE
                    line.visibility = View.VISIBLE
                    getRefundMoney()
                }
                "换货申请" -> {
                    mLlBackMoney.visibility = View.GONE
                    mLlContacts.visibility = View.GONE
                    mLlAddress.visibility = View.VISIBLE
                    mLlContactNumber.visibility = View.GONE
                    line.visibility = View.GONE
                }
                "补发货申请" -> {
                    mLlBackMoney.visibility = View.GONE
                    mLlContacts.visibility = View.GONE
                    mLlAddress.visibility = View.VISIBLE
                    mLlContactNumber.visibility = View.GONE
                    line.visibility = View.GONE
                }
                "修改申请" -> {
                    mLlBackMoney.visibility = View.VISIBLE
                    mLlContacts.visibility = View.GONE
                    mLlAddress.visibility = View.VISIBLE
                    mLlContactNumber.visibility = View.GONE
                    line.visibility = View.GONE
                    getRefundMoney()
                }
            }
        }

        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Counting only while focused means text set from code without focus leaves the
                // counter unchanged.
                if (etContent.hasFocus()) {
                    val length = s?.length
                    tvNum.text = length.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Five columns, matching the limit of five pictures passed to the adapter.
        mRcvUpLoadVoucher.layoutManager = CustomGridLayoutManager(this, 5)
        adapter = PictureSelectionAdapter(data, 5)
        adapter.setImageClickListener(this)
        mRcvUpLoadVoucher.adapter = adapter

    }

    private fun click() {
        // flag and reasonEmpty are captured by the click lambda, so the reason list is converted
        // only on the first tap and the same objects, with their selected marks, are reused each
        // time the dialog opens.
        var flag = false
        val reasonEmpty: ArrayList<CancelOrderBean> = ArrayList()
        var reason = ""
        mRlBackReason.setOnClickListener {
            // Nothing opens until cancelOrderResult has stored the reasons.
            reasonData?.let { list ->
                if (!flag) {
                    list.forEach {
                        val cancelOrderBean = CancelOrderBean()
                        cancelOrderBean.id = it.id
                        cancelOrderBean.text = it.reason
                        reasonEmpty.add(cancelOrderBean)
                    }
                }
                flag = true
                val orderReason = CusOrderReasonDialog.Builder(this)
                        .setArray(reasonEmpty, true)
                        .setTitle(mTvReasonType.text.toString())
                        .setOnSelectOrderReason { dia, strReason, position ->
                            for (i in 0 until reasonEmpty.size) {
                                mTvBackReason.text = strReason
                                reason = strReason
                                // The code comes from the tapped entry, so reasonEmpty must keep
                                // the order of reasonData.
                                reasonCode = reasonEmpty[position].id.toString()
                                // Only the tapped index stays selected; e.g. picking 2 in a list
                                // of 4 marks index 2 and clears 0, 1 and 3.
                                if (i == position) reasonEmpty[position].setSelect(true)
                                else reasonEmpty[i].setSelect(false)
                            }
                            //校验申请金额
                            if (type == 0 || type == 1) {
                                if (isEditApply != 1) {
                                    // The amount is recalculated for a new refund; passing true makes
                                    // the callback write the amount into the field instead of the
                                    // hint (editable once shipped, shown as is before).
                                    getRefundMoney(true)
                                } else {
                                    getRefundMoney()
                                }
                            }
                            dia.dismiss()
                        }
                        .create()
                orderReason.show()
            }
        }
        //选择收货地址
        RxView.clicks(mLlAddress).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            // Request code 1001 is what onActivityResult checks to copy the chosen address back;
            // throttleFirst drops repeat taps within 2 seconds so only one picker opens.
            startActivityForResult(Intent(this, GoodsHarvestAddressActivity::class.java).putExtra("type", 1).putExtra("addrId", 0), 1001)
        }

        // textChanges emits the current text when subscribed; skip(1) drops the first debounced
        // value, and debounce delivers off the main thread, so observeOn is needed before touching
        // views.
        RxTextView.textChanges(mTvBackMoneyDesc).debounce(2, TimeUnit.SECONDS).skip(1)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    if (mTvBackMoneyDesc.text.toString().isNotEmpty()) {
                        // Warns when the entered amount is zero or negative, or above
                        // dto.backMoney (0 when no result yet); e.g. a limit of 50.0 with 60
                        // entered shows the over-limit tip.
                        if ((mTvBackMoneyDesc.text.toString().toDoubleOrNull() ?: 0.0) <= 0) {
                            TipDialog(this).setTitle("").setMessage("退款金额必须大于0元，请修改")
                                    .setButton1("")
                                    .setButton2("确定", 0, DialogInterface.OnClickListener { dialog, which ->
                                        dialog.dismiss()
                                    })
                                    .show()
                        } else if (mTvBackMoneyDesc.text.toString().toDouble() > dto?.backMoney ?: 0.toDouble()) {
                            TipDialog(this).setTitle("").setMessage("退款金额超过最大可退金额,请修改")
                                    .setButton1("")
                                    .setButton2("确定", 0, DialogInterface.OnClickListener { dialog, which ->
                                        dialog.dismiss()
                                    })
                                    .show()
                        }
                    }
                    // Keeps the cursor at the end after each checked change.
                    mTvBackMoneyDesc.setSelection(mTvBackMoneyDesc.length())
                }

        mSubmitApply.setOnClickListener {
            result ?: return@setOnClickListener
            if (mTvBackReason.text.toString().isEmpty()) {
                ToastUtil.toast("请选择原因")
                return@setOnClickListener
            }
            val apply = CreateApplyBody()
            // Shipped goods: the refund kinds send the amount the user entered, checked again here
            // because the debounced check only warns; other kinds send 0.
            if (result?.isShipped == 1) {
                when (type) {
                    0, 1 -> {
                        if (mTvBackMoneyDesc.text.toString().isEmpty()) {
                            ToastUtil.toast("退款金额不能为空")
                            return@setOnClickListener
                        }
                        if ((mTvBackMoneyDesc.text.toString().toDoubleOrNull() ?: 0.0) <= 0) {
                            ToastUtil.toast("退款金额必须大于0元，请修改")
                            return@setOnClickListener
                        }
                        if (mTvBackMoneyDesc.text.toString().toDouble() > (dto?.backMoney ?: 0.toDouble())) {
                            TipDialog(this).setTitle("").setMessage("退款金额超过最大可退金额,请修改")
                                    .setButton1("")
                                    .setButton2("确定", 0, DialogInterface.OnClickListener { dialog, which ->
                                        dialog.dismiss()
                                    })
                                    .show()
                            return@setOnClickListener
                        }
                        apply.backMoney = mTvBackMoneyDesc.text.toString().toDouble()
                    }
                    else -> {
                        apply.backMoney = 0.toDouble()
                    }
                }

            } else {
                // Unshipped goods send the calculated amount unchanged, since the field is not
                // editable in that case.
                apply.backMoney = dto?.backMoney
            }
            apply.isEditApply = isEditApply
            apply.orderNo = orderNo
            apply.orderGoodsId = orderGoodsId
            apply.backType = type
            apply.quantity = editNum
            apply.category = reason
            apply.categoryCode = reasonCode
            apply.remark = etContent?.text.toString()
            apply.orderType = orderType
            var resource = ""
            // Joins uploaded paths with commas; e.g. ["a","b"] builds "a,b," and the trailing
            // comma is cut to give "a,b".
            if (workPic.size > 0) {
                workPic.forEach { resource += "$it," }
            }
            if (resource.isNotEmpty()) {
                resource = resource.substring(0, resource.length - 1)
            }
            apply.resource = resource
            var address: Address = Address()
            // Exchange, reissue and edits use the address block, which shows either the detail's
            // receipt data or the address picked in GoodsHarvestAddressActivity; the other kinds
            // send the editable contact fields.
            if (type == 2 || type == 3 || isEditApply == 1) {
                address.address = mTvAddress.text.toString()
                // strip the "收货人:" prefix
                address.consignee = tvConsignee.text.subSequence(4, tvConsignee.text.length).toString()
                address.mobile = tvConsigneePhone.text.toString()
            } else {
                address.consignee = mEtContacts.text.toString()
                address.mobile = mEtContactNumber.text.toString()
            }
            apply.addr = address
            apply.sessionId = CommonUtil.getSessionId()
            apply.loginType = "App_Android"
            apply.clientVersion = "1.0"
            apply.clientTimespan = DateUtils.getCurrentAccurateTime()
            mPresenter.refundCreate(apply)
        }
    }

    /**
     * 计算退款金额
     */
    fun getRefundMoney(isSelectReason: Boolean = false) {
        if (reasonCode.isBlank()) return
        val body = RefundMoneyBody()
        body.orderNo = orderNo
        body.orderGoodsId = orderGoodsId
        body.quantity = editNum
        body.type = type
        body.orderType = orderType
        body.reasonCode = reasonCode
        mPresenter.getCalculateOrderBackAmount(body, isSelectReason)
    }

    /**
     * Stores the result as the limit for validation. With selectReason the amount becomes the
     * field's text; otherwise it only becomes the hint, with the freight fee added to the hint
     * when it is not zero.
     */
    override fun calculateOrderBackAmountResult(data: CalculateOrderBackAmountResultDto, selectReason: Boolean) {
        dto = data
        if (data.freightFee.compareTo(0) == 0) {
            if (selectReason)
                mTvBackMoneyDesc.setText(SpannableStringBuilder(data.backMoney.formatMoneySimply()))
            else
                mTvBackMoneyDesc.setHint(SpannableStringBuilder("最多" + data.backMoney.formatMoneySimplyShow()))
        } else {
            if (selectReason)
                mTvBackMoneyDesc.setText(SpannableStringBuilder(data.backMoney.formatMoneySimply()))
            else
                mTvBackMoneyDesc.setHint(SpannableStringBuilder("最多" + data.backMoney.formatMoneySimplyShow() + ", 含发货运费¥" + data.freightFee))
        }
    }

    override fun orderBackApplyDetailResult(result: ModifyApplyData) {
        this.result = result
        // Maps the detail's shipped flag to the value sent for the reason list: 0 becomes 1, 1
        // becomes 2, anything else stays 0.
        var isShipped = 0
        when (result.isShipped) {
            0 -> {
                isShipped = 1
                //未发货，仅退款(type=0)和退货退款(type=1)显示原金额，不可编辑
                mTvBackMoneyDesc.isFocusable = false
                mTvBackMoneyDesc.isClickable = false
            }
            1 -> {
                isShipped = 2
                //已发货，仅退款(type=0)和退货退款(type=1)显示原金额，可编辑
                // 补发货(type=2)和换货(type=3)不显示退款金额
                mTvBackMoneyDesc.isFocusable = true
                mTvBackMoneyDesc.isClickable = true
            }
        }
        //原由
        mPresenter.getBackReason(type, isShipped, orderType)

        GlideUtils.display(requests, result.goods.image, mIvGoodsIcon)
        mTvGoodsTitle.text = result.goods.title
        mTvGoodsRule.text = result.goods.spec
        mTvGoodsPrice.text = result.goods.sellPrice?.formatMoneySimplyShow()
        mTvBuyNum.text = "购买量：${result.goods.quantity}"
        // Fills both the editable contact fields and the read-only address block, so whichever
        // block initView showed starts with the receipt data.
        mEtContacts.setText(SpannableStringBuilder(result.recept.consignee))
        mEtContactNumber.setText(SpannableStringBuilder(result.recept.mobile))
        tvConsignee.text = "收货人:${result.recept.consignee}"
        tvConsigneePhone.text = result.recept.mobile
        mTvAddress.text = result.recept.address

    }

    override fun refundCreateResult(result: Any) {
        // The result is cast to String and passed as the key of the refund detail screen.
        RouteOrderUtils.orderRefundDetailActivity(result as String, orderType).navigation()
        this.finish()
        // Also removes ServerTypeActivity from the task manager, so that screen is not shown again
        // after this one closes.
        ActivityTaskManager.removeActivity(ServerTypeActivity::class.java.canonicalName)
        notifyOrderChanged()
    }

    /**
     * Posts a GoodsOrderNotify for orderId with reload and orderDetail set, so subscribers showing
     * this order can refresh.
     */
    private fun notifyOrderChanged() {
        val notify = GoodsOrderNotify()
        notify.reload = true
        notify.orderDetail = true
        notify.id = orderId
        EventBus.getDefault().post(notify)

    }

    override fun cancelOrderResult(result: List<CancelOrderReason>) {
        reasonData = result
    }

    var isLoadImage = false
    private lateinit var workPic: ArrayList<String>
    /**
     * Paths are kept only when every returned status is 1 (success); otherwise the pictures not
     * uploaded are taken off the grid. isLoadImage is cleared on every result, which allows deletion
     * again.
     */
    override fun onUploadFilesResult(result: BaseResponse<out List<UploadFiles>>) {
        if (isEqual(result.data!!)) {
            result.data?.forEach {
                workPic.add(it.path)
                isLoadImage = false
            }
        } else {
            data.subList(workPic.size, data.size).clear()
            adapter.notifyDataSetChanged()
        }
        isLoadImage = false
    }

    private fun imageBlower(position: Int, urls: ArrayList<String>) {
        RouteUtils.lookBigImages(position, urls)
    }

    override fun onImageClick(position: Int) {
        // A position equal to the image count is the add tile, which opens the photo dialog; any
        // other position opens the image viewer at that index.
        if (position == this.data.size) {
            dialog = PhotoDialog(this)
            dialog.show()
            dialog.setPhotoListener(object : PhotoDialog.PhotoListener {
                override fun photo() {
                    isOpenCamera = false
                    if (AndPermission.hasPermission(this@ModifyApplyActivity, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Requests only the remaining slots; e.g. with 2 pictures already chosen
                        // the picker allows 3 more.
                        pickUtil?.multiSelection(this@ModifyApplyActivity, 5 - data.size)
                        dialog.dismiss()
                    } else {
                        // Request code 100 routes the outcome to getYes or getNo, which use
                        // isOpenCamera to decide between camera and gallery.
                        AndPermission.with(this@ModifyApplyActivity)
                                .requestCode(100)
                                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .send()
                    }
                }

                override fun photograph() {
                    isOpenCamera = true
                    if (AndPermission.hasPermission(this@ModifyApplyActivity, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        pickUtil?.openCamera(this@ModifyApplyActivity)
                        isOpenCamera = false
                        dialog.dismiss()
                    } else {
                        AndPermission.with(this@ModifyApplyActivity)
                                .requestCode(100)
                                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .send()
                    }
                }
            })
        } else {
            imageBlower(position, this.data)
        }
    }

    override fun onDeleteClick(position: Int) {
        // Blocks deletion while compression or upload is running, so an index is not removed while
        // paths are being collected.
        if (isLoadImage) {
            ToastUtil.toast("正在上传图片")
            return
        }
        TipDialog(this)
                .setButton1("取消")
                .setTitle("").setMessage("确认删除图片吗？")
                .setButton3("确认", 0, DialogInterface.OnClickListener { dialog, which ->
                    data.removeAt(position)
                    adapter.notifyDataSetChanged()
                    workPic.removeAt(position)
                    dialog.dismiss()
                })
                .show()
    }

    /**
     * objects holds the current batch of picked paths, and fileJsons collects one compressed entry per
     * path; both are cleared for each new batch.
     */
    val objects = ArrayList<String>()
    private val fileJsons = ArrayList<FileJson>()
    private var failedCount = 0
    /**
     * Runs the batch on a new thread: grid updates are posted back to the RecyclerView, and each
     * path is compressed. Nothing happens when the list is empty or no network is available.
     */
    override fun onSuccess(photoList: List<String>?) {
        if (isLoadImage) {
            ToastUtil.toast("正在上传图片")
            return
        }
        fileJsons.clear()
        failedCount = 0
        objects.clear()
        Thread {
            photoList!!.indices.forEach { objects.add(photoList[it]) }
            if (objects.size > 0 && CommUtil.isNetworkAvailable(this)) {
                mRcvUpLoadVoucher.post {
                    data.addAll(objects)
                    adapter.notifyDataSetChanged()
                }
                for (i in 0 until objects.size) {
                    // Set before compression starts and cleared in onUploadFilesResult, or when
                    // every compression fails, so deletes are refused for the whole upload.
                    isLoadImage = true
                    compressImage(objects[i])
                }
            }
        }.start()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Hands the system result to AndPermission, which then calls getYes or getNo through the
        // request-code annotations.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @PermissionYes(100)
    private fun getYes(grantedPermissions: List<String>) {
        if (isOpenCamera) {
            pickUtil?.openCamera(this)
        } else {
            pickUtil?.multiSelection(this, 5 - data.size)
        }
        dialog.dismiss()
    }

    @PermissionNo(100)
    private fun getNo(deniedPermissions: List<String>) {
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // Only for permissions denied permanently, where asking again cannot show a prompt; it
            // offers the settings screen instead.
            AndPermission.defaultSettingDialog(this, 1)
                    .show()
        }
    }

    /**
     * Compresses one picked image on Luban's side and turns it into a base64 FileJson named by the
     * original path.
     */
    fun compressImage(path: String) {
        Luban.with(this) //传人要压缩的图片
                .load(path) // 设置忽略大小,小于100kb，不压缩,单位为kb
                .ignoreBy(100)
                .filter(object : CompressionPredicate {

                    override fun apply(path: String?): Boolean {
                        // Passes only non-empty paths that do not end in .gif, in any letter case.
                        return !(TextUtils.isEmpty(path) || path!!.toLowerCase().endsWith(".gif"))
                    }

                })
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(file: File) { // 压缩成功后调用，返回压缩后的图片文件
                        val fileJson = FileJson()
                        fileJson.base64Str = CommUtil.GetImageStr(file.absolutePath)
                        fileJson.fileName = path
                        fileJsons.add(fileJson)
                        // The upload fires once, when the number of compressed entries plus failed
                        // ones reaches the batch size; e.g. with 3 picked, the third success sends
                        // all three as one JSON array, in the order they were picked (their order
                        // in data), whatever order they finished in.
                        if (fileJsons.size + failedCount == objects.size) {
                            mPresenter.upLoadFiles(Gson().toJson(fileJsons.sortedBy { objects.indexOf(it.fileName) }))
                        }
                    }

                    override fun onError(e: Throwable) {
                        failedCount++
                        data.remove(path)
                        adapter.notifyDataSetChanged()
                        if (fileJsons.size + failedCount == objects.size) {
                            if (fileJsons.isEmpty()) isLoadImage = false
                            else mPresenter.upLoadFiles(Gson().toJson(fileJsons.sortedBy { objects.indexOf(it.fileName) }))
                        }
                    }

                }).launch()    //启动压缩
    }

    /**
     * Reads the status of each uploaded file and returns true only when all are 1, the upload's
     * success; e.g. [1,1,1] gives true, while [1,0,1] or [0] shows a toast and gives false.
     */
    private fun isEqual(list: List<UploadFiles>): Boolean {
        val arr = ArrayList<Int>()
        list.forEach {
            arr.add(it.status)
        }
        arr.forEach {
            if (it != 1) {
                ToastUtil.toast("部分图片上传失败，请重新上传！")
                return false
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the address picker started with 1001 is handled, and only when it returns OK with
        // data; the name gets the same prefix that submit strips.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                tvConsignee.text = "收货人:" + data.getStringExtra("name")
                tvConsigneePhone.text = data.getStringExtra("phone")
                mTvAddress.text = data.getStringExtra("address")
            }
        }
    }

}
