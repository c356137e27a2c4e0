/*
 * Fills the fragment's recommended goods section when the similar-wares request emits a response.
 * A non-empty list is capped at six items and shown in a three-column grid through the fragment's
 * mRecommendAdapter. The section title is wired to open the brand screen, and each item to open
 * its goods detail. Null or empty data leaves the section as it was.
 */
package com.alnorex.manji.logic.product.fragment

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.alnorex.manji.R
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.alnorex.manji.utils.DensityUtil
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.esnest.WareInfo
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.widgets.GridSpacingItemDecoration

class SimilarWaresObserver(val fragment: NewGoodsFragment) : BaseObserver<BaseResponse<List<WareInfo>>>() {
    override fun onNext(t: BaseResponse<List<WareInfo>>) {
        if (null!=t.data&&t.data!!.isNotEmpty()){
            // show at most six recommended goods
            val list=if (t.data?.size?:0>6){
                // For 9 items this yields positions 0 to 5, a view onto the response's own list,
                // which makes two full rows of three.
                t.data?.subList(0,6)
            } else{
                t.data
            }
            fragment.view!!.findViewById<LinearLayout>(R.id.mRecommendContainerView)?.visibility=View.VISIBLE
            fragment.view!!.findViewById<RecyclerView>(R.id.mRecommendRecyclerView)?.layoutManager=GridLayoutManager(fragment.mActivity,3)
            fragment.view!!.findViewById<RecyclerView>(R.id.mRecommendRecyclerView)?.isNestedScrollingEnabled=false
            // The spacing is 5dp turned into pixels for this screen, laid out over the three
            // columns.
            fragment.view!!.findViewById<RecyclerView>(R.id.mRecommendRecyclerView)?.addItemDecoration(GridSpacingItemDecoration(3,DensityUtil.dip2px(fragment.mActivity,5F),false))
            fragment.view!!.findViewById<RecyclerView>(R.id.mRecommendRecyclerView)?.adapter=fragment.mRecommendAdapter
            fragment.mRecommendAdapter.setNewData(list)
            fragment.view!!.findViewById<RelativeLayout>(R.id.mRecommendTitleContainerView)?.setOnClickListener {
                val intent=Intent(fragment.mActivity, HomeSuperBrandActivity::class.java)
                intent.putExtra("types", "magic_shop")
                fragment.startActivity(intent)
            }
            fragment.mRecommendAdapter.setOnItemClickListener { _, _, position ->
                val intent= Intent(fragment.mActivity, NewGoodsDetailActivity::class.java)
                // position is read against the same capped list that setNewData handed to the
                // adapter.
                intent.putExtra("id",list!![position].ID)
                fragment.startActivity(intent)
            }
        }
    }
}
