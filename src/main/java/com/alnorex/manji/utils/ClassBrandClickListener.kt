/*
 * Jumps to the route of one fixed Advertising.Info when the view it is attached to is clicked.
 */
package com.alnorex.manji.utils

import android.view.View
import com.kotlin.base.data.protocol.response.advertising.Advertising

class ClassBrandClickListener(private val item: Advertising.Info) : View.OnClickListener {
    override fun onClick(view: View?) {
        AppJumpUtil.getInstance().AppJump(item.target_app_route)
    }

}
