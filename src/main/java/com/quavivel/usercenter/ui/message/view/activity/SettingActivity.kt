/*
 * Settings screen that shows the cache size, shows the logout button only when logged in, opens
 * other screens from its rows, clears caches and runs the update and logout flows. The presenter
 * gets its view in injectComponent and answers through checkUpdateResult and logOutResult. An
 * update check builds a list of download urls and shows the update dialog; confirming it opens the
 * download dialog and startUpdate tries each url in turn. mUpdateDialog and mDownloadDialog are
 * shared by these methods and are replaced each time a dialog is built.
 */
package com.quavivel.usercenter.ui.message.view.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.kotlin.base.bussiness.user.LoginOut
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.common.Constant
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.dialog.update.NewDownloadDialog
import com.kotlin.base.dialog.update.NewUpdateDialog
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ClearCacheUtils
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.KotlinUpdateManager
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.login.view.activity.AccountRelationListActivity
import com.quavivel.usercenter.ui.message.data.Version
import com.quavivel.usercenter.ui.message.view.SettingView
import com.quavivel.usercenter.ui.message.view.presenter.SettingPresenter
import com.quavivel.usercenter.ui.security.view.activity.PrivacySettingActivity
import com.permission.AndPermission
import com.permission.PermissionListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import unnamed.DaggerUserCenterComponent

import java.io.File

/**
 * 设置界面
 */
@Route(path = "/user_center/setting_activity")
@SuppressLint("Registered")
class SettingActivity : BaseMvpActivity<SettingPresenter>(), SettingView {
    /**
     * 更新dialog
     */
    private var mUpdateDialog: NewUpdateDialog? = null
    /**
     * 跟新下载对话框
     */
    internal var mDownloadDialog: NewDownloadDialog? = null
    /**
     * Presenter callback for the update check; when the response has no data, the server's desc is
     * shown as a toast and no dialog opens.
     */
    override fun checkUpdateResult(result: BaseResponse<Version>) {
        if (result.data != null) {
            val version = result.data
            version?.let {
                // Only an isUp of exactly 1 makes the update forced; any other value lets the user
                // cancel.
                val isForceUpdate = it.isUp == 1
                val downloadUrls = mutableListOf<String>()
                val thirdPartyUrl = it.thirdParty_url
                if (!thirdPartyUrl.isNullOrBlank()) {
                    // Third-party urls come first and verUrl last, so "a,b" with verUrl "c" gives
                    // [a, b, c], which startUpdate tries in that order.
                    downloadUrls.addAll(thirdPartyUrl.split(","))
                }
                it.verUrl?.let { it1 -> downloadUrls.add(it1) }
                //弹出版本更新对话框
                showUpdateDialog(this@SettingActivity, isForceUpdate, it.versionName, it.description, downloadUrls)
            }
        } else {
            ToastUtil.toast(result.desc)
        }
    }

    /**
     * 显示更新对话框
     */
    private fun showUpdateDialog(context: Context, isForceUpdate: Boolean, newVersion: String?, newNote: String?, downloadUrlArr: MutableList<String>) {
        // Null version or description fall back to fixed texts so the dialog can still be built.
        mUpdateDialog = NewUpdateDialog(context, newVersion ?: "1.0.0",
                newNote ?: "暂无描述")
        // With both flags off, neither an outside touch nor back closes the dialog; only the
        // listener below can dismiss it.
        mUpdateDialog?.setCanceledOnTouchOutside(false)
        mUpdateDialog?.setCancelable(false)
        mUpdateDialog?.setUpdateDialogListener(object : NewUpdateDialog.UpdateDialogListener {
            override fun onCancel() {
                // A forced update cannot be put off, so its dialog stays.
                if (!isForceUpdate) {
                    mUpdateDialog?.dismiss()
                }
            }

            // The download dialog is shown before index 0 starts, so progress callbacks find it
            // showing; the update dialog is left open beneath it.
            override fun onUpdate() {
                showDownloadDialog()
                startUpdate(downloadUrlArr, 0)
            }

        })
        mUpdateDialog?.show()
    }

    /**
     * 开始更新
     */
    internal fun startUpdate(downloadUrlArr: MutableList<String>, index: Int) {
        // With no download url at all nothing can be updated, so even a forced update's dialog
        // is closed.
        val downloadUrl = downloadUrlArr.getOrNull(index) ?: run {
            mUpdateDialog?.dismiss()
            mDownloadDialog?.dismiss()
            showMessage("下载失败了，请稍后重试！")
            return
        }
        //下载
        KotlinUpdateManager.downLoadNewVersionApk(downloadUrl, object : KotlinUpdateManager.UpdateDownLoadListener {
            override fun onDownloadFail() {
                // Falls through the list one url per failure: with three urls, a failure at index
                // 0 retries with index 1, and only a failure at index 2 (lastIndex) ends the
                // download with a message.
                if (index >= downloadUrlArr.lastIndex) {
                    mDownloadDialog?.dismiss()
                    showMessage("下载失败了，请稍后重试！")
                } else {
                    startUpdate(downloadUrlArr, index + 1)
                }
            }

            override fun onDownloadSuccess(file: File) {
                mDownloadDialog?.dismiss()
                // The download dialog closes before the downloaded file is handed to the
                // installer.
                AppUtils.installApp(file)
            }

            override fun onProgress(progress: Int) {
                // View updates go through runOnUiThread so the dialog is touched on the main
                // thread; progress is dropped once the dialog is null or no longer showing.
                runOnUiThread {
                    if (mDownloadDialog != null && mDownloadDialog?.isShowing!!) {
                        mDownloadDialog?.setProgress(progress)
                        mDownloadDialog?.setProgressText(progress.toString() + "%")
                    }
                }
            }

        })
    }

    /**
     * 显示下载进度对话框
     */
    private fun showDownloadDialog() {
        // Each call builds a new dialog and overwrites the field, so it starts at 0% with no
        // progress from an earlier attempt.
        mDownloadDialog = NewDownloadDialog(this)
        mDownloadDialog?.show()
        mDownloadDialog?.setProgressText("0%")
        mDownloadDialog?.setProgress(0)
    }


    /**
     * 注入全局的Component
     */
    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        // The presenter needs its view set here before it can deliver checkUpdateResult or
        // logOutResult.
        mPresenter.mView = this@SettingActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because initView and click look up views by id.
        setContentView(R.layout.activity_settings)
        initView()
        click()
    }

    private fun initView() {
        try {
            // Any exception while sizing the cache is printed and ignored; an empty or failed size
            // leaves tv_cache as the layout defines it.
            val totalCacheSize = ClearCacheUtils.getTotalCacheSize(this)
            if (EmptyUtils.isNotEmpty(totalCacheSize)) {
                findViewById<TextView>(R.id.tv_cache).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_cache).text = totalCacheSize
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This check is repeated in onResume so the button follows login state changes made on
        // other screens.
        if (!CommonUtil.isLogin()) {
            findViewById<Button>(R.id.bt_logout).visibility = View.GONE
        }else{
            findViewById<Button>(R.id.bt_logout).visibility = View.VISIBLE
        }
    }

    private fun click() {
        findViewById<RelativeLayout>(R.id.mPersonInfoView).setOnClickListener {
            // Rows guarded by isLogin do nothing when logged out, with no prompt; about, update,
            // clear cache, back and logout are not guarded.
            if (CommonUtil.isLogin()) {
                UserRouteUtils.userInfoActivity().navigation()
            }
        }

        findViewById<RelativeLayout>(R.id.mAccountSecurityContainerView).setOnClickListener {
            if (CommonUtil.isLogin()) {
                //个人中心
                UserRouteUtils.personalCenterActivity().navigation()
            }
        }
        findViewById<RelativeLayout>(R.id.mPaySettingsContainerView).setOnClickListener {
            if (CommonUtil.isLogin()) {
                UserRouteUtils.paySettingsActivity().navigation() //支付设置
            }
        }
        findViewById<Button>(R.id.bt_logout).setOnClickListener {
            showNoticeDialog()
        }
        findViewById<RelativeLayout>(R.id.rl_message).setOnClickListener {
            if (CommonUtil.isLogin()) {
                startActivity(Intent(this@SettingActivity, MessageRemindSetActivity::class.java))
            }
        }

        findViewById<RelativeLayout>(R.id.rlPrivacySet).setOnClickListener {
            if (CommonUtil.isLogin()) {
                startActivity(Intent(this@SettingActivity, PrivacySettingActivity::class.java))
            }
        }
        findViewById<RelativeLayout>(R.id.rl_about).setOnClickListener {
            startActivity(Intent(this, AboutManJiActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.rl_update).setOnClickListener {
            mPresenter.checkUpdate()
        }
        findViewById<RelativeLayout>(R.id.rl_clearCache).setOnClickListener {
            clearAppCache()
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.rlAccountBind).setOnClickListener {
            if (CommonUtil.isLogin()) {
                startActivity(Intent(this@SettingActivity, AccountRelationListActivity::class.java))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!CommonUtil.isLogin()) {
            findViewById<Button>(R.id.bt_logout).visibility = View.GONE
        }else{
            findViewById<Button>(R.id.bt_logout).visibility = View.VISIBLE
        }
    }

    /**
     * Presenter callback after logout; it clears the local session state and user prefs, opens
     * login, marks the app logged out, posts LoginOut for other subscribers and closes this
     * screen, whatever the response's content.
     */
    override fun logOutResult(result: BaseResponse<*>) {
        ToastUtil.toast(result.desc)
        Constant.ID_NUMBER = ""
        CommonUtil.setSessionId("", TAG)
        SPUtil.putString("BindPhone", "")
        SPUtil.putString("userId", "")
        RouteUserUtils.loginActivity("", 1, "").navigation()
        Constant.IS_LOGIN = false
        EventBus.getDefault().post(LoginOut())
        finish()
    }


    /**
     * 清除App所有缓存
     */
    private fun clearAppCache() {
        // The spinner takes the place of the size label until clearing finishes.
        findViewById<ProgressBar>(R.id.mClearCacheProgressBarView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_cache).visibility = View.GONE

        // A single dummy item carries the work: map runs both clears on an io thread, which Glide
        // requires for clearDiskCache, and subscribe returns to the main thread to recompute and
        // show the size.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map {
                    Glide.get(this@SettingActivity).clearDiskCache()
                    ClearCacheUtils.clearAllCache(this)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    findViewById<ProgressBar>(R.id.mClearCacheProgressBarView).visibility = View.GONE
                    val totalCacheSize = ClearCacheUtils.getTotalCacheSize(this)

                    findViewById<TextView>(R.id.tv_cache).text = totalCacheSize
                    findViewById<TextView>(R.id.tv_cache).visibility = View.VISIBLE
                    ToastUtil.toast("缓存清除成功!")
                }
    }

    /**
     * Android6.0 增加运行时权限
     */
    private val permissionListener: PermissionListener = object : PermissionListener {
        // Only request code 101 is handled on success; it posts a plain string event on EventBus,
        // while other codes are ignored.
        override fun onSucceed(requestCode: Int, grantedPermissions: List<String>) {
            when (requestCode) {
                101 -> {
                    EventBus.getDefault().post("com.alnorex.manji.GET_READ_EXTERNAL_STORAGE")
                }
            }
        }

        // Any denial, for any request code, opens AndPermission's settings dialog with
        // REQUEST_CODE_SETTING.
        override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {
            // 提示用户到设置中授权。
            AndPermission.defaultSettingDialog(this@SettingActivity, REQUEST_CODE_SETTING).show()
        }
    }

    /**
     * Declared after permissionListener but only read when onFailed runs, by which time
     * construction has assigned it.
     */
    private val REQUEST_CODE_SETTING = 0x01

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results are passed to AndPermission, which calls back into permissionListener.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionListener)
    }

    @SuppressLint("InflateParams")
    private fun showNoticeDialog() {
        // Inflated with no parent, so the container's layout params are set by hand below.
        val layout = this.let { LayoutInflater.from(it).inflate(R.layout.dialog_msg_hint, null) as LinearLayout }
        val alertDialog = AlertDialog.Builder(this, R.style.GoodsSpecDialog).create()
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // setMargins takes pixels, so the 60 side margins are not scaled by screen density.
        params.setMargins(60, 0, 60, 0)
        layout.findViewById<LinearLayout>(R.id.ll_container).layoutParams = params
        // AlertDialog builds its own content when first shown, so the custom layout is set on the
        // window after show() to replace it.
        alertDialog.show()
        alertDialog.window?.setContentView(layout)
        layout.findViewById<TextView>(R.id.tv_msg).text = "确认退出登录吗？"
        layout.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            alertDialog.dismiss()
        }
        layout.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            // Confirming only starts the request; local logout happens later in logOutResult,
            // while the dialog closes at once.
            mPresenter.logOut()
            alertDialog.dismiss()
        }
    }
}
