/*
 * Lets a buyer file an after-sale request for an order they did not receive or refused, choosing
 * either a resend or a refund, with a reason, a remark and up to five photo vouchers. ARouter
 * fills the extras in onCreate, which sets the labels and asks the presenter for the order
 * address. Picked photos go from GalleryPickUtil to onSuccess, then to compressImage, are uploaded
 * as one base64 JSON batch, and the returned server paths land in workPic through
 * onUploadFilesResult. Submit joins workPic into a ComplexApply, and applySuccess closes the
 * screen and posts a refresh event. Permission request code 100 covers the camera and gallery, and
 * 101 covers dialing.
 */
package com.alnorex.manji.logic.order.aftersale.money.ui

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.adapter.PictureSelectionAdapter
import com.alnorex.manji.dialog.PhotoDialog
import com.alnorex.manji.dialogfragment.BottomTextListDialog
import com.alnorex.manji.entity.FileJson
import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.entity.basics.other.UploadFiles
import com.alnorex.manji.logic.order.aftersale.injection.DaggerAfterSaleComponent
import com.alnorex.manji.logic.order.aftersale.money.entity.ComplexApply
import com.alnorex.manji.logic.order.aftersale.money.entity.OrderAddress
import com.alnorex.manji.logic.order.aftersale.money.presenter.AfterSaleComplexPresenter
import com.alnorex.manji.logic.order.aftersale.money.presenter.AfterSaleComplexView
import com.alnorex.manji.logic.order.entity.buyerorder.CancelOrderReason
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.views.CustomGridLayoutManager
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.GalleryPickUtil
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.widgets.ClearEditText
import com.permission.AndPermission
import com.permission.PermissionNo
import com.permission.PermissionYes

import java.io.File

import org.greenrobot.eventbus.EventBus

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

@Route(path = "/order_back/order_complex_apply_activity")
class ComplexApplyMoneyActivity : BaseMvpActivity<AfterSaleComplexPresenter>(),
    AfterSaleComplexView, GalleryPickUtil.GalleryHandlerCallBack,
    PictureSelectionAdapter.ImageClickListener {

    /**
     * Passed unchanged into ComplexApply on submit.
     */
    @Autowired @JvmField
    var orderType: String = ""
    @Autowired @JvmField
    var orderNo: String = ""
    @Autowired @JvmField
    var orderStatus = 0
    /**
     * The value "notgetgoods" swaps every title and hint, hides the refund section, and makes the
     * resend choice send backType 3 instead of 1. It is also the key sent to cancelReason.
     */
    @Autowired @JvmField
    var applyType: String = ""
    /**
     * Shown as-is in the refund amount text.
     */
    @Autowired @JvmField
    var moneyTrip: String = ""
    /**
     * Normalised in onCreate before display, so a zero fee shows no fee line.
     */
    @Autowired @JvmField
    var feeTrip: String = ""

    //提交的申请 -- 1 已收货退款 0 仅退款 3未收货补发
    var backType = 3

    /**
     * Created in onCreate with this activity as its result callback, so picked photos arrive in
     * onSuccess.
     */
    private var pickUtil: GalleryPickUtil? = null
    /**
     * Local paths of the chosen images, which back the picture grid. The index of each entry is
     * meant to match the same index in workPic.
     */
    private lateinit var data: ArrayList<String>
    /**
     * Server paths returned by the upload, appended in result order, which is the order the batch's
     * pictures were picked, and joined with commas on submit.
     */
    private lateinit var workPic: ArrayList<String>

    /**
     * Index of the chosen reason, or -1 for none. It is handed to the dialog so the current choice
     * is highlighted.
     */
    var currentPosition = -1
    private lateinit var adapter: PictureSelectionAdapter
    /**
     * True from the start of compression until the upload result arrives, and blocks deletions in
     * onDeleteClick and new picks in onImageClick meanwhile.
     */
    private var isLoadImage = false
    //售后原因
    var reason: String = ""
    /**
     * Id of the chosen reason, sent to the server as a string.
     */
    var id: Int = 0
    /**
     * Set from the presenter's address result and passed into ComplexApply, possibly null.
     */
    var addr: OrderAddress? = null
    /**
     * Only assigned when the add tile is tapped, and getYes dismisses it, so request code 100 must
     * come from that dialog.
     */
    private lateinit var dialog: PhotoDialog
    /**
     * Tells getYes whether permission request 100 came from the camera button or the gallery
     * button.
     */
    private var isOpenCamera = false
    /**
     * Per-batch buffers: objects holds the picked paths, fileJsons holds the encoded results,
     * failedCount counts failed compressions, and the upload fires once encoded plus failed match.
     */
    private val fileJsons = ArrayList<FileJson>()
    private var failedCount = 0
    private val objects = ArrayList<String>()
    //申请原因列表
    var cusOrderDialog: BottomTextListDialog? = null

    override fun injectComponent() {
        DaggerAfterSaleComponent.builder()
            .activityComponent(activityComponent)
            .build()
            .inject(this)
        // The presenter reports back through this view, so this must be set before any presenter
        // call.
        mPresenter.mView = this
    }

    override fun onUploadFilesResult(result: BaseResponse<out List<UploadFiles>>) {
        // Paths are only appended when every returned status is 1 (success). Otherwise isEqual
        // shows a toast and the batch's pictures leave data, so data and workPic stay aligned.
        if (result.data!!.isEqual()) {
            result.data!!.forEach {
                workPic.add(it.path)
            }
        } else {
            fileJsons.forEach { data.removeAt(data.lastIndexOf(it.fileName)) }
            adapter.notifyDataSetChanged()
        }
        // Cleared whether or not the paths were kept, so deleting works again after any result.
        isLoadImage = false
    }

    override fun applySuccess() {
        ToastUtil.toast(R.string.common_apply_success)
        // Posts GoodsOrderNotify with reload set, so listeners can reload the details for this
        // orderNo.
        finish()
        //刷新订单详情
        val goodsOrderNotify = GoodsOrderNotify()
        goodsOrderNotify.reload = true
        goodsOrderNotify.orderNo = orderNo
        EventBus.getDefault().post(goodsOrderNotify)
    }

    override fun getOrderAddress(data: OrderAddress?) {
        addr = data
        // A null address leaves both fields blank and addr null.
        findViewById<TextView>(R.id.name).text = data?.consignee
        findViewById<TextView>(R.id.phone).text = data?.mobile
    }

    override fun cancelOrderReason(data: List<CancelOrderReason>?) {
        if (data != null) {
            // The choose listener stores the position, text and id used by submit. A null list is
            // only logged and the dialog stays null, so the next tap fetches again.
            this.cusOrderDialog = BottomTextListDialog.init(supportFragmentManager)
                .setTextList(data).selectPosition(currentPosition).setHeightScale(0.5f)
                .setTrip(getString(if ("notgetgoods" == applyType) R.string.order_back_not_get_reason else R.string.order_back_refuse_reason))
                .setKeepHeightScale(true).setOnChooseClickListener(object : BottomTextListDialog.OnChooseClickListener {
                    override fun onClick(position: Int, cid: Int, creason: String) {
                        currentPosition = position
                        findViewById<TextView>(R.id.tv_type).text = creason
                        findViewById<TextView>(R.id.tv_type).setTextColor(resources.getColor(R.color.color_333333))
                        reason = creason
                        id = cid
                    }
                })
            cusOrderDialog!!.show()
        } else {
            Log.e("MyOrderFragment", "cancelOrderReason is null")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any applyType or feeTrip read below, or the defaults would be used.
        ARouter.getInstance().inject(this)
        backType = if ("notgetgoods" == applyType) 3 else 1
        setContentView(R.layout.order_aftersale_complex_apply_activity)
        findViewById<TextView>(R.id.tv_title).text =
            getString(if ("notgetgoods" == applyType) R.string.order_back_not_get else R.string.order_back_refuse)
        findViewById<TextView>(R.id.tv_resend).text =
            getString(if ("notgetgoods" == applyType) R.string.order_back_not_get_resend else R.string.order_back_refuse_resend)
        findViewById<TextView>(R.id.tv_resend_trip).text =
            getString(if ("notgetgoods" == applyType) R.string.order_back_not_get_resend_trip else R.string.order_back_refuse_resend_trip)
        //申请售后分为补发、仅退款 未收货没有仅退款
        findViewById<LinearLayout>(R.id.llyt_money).visibility = if ("notgetgoods" == applyType) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.money).text = moneyTrip

        // Example: "12.0" becomes "12", and "0.0" becomes "0" and then "", so the fee text is
        // empty.
        if (feeTrip != null && feeTrip.endsWith(".0"))
            feeTrip = feeTrip.substring(0, feeTrip.length - 2)
        if ("0" == feeTrip)
            feeTrip = ""
        findViewById<TextView>(R.id.fee).text = if (!TextUtils.isEmpty(feeTrip)) getString(R.string.order_back_fee, feeTrip) else ""

        mPresenter.getOrderAddress(orderNo)
        findViewById<TextView>(R.id.mSubmit).setOnClickListener {
            // Submit is refused until a reason has been picked from the dialog.
            if (TextUtils.isEmpty(reason)) {
                ToastUtil.toast(R.string.order_back_money_hint)
            } else {
                //说明
                val remark = findViewById<ClearEditText>(R.id.etContent).text.toString()
                //图片
                var pic = ""
                // Example: workPic [a, b] builds "a,b," and the trailing comma is cut to give
                // "a,b". An empty workPic sends "".
                workPic.forEach {
                    pic = pic + it + ","
                }
                if (pic.isNotEmpty())
                    pic = pic.substring(0, pic.length - 1)
                //后台传值
                val apply = ComplexApply(orderNo, orderType, backType, reason, id.toString(), remark, pic, addr)
                mPresenter.submit(apply)
            }
        }
        //选择原因
        findViewById<TextView>(R.id.tv_type).setOnClickListener {
            // The first tap fetches the reasons and cancelOrderReason shows them. Later taps reuse
            // the cached dialog.
            if (cusOrderDialog == null) {
                mPresenter.cancelReason(applyType)
            } else {
                cusOrderDialog?.show()
            }
        }

        data = ArrayList()
        workPic = ArrayList()
        pickUtil = GalleryPickUtil()
        pickUtil!!.setiHandlerCallBack(this)

        // Five columns, matching the adapter limit of five images.
        findViewById<RecyclerView>(R.id.mRcvUpLoadVoucher).layoutManager =
            CustomGridLayoutManager(this, 5)
        adapter = PictureSelectionAdapter(data, 5)
        adapter.setImageClickListener(this)
        findViewById<RecyclerView>(R.id.mRcvUpLoadVoucher).adapter = adapter

        //点击联系方式
        findViewById<LinearLayout>(R.id.rl_service).setOnClickListener {
            // Dials only when tv_phone has text. Without CALL_PHONE it requests code 101, and
            // getLocationYes then dials.
            if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_phone).text.toString())) {
                if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                    val uri = Uri.parse("tel:" + findViewById<TextView>(R.id.tv_phone).text.toString())
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } else {
                    AndPermission.with(this)
                        .requestCode(101)
                        .permission(Manifest.permission.CALL_PHONE)
                        .send()
                }
            } else {
                ToastUtil.toast("暂无此商家联系方式!")
            }
        }

        findViewById<RelativeLayout>(R.id.resend_rlyt).setOnClickListener {
            findViewById<RelativeLayout>(R.id.resend_rlyt).setBackgroundResource(R.drawable.order_aftersale_back_type_bg)
            findViewById<RelativeLayout>(R.id.onlymoney_rlyt).setBackgroundResource(R.drawable.order_aftersale_back_type_bg1)
            findViewById<LinearLayout>(R.id.llyt_money).visibility = if ("notgetgoods" == applyType) View.GONE else View.VISIBLE
            // Resend maps to 3 for an order not received and to 1 otherwise.
            backType = if ("notgetgoods" == applyType) 3 else 1
            findViewById<ImageView>(R.id.iv_resend).setImageResource(R.drawable.order_back_good_select)
            findViewById<ImageView>(R.id.iv_money).setImageResource(R.drawable.order_back_money_un)
        }

        findViewById<RelativeLayout>(R.id.onlymoney_rlyt).setOnClickListener {
            findViewById<RelativeLayout>(R.id.onlymoney_rlyt).setBackgroundResource(R.drawable.order_aftersale_back_type_bg)
            findViewById<RelativeLayout>(R.id.resend_rlyt).setBackgroundResource(R.drawable.order_aftersale_back_type_bg1)
            findViewById<ImageView>(R.id.iv_resend).setImageResource(R.drawable.order_back_good_un)
            findViewById<ImageView>(R.id.iv_money).setImageResource(R.drawable.order_back_money_select)
            findViewById<LinearLayout>(R.id.llyt_money).visibility = View.VISIBLE
            // Refund-only always sends 0 and always shows the amount section.
            backType = 0
        }
    }

    override fun onImageClick(position: Int) {
        // A position equal to data.size is the tile just past the last image, which opens the
        // photo dialog. Any other position previews the images.
        if (position == data.size) {
            if (isLoadImage) {
                ToastUtil.toast("正在上传图片！")
                return
            }
            dialog = PhotoDialog(this)
            dialog.show()
            dialog.setPhotoListener(object : PhotoDialog.PhotoListener {
                override fun photograph() {
                    //拍照，第一次动态申请camera权限
                    isOpenCamera = true

                    if (AndPermission.hasPermission(this@ComplexApplyMoneyActivity, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        pickUtil?.openCamera(this@ComplexApplyMoneyActivity)
                        isOpenCamera = false
                        dialog.dismiss()
                    } else {
                        AndPermission.with(this@ComplexApplyMoneyActivity)
                            .requestCode(100)
                            .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .send()
                    }
                }

                override fun photo() {
                    isOpenCamera = false
                    if (AndPermission.hasPermission(
                            this@ComplexApplyMoneyActivity,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Caps the picker at the free slots. For example, with 3 images already
                        // chosen, up to 2 more can be picked.
                        pickUtil?.multiSelection(this@ComplexApplyMoneyActivity, 5 - data.size)
                        dialog.dismiss()
                    } else {
                        //动态申请camera和readExternalStorage权限
                        AndPermission.with(this@ComplexApplyMoneyActivity)
                            .requestCode(100)
                            .permission(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                            .send()
                    }
                }
            })
        } else {
            RouteUtils.lookBigImages(position, data)
        }
    }

    override fun onDeleteClick(position: Int) {
        // Deleting during an upload could misalign data and workPic, because paths are matched by
        // index.
        if (isLoadImage) {
            ToastUtil.toast("正在上传图片！")
            return
        }
        TipDialog(this).run {
            setButton1("取消")
            setTitle("")
            setMessage("确认删除图片吗？")
            // Removes the same index from both lists; pictures without a path have left data.
            setButton3("确认", 0, DialogInterface.OnClickListener { dialog, _ ->
                data.removeAt(position)
                adapter.notifyDataSetChanged()
                // 上传失败的图片没有对应的地址
                if (position < workPic.size)
                    workPic.removeAt(position)
                dialog.dismiss()
            })
            show()
        }
    }

    /**
     * Resets the batch buffers, so only the newest selection is counted toward the upload trigger.
     */
    override fun onSuccess(photoList: List<String>?) {
        fileJsons.clear()
        objects.clear()
        failedCount = 0

        // Runs off the main thread. The grid update is posted back to the RecyclerView, and
        // nothing is added or uploaded when there is no network.
        val runnable = Runnable {
            for (i in photoList!!.indices) {
                objects.add(photoList[i])
            }

            if (objects.size > 0 && CommUtil.isNetworkAvailable(this)) {
                findViewById<RecyclerView>(R.id.mRcvUpLoadVoucher).post {
                    data.addAll(objects)
                    adapter.notifyDataSetChanged()
                }

                val size = objects.size
                for (i in 0 until size) {
                    // Set before each compression so deletes are blocked until onUploadFilesResult
                    // clears it.
                    isLoadImage = true
                    compressImage(objects[i])
                }
            }
        }
        Thread(runnable).start()
    }

    fun compressImage(path: String) {
        // Luban skips compressing files under 100 KB, and the filter keeps GIFs and empty paths
        // out of compression.
        Luban.with(this)
            .load(path)                               //传入要压缩的图片
            .ignoreBy(100)                                  //最小压缩值
            .filter { !TextUtils.isEmpty(it) && !it.toLowerCase().endsWith(".gif") }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}

                override fun onSuccess(file: File) {
                    val fileJson = FileJson()
                    // fileName carries the local path. When the encoded plus failed count reaches
                    // the batch size, the whole list is serialised once, in the order the pictures
                    // were picked (their order in data), and uploaded in a single call.
                    fileJson.base64Str = CommUtil.GetImageStr(file.absolutePath)
                    fileJson.fileName = path
                    fileJsons.add(fileJson)
                    if (fileJsons.size + failedCount == objects.size) {
                        mPresenter.upLoadFiles(Gson().toJson(fileJsons.sortedBy { objects.indexOf(it.fileName) }))
                    }
                }

                // A failed compression is counted, so the rest of the batch still reaches the
                // upload count.
                override fun onError(e: Throwable) {
                    failedCount++
                    // 压缩失败的图片不会上传，从列表中移除
                    data.removeAt(data.lastIndexOf(path))
                    adapter.notifyDataSetChanged()
                    ToastUtil.toast("部分图片上传失败，请重新上传！")
                    if (fileJsons.size + failedCount == objects.size) {
                        if (fileJsons.isEmpty()) {
                            isLoadImage = false
                        } else {
                            mPresenter.upLoadFiles(Gson().toJson(fileJsons.sortedBy { objects.indexOf(it.fileName) }))
                        }
                    }
                }
            }).launch()
    }

    /**
     * 判断list中每个元素的status是否都为1（上传成功）
     */
    private fun List<UploadFiles>.isEqual(): Boolean {
        val data = ArrayList<Int>()

        for (upload in this) {
            data.add(upload.status)
        }

        data.forEach {
            if (it != 1) {
                ToastUtil.toast("部分图片上传失败，请重新上传！")
                return false
            }
        }

        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // AndPermission routes each result to the @PermissionYes or @PermissionNo method with the
        // matching request code.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Handles grants for code 100 and reruns the action that asked: the camera, or the gallery
     * limited to the remaining slots.
     */
    @PermissionYes(100)
    private fun getYes(grantedPermissions: List<String>) {
        if (isOpenCamera) {
            pickUtil?.openCamera(this)
        } else {
            pickUtil?.multiSelection(this, 5 - data.size)
        }
        dialog.dismiss()
    }

    /**
     * When the user has chosen never to be asked again, offers the system settings dialog instead
     * of asking again.
     */
    @PermissionNo(100)
    private fun getNo(deniedPermissions: List<String>) {
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show()
        }
    }

    /**
     * Handles the CALL_PHONE grant for code 101 by dialing the number currently shown in tv_phone.
     */
    @PermissionYes(101)
    fun getLocationYes(grantedPermissions: List<String>) {
        val uri = Uri.parse("tel:" + findViewById<TextView>(R.id.tv_phone).text.toString())
        val intent = Intent(Intent.ACTION_DIAL, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    @PermissionNo(101)
    fun getLocationNo(deniedPermissions: List<String>) {
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show()
        }
    }

}
