/*
 * Drives the global-purchase home child page. getData fetches a list of template blocks and routes
 * each block to a view method chosen by its templateType string. The other methods are independent
 * one-shot requests: the flash-sale list, item specs, add-to-cart and a search suggestion. Each
 * request except the suggestion is subscribed through execute with the view's lifecycle. The
 * presenter keeps no state of its own, so the calls can be made in any order.
 */
package com.alnorex.manji.logic.global.presenter

import android.annotation.SuppressLint
import com.alnorex.manji.api.commodities.shoppingCart.AddCartParameter
import com.alnorex.manji.api.commodities.shoppingCart.ShoppingCartApi
import com.alnorex.manji.api.esnest.article.ArticleApi
import com.alnorex.manji.api.home.GlobalApi
import com.alnorex.manji.api.product.GoodsInfoApi
import com.alnorex.manji.api.search.SearchApi
import com.alnorex.manji.entity.WareInfo
import com.alnorex.manji.entity.search.CustomRecommend
import com.alnorex.manji.entity.search.CustomerRecommend
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseHomeChildView
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.net.ClientSearch
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.EmptyUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.HttpException

class GlobalPurchaseHomeChildPresenter @Inject constructor() : BasePresenter<GlobalPurchaseHomeChildView>() {


    /** 查询全球购首页模板数据 */
    fun getData(adv_code: String, branchId: String, branchShowIs: Int) {
        val observable = BaseClient.getApi(GlobalApi::class.java).queryGlobalPurchase(adv_code, branchId)

        val observer = object : BaseObserver<BaseResponse<List<HomePageData>>>(mView) {
            override fun onNext(t: BaseResponse<List<HomePageData>>) {
                // EmptyUtils decides emptiness, and on an empty result no template method is
                // called at all.
                if (EmptyUtils.isEmpty(t.data)) {
                    mView?.showEmptyDataResult()
                } else {
                    // When branchShowIs is 2, only blocks of type "sudoku_layout_template" reach
                    // the view, through showSudokuLayoutTemplate1, and every other block is
                    // dropped. For example, the list [global_top_banner, sudoku_layout_template]
                    // yields one call. In the other branch the same type goes to
                    // showSudokuLayoutTemplate instead.
                    if (branchShowIs == 2){
                        t.data?.forEach { item ->
                            if (item.templateType == "sudoku_layout_template")
                            mView?.showSudokuLayoutTemplate1(item)
                        }
                    }else {
                        // Blocks are dispatched in server order. A templateType that matches none
                        // of the listed strings is skipped without any view call.
                        t.data?.forEach { item ->
                            //根据templateType显示不同的模板数据
                            when (item.templateType) {
                                "global_3d_banner" -> mView?.showGlobal3dBanner(item)
                                "global_3d_card" -> mView?.showGlobal3dCard(item)
                                "global_cross_template" -> mView?.showGlobalCrossTemplate(item)
                                "global_flash_shopping" -> mView?.showGlobalFlashShopping(item)
                                "global_goods_list" -> mView?.showGlobalGoodsList(item)
                                "global_menu_goods_list" -> mView?.showGlobalMenuGoodsList(item)
                                "global_menu_goods_list2" -> mView?.showGlobalMenuGoodsList2(item)
                                "global_mini_banner" -> mView?.showGlobalMiniBanner(item)
                                "global_one_column_goods_list" -> mView?.showGlobalOneColumnGoodsList(item)
                                "global_service_item" -> mView?.showGlobalServiceItem(item)
                                "global_top_banner" -> mView?.showGlobalTopBanner(item)
                                "global_top_menu" -> mView?.showGlobalTopMenu(item)
                                "sudoku_layout_template" -> mView?.showSudokuLayoutTemplate(item)
                                "global_rolling_goods" -> mView?.showGlobalRollingGoods(item)
                                "global_floor_template" -> mView?.showGlobalFloorTemplate(item)
                                "global_search_entrance" -> mView?.showGlobalSearchEntrance(item)
                            }
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (e is HttpException) {
                    // Only HTTP status 500 triggers showServerErrorResult. Other status codes and
                    // non-HTTP errors fall through to the base handling alone.
                    if (e.code() == 500) {
                        mView?.showServerErrorResult()
                    }
                }
                // The base handler runs after the 500 check in every case, so a server error
                // reaches both paths.
                super.onError(e)
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }

    /** 获取闪购列表 */
    fun flashActiveList(pageIndex: Int, pageSize: Int, activityCode: String, type: Int, isLoad: Boolean) {
        val observable = BaseClient.getApi(ArticleApi::class.java).getFlashPurchaseArticleList(pageSize, pageIndex, activityCode, type = type)

        // Unlike the other requests, this observer passes false as BaseObserver's second argument.
        val observer = object : BaseObserver<BaseResponse<List<WareInfo>>>(mView, false) {
            override fun onNext(t: BaseResponse<List<WareInfo>>) {
                // t.data is forwarded even when null. isLoad is passed through unchanged, so the
                // view can tell a load-more call apart from a first load.
                mView?.showFlashActiveListResult(t.data, isLoad)
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }

    /** 商品规格详情 */
    fun wareSpace(articleId: Long) {
        val observable = BaseClient.getApi(GoodsInfoApi::class.java).wareSpac(articleId)

        val observer = object : BaseObserver<BaseResponse<WareSpecInfo>>(mView) {
            override fun onNext(t: BaseResponse<WareSpecInfo>) {
                t.data?.apply {
                    // articleId is passed back alongside the spec, so the view receives which
                    // article the result belongs to.
                    mView?.showWareSpaceResult(this, articleId)
                }
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }

    /** 添加购物车 */
    fun addShopCart(body: AddCartParameter) {
        val observable = BaseClient.getApi(ShoppingCartApi::class.java).goodsCartAdd(body)
        val observer = object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                // The response body is ignored, and any successful emission counts as a completed
                // add.
                mView?.showAddShopCartResult()
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }
    /**查询搜索推荐词*/
    @SuppressLint("CheckResult")
    fun recommend(par: CustomRecommend ) {
        // This call bypasses execute and the view lifecycle; a failure here is dropped by its
        // error consumer.
        ClientSearch.getApi(SearchApi::class.java)
            .oneApi(par)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<CustomerRecommend> {
                // Destructuring takes the first and fourth components of CustomerRecommend. These
                // are the status code and the result.
                val (code, _, _, result) = it
                // All three conditions must hold: code exactly "10000", a non-empty result, and
                // non-empty hits. If any fails, the view is not called.
                if (code == "10000"
                    && EmptyUtils.isNotEmpty(result)
                    && EmptyUtils.isNotEmpty(result?.hits)) {
                    // Only the first hit is used. If its _source or recommend_words is null, an
                    // empty string is sent instead. With hits [h0, h1], only h0's words reach the
                    // view.
                    val recommendWord = result?.hits?.get(0)?._source?.recommend_words ?:""
                    mView?.recommendResult(recommendWord)
                }
            }, Consumer<Throwable> { })
    }
}
