/*
 * Shows and edits the user's profile. Results come back through the UserInfoView callbacks. The
 * profile is reloaded on every resume and after every edit, and onUserInfoResult fills the rows
 * and stores the response in mUserInfo. Some rows open other screens with extras taken from
 * mUserInfo; sex and birthday are edited in dialogs that send an EditUserInfoReq and set the label
 * at once. A portrait change goes through a permission check, the gallery pick, encoding and
 * upload, and then onUploadImageResult sends the returned value as the new portrait.
 */
package com.quavivel.usercenter.ui.datum.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils
import com.kotlin.base.utils.GalleryPickUtil
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.datum.data.EditUserInfoReq
import com.quavivel.usercenter.ui.datum.data.UploadImageBody
import com.quavivel.usercenter.ui.datum.data.UserInfoResponse
import com.quavivel.usercenter.ui.datum.view.UserInfoView
import com.quavivel.usercenter.ui.datum.view.presenter.UserInfoPresenter
import com.permission.AndPermission
import com.permission.PermissionListener

import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_user_info.*

import unnamed.DaggerUserCenterComponent

@Route(path = "/user_center/user_info_activity")
class UserInfoActivity : BaseMvpActivity<UserInfoPresenter>(), UserInfoView, GalleryPickUtil.GalleryHandlerCallBack {

    /**
     * Holds the last profile response and stays null until the first load; dialog preselection and
     * screen extras read from it.
     */
    private var mUserInfo: UserInfoResponse? = null
    private var pickUtil: GalleryPickUtil? = null
    /**
     * Assigned in slecteSex before show(), so it is initialized by the time the choice listener
     * dismisses it.
     */
    private lateinit var sexDialog: AlertDialog

    /**
     * Receives the permission results that onRequestPermissionsResult forwards; request code 101
     * matches the one sent from the portrait click.
     */
    private val permissionListener = object : PermissionListener {
        override fun onSucceed(requestCode: Int, grantedPermissions: List<String>) {
            // Opens the picker only for request 101 with both permissions now held; every other
            // case shows the settings dialog.
            if (requestCode == 101 && AndPermission.hasPermission(this@UserInfoActivity, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                pickUtil!!.singleSelection(this@UserInfoActivity)
            } else {
                AndPermission.defaultSettingDialog(this@UserInfoActivity, 1).show()
            }
        }

        override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {
            AndPermission.defaultSettingDialog(this@UserInfoActivity, 1).show()
        }
    }

    override fun injectComponent() {
        // The presenter needs mView set, or its results would not reach this activity's callbacks.
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the labels after returning from the screens that click()
        // starts.
        mPresenter.userInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        click()
        initView()
    }

    private fun initView(){
        pickUtil = GalleryPickUtil()
        pickUtil?.setiHandlerCallBack(this@UserInfoActivity)
    }

    private fun click() {
        rl_user_portrait.setOnClickListener {
            // With both permissions already granted the picker opens at once; otherwise the
            // request goes out with code 101 and permissionListener continues it.
            if (AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                pickUtil?.singleSelection(this@UserInfoActivity)
            } else {
                AndPermission.with(this)
                        .requestCode(101)
                        .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .send()
            }
        }
        rl_nick_name.setOnClickListener {
            // The same screen serves nickname and occupation, with type 1 here and 2 below; both
            // pass their value under the "nickName" key.
            var intent = Intent(this@UserInfoActivity, AccountNameActivity::class.java).
                    putExtra("nickName", mUserInfo?.nickName.toString())
                    .putExtra("title", "账户昵称")
                    .putExtra("type", 1)
            startActivity(intent)
        }

        rl_sex.setOnClickListener {
            slecteSex()
        }

        rl_birthday.setOnClickListener {
            setBirthday()
        }
        rl_occupation.setOnClickListener {
            var intent = Intent(this@UserInfoActivity, AccountNameActivity::class.java).
                    putExtra("nickName", mUserInfo?.position)
                    .putExtra("title", "职业")
                    .putExtra("type", 2)
            startActivity(intent)
        }

        rl_receiving_address.setOnClickListener {
            UserRouteUtils.receivingAddressActivity().navigation()
        }

    }

    override fun onEditUserInfoResult() {
        // After any edit, the whole profile is read again rather than patched locally.
        mPresenter.userInfo()
    }

    override fun onEditUserInfoAnonymousChatResult() {
        mPresenter.userInfo()
        // An isAnonymousChat of 0 in the held profile selects the "enabled" message; any other
        // value or no profile selects "disabled".
        if (mUserInfo != null && mUserInfo!!.isAnonymousChat == 0) {
            showDialog("聊天隐私设置已开启\n与商家聊天时将隐藏您的昵称和头像")
        } else {
            showDialog("聊天隐私设置已关闭\n与商家聊天时将显示您的昵称和头像")
        }
    }

    override fun onUserInfoResult(data: UserInfoResponse?) {
        mUserInfo = data
        tv_nickName.text = mUserInfo?.nickName?.toString() ?: ""
        tv_userName.text = mUserInfo?.userName?.toString() ?: ""
        tv_sex.text = mUserInfo?.sex?.toString() ?: ""
        tv_birthday.text = mUserInfo?.birthday?.toString() ?: ""
        tv_occupation.text = mUserInfo?.position?.toString() ?: ""
        // The dp_20 dimension is converted to whole pixels and passed to GlideUtils along with the
        // portrait string.
        GlideUtils.display(requests, resources.getDimensionPixelOffset(R.dimen.dp_20), mUserInfo?.portrait.toString(), iv_user_portrait)

        sl_all.visibility = View.VISIBLE

        // An isAnonymousChat of 0 shows icon_close; any other value or null data shows icon_open.
        // The hint is visible in both cases.
        if (data != null && data.isAnonymousChat == 0) {
            iv_anonymous.setImageResource(R.drawable.icon_close)
            tv_hint.visibility = View.VISIBLE
        } else {
            iv_anonymous.setImageResource(R.drawable.icon_open)
            tv_hint.visibility = View.VISIBLE
        }

        // An isUsernameChanged of 0 shows the arrow and opens UserNameEditActivity; otherwise a
        // tap only shows a toast. The listener is replaced on each load, so the latest data
        // decides.
        if (data != null && data.isUsernameChanged == 0) {
            iv_sanjiao_name.visibility = View.VISIBLE
            rl_user_name.setOnClickListener {
                startActivity(Intent(this@UserInfoActivity, UserNameEditActivity::class.java).putExtra("userName", data.userName))
            }
        } else {
            iv_sanjiao_name.visibility = View.GONE
            rl_user_name.setOnClickListener {
                ToastUtil.toast("用户名不可编辑")
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Forwarding lets AndPermission route the outcome to permissionListener.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionListener)
    }

    private fun slecteSex() {
        // Stays -1, meaning no preselection, when sex is empty or matches none of the three items.
        var index = -1
        val items = arrayOf("男", "女", "保密")
        // the last item equal to the current sex is preselected
        items.indices
                .filter { !TextUtils.isEmpty(mUserInfo?.sex) && items[it] == mUserInfo?.sex }
                .forEach { index = it }

        var builder = AlertDialog.Builder(this)
        builder.setTitle("性别")
        // A choice dismisses the dialog and sends only the sex field. The label changes before the
        // server answers.
        builder.setSingleChoiceItems(items, index, { dialog, which ->
            sexDialog.dismiss()
            mPresenter.editUserInfo(EditUserInfoReq(sex = items[which].toString()))
            tv_sex.text = items[which]
        })
        sexDialog = builder.create()
        sexDialog.show()
    }

    private fun setBirthday() {
        val cal = Calendar.getInstance()
        // Opens at today's date, not the stored birthday. The date listener is null because the
        // positive button reads the picker directly.
        var mDialog = DatePickerDialog(this, R.style.MyDatePickerDialogTheme, null, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", { _: DialogInterface, _: Int ->
            val datePicker = mDialog.datePicker
            val year = datePicker.year
            val month = datePicker.month
            val day = datePicker.dayOfMonth
            println("$year,${month + 1},$day")
            // DatePicker months count from 0, hence the +1: year 1990, month 0, day 5 gives
            // "1990/1/5".
            val birthday = year.toString() + "/" + (month + 1) + "/" + day
            mPresenter.editUserInfo(EditUserInfoReq(birthday = birthday))
            tv_birthday.text = birthday

        })
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", { p0, p1 ->
            println("BUTTON_NEGATIVE~~")
        })
        mDialog.show()
    }

    /**
     * Only the first path is used. The key is the current milliseconds plus ".jpg", e.g.
     * "12345.jpg". Any exception, such as an empty list, is printed and toasted, and nothing is
     * uploaded.
     */
    override fun onSuccess(photoList: List<String>) {
        try {
            var uploadImageBody = UploadImageBody()
            uploadImageBody.key = DateUtils.curTimeInMillis.toString() + ".jpg"
            uploadImageBody.buffer = CommonUtil.getImageStr(photoList[0])
            mPresenter.uploadImage(uploadImageBody)

        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.toast("图片上传失败")
        }
    }

    @SuppressLint("InflateParams")
    private fun showDialog(msg: String) {
        // Inflated without a parent, hence the InflateParams suppression.
        var dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_msg_hint, null) as LinearLayout
        var dialog = AlertDialog.Builder(this@UserInfoActivity, R.style.GoodsSpecDialog).create()

        var containerVeiw = dialogView.findViewById<LinearLayout>(R.id.ll_container)
        var containerVeiwLl = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // These margins are raw pixels, not dp.
        containerVeiwLl.setMargins(60, 0, 60, 0)
        containerVeiw!!.layoutParams = containerVeiwLl

        // The window's content is replaced only after show(), once the dialog has built its own
        // layout.
        dialog.show()
        var window = dialog.window
        window!!.setContentView(dialogView)

        var tvMsg = dialogView.findViewById<TextView>(R.id.tv_msg)
        tvMsg.text = msg

        var line = dialogView.findViewById<View>(R.id.line)
        // The divider and the ll_isShow section are hidden, so only the message shows.
        line.visibility = View.GONE
        var llIsShow = dialogView.findViewById<LinearLayout>(R.id.ll_isShow)
        llIsShow.visibility = View.GONE

        // close the hint automatically after 1.5 s
        var timer = Timer()
        // The dialog is dismissed 1500 ms after it appears.
        timer.schedule(object : TimerTask() {
            override fun run() {
                dialog.dismiss()
                timer.cancel()
            }
        }, 1500)
    }

    override fun onUploadImageResult(data: String?) {
        // The upload result becomes the portrait, with null sent as an empty string. The edit
        // result then triggers a reload through onEditUserInfoResult.
        mPresenter.editUserInfo(EditUserInfoReq(portrait = data.orEmpty()))
    }
}
