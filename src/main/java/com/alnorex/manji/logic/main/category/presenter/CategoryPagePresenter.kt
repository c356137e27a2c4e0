/*
 * Fetches the category navigation and a top advert for a category page, and passes each result to
 * the view. A failed category request falls back to the last successful response stored in ACache.
 * The advert result carries the caller's position back unchanged, so the view can match it to its
 * slot.
 */
package com.alnorex.manji.logic.main.category.presenter

import com.alnorex.manji.api.advert.AdvertApi
import com.alnorex.manji.cache.ACache
import com.alnorex.manji.logic.main.category.api.CategoryApi
import com.alnorex.manji.logic.main.category.data.entity.GategoryData
import com.alnorex.manji.logic.main.category.presenter.view.CategoryPageView
import com.alnorex.manji.utils.TemplateAdvCode
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.net.ClientWisdom
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import java.io.Serializable
import javax.inject.Inject

class CategoryPagePresenter @Inject constructor() : BasePresenter<CategoryPageView>() {

    fun queryCategoryData(isShowDialog: Boolean = true, area: String, type: Int, aCache: ACache) {
        //请求失败时使用缓存数据
        val cache = aCache.getAsObject("category")
        val observable = ClientWisdom.getApi(CategoryApi::class.java)
                .queryCategoryNavigation(area = area, categoryType = type)
        val observer = object : BaseObserver<BaseResponse<MutableList<GategoryData>>>(mView, isShowDialog) {

            override fun onNext(t: BaseResponse<MutableList<GategoryData>>) {
                // Only code 1 counts as success; any other code neither updates the cache nor
                // notifies the view.
                if (t.code == 1) {
                    // The whole response is cached, not just its data, which is why onError casts
                    // it back to BaseResponse.
                    aCache.put("category", t as Serializable)
                    mView?.queryCategoryDataResult(t.data)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                if (cache != null) {
                    val response = cache as BaseResponse<MutableList<GategoryData>>
                    mView?.queryCategoryDataResult(response.data)
                } else {
                    mView?.queryCategoryDataErrorResult()
                }

            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }

    fun topAdvertise(id: String, position: Int) {
        BaseClient.getApi(AdvertApi::class.java)
                .getByAdvPageCodeAndType(TemplateAdvCode.APP_CLASS.value, id, "app")
                .execute(object : BaseObserver<BaseResponse<ArrayList<Advertising>>>(null, false) {
                    override fun onNext(t: BaseResponse<ArrayList<Advertising>>) {
                        mView?.topAdvertiseResult(t.data, position)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView?.topAdvertiseErrorResult(position)
                    }
                })

    }
}
