/*
 * Lets the user write a message for an order return, attach up to five pictures and submit both
 * through the presenter. Picked pictures go into data for the five-column grid. Each is compressed
 * with Luban and stored base64-encoded in fileJsons, and when every pick is done the batch is
 * uploaded as one JSON array; the server paths that come back collect in workPic. On submit,
 * workPic is joined with commas and sent with the intent's backNo and orderType extras. Camera and
 * storage permissions use request code 100, and its callbacks resume the action recorded in
 * isOpenCamera.
 */
package com.alnorex.manji.logic.order.activity

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.adapter.PictureSelectionAdapter
import com.alnorex.manji.dialog.PhotoDialog
import com.alnorex.manji.entity.FileJson
import com.alnorex.manji.entity.basics.other.UploadFiles
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.alnorex.manji.logic.order.presenter.LeavingMessagePresenter
import com.alnorex.manji.logic.order.presenter.view.LeavingMessageView
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.views.CustomGridLayoutManager
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.GalleryPickUtil
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.ToastUtil
import com.permission.AndPermission
import com.permission.PermissionNo
import com.permission.PermissionYes
import java.io.File
import kotlinx.android.synthetic.main.activity_leaving_message.*
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Reads the "backNo" and "orderType" string extras from the launching intent on submit.
 */
@Route(path = "/order_back/leaving_message_activity")
class LeavingMessageActivity : BaseMvpActivity<LeavingMessagePresenter>(), LeavingMessageView, PictureSelectionAdapter.ImageClickListener, GalleryPickUtil.GalleryHandlerCallBack {

    private var pickUtil: GalleryPickUtil? = null
    /**
     * Local paths shown in the grid; also the list handed to the full-size viewer.
     */
    lateinit var data: ArrayList<String>
    lateinit var adapter: PictureSelectionAdapter
    /**
     * Server paths from finished uploads, joined on submit and removed by the same index as data.
     */
    private lateinit var workPic: ArrayList<String>
    /**
     * Tells getYes which action to resume once the permission request is granted.
     */
    private var isOpenCamera = false
    private lateinit var dialog: PhotoDialog
    /**
     * Compressed pictures of the current pick, cleared in onSuccess and uploaded once every
     * picture of the pick has been compressed or has failed.
     */
    private val fileJsons = ArrayList<FileJson>()
    private var compressDone = 0
    /**
     * True from compression start until onUploadFilesResult, and blocks deletion meanwhile.
     */
    var isLoadImage: Boolean = false


    override fun injectComponent() {
        DaggerOrderComponent
                .builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)

        // Links the injected presenter back to this view so its results reach leaveMessageResult
        // and onUploadFilesResult.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leaving_message)
        initView()
    }

    private fun initView() {

        data = ArrayList()
        workPic = ArrayList()
        pickUtil = GalleryPickUtil()
        pickUtil!!.setiHandlerCallBack(this)
        // Five columns match the five-picture limit given to the adapter.
        mRcvUpLoadVoucher.layoutManager = CustomGridLayoutManager(this@LeavingMessageActivity, 5)
        adapter = PictureSelectionAdapter(data, 5)
        adapter.setImageClickListener(this)
        mRcvUpLoadVoucher.adapter = adapter
        mSubmit.setOnClickListener {
            if (etContent.text.toString().isEmpty()) {
                ToastUtil.toast("留言内容不可为空")
                return@setOnClickListener
            }
            // Joins paths, e.g. ["a","b"] becomes "a,b," and the trim below leaves "a,b"; no
            // pictures gives "".
            var pic = ""
            if (workPic.size > 0) {
                workPic.forEach {
                    pic += "$it,"
                }
            }
            pic = if (pic.isNotEmpty()) {
                pic.substring(0, pic.length - 1)
            } else {
                ""
            }
            mPresenter.leaveMessage(intent.getStringExtra("backNo"), etContent.text.toString(), pic, intent.getStringExtra("orderType"))
        }
    }

    /**
     * Any result closes the screen; its content is not inspected.
     */
    override fun leaveMessageResult(result: Any) {
        finish()
    }

    /**
     * Refused while uploading, since workPic only fills when the upload result arrives.
     */
    override fun onDeleteClick(position: Int) {
        if (isLoadImage) {
            ToastUtil.toast("正在上传图片！")
            return
        }
        //控制删除图片
        TipDialog(this@LeavingMessageActivity)
                .setButton1("取消")
                .setTitle("")
                .setMessage("确认删除图片吗？")
                .setButton3("确认", 0, DialogInterface.OnClickListener { dialog, _ ->
                    data.removeAt(position)
                    adapter.notifyDataSetChanged()
                    // Same index as in data, which keeps the two lists aligned by position.
                    workPic.removeAt(position)
                    dialog.dismiss()
                })
                .show()
    }

    /**
     * Paths are added only when every entry has status 1 (success); otherwise isEqual shows a
     * toast, none are kept and the batch's pictures leave the grid, and the loading flag clears
     * either way.
     */
    override fun onUploadFilesResult(result: BaseResponse<out List<UploadFiles>>) {
        if (isEqual(result.data!!)) {
            for (upload in result.data!!) {
                workPic.add(upload.path)
            }
        } else {
            for (fileJson in fileJsons) {
                val name = fileJson.fileName ?: continue
                val index = data.lastIndexOf(name)
                if (index >= 0) data.removeAt(index)
            }
            adapter.notifyDataSetChanged()
        }
        isLoadImage = false
    }


    override fun onImageClick(position: Int) {
        // data.size is the slot after the last picture, used to add more; any other position opens
        // the viewer.
        if (position == data.size) {
            dialog = PhotoDialog(this@LeavingMessageActivity)
            dialog.show()
            dialog.setPhotoListener(object : PhotoDialog.PhotoListener {

                override fun photo() {
                    isOpenCamera = false
                    if (AndPermission.hasPermission(this@LeavingMessageActivity, Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)) {

                        // Asks only for the free slots, e.g. with 2 pictures shown, 5 - 2 = 3.
                        pickUtil?.multiSelection(this@LeavingMessageActivity, 5 - data.size)
                        dialog.dismiss()
                    } else {
                        // Code 100 routes the user's answer to getYes or getNo through
                        // onRequestPermissionsResult.
                        AndPermission.with(this@LeavingMessageActivity)
                                .requestCode(100)
                                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .send()
                    }
                }

                override fun photograph() {
                    // Set before the check so getYes opens the camera after a grant; cleared only
                    // when the camera opens at once.
                    isOpenCamera = true
                    if (AndPermission.hasPermission(this@LeavingMessageActivity,Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        pickUtil?.openCamera(this@LeavingMessageActivity)
                        isOpenCamera = false
                        dialog.dismiss()
                    } else {
                        AndPermission.with(this@LeavingMessageActivity)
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

    private fun imageBlower(position: Int, urls: ArrayList<String>) {
        RouteUtils.lookBigImages(position, urls)
    }

    /**
     * GalleryPickUtil callback with the picked paths; resets batch state, then works on a
     * background thread.
     */
    override fun onSuccess(photoList: List<String>?) {
        if (isLoadImage) {
            ToastUtil.toast("正在上传图片！")
            return
        }
        fileJsons.clear()
        compressDone = 0
        objects.clear()
        val thread = Thread(Runnable {
            for (index in photoList!!.indices) {
                objects.add(photoList[index])
            }
            // Nothing is shown or uploaded when offline or when nothing was picked.
            if (objects.size > 0 && CommUtil.isNetworkAvailable(this@LeavingMessageActivity)) {
                // Posted because the grid may only be changed on the UI thread.
                mRcvUpLoadVoucher.post {
                    data.addAll(objects)
                    adapter.notifyDataSetChanged()
                }
                for (i in objects.indices) {
                    isLoadImage = true
                    // The upload is not sent here but from compressImage once the whole batch is
                    // compressed.
                    compressImage(objects[i])
                }
            }
        })
        thread.start()
    }

    val objects = ArrayList<String>()

    internal fun compressImage(path: String) {
        // Luban leaves files under 100 KB uncompressed, and the filter passes only non-empty,
        // non-GIF paths to compression.
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .filter { path ->
                    !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif")
                }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {

                    }

                    override fun onSuccess(file: File) {
                        val fileJson = FileJson()
                        fileJson.base64Str = CommUtil.GetImageStr(file.absolutePath)
                        // Keeps the originally picked path as the name, not the compressed file's
                        // path.
                        fileJson.fileName = path
                        fileJsons.add(fileJson)
                        compressDone++
                        // Fires once per batch, e.g. with three picks the third finished picture
                        // makes the count 3, equal to objects.size, and sends all in one array, in
                        // the order the pictures were picked (their order in data and workPic),
                        // whatever order they finished in.
                        if (compressDone == objects.size) {
                            //在此调用上传接口
                            mPresenter.upLoadFiles(Gson().toJson(fileJsons.sortedBy { objects.indexOf(it.fileName) }))
                        }
                    }

                    override fun onError(e: Throwable) {
                        compressDone++
                        val index = data.lastIndexOf(path)
                        if (index >= 0) data.removeAt(index)
                        adapter.notifyDataSetChanged()
                        if (compressDone == objects.size) {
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
     * True when every status is 1, the upload's success, e.g. [1,1,0] or [0,0] gives false with a
     * toast.
     */
    private fun isEqual(list: List<UploadFiles>): Boolean {
        val statuses = ArrayList<Int>()
        for (upload in list) {
            statuses.add(upload.status)
        }
        for (status in statuses) {
            if (status != 1) {
                ToastUtil.toast("部分图片上传失败，请重新上传！")
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // AndPermission dispatches the answer to the @PermissionYes or @PermissionNo method whose
        // code matches.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @PermissionYes(100)
    private fun getYes(grantedPermissions: List<String>) {
        // Resumes whichever action the photo dialog started before permission was requested.
        if (isOpenCamera) {
            pickUtil?.openCamera(this@LeavingMessageActivity)
        } else {
            pickUtil?.multiSelection(this@LeavingMessageActivity, 5 - data.size)
        }
        // After a request, the dialog closes only here, once permission is granted.
        dialog.dismiss()
    }

    @PermissionNo(100)
    private fun getNo(deniedPermissions: List<String>) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this@LeavingMessageActivity, deniedPermissions)) {
            // Shown only for permanently denied permissions, offering the system settings screen
            // with request code 1.
            AndPermission.defaultSettingDialog(this@LeavingMessageActivity, 1).show()
        }
    }


}
