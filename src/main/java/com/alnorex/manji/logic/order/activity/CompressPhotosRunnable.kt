/*
 * Adds the photo paths to the activity's objects; if any exist and the network is up, it queues an
 * adapter refresh, then compresses each path.
 */
package com.alnorex.manji.logic.order.activity

import android.support.v7.widget.RecyclerView
import com.alnorex.manji.R
import com.alnorex.manji.utils.CommUtil

class CompressPhotosRunnable(val activity: OrderEvaluateActivity,private val photoList: List<String>?) : Runnable {

    override fun run() {
        photoList?:throw NullPointerException()
        for (i in photoList.indices){
            activity.objects.add(photoList[i])
        }

        if (activity.objects.size>0&&CommUtil.isNetworkAvailable(activity)){
            // Posted to the view rather than run here, so the data and adapter change on the
            // view's thread.
            activity.findViewById<RecyclerView>(R.id.mRcvImage).post(UpdateAdapterRunnable(this))
            val size = activity.objects.size

            for (index in 0 until size) {

                activity.isLoadImage = true

                activity.compressImage(activity.objects[index])
            }
        }

    }
}
