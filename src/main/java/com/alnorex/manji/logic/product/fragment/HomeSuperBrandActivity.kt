/*
 * Shows a three-column grid of recommended goods for the "types" intent extra and opens a goods
 * detail on tap. onCreate sets up the adapter and click listener first, then calls recommendation
 * with the fixed values 1 and 30; a missing extra is sent as an empty string. The reply fills
 * mAdapter, whose rows bind title, price and image.
 */
package com.alnorex.manji.logic.product.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.alnorex.manji.R
import com.alnorex.manji.api.home.HomePageApi
import com.alnorex.manji.logic.main.home.data.entity.HomeFooterGoods
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.GlideUtils

/**
 * 超级品牌：按 intent 的 types（如 "magic_shop"）拉取首页推荐商品，三列展示，点击进入商品详情
 */
class HomeSuperBrandActivity : BaseActivity() {

    /**
     * Starts empty; rows appear only once the request answers.
     */
    private val mAdapter = object : BaseQuickAdapter<HomeFooterGoods, BaseViewHolder>(R.layout.item_recommend) {
        override fun convert(helper: BaseViewHolder, item: HomeFooterGoods) {
            helper.setText(R.id.mTitleView, item.title)
                    .setText(R.id.mMoneyView, (item.price ?: 0.0).formatMoneySimplyShow())
            GlideUtils.display(requests, item.img, helper.getView<ImageView>(R.id.mImageView))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_super_brand)
        val recyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = mAdapter
        // The item's ID is passed under "id", the same key commentGoodsView uses to open
        // NewGoodsDetailActivity.
        mAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, NewGoodsDetailActivity::class.java).putExtra("id", mAdapter.getItem(position)!!.ID))
        }
        // cateIds 传 -1 取全部推荐
        BaseClient.getApi(HomePageApi::class.java)
                .recommendation(1, 30, intent.getStringExtra("types") ?: "", "-1", "")
                .execute(object : BaseObserver<BaseResponse<List<HomeFooterGoods>>>() {
                    override fun onNext(t: BaseResponse<List<HomeFooterGoods>>) {
                        // Replaces the adapter's whole list with this reply's data.
                        mAdapter.setNewData(t.data)
                    }
                }, this)
    }
}
