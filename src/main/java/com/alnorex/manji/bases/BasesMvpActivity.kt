/*
 * Adds a presenter to the base activity. The presenter is created and attached before the base
 * onCreate runs, and detached in onDestroy. Messages it sends appear in the hint dialog.
 */
package com.alnorex.manji.bases

import android.os.Bundle
import android.text.TextUtils
import android.view.View

abstract class BasesMvpActivity<T : BasePresenter<V>, V : IBaseView> : BasesActivity(), IBaseView {

    protected lateinit var mPresenter: T

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate because that call invokes initView and addListener,
        // which may use mPresenter.
        initPresenter()
        super.onCreate(savedInstanceState)
    }
    /**
     * 初始化 presenter
     */
    private fun initPresenter() {
        mPresenter = createPresenter()
        mPresenter.attachView(this as V)
    }

    /**
     * 创建 presenter
     */
    abstract fun createPresenter(): T

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }
    override fun showMessage(message: String?) {
        // Null or empty messages are ignored.
        if (!TextUtils.isEmpty(message)) {
            mHintDialog.show()
            mHintDialog.setOk("确定", "提示", message, View.OnClickListener {
                mHintDialog.dismiss()
            })
        }
    }
}
