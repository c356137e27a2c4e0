package com.alnorex.manji.logic.global.fragment

import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.api.commodities.shoppingCart.AddCartParameter
import com.alnorex.manji.event.CartNumModifyEvent
import com.alnorex.manji.logic.global.empty.CategoryIdEmpty
import com.alnorex.manji.logic.global.empty.HeaderSubTitleEmpty
import com.alnorex.manji.logic.global.empty.RecommendEmpty
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseHomeChildPresenter
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseHomeChildView
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.alnorex.manji.ui.Skulib.BaseSkuModel
import com.alnorex.manji.ui.Skulib.ProductModel
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.ui.fragment.BaseLazyFragment
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.widgets.indicator.IndicatorViewPager
import com.kotlin.base.widgets.indicator.slidebar.ColorBar
import kotlinx.android.synthetic.main.fragment_global_purchase_home_child.*
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class GlobalPurchaseHomeChildFragment : BaseLazyFragment<GlobalPurchaseHomeChildPresenter>(), GlobalPurchaseHomeChildView {

    private var goodsID: Long = 0
    private var mWareSpecInfo: WareSpecInfo? = null
    var goodsId: Long = -1L

    override fun providePresenter(): GlobalPurchaseHomeChildPresenter {
        return GlobalPurchaseHomeChildPresenter()
    }




    //==================================================全球一列视图===============================================================
    override fun showGlobalOneColumnGoodsList(data: HomePageData) {
        val mHeadView = View.inflate(activity, R.layout.item_global_view_header, null)
        val mTvHeaderTitle = mHeadView.findViewById<TextView>(R.id.mTvHeaderTitle)
        val mTvHeaderSubtitle = mHeadView.findViewById<TextView>(R.id.mTvHeaderSubtitle)
        val mTvHeaderMore = mHeadView.findViewById<TextView>(R.id.mTvHeaderMore)
        // The header is hidden when templateHeaderHeight is zero or negative, but it is still
        // added to the container below.
        if (data.templateHeaderHeight > 0) {
            mHeadView.visibility = View.VISIBLE
        } else {
            mHeadView.visibility = View.GONE
        }
        if (EmptyUtils.isNotEmpty(data.templateHeaderRightTitle)) {
            mTvHeaderMore.text = data.templateHeaderRightTitle
            mTvHeaderMore.visibility = View.VISIBLE
        } else {
            mTvHeaderMore.visibility = View.GONE
        }
        // Clicks on the more label are throttled to one per two seconds.
        RxView.clicks(mTvHeaderMore)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe { }
        mTvHeaderTitle.text = data.templateTitle
        // Assumes templateAdditionalInformation parses to a non-null object; a null or empty
        // string would make the next line fail.
        val mCategoryIdEmpty = Gson().fromJson(data.templateAdditionalInformation, HeaderSubTitleEmpty::class.java)
        mTvHeaderSubtitle.text = mCategoryIdEmpty.templateSubTitle

        mContentContainerView.addView(mHeadView)

        val title = mutableListOf<RecommendEmpty>()
        val homeOneColumnContentVOList: List<TemplateContent>? = data.templateContents
        if (homeOneColumnContentVOList != null) {
            homeOneColumnContentVOList.forEach {
                // Each tab's title and id come from its content's additional information, in the
                // same order as templateContents.
                val mCategoryIdEmpty2 = Gson().fromJson(it.contentAdditionalInformation, CategoryIdEmpty::class.java)
                // Tab titles fall back to the text "null" when contentTitle is null, because
                // toString is called on it.
                title.add(RecommendEmpty(it.contentTitle.toString(), mCategoryIdEmpty2.oldId))
            }
        }
        val mTabGlobalCategoryAdapter = GlobalOneColumnAdapter(this, title, childFragmentManager)

        mIndicator.setOnTransitionListener(GlobalOneColumnTransitionListener().setColor(resources.getColor(R.color.color_7144e0),
                resources.getColor(R.color.color_8C8C8C)))

        mIndicator.setScrollBar(ColorBar(activity, resources.getColor(R.color.color_7144e0), resources.getDimensionPixelSize(R.dimen.dp_2)))

        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild them.
        mViewPager.offscreenPageLimit = 3

        // The adapter is set only after the transition listener and scroll bar, so the first tab
        // is drawn with both in place.
        val indicatorViewPager = IndicatorViewPager(mIndicator, mViewPager)
        indicatorViewPager.adapter = mTabGlobalCategoryAdapter
    }
    //================================================== 网络请求 ===============================================================

    override fun showWareSpaceResult(it: WareSpecInfo, articleId: Long) {
        if (it.goods.isNotEmpty()) {
            if (it.goods.size == 1) {
                // A ware with exactly one goods entry is added straight to the cart with quantity
                // 1, so no spec dialog is shown.
                mPresenter.addShopCart(AddCartParameter(null, articleId.toLong(), it.goods[0].goodsID, 1, 1, null))

            } else {
                // Must be set before setSpcData runs, because setSpcData only opens the dialog
                // when mWareSpecInfo is non-null.
                mWareSpecInfo = it

                if (it.goods.isNotEmpty()) {
                    goodsID = it.goods[0].goodsID
                }
                setSpcData(it, articleId)
            }
        }
    }


    override fun showAddShopCartResult() {
        // Tells other screens that the cart count changed, so they can refresh it.
        EventBus.getDefault().post(CartNumModifyEvent(true, false))
        ToastUtil.cartToast()
    }


    private lateinit var testData: ProductModel

    /**
     * Builds a fresh ProductModel on every call: stock is keyed by each goods entry's specIDs, and
     * each spec group keeps its own index as its attribute position.
     */
    fun setSpcData(activityGuigeInfo: WareSpecInfo, articleId: Long) {
        testData = ProductModel()
        val goods = activityGuigeInfo.goods
        val spec = activityGuigeInfo.spec
        if (goods != null && !goods.isEmpty()) {
            for (i in goods.indices) {
                testData.productStocks.put(goods[i].specIDs, BaseSkuModel(goods[i].sellPrice, goods[i].stockQuantity,
                        goods[i].goodsNo, goods[i].goodsID))
            }
        }
        if (spec != null && !spec.isEmpty()) {
            for (i in spec.indices) {
                val group01 = ProductModel.AttributesEntity()
                group01.name = spec[i].string
                for (i1 in spec[i].`object`.indices) {
                    // Member i1 is inserted at index i1 of a new group, which keeps the spec's own
                    // order.
                    group01.attributeMembers.add(i1, ProductModel.AttributesEntity.AttributeMembersEntity(
                            i, spec[i].`object`[i1].int, spec[i].`object`[i1].string, spec[i].`object`[i1].image))
                }
                testData.attributes.add(i, group01)
            }
        }

        mWareSpecInfo?.let {
            showDalog1(it, articleId)
        }

    }


    companion object {
        fun newInstance(): GlobalPurchaseHomeChildFragment {
            return GlobalPurchaseHomeChildFragment()
        }
    }

}
