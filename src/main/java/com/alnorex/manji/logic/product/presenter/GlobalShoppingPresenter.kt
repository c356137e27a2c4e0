/*
 * Feeds GlobalShoppingView with the global index adverts, sorted into banners and the rest, and
 * with the special-sale area for a chosen type. Adverts are fetched directly from AdvertApi via
 * BaseClient, while the sale area is read through the injected repository. Results reach the view
 * only through its callbacks, and nothing is cached here.
 */
package com.alnorex.manji.logic.product.presenter

import com.alnorex.manji.api.advert.AdvertApi
import com.alnorex.manji.entity.product.FlashActivityShowInfo
import com.alnorex.manji.logic.product.empty.GlobalShoppingRepository
import com.alnorex.manji.logic.product.presenter.view.GlobalShoppingView
import com.alnorex.manji.utils.GlobalTemplate
import com.alnorex.manji.utils.TemplateAdvCode
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import java.util.ArrayList
import javax.inject.Inject

class GlobalShoppingPresenter @Inject constructor() : BasePresenter<GlobalShoppingView>(){

    @Inject
    lateinit var mRepository: GlobalShoppingRepository

    /**
     * 全球购首页广告
     */
    fun loadGlobalShoppingAdvertising(){
        BaseClient.getApi(AdvertApi::class.java)
                .getByAdvPageCodeAndType(TemplateAdvCode.APP_GLOBAL_INDEX.value, "")
                .execute(object : BaseObserver<BaseResponse<ArrayList<Advertising>>>(mView) {

                    // Adverts matching the banner template value go one by one to onShowBanner,
                    // and all others are gathered in order. For example, [A, banner, B] yields one
                    // onShowBanner call followed by onShowAdvertising([A, B]).
                    override fun onNext(t: BaseResponse<ArrayList<Advertising>>) {
                        val otherAdvertising = arrayListOf<Advertising>()
                        t.data?.forEach {
                            if (it.template_type == GlobalTemplate.APP_GLOBAL_BANNER.value) {
                                mView?.onShowBanner(it)
                            } else {
                                otherAdvertising.add(it)
                            }
                        }
                        // Runs even if data is null, handing the view an empty list instead of
                        // skipping the call.
                        mView?.onShowAdvertising(otherAdvertising)
                    }

                },lifecycleProvider = mView?.viewLifecycle)
    }

    /**
     * 获取全球购特卖专区
     *
     * @param purchaseTypes 特卖专区类型
     */
    fun loadGlobalSpecialSale(purchaseTypes:Int){
        mRepository.getGlobalSpecialSale(purchaseTypes).execute(object : BaseObserver<BaseResponse<FlashActivityShowInfo>>(mView) {
            override fun onNext(t: BaseResponse<FlashActivityShowInfo>) {
                mView?.showGlobalSpecialSale(t.data)
            }

        },lifecycleProvider = mView?.viewLifecycle)
    }

}
