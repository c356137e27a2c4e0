/*
 * Feeds banner images to the gallery widget. It inflates one rounded image per item, loads the
 * banner's galleryUrl with Glide, and routes a tap to the banner's routeUrl through AppJumpUtil.
 */
package com.alnorex.manji.logic.main.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.alnorex.manji.R
import com.alnorex.manji.logic.main.home.data.entity.HomeGalleryBanner
import com.alnorex.manji.utils.AppJumpUtil
import com.alnorex.manji.views.gallery.GallerAdapter
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.GlideUtils
import com.makeramen.roundedimageview.RoundedImageView

import java.util.ArrayList

class MyGalleryAdapter( val requests: GlideRequests,val context: Context,val data: ArrayList<HomeGalleryBanner>) :GallerAdapter(){
    override fun getGallerSize(): Int {
        return data.size
    }


    override fun getItemView(position: Int): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_gallery_view, null)
        val mIvGallery = view.findViewById<RoundedImageView>(R.id.mIvGallery)
        // The position is read as one-based: position 1 shows data[0]. The click handler captures
        // the same position, so the image and the route always come from the same banner.
        GlideUtils.display(requests, data[position-1].galleryUrl, mIvGallery)
        mIvGallery.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppJumpUtil.getInstance().AppJump(data[position-1].routeUrl)
            }
        })
        return view
    }
}
