/*
 * Draws one banner page: the banner passes each Advertising.Info as the path, and its image URL is
 * shown through GlideUtils.
 */
package com.alnorex.manji.utils

import android.content.Context
import android.widget.ImageView
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.kotlin.base.utils.GlideUtils
import com.youth.banner.loader.ImageLoader

class Banner3DImageLoader(private val requests: GlideRequests) : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        // The path must be an Advertising.Info, or this cast throws ClassCastException.
        val ob = path as Advertising.Info
        GlideUtils.display(requests, ob.img_url, imageView!!)
    }
}
