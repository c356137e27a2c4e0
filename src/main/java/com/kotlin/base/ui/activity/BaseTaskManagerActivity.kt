/*
 * A plain Activity base that, like BaseActivity but without its dialogs, EventBus or Glide,
 * registers itself in ActivityTaskManager under its class name on create and removes that entry on
 * destroy.
 */
package com.kotlin.base.ui.activity

import android.app.Activity
import android.os.Bundle

import com.kotlin.base.utils.ActivityTaskManager
import com.orhanobut.logger.Logger

/**
 * @describe Activity 基类，主要用于将当前创建的 Activity 添加到 ActivityTaskManager 栈
 */
open class BaseTaskManagerActivity : Activity() {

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
