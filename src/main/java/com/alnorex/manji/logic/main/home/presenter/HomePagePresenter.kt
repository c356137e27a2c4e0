/*
 * Requests home-screen data, dislike reasons, recommended goods, dislike removal and the session
 * user through API interfaces from BaseClient, and passes each result to the attached
 * HomePageView. Each request runs through the execute extension with a BaseObserver tied to the
 * view and its viewLifecycle. A failed home-data request falls back to the response cached under
 * the key "home" when one exists. Recommendation requests share one disposable field, so a newer
 * request cancels an older one still in flight.
 */
package com.alnorex.manji.logic.main.home.presenter

import com.alnorex.manji.api.customer.user.UserApi
import com.alnorex.manji.api.esnest.article.ArticleApi
import com.alnorex.manji.api.home.HomePageApi
import com.alnorex.manji.cache.ACache
import com.alnorex.manji.entity.customer.user.UserSession
import com.alnorex.manji.logic.main.home.data.entity.HomeDislike
import com.alnorex.manji.logic.main.home.data.entity.HomeDislikeBody
import com.alnorex.manji.logic.main.home.data.entity.HomeFooterGoods
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.logic.main.home.presenter.view.HomePageView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import io.reactivex.disposables.Disposable
import java.io.Serializable
import javax.inject.Inject

class HomePagePresenter @Inject constructor() : BasePresenter<HomePageView>() {
    /**
     * Holds the subscription of the latest recommendation request only; it is replaced in that
     * request's onSubscribe.
     */
    var disposable: Disposable? = null
    /**
     * 获取首页数据
     */
    fun queryHomeData(
        isShowDialog: Boolean = true,
        edition: String, aCache: ACache
    ) {
        // Read before the request starts so that onError can fall back to the last stored
        // response; a response written by this same call is not seen here.
        val cache = aCache.getAsObject("home")
        BaseClient.getApi(HomePageApi::class.java)
            .queryAppHome(
                edition = edition
            ).execute(
            object :
                BaseObserver<BaseResponse<List<HomePageData>>>(mView, isShowDialog) {
                override fun onNext(t: BaseResponse<List<HomePageData>>) {
                    // The whole response is stored, not only its data, which is why onError casts
                    // the cached object back to BaseResponse before reading data.
                    aCache.put("home", t as Serializable)//获取成功 写进缓存
                    mView?.queryHomeDataResult(t.data)
                }

                override fun onError(e: Throwable) {
                    // The base observer's error handling runs first, then the view gets either the
                    // cached data or the error callback.
                    super.onError(e)
                    if (cache != null) mView?.queryHomeDataResult((cache as BaseResponse<MutableList<HomePageData>>).data)//请求失败，从缓存取数据
                    else mView?.queryHomeDataErrorResult()
                }
            },
            mView?.viewLifecycle
        )
    }
    /**
     *不喜欢的原因
     */
     fun dislike() {
        BaseClient.getApi(HomePageApi::class.java)
            .queryReason().execute(
            object :
                BaseObserver<BaseResponse<List<HomeDislike>>>(
                    mView,
                    false
                ) {
                override fun onNext(t: BaseResponse<List<HomeDislike>>) {
                    // Only a response with code 1 reaches the view; any other code produces no
                    // callback.
                    if (t.code == 1) {
                        mView?.queryReasonDataResult(t)
                    }
                }
            },
            mView?.viewLifecycle
        )
    }

    /**
     * 推荐商品
     */
    fun recommendation(
        isLoadMore: Boolean = false, pageNum: Int,
        pageSize: Int, cateIds: String, articleIds: String, type: String
    ) {
        BaseClient.getApi(HomePageApi::class.java).recommendation(pageNum, pageSize, type, cateIds, articleIds).execute(
            object : BaseObserver<BaseResponse<List<HomeFooterGoods>>>(mView, false) {
                override fun onNext(t: BaseResponse<List<HomeFooterGoods>>) {
                    mView?.recommendationResult(isLoadMore, t)
                }

                override fun onSubscribe(d: Disposable) {
                    // If an earlier recommendation request is still active, it is disposed before
                    // the new subscription is recorded, so a late reply for an older page cannot
                    // reach recommendationResult after a newer request has started.
                    if (disposable != null && !disposable!!.isDisposed) {
                        disposable!!.dispose()
                    }
                    disposable = d
                    super.onSubscribe(d)
                }
            }, mView?.viewLifecycle)
    }

    //不喜欢->删除
    fun removeDislike(body: HomeDislikeBody) {
        BaseClient.getApi(ArticleApi::class.java).removeDislike(body).execute(
            object : BaseObserver<BaseResponse<Boolean>>(mView, false) {
                override fun onNext(t: BaseResponse<Boolean>) {
                    val removeResult = t.data
                    // A response whose data is null produces no callback to the view.
                    if (removeResult != null) {
                        mView?.removeDislikeResult(removeResult)
                    }
                }
            },
            mView?.viewLifecycle
        )
    }
/**
 * 获取当前会话用户
 */
fun getSessionUser(){
    BaseClient.getApi(UserApi::class.java).getSessionUser().execute(object : BaseObserver<BaseResponse<UserSession>>(mView,false){
        override fun onNext(t: BaseResponse<UserSession>) {
            val data = t.data
            // A null session in the response is skipped, so the view is only called with a
            // non-null UserSession.
            if (data !=null){
                mView?.userSessionResult(data)
            }
        }
    },mView?.viewLifecycle)
}
}
