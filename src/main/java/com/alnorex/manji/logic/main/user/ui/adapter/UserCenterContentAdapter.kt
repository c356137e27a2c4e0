/*
 * Renders user center elements in a multi-type list, choosing one of four row layouts from each
 * element's item type and binding its title, right divider, value and icon.
 */
package com.alnorex.manji.logic.main.user.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.user.data.entity.ElementV200
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.GlideUtils

class UserCenterContentAdapter(data: List<ElementV200>?,
                               private val request: GlideRequests) : BaseMultiItemQuickAdapter<ElementV200, BaseViewHolder>(data) {

    /**
     * Types 1 to 4 each register a layout, and the when block in convert binds exactly these four.
     */
    init {
        addItemType(1, R.layout.usercenter_content_item_imagetop)
        addItemType(2, R.layout.usercenter_content_item_imageleft)
        addItemType(3, R.layout.usercenter_content_item_imageright)
        addItemType(4, R.layout.usercenter_content_item_labeltop)
    }

    override fun convert(helper: BaseViewHolder, item: ElementV200) {
        helper.setText(R.id.tv_title, item.elementTitle)
        // Any positive value shows the divider; 2 picks the vertical line drawable and 1 the right
        // background, while a value above 2 shows the view without setting an image here.
        helper.setVisible(R.id.right_rv, item.elementIsRightDivider > 0)
        if (item.elementIsRightDivider == 2) {
            helper.setImageResource(R.id.right_rv, R.drawable.bg_line_v)
        } else if (item.elementIsRightDivider == 1) {
            helper.setImageResource(R.id.right_rv, R.drawable.usercenter_item_right_bg)
        }
        when (helper.itemViewType) {
            1, 2, 3 -> {
                // The number is hidden when empty or "0", so a value of "3" shows 3 while "0"
                // shows nothing.
                helper.setVisible(R.id.tv_num, item.elementValue != "" && item.elementValue != "0")
                        .setText(R.id.tv_num, item.elementValue)
                GlideUtils.display(request, item.elementIcon, helper.getView<ImageView>(R.id.iv_img),
                        R.drawable.ic_default, R.drawable.ic_default);
            }
            // The label-top layout always shows the value text, even when it is "0".
            4 -> {
                helper.setText(R.id.tv_value, item.elementValue)
            }
        }
    }
}
