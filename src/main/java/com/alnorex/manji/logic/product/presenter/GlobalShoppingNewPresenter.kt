/*
 * Loads the content for the global-shopping home view: the advert set for the global index page,
 * split into banners and other adverts, and the special-sale area for a given type. Adverts come
 * straight from AdvertApi through BaseClient, while the sale area goes through the injected
 * repository. Both report back only through view callbacks.
 */
package com.alnorex.manji.logic.product.presenter

import com.alnorex.manji.api.advert.AdvertApi
import com.alnorex.manji.entity.product.FlashActivityShowInfo
import com.alnorex.manji.logic.product.empty.GlobalShoppingRepository
import com.alnorex.manji.logic.product.presenter.view.GlobalShoppingNewView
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

class GlobalShoppingNewPresenter @Inject constructor() : BasePresenter<GlobalShoppingNewView>(){

    @Inject
    lateinit var mRepository: GlobalShoppingRepository

    /**
     * 全球购首页广告
     */
    fun loadGlobalShoppingAdvertising(){
        BaseClient.getApi(AdvertApi::class.java)
                .getByAdvPageCodeAndType(TemplateAdvCode.APP_GLOBAL_INDEX.value, "")
                .execute(object : BaseObserver<BaseResponse<ArrayList<Advertising>>>(mView) {

                    // Each advert whose template_type equals the banner template value is sent to
                    // onShowBanner on its own. A list like [banner, A, banner] gives two
                    // onShowBanner calls and then one onShowAdvertising([A]) call, with order
                    // kept.
                    override fun onNext(t: BaseResponse<ArrayList<Advertising>>) {
                        val otherAdvertising = arrayListOf<Advertising>()
                        t.data?.forEach {
                            if (it.template_type == GlobalTemplate.APP_GLOBAL_BANNER.value) {
                                mView?.onShowBanner(it)
                            } else {
                                otherAdvertising.add(it)
                            }
                        }
                        // Called even when data is null, in which case the view gets an empty
                        // list.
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
