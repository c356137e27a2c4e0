/*
 * Copies every path in the activity's objects into its data, then redraws the whole adapter.
 */
package com.alnorex.manji.logic.order.activity

class UpdateAdapterRunnable(private val thread: CompressPhotosRunnable) : Runnable {

    override fun run() {
        thread.activity.data.addAll(thread.activity.objects)
        thread.activity.adapter.notifyDataSetChanged()
    }

}
