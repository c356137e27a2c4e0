/*
 * Provides a base activity that removes the title bar, registers with EventBus, binds Glide
 * requests, creates a loading dialog and a hint dialog, and records itself in ActivityTaskManager.
 * onCreate sets the layout from contentId() and then calls initView and addListener. onDestroy
 * undoes each of these steps. Both EventBus handlers act only when this activity is on top.
 */
package com.alnorex.manji.bases

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alnorex.manji.R
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.event.RxNetWorkEvent
import com.alnorex.manji.event.ShowDialogEvent
import com.alnorex.manji.logic.user.activity.UserLoginActivity
import com.kotlin.base.bussiness.user.LoginOut
import com.kotlin.base.common.Constant
import com.kotlin.base.common.GlideApp
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.dialog.HintDialog
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ToastUtil
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BasesActivity : RxAppCompatActivity() {
    protected lateinit var requests: GlideRequests

    protected lateinit var mSpotsDialog: SpotsDialog
    protected lateinit var mHintDialog: HintDialog
    protected val TAG = javaClass.canonicalName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because window features cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        EventBus.getDefault().register(this)
        setContentView(contentId())
        requests = GlideApp.with(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.BRAND == "vivo") {
                // 白色导航栏
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                val window = getWindow()
                window.setNavigationBarColor(resources.getColor(R.color.white))
            }
        }
        // TAG is the canonical class name, so every instance of the same subclass uses the same
        // registry key.
        ActivityTaskManager.putActivity(TAG, this)
        mSpotsDialog = SpotsDialog(this)

        mHintDialog = HintDialog(this)
        // These run after setContentView, so subclasses can look up their views here.
        initView()
        addListener()
    }
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
    fun animFinish() {
        finish()
    }
    protected abstract fun initView()

    abstract fun contentId(): Int

    abstract fun addListener()

    override fun onDestroy() {
        // Unregistering comes first so that no event reaches the activity while its requests and
        // dialogs are being torn down.
        EventBus.getDefault().unregister(this)
        requests.pauseAllRequests()
        mSpotsDialog.dismiss()
        mHintDialog.dismiss()
        ActivityTaskManager.removeActivity(TAG)
        super.onDestroy()
    }

    /**
     * 带有动画的启动方式，在启动时从底部持续向上升起
     * @param intent 要启动Activity的意图
     */
    fun animStart(intent: Intent) {
        startActivity(intent)
        // roll_up applies to the entering screen and roll to the leaving one. This call must
        // follow startActivity to affect that transition.
        overridePendingTransition(R.anim.roll_up, R.anim.roll)//activity跳转动画
    }

    /**
     * 带有动画的启动方式，在启动时从底部持续向上升起
     * @param clazz 要启动Activity的字节码
     */
    fun animStart(clazz: Class<*>) {
        val intent = Intent(baseContext, clazz)
        animStart(intent)
    }

    /**
     * 带有动画的启动方式，在启动时从底部持续向上升起
     * @param intent 要启动Activity的意图
     */
    fun animStartForResult(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim.roll_up, R.anim.roll)//activity跳转动画
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onRxMessageEvent(event: RxNetWorkEvent) {
        // Every registered activity receives the event, but only the one whose component is on top
        // acts on it. This way one response produces a single toast or logout.
        if (ActivityTaskManager.getTopActivity(this) == componentName) {
            // Code 101 is handled as a forced logout. A null model or any other code goes to the
            // toast branch, where a null desc is displayed as the text null.
            if (event.model?.code ==101) {
                //退出登录
                Constant.ID_NUMBER = ""
                CommonUtil.setSessionId("", TAG) //清除sessionId
                SPUtil.getString("BindPhone", "")
                val loginIntent = Intent(this, UserLoginActivity::class.java)
                loginIntent.putExtra("isExitLogin", 1)
                animStart(loginIntent)
                Constant.IS_LOGIN = false
                ActivityTaskManager.removeActivity(TAG)
                // This broadcast is posted last, after the session id, the login flag and the
                // registry entry have been cleared.
                EventBus.getDefault().post(LoginOut()) //退出登录广播
            } else {
                ToastUtil.toast(event.model?.desc.toString())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowDialogEvent(event: ShowDialogEvent) {
        if (ActivityTaskManager.getTopActivity(this) == componentName) {
            // A show request always calls show, while a hide request dismisses the dialog only if
            // it is currently showing.
            if (event.isShow) {
                mSpotsDialog.show()
            } else {
                if (mSpotsDialog.isShowing) {
                    mSpotsDialog.dismiss()
                }
            }
        }
    }

    /**
     * 显示提示框
     * @param message
     */
    fun showTip(message: String) {
        mHintDialog.show()
        mHintDialog.setOk("确定", "提示", message, View.OnClickListener {
            mHintDialog.dismiss()
        })
    }
}
