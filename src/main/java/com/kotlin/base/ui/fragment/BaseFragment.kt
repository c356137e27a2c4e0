/*
 * Base for all fragments. It keeps the host activity in mActivity from onAttach, creates a Glide
 * request manager and subscribes to EventBus in onCreate, and undoes both in onDestroy. As a
 * BaseView it shows mLoadingDialog while loading and passes error text to the host's hint dialog,
 * or, in a host that is no BaseActivity, shows it in a hint dialog of its own.
 */
package com.kotlin.base.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import com.kotlin.base.common.GlideApp
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.dialog.HintDialog
import com.kotlin.base.presenter.view.BaseView
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.ui.activity.showHint
import com.kotlin.base.widgets.ProgressLoading
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.components.support.RxFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @describe 所有 Fragment 基类
 */
open class BaseFragment : RxFragment(), BaseView {
    /** 宿主 Activity，onAttach 时赋值 */
    lateinit var mActivity: Activity

    /** onCreate 中创建，onDestroy 时暂停其请求 */
    lateinit var requests: GlideRequests
        protected set

    /** 加载中对话框，第一次使用时创建 */
    protected val mLoadingDialog: ProgressLoading by lazy { ProgressLoading(mActivity) }

    /** 宿主不是 BaseActivity 时显示错误的对话框，第一次使用时创建，onDestroy 时关闭 */
    private var mHintDialog: HintDialog? = null

    override val act: Activity
        get() = mActivity
    override val viewLifecycle: LifecycleProvider<*>
        get() = this

    /**
     * 返回根视图；onCreateView 之前或 onDestroyView 之后调用抛出 IllegalStateException
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requests = GlideApp.with(this)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        //Fragment销毁时，暂停 Glide 请求
        requests.pauseAllRequests()
        mHintDialog?.dismiss()
        super.onDestroy()
    }

    override fun showLoading() {
        mLoadingDialog.show()
    }

    override fun hideLoading() {
        mLoadingDialog.dismiss()
    }

    /**
     * Empty text, as sent for several network errors, shows nothing.
     */
    override fun onError(text: String) {
        if (text.isNotEmpty()) {
            (mActivity as? BaseActivity)?.showMessage(text)
                    ?: (mHintDialog ?: HintDialog(mActivity).also { mHintDialog = it }).showHint(text)
        }
    }

    override fun finishActivity() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {

    }
}
