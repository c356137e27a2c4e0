/*
 * Draws one banner page by casting the path to Advertising.Info and showing its image URL through
 * GlideUtils with the shared requests.
 */
package com.alnorex.manji.utils

import android.content.Context
import android.widget.ImageView
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.kotlin.base.utils.GlideUtils
import com.youth.banner.loader.ImageLoader

class BannerImageLoader(private val requests: GlideRequests) : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        val imgUrl = (path as Advertising.Info).img_url

        // The image view is force-unwrapped, so a null view throws here.
        GlideUtils.display(requests, imgUrl, imageView!!)
    }
}
