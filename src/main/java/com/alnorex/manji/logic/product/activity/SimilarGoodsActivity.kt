/*
 * Shows goods similar to one article. onCreate reads the article id from the intent and asks the
 * presenter for the data. When the presenter calls back with a combined result, the screen builds
 * a two-column staggered grid. Its header shows the source article, its shop and a horizontal row
 * of goods from the same shop. Grid items and header blocks open goods detail or shop home on
 * click, throttled to one tap per second, and each item's cart button sends an add-to-cart request
 * through the presenter. The header and footer are inflated once in onCreate and reused by every
 * later callback, so onCreate must run before them.
 */
package com.alnorex.manji.logic.product.activity

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.api.commodities.shoppingCart.AddCartParameter
import com.alnorex.manji.logic.product.injection.component.DaggerGoodsComponent
import com.alnorex.manji.logic.product.presenter.SimilarGoodsPresenter
import com.alnorex.manji.logic.product.presenter.SimilarGoodsViewModel
import com.alnorex.manji.logic.product.presenter.view.SimilarGoodsView
import com.alnorex.manji.utils.DensityUtil
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.data.protocol.response.commodities.WareDetailArticleInfoExDto
import com.kotlin.base.data.protocol.response.commodities.WareDetailArticleShopInfoExDto
import com.kotlin.base.data.protocol.response.esnest.WareInfo
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.router.RouteGoodsUtils
import com.kotlin.base.router.RouteShopUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.EmptyImageRes
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.createEmptyView
import com.kotlin.base.widgets.GridSpacingItemDecoration

import java.util.concurrent.TimeUnit

/**
 * @description 相似商品
 */
@Route(path = "/goods/SimilarGoodsActivity")
class SimilarGoodsActivity : BaseMvpActivity<SimilarGoodsPresenter>(), SimilarGoodsView {
    /**
     * Header with the source article, shop block and same-shop row. It is filled only by the show*
     * methods after the presenter answers.
     */
    private lateinit var mHeaderView: View
    private lateinit var mFooterView: View
    /**
     * Stays 0 when the intent carries no "articleId" extra. The header's goods block reuses it as
     * its click target.
     */
    private var mArticleId: Long = 0

    override fun injectComponent() {
        DaggerGoodsComponent.builder().activityComponent(activityComponent).build().inject(this)
        // The presenter reports results back through mView. It is set after injection because
        // mPresenter only exists once inject has run.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_similar_goods)
        // Inflated with no parent, so the adapter supplies its layout params when it is added as a
        // header.
        mHeaderView = layoutInflater.inflate(R.layout.similar_goods_header, null, false)
        mFooterView = layoutInflater.inflate(R.layout.footer_exclusive_recommend, null, false)
        //商品id
        mArticleId = intent.getLongExtra("articleId", 0)
        // Must follow the read of mArticleId, since the request uses that id.
        mPresenter.wareSimilarList(mArticleId)
    }
    /**
     * Appends one orange tag to the given row with a 10px left margin. The sp_10 dimension is
     * already in pixels, so the size is applied as COMPLEX_UNIT_PX to avoid scaling it twice.
     */
    fun setTagView(layout:LinearLayout,tag:String){
        val tvTips = TextView(this)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(10, 0, 0, 0)
        tvTips.layoutParams=params
        tvTips.setBackgroundResource(R.drawable.tv_orange_tag_bg)
        tvTips.setPadding(4,0,4,0)
        tvTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimensionPixelSize(R.dimen.sp_10).toFloat())
        tvTips.setTextColor(ContextCompat.getColor(this, R.color.white))
        tvTips.text=tag
        layout.addView(tvTips)
    }


    /**
     * Binds each similar item in the main grid: image, title, price, tags, a detail click and a
     * cart click.
     */
    private val mAdapter = object :BaseQuickAdapter<WareInfo,BaseViewHolder>(R.layout.item_similar_goods) {
        override fun convert(helper: BaseViewHolder?, item: WareInfo?) {
            helper ?: return
            item ?: return
            GlideUtils.display(requests, item.img, helper.getView(R.id.mGoodsImageView))

            helper.setText(R.id.mGoodsTitleView,item.title)
                .setText(R.id.mGoodsMoneyView, formatMoneyShow(item.price))

            val container = helper.getView<LinearLayout>(R.id.mTagContainerView)
            // When there are no activity tags and shipping is not free, a placeholder tag is added
            // and hidden with INVISIBLE rather than GONE. This keeps the tag row's height, so
            // cards line up. Example: activityTag empty and isExpressFee 1 gives one invisible
            // placeholder, while ["A"] with isExpressFee 0 gives "A" then "包邮".
            if(item.activityTag.isEmpty()&&item.isExpressFee!=0){
                // Cleared first because view holders are recycled; without this, tags from an
                // earlier item would pile up.
                container.removeAllViews()
                setTagView(container,"占位")
                container.visibility= View.INVISIBLE
            }else{
                container.removeAllViews()
                for(tag in item.activityTag){
                    setTagView(container,tag)
                }
                if (item.isExpressFee ==0){
                    setTagView(container,"包邮")
                }
                container.visibility= View.VISIBLE
            }

            // throttleFirst passes the first tap and drops further taps for one second.
            RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    RouteGoodsUtils.goodsDetailActivity(item.ID)
                        .navigation()
                }

            RxView.clicks(helper.getView<View>(R.id.mShoppingCartView)).throttleFirst(1,TimeUnit.SECONDS).subscribe {
                // Adds one unit keyed by the item's ID as wareID, with articleID set to 0.
                val body= AddCartParameter(
                        articleId = item.ID,
                        goodsId = 0,
                        quantity = 1)
                mPresenter.goodsCartAdd(body)
            }
        }
    }
    /**
     * Wires the grid when the data arrives. The adapter is bound before the empty view, header and
     * footer are attached, and setNewData then fills the list.
     */
    override fun onWareSimilarResult(data: SimilarGoodsViewModel) {
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(GridSpacingItemDecoration(2, DensityUtil.dip2px(this, 7.5f), true,true))
        mAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.mRecyclerView))
        mAdapter.setEmptyView(this.createEmptyView(this, EmptyImageRes.Goods))
        mAdapter.addHeaderView(mHeaderView)
        mAdapter.addFooterView(mFooterView)
        mAdapter.setNewData(data.similarModel.data)
        // The header sections are filled after the header is attached; each one returns early or
        // hides itself when its part of the data is missing.
        showSimilarGoods(data.sameStoreSimilarModel.data)
        showShopInfo(data.shopInfo.data)
        showGoodInfo(data.goodInfo.data)
    }
    /**
     * 商品信息
     */
    private fun showGoodInfo(goodInfo: WareDetailArticleInfoExDto?) {
        // A null result leaves the header's goods block as it was inflated.
        goodInfo?:return

        GlideUtils.display(requests,goodInfo.logImg,mHeaderView.findViewById(R.id.mGoodsImageView))
        mHeaderView.findViewById<TextView>(R.id.mGoodsTitleView).text = goodInfo.title
        mHeaderView.findViewById<TextView>(R.id.mGoodsMoneyView).text = formatMoneyShow(goodInfo.sellPrice)

        RxView.clicks(mHeaderView.findViewById<LinearLayout>(R.id.mGoodsContainerView)).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Opens the article this screen was started with, not an id taken from goodInfo.
                RouteGoodsUtils.goodsDetailActivity(this.mArticleId)
                    .navigation()
            }

    }

    /**
     * 商铺信息
     *
     * @param data
     */
    private fun showShopInfo(data: WareDetailArticleShopInfoExDto?) {
        // A null shop leaves name and logo unset. Whether the block is visible is decided only by
        // showSimilarGoods.
        data ?: return
        mHeaderView.findViewById<TextView>(R.id.mShopNameView).text = data.shopName
        GlideUtils.display(requests,data.shopLogo,mHeaderView.findViewById(R.id.mShopLogView))
        RxView.clicks(mHeaderView.findViewById<RelativeLayout>(R.id.mShopInfoContainerView)).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                RouteShopUtils.shopHomeActivity(data.shopID.toLong())
                    .navigation()
            }
    }

    /**
     * Adapter for the header's horizontal same-shop row. It shows only image and price, and a tap
     * opens that item's detail.
     */
    private val mSimilarGoodsAdapter = object :BaseQuickAdapter<WareInfo,BaseViewHolder>(R.layout.item_similar_goods_horizontal) {
        override fun convert(helper: BaseViewHolder?, item: WareInfo?) {
            helper ?: return
            item ?: return
            GlideUtils.display(requests, item.img, helper.getView(R.id.mGoodsImageView))
            helper.setText(R.id.mGoodsMoneyView, formatMoneyShow(item.price))
            RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    RouteGoodsUtils.goodsDetailActivity(item.ID)
                        .navigation()
                }

        }

    }
    /**
     * 同店铺商品
     *
     * @param data
     */
    private fun showSimilarGoods(data: List<WareInfo>?) {
        // A null list counts as 0, so null and empty lists take the same branch.
        val count = if(data==null) 0 else data.size
        // With at least one item, the shop block, the same-shop title and the row are shown
        // together. Otherwise all three are GONE, so shop info stays hidden even if showShopInfo
        // filled it. This mRecyclerView is the header's own, not the activity's grid.
        if (count >=1) {
            mHeaderView.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            mHeaderView.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mSimilarGoodsAdapter
            mSimilarGoodsAdapter.setNewData(data)
            mHeaderView.findViewById<RelativeLayout>(R.id.mShopInfoContainerView).visibility = View.VISIBLE
            mHeaderView.findViewById<LinearLayout>(R.id.mSameStoreSimilarTitleView).visibility = View.VISIBLE
            mHeaderView.findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.VISIBLE
        }else{
            mHeaderView.findViewById<RelativeLayout>(R.id.mShopInfoContainerView).visibility = View.GONE
            mHeaderView.findViewById<LinearLayout>(R.id.mSameStoreSimilarTitleView).visibility = View.GONE
            mHeaderView.findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.GONE

        }
    }

    /**
     * 获取购物车数量 返回
     *
     * @param data
     */
    override fun onUsersGoodsCartCountResult(data: Int) {
        // The cart badge container is revealed only once a count arrives, and the number is shown
        // as given, including 0.
        findViewById<FrameLayout>(R.id.mShoppingCartContainerView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.mShoppingCartNumberView).text = data.toString()

    }
}
