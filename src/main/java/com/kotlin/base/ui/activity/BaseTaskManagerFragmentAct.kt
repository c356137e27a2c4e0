/*
 * A FragmentActivity base that registers itself with ActivityTaskManager in onCreate and removes
 * itself in onDestroy. Its canonical class name is the key.
 */
package com.kotlin.base.ui.activity

import android.os.Bundle
import android.support.v4.app.FragmentActivity

import com.kotlin.base.utils.ActivityTaskManager
import com.orhanobut.logger.Logger

/**
 * @describe 同 BaseTaskManagerActivity，但继承 FragmentActivity，供需要管理 Fragment 的页面使用
 */
open class BaseTaskManagerFragmentAct : FragmentActivity() {

    /**
     * All instances of one class share this key, so a second instance replaces the first's entry.
     */
    protected val TAG = javaClass.canonicalName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.e("现在在这里：$TAG")
        // 将方法每个 Activity 添加到任务栈管理器
        ActivityTaskManager.putActivity(TAG, this)
    }

    override fun onDestroy() {
        // 将销毁的 Activity 移除任务管理栈
        ActivityTaskManager.removeActivity(TAG)
        super.onDestroy()
    }
}
