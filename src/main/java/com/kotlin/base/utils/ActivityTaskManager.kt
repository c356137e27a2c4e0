/*
 * Keeps running activities in a LinkedHashMap keyed by name, in order of registration. Removing an
 * entry also finishes its activity, so the close methods work by removing entries.
 */
package com.kotlin.base.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context

/**
 * Activity 任务栈管理：每个 Activity 以类名登记，按登记顺序保存。
 */
object ActivityTaskManager {

    private val activities = LinkedHashMap<String, Activity>()

    fun putActivity(name: String, activity: Activity) {
        // Removing the key first moves a re-registered name to the end. Otherwise LinkedHashMap
        // would keep its old position.
        activities.remove(name)
        activities[name] = activity
    }

    /**
     * Removes the entry and finishes its activity if it is still running.
     */
    fun removeActivity(name: String?) {
        // A null name returns at once and changes nothing.
        val activity = activities.remove(name ?: return)
        if (activity != null && !activity.isFinishing) activity.finish()
    }

    fun containsName(name: String?): Boolean = activities.containsKey(name)

    /**
     * Returns a copy, so callers can't change the map.
     */
    fun getAllActivity(): Set<String> = LinkedHashSet(activities.keys)

    /**
     * 栈顶的 Activity，即最后登记且尚未移除的那个
     */
    fun getTopActivity(context: Context): ComponentName? = activities.values.lastOrNull()?.componentName

    fun closeAllActivity() {
        // Iterates over a copy of the keys because removeActivity changes the map during the loop.
        ArrayList(activities.keys).forEach { removeActivity(it) }
    }

    fun closeAllActivityExceptOne(name: String?) {
        // For example, keys [A, B, C] with name B finish A and C and keep only B.
        ArrayList(activities.keys).filter { it != name }.forEach { removeActivity(it) }
    }
}
