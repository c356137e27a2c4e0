/*
 * Collects the shipping details for goods being returned: it shows the item from intent extras,
 * lets the user pick a logistics company loaded by the presenter, type or scan a tracking number,
 * add a remark and attach up to five voucher images. Picked images go to a worker thread and are
 * compressed one by one with Luban. Each is base64-encoded into the shared list fileJsons, and the whole
 * batch is uploaded in one presenter call once every image is in. The returned paths are kept in
 * workPic. Submit joins those paths into a LogisticsSubmitBody, and the screen closes when the
 * presenter reports success. Scanning and permission requests both use request code 100.
 */
package com.alnorex.manji.logic.order.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.adapter.PictureSelectionAdapter
import com.alnorex.manji.dialog.CusOrderReasonDialog
import com.alnorex.manji.dialog.PhotoDialog
import com.alnorex.manji.entity.CancelOrderBean
import com.alnorex.manji.entity.ExpressBaseInfo
import com.alnorex.manji.entity.FileJson
import com.alnorex.manji.entity.basics.other.UploadFiles
import com.alnorex.manji.logic.order.entity.orderback.LogisticsSubmitBody
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.alnorex.manji.logic.order.presenter.ReturnGoodsLogisticsPresenter
import com.alnorex.manji.logic.order.presenter.view.ReturnGoodsLogisticsView
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.views.CustomGridLayoutManager
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.GalleryPickUtil
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.ToastUtil
import com.permission.AndPermission
import com.permission.PermissionNo
import com.permission.PermissionYes
import com.zbar.lib.MipcaActivityCapture

import java.io.File

import kotlinx.android.synthetic.main.activity_return_goods_logistics.*

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 退货物流信息
 */
@Route(path = "/order_back/return_goods_logistics_activity")
class ReturnGoodsLogisticsActivity : BaseMvpActivity<ReturnGoodsLogisticsPresenter>(), ReturnGoodsLogisticsView,
        GalleryPickUtil.GalleryHandlerCallBack, PictureSelectionAdapter.ImageClickListener {

    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).build().inject(this)
        // Gives the presenter this activity as its view, so the results of expressCompany,
        // upLoadFiles and expressSubmit come back to the callbacks below.
        mPresenter.mView = this
    }

    /**
     * Server paths of uploaded images, in the order of data. A batch is added only when all its
     * upload statuses are 1 (success); a rejected batch, or an image that fails to compress, is
     * taken off data, so the two lists stay aligned index by index.
     */
    private lateinit var workPic: ArrayList<String>
    private lateinit var dialog: PhotoDialog
    /**
     * Tells getYes which action to resume after a permission grant. It is set before the camera
     * permission check and cleared when the permission was already held or the gallery is chosen.
     */
    private var isOpenCamera = false
    var expressResult: List<ExpressBaseInfo.DatasBean>? = null
    /**
     * While true, onDeleteClick refuses to remove images. The worker thread sets it per image, and
     * onUploadFilesResult, or a batch in which every image fails to compress, clears it.
     */
    var isLoadImage = false//图片是否在上传中

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_return_goods_logistics)
        initView()
        click()
    }

    private fun initView() {

        // Must exist before the adapter is built, because the adapter receives this same list and
        // shows its later changes after notifyDataSetChanged.
        data = ArrayList()
        workPic = ArrayList()
        pickUtil = GalleryPickUtil()
        pickUtil!!.setiHandlerCallBack(this)

        //商品图片
        GlideUtils.display(requests, intent.getStringExtra("image"), mIvGoodsIcon)
        //商品名称
        mTvGoodsTitle.text = intent.getStringExtra("title")
        //商品规格
        mTvGoodsRule.text = intent.getStringExtra("rule")
        //商品数量
        mTvGoodsNum.text = "x" + intent.getIntExtra("quantity", 0).toString()

        // Until expressCompanyResult stores the result, taps on the company row are ignored.
        mPresenter.expressCompany()

        mRcvUpLoadVoucher.layoutManager = CustomGridLayoutManager(this, 5)
        // The 5 here matches the 5 - data.size limits on how many more images may be picked.
        adapter = PictureSelectionAdapter(data, 5)
        adapter.setImageClickListener(this)
        mRcvUpLoadVoucher.adapter = adapter

        //监听售后详情
        RxTextView.textChanges(etContent)
                .subscribe({ charSequence ->
                    if (charSequence.length > 500) {
                        // Past 500 characters the counter is not updated and keeps its last shown
                        // value.
                        return@subscribe
                    }
                    tvNum.text = charSequence.length.toString()
                })

    }

    private fun click() {

        // Captured by both the dialog callback and the submit listener, so the company picked in
        // the dialog reaches the request body. It stays 0 if nothing was ever picked.
        var companyCode = 0
        mRlLogisticsCompany.setOnClickListener {
            if (expressResult == null) return@setOnClickListener
            //物流公司
            val logisticsData = ArrayList<CancelOrderBean>()
            // The list is rebuilt on every tap, so isSelect flags set in the callback are not
            // carried into the next opening.
            expressResult?.forEach {
                val bean = CancelOrderBean()
                bean.text = it.name
                bean.id = it.id
                logisticsData.add(bean)
            }
            val dialog = CusOrderReasonDialog.Builder(this@ReturnGoodsLogisticsActivity)
            dialog.setArray(logisticsData, true).setTitle("请选择物流公司")
                    .setOnSelectOrderReason(object : CusOrderReasonDialog.OnSelectOrderReason {
                        override fun selectOrderReson(dia: CusOrderReasonDialog, strReason: String, position: Int) {
                            // Marks only the chosen position as selected and clears the rest. The
                            // label and code get the same value on every pass.
                            for (i in logisticsData.indices) {
                                mTvLogisticsCompany.text = strReason
                                companyCode = logisticsData[position].id
                                if (i == position) {
                                    logisticsData[position].isSelect = true
                                } else {
                                    logisticsData[i].isSelect = false
                                }
                            }

                            dia.dismiss()
                        }
                    }).create().show()
        }

        //扫描
        mIvScan.setOnClickListener {
            // The scanner's result comes back in onActivityResult under code 100, which reads
            // "logisticsCode" into the number field.
            startActivityForResult(Intent(this, MipcaActivityCapture::class.java).putExtra("type", "logistics"), 100)
        }

        //提交
        mSubmit.setOnClickListener {
            // 图片上传中提交会丢掉这些图片
            if (isLoadImage) {
                ToastUtil.toast("正在上传图片！")
                return@setOnClickListener
            }
            // Validates the label text, not companyCode.
            if (mTvLogisticsCompany.text.toString().isEmpty()) {
                ToastUtil.toast("请选择物流公司")
                return@setOnClickListener
            }

            if (mEtLogisticsNumber.text.toString().isEmpty()) {
                ToastUtil.toast("请填写物流单号")
                return@setOnClickListener
            }
            val map = LogisticsSubmitBody()
            map.backNo = intent.getStringExtra("backNo")
            map.expressNo = mEtLogisticsNumber.text.toString()
            map.expressId = companyCode
            map.remark = etContent.text.toString()
            var pic = ""
            var pic1 = ""
            // Builds the comma-joined path string; for example ["a","b"] first gives "a,b,", and
            // the trailing comma is then cut to give "a,b".
            if (workPic.size > 0) {
                for (url in workPic) {
                    pic = pic + url + ","
                }
            }
            // An empty workPic gives an empty img.
            pic1 = if (pic.isNotEmpty()) {
                pic.substring(0, pic.length - 1)
            } else {
                ""
            }
            map.img = pic1
            map.orderType = intent.getStringExtra("orderType")
            map.rowver = intent.getStringExtra("rowver")
            // On success the presenter calls refundExpressSendResult, which closes the screen.
            mPresenter.expressSubmit(map)
        }

    }


    override fun refundExpressSendResult(result: Any) {
        finish()
    }

    override fun onUploadFilesResult(result: BaseResponse<out List<UploadFiles>>) {
        val mUrlBeans = result.data!!
        // Paths are appended in response order, which is the batch's order in data, and only when
        // isEqual finds every status successful; otherwise the batch's images leave the grid.
        if (isEqual(mUrlBeans)) {
            for (mUrlBean in mUrlBeans) {
                workPic.add(mUrlBean.path)
            }

        } else {
            fileJsons.forEach { data.removeAt(data.lastIndexOf(it.fileName)) }
            adapter.notifyDataSetChanged()
        }

        // Cleared even when the batch was rejected, so deletion is allowed again.
        isLoadImage = false
    }

    override fun onImageClick(position: Int) {
        // A position one past the last image opens the photo dialog; any lower position opens the
        // full-screen viewer at that image.
        if (position == data.size) {
            dialog = PhotoDialog(this@ReturnGoodsLogisticsActivity)
            dialog.show()
            dialog.setPhotoListener(object : PhotoDialog.PhotoListener {
                override fun photo() {
                    isOpenCamera = false
                    if (AndPermission.hasPermission(this@ReturnGoodsLogisticsActivity, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")) {
                        // The limit is the remaining capacity; for example, with 2 images already
                        // added, up to 3 more can be picked.
                        pickUtil?.multiSelection(this@ReturnGoodsLogisticsActivity, 5 - data.size)
                        dialog.dismiss()
                    } else {
                        // Code 100 routes the outcome through onRequestPermissionsResult to getYes
                        // or getNo.
                        AndPermission.with(this@ReturnGoodsLogisticsActivity)
                                .requestCode(100)
                                .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                                .send()
                    }

                }

                override fun photograph() {
                    // Set before the check so that getYes opens the camera, rather than the
                    // gallery, after a grant.
                    isOpenCamera = true
                    if (AndPermission.hasPermission(this@ReturnGoodsLogisticsActivity, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")) {
                        pickUtil?.openCamera(this@ReturnGoodsLogisticsActivity)
                        isOpenCamera = false
                        dialog.dismiss()
                    } else {
                        AndPermission.with(this@ReturnGoodsLogisticsActivity)
                                .requestCode(100)
                                .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                                .send()
                    }
                }
            })
        } else { //跳转到查看大图的界面
            RouteUtils.lookBigImages(position, data)
        }

    }

    override fun onDeleteClick(position: Int) {

        if (isLoadImage) {
            ToastUtil.toast("正在上传图片！")
            return
        }

        TipDialog(this@ReturnGoodsLogisticsActivity).setButton1("取消").setTitle("").setMessage("确认删除图片吗？")
                .setButton3("确认", 0) { dialog, _ ->
                    data.removeAt(position)
                    adapter.notifyDataSetChanged()
                    // 上传失败的图片没有对应的地址
                    if (position < workPic.size) {
                        workPic.removeAt(position)
                    }
                    dialog.dismiss()
                }.show()


    }

    private var pickUtil: GalleryPickUtil? = null
    lateinit var adapter: PictureSelectionAdapter
    lateinit var data: ArrayList<String>

    override fun onSuccess(photoList: MutableList<String>?) {
        if (isLoadImage) {
            ToastUtil.toast("正在上传图片！")
            return
        }
        // Resetting both lists makes the fileJsons.size == objects.size check in compressImage count only
        // this batch.
        fileJsons.clear()
        objects.clear()
        compressFailed = 0
        var thread: Thread
        //在子线程中处理所选图片
        thread = Thread {
            // Copies the picks into objects off the main thread; photoList must be non-null.
            for (i in photoList!!.indices) {
                objects.add(photoList[i])
            }
            // Without a network connection the new images are neither shown nor compressed.
            if (objects.size > 0 && CommUtil.isNetworkAvailable(this@ReturnGoodsLogisticsActivity)) {
                // Posts to the view so the list change and adapter refresh run on the main thread.
                mRcvUpLoadVoucher.post {
                    data.addAll(objects)
                    adapter.notifyDataSetChanged()
                }
                for (i in 0 until objects.size) {
                    isLoadImage = true
                    // Each call starts an asynchronous Luban job whose success callback adds one
                    // entry to fileJsons.
                    compressImage(objects[i])
                }
            }
        }
        thread.start()

    }

    private val fileJsons = ArrayList<FileJson>()
    private var compressFailed = 0
    val objects: ArrayList<String> = ArrayList()
    /**
     * 压缩图片
     */
    fun compressImage(path: String) {
        // Images under 100 KB are left uncompressed; empty paths and .gif files are kept out by
        // the filter.
        Luban.with(this).load(path)
                .ignoreBy(100)
                .filter { path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")) }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {

                    }

                    override fun onSuccess(file: File) {
                        val mFileJson = FileJson()
                        // The compressed file is encoded, but fileName keeps the original picked
                        // path.
                        mFileJson.base64Str = CommUtil.GetImageStr(file.absolutePath)
                        mFileJson.fileName = path
                        fileJsons.add(mFileJson)

                        // The upload fires on the last success; for example, with 3 images it
                        // fires on the third. An onError adds nothing to fileJsons and is counted in
                        // compressFailed instead. Compressions may finish in any order, so the batch
                        // is sent in the order the images were picked, which is their order in data.
                        if (fileJsons.size + compressFailed == objects.size) {
                            //全部压缩完毕，提交上传图片接口
                            mPresenter.upLoadFiles(Gson().toJson(fileJsons.sortedBy { objects.indexOf(it.fileName) }))
                        }
                    }

                    override fun onError(e: Throwable) {
                        compressFailed++
                        // 压缩失败的图片不会上传，从列表中移除
                        data.removeAt(data.lastIndexOf(path))
                        adapter.notifyDataSetChanged()
                        ToastUtil.toast("部分图片上传失败，请重新上传！")
                        if (fileJsons.size + compressFailed == objects.size) {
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
     * Returns true when every status is 1, the upload's success; for example [1,1,0] or [0,0] gives
     * false with a toast.
     */
    private fun isEqual(mUrlBeans: List<UploadFiles>): Boolean {
        val ints = ArrayList<Int>()

        for (upload in mUrlBeans) {
            ints.add(upload.status)
        }
        for (i in ints) {
            if (i != 1) {
                ToastUtil.toast("部分图片上传失败，请重新上传！")
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // AndPermission passes the result on to the methods annotated with the same request code,
        // 100.
        AndPermission.onRequestPermissionsResult(this@ReturnGoodsLogisticsActivity, requestCode, permissions, grantResults)
    }

    @PermissionYes(100)
    private fun getYes(grantedPermissions: MutableList<String>) {
        // Resumes the action that triggered the request: camera if isOpenCamera is set, otherwise
        // the gallery with the remaining capacity.
        if (isOpenCamera) {
            pickUtil?.openCamera(this)
        } else {
            pickUtil?.multiSelection(this, 5 - data.size)
        }
        // dialog is set in onImageClick, which is the only place a code-100 permission request
        // starts.
        dialog.dismiss()
    }

    @PermissionNo(100)
    private fun getNo(deniedPermissions: MutableList<String>) {
        // The settings dialog appears only when a permission is permanently denied; otherwise
        // nothing happens.
        if (AndPermission.hasAlwaysDeniedPermission(this@ReturnGoodsLogisticsActivity, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this@ReturnGoodsLogisticsActivity, 1).show()
        }
    }

    override fun expressCompanyResult(result: List<ExpressBaseInfo.DatasBean>) {
        // An empty result is still stored, which opens a company dialog with no entries.
        expressResult = result
        if (result.isEmpty()) {
            return
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Permission results with code 100 arrive through onRequestPermissionsResult, so only the
        // scanner's result is handled here.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            val logisticsCode = data.getStringExtra("logisticsCode")
            // Wrapped in SpannableStringBuilder because the EditText text property is an Editable.
            mEtLogisticsNumber.text = SpannableStringBuilder(logisticsCode)
        }
    }
}
