/*
 * Shows a packing list and an after-sales note as rows in a RecyclerView. onViewCreated first
 * reads the article id from the arguments as an Int and stops with an exception while it is still
 * -1. It then builds the two rows locally as PackAftermarket pairs and hands them to an anonymous
 * BaseQuickAdapter, whose convert fills the key and value views of each item layout.
 */
package com.alnorex.manji.logic.product.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.kotlin.base.ui.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_goods_detail_pack_aftermarket.*

/**
 * 包装和售后界面
 * */
class GoodsDetailPackAftermarketFragment : BaseFragment() {

    // -1 marks "no id received"; Bundle.getInt returns 0, not -1, for a missing key, so the check
    // below fires only when arguments is null.
    private var mArticleId = -1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_goods_detail_pack_aftermarket, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mArticleId = it.getInt("KEY_ARTICLE_ID")
        }
        // The exception is thrown during onViewCreated, so the fragment fails before any list is
        // shown.
        if (mArticleId == -1) {
            throw IllegalArgumentException("请传入 Constant.KEY_ARTICLE_ID 参数")
        }

        // Each entry pairs a heading with its text; the list order is the display order.
        val dataset = arrayListOf(
            PackAftermarket("包装清单", "充电器，连接线"),
            PackAftermarket(
                "售后服务",
                "售后服务是售后最重要的环节。售后服务已经成为了企业保持或扩大市场份额的要件(如舒达、天猫、京东等)。售后服务的优劣能影响消费者的满意程度。在购买时，商品的保修、售后服务等有关规定可使顾客摆脱疑虑、摇摆的形态，下定决心购买商品。优质的售后服务可以算是品牌经济的产物，在市场激烈竞争的今天，随着消费者维权意识的提高和消费观念的变化，消费者们不再只关注产品本身，在同类产品的质量与性能都相似的情况下，更愿意选择这些拥有优质售后服务的公司。"
            )
        )

        // A LinearLayoutManager stacks the rows in one vertical column; the adapter draws nothing
        // without a layout manager.
        mRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        mRecyclerView.adapter = object :
            BaseQuickAdapter<PackAftermarket, BaseViewHolder>(
                R.layout.item_goods_detail_pack_aftermarket,
                dataset
            ) {
            override fun convert(helper: BaseViewHolder, item: PackAftermarket) {
                helper.setText(R.id.mKeyView, "哈哈哈哈").setText(R.id.mValueView, "哈哈哈哈")
            }
        }
    }


}
