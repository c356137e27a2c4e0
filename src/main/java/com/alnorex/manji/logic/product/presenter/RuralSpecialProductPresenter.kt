/*
 * Feeds a special-product screen through three independent requests: the adverts for a page code,
 * split into the global banner and the rest; the first-level category navigation for the user's
 * area; and a paged goods list. Each request goes through execute, bound to the view's lifecycle,
 * and reports to its own view callback.
 */
package com.alnorex.manji.logic.product.presenter

import android.text.TextUtils

import com.alnorex.manji.api.advert.AdvertApi
import com.alnorex.manji.api.esnest.article.ArticleApi
import com.alnorex.manji.api.product.GoodsInfoApi
import com.alnorex.manji.config.Constant
import com.alnorex.manji.entity.WareInfo
import com.alnorex.manji.entity.product.AdvertNavigationInfo
import com.alnorex.manji.logic.product.presenter.view.RuralSpecialProductView
import com.alnorex.manji.utils.GlobalTemplate
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.SPUtil

import javax.inject.Inject

class RuralSpecialProductPresenter @Inject constructor() : BasePresenter<RuralSpecialProductView>(){

    fun loadData(advCode: String) {
        val observable = BaseClient.getApi(AdvertApi::class.java)
                .getByAdvPageCodeAndType(advCode,"")
        execute(observable,object : BaseObserver<BaseResponse<ArrayList<Advertising>?>>(mView){
            override fun onNext(t: BaseResponse<ArrayList<Advertising>?>) {
                // Each banner-template advert triggers its own onShowBanner call as it is met. All
                // other adverts keep their order and are delivered together after the loop. The
                // list is sent even when it is empty or data is null.
                val otherAdvertising = ArrayList<Advertising>()
                t.data?.forEach {
                    if(it.template_type == GlobalTemplate.APP_GLOBAL_BANNER.value){
                        mView?.onShowBanner(it)
                    }else{
                        otherAdvertising.add(it)
                    }
                }
                mView?.onLuxuryListResult(otherAdvertising)
            }
        },mView?.viewLifecycle)
    }

    fun getOneCategoryNavigation(categoryType:Int) {
        // A selected area code takes priority; when it is empty, the stored detected area code is
        // used instead.
        val nearbysAreaCode = if(!TextUtils.isEmpty(SPUtil.getString(Constant.NEARBYS_SELECT_AREA_CODE, ""))){
            SPUtil.getString(Constant.NEARBYS_SELECT_AREA_CODE, "")
        }else{
            SPUtil.getString(Constant.NEARBYS_AREA_CODE, "")
        }
        val oneCategoryNavigation = BaseClient.getApi(GoodsInfoApi::class.java)
                .getOneCategoryNavigation(nearbysAreaCode,categoryType)
        execute(
                oneCategoryNavigation,
                object : BaseObserver<BaseResponse<ArrayList<AdvertNavigationInfo>?>>(mView) {
                    override fun onNext(t: BaseResponse<ArrayList<AdvertNavigationInfo>?>) {
                        mView?.onCategoryNavigationResult(t.data)
                    }
                }, mView?.viewLifecycle)
    }

    /**
     * pageSize comes before pageIndex here. isShowDialog is passed on to BaseObserver and defaults
     * to true.
     */
    fun homeNavGoods(pageSize: Int, pageIndex: Int, type: Int,isShowDialog:Boolean=true) {

        val observable= BaseClient.getApi(ArticleApi::class.java).wareList(pageSize,pageIndex,
                type = type.toString())
        execute(observable, object : BaseObserver<BaseResponse<List<WareInfo>>>(mView,isShowDialog){
            override fun onNext(t: BaseResponse<List<WareInfo>>) {
                // Only a response with code 1 reaches the view; any other code leaves
                // homeNavGoodsResult uncalled.
                if(t.code==1) {
                    val data = t.data
                    mView?.homeNavGoodsResult(data)
                }
            }
        }, mView?.viewLifecycle)

    }

}
