/*
 * Binds service rules into rows that show each rule's title, and its icon through Glide with the
 * fragment's request manager when an image is set. Padding sizes come from the fragment's activity
 * resources. The first row's left edge gets dp_10 where every later row gets dp_7.
 */
package com.alnorex.manji.logic.product.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.kotlin.base.data.protocol.response.common.ServiceRule
import com.kotlin.base.utils.GlideUtils

class ServiceRuleAdapter(private val fragment: NewGoodsFragment,private val list: MutableList<String>?, layoutResId: Int, data: MutableList<ServiceRule>?) : BaseQuickAdapter<ServiceRule, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ServiceRule) {
        // the first item gets a wider left padding
        if (helper.position==0){
            // Both branches set all four sides because views are recycled: without the else, a
            // reused first-row view would keep its dp_10 left padding. Top, right and bottom are
            // the same in both branches.
            helper.itemView.setPadding(fragment.mActivity.resources.getDimensionPixelSize(R.dimen.dp_10),
                    fragment.mActivity.resources.getDimensionPixelSize(R.dimen.dp_10),
                    fragment.mActivity.resources.getDimensionPixelSize(R.dimen.dp_7),
                    fragment.mActivity.resources.getDimensionPixelSize(R.dimen.dp_10))
        }else{
            helper.itemView.setPadding(fragment.mActivity.resources.getDimensionPixelSize(R.dimen.dp_7),
                    fragment.mActivity.resources.getDimensionPixelSize(R.dimen.dp_10),
                    fragment.mActivity.resources.getDimensionPixelSize(R.dimen.dp_7),
                    fragment.mActivity.resources.getDimensionPixelSize(R.dimen.dp_10))
        }
        helper.setText(R.id.tvDesc,item.title)
        // An empty img skips the load and clears any icon left on a recycled view.
        if (item.img.isNotEmpty()){
            GlideUtils.display(fragment.requests,item.img,helper.getView(R.id.ivIcon))
        }else{
            helper.setImageDrawable(R.id.ivIcon, null)
        }
    }
}
