/*
 * Jumps to the route of the given image entry on click; a null entry passes a null route.
 */
package com.alnorex.manji.utils

import android.view.View
import com.kotlin.base.data.protocol.response.advertising.Advertising

class ClassTopImageClickListener(private val imageData: Advertising.Info?) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppJumpUtil.getInstance().AppJump(imageData?.target_app_route)
    }
}
