/*
 * Base for all activities. In onCreate it forces portrait, registers itself with
 * ActivityTaskManager under its class name, creates a Glide request manager and subscribes to
 * EventBus, and onDestroy undoes all of that. Every dialog it opens goes into mDialogList so
 * onDestroy can dismiss them. Loading dialogs are driven by LoadingDialogEvents, which only the
 * top activity acts on.
 */
package com.kotlin.base.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View

import com.kotlin.base.common.GlideApp
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.dialog.HintDialog
import com.kotlin.base.event.LoadingDialogEvent
import com.kotlin.base.presenter.view.IView
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.widgets.ProgressLoading
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows message titled 提示 with a 确定 button that dismisses the dialog; BaseActivity.showMessage
 * and BaseFragment.onError show messages so.
 */
fun HintDialog.showHint(message: String) {
    show()
    setOk("确定", "提示", message,
            View.OnClickListener { dismiss() })
}

/**
 * @describe 所有 Activity 基类
 */
open class BaseActivity : RxAppCompatActivity(), IView {
    val TAG = javaClass.canonicalName
    protected var mHintDialog: HintDialog? = null

    /**
     * Created on first access through disposable and disposed in onDestroy.
     */
    private var d: CompositeDisposable? = null

    protected var mDialogList = arrayListOf<Dialog>()
    override val act: Activity
        get() = this
    override val viewLifecycle: LifecycleProvider<*>
        get() = this
    /**
     * Set in onCreate, so reading it earlier throws; onDestroy pauses its requests.
     */
    lateinit var requests: GlideRequests
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mHintDialog = HintDialog(this)
        Logger.e("现在在这里：$TAG")
        //强制为竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // 将方法每个 Activity 添加到任务栈管理器
        ActivityTaskManager.putActivity(TAG, this)

        requests = GlideApp.with(this)

        EventBus.getDefault().register(this)
    }

    open fun onBackClick(view: View) {
        onBackPressed()
    }

    open fun onRightClick(view: View) {

    }

    /**
     * Reverses onCreate in this order: EventBus unregistration, dialog dismissal, Glide pause,
     * disposal and removal from the task manager, with the superclass call last.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        for (dialog in mDialogList) {
            dialog.dismiss()
        }
        mDialogList.clear()
        //Activity销毁时，暂停 Glide 请求
        requests.pauseAllRequests()

        d?.dispose()
        // 将销毁的 Activity 移除任务管理栈
        ActivityTaskManager.removeActivity(TAG)
        super.onDestroy()
    }

    open fun showMessage(message: String) {
        // One HintDialog is reused. Each call shows it, sets its OK button to dismiss it and adds
        // it to mDialogList again.
        if (mHintDialog == null) {
            mHintDialog = HintDialog(this)
        }
        mHintDialog?.apply {
            showHint(message)
            mDialogList.add(this)
        }

    }

    protected val disposable: CompositeDisposable
        get() {
            if (d == null) {
                d = CompositeDisposable()
            }
            return d!!
        }


    /**
     * Every registered activity receives each event, but only the one whose component matches
     * ActivityTaskManager's top activity reacts. A show event adds a new ProgressLoading labelled
     * with the event tag. A hide event dismisses every listed ProgressLoading with that tag, and
     * these stay in the list until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadingDialogEvent(event: LoadingDialogEvent) {
        runOnUiThread {
            val name = ActivityTaskManager.getTopActivity(this)
            val curentName = componentName
            val flag = name == curentName

            if (flag) {
                if (event.showFlag) {
                    val progressLoading = ProgressLoading(this, event.tag)
                    mDialogList.add(progressLoading)
                    progressLoading.show()
                } else {
                    for (dialog in mDialogList) {
                        if (dialog is ProgressLoading) {
                            if (event.tag == dialog.tag) {
                                dialog.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {

    }

}
