/*
 * Loads the data for the similar-goods screen and adds goods to the cart, passing results to
 * SimilarGoodsView. The screen load sends four requests in parallel on the io scheduler and zips
 * them into one SimilarGoodsViewModel. The load is rejected when either similar-goods list carries
 * a code other than 1. The cart add chains an add request into a cart-count request and gives only
 * the count to the view. Both paths report failures as BaseException through BaseObserver, bound
 * to the view lifecycle when there is one.
 */
package com.alnorex.manji.logic.product.presenter

import com.alnorex.manji.api.commodities.goodsInfo.ArticleApiParam
import com.alnorex.manji.api.commodities.goodsInfo.GoodsInfoApi
import com.alnorex.manji.api.commodities.shoppingCart.AddCartParameter
import com.alnorex.manji.api.commodities.shoppingCart.ShoppingCartApi
import com.alnorex.manji.api.esnest.article.ArticleApi
import com.alnorex.manji.logic.product.presenter.view.SimilarGoodsView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.commodities.WareDetailArticleInfoExDto
import com.kotlin.base.data.protocol.response.commodities.WareDetailArticleShopInfoExDto
import com.kotlin.base.data.protocol.response.esnest.WareInfo
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseException
import com.kotlin.base.rx.BaseObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SimilarGoodsPresenter @Inject constructor() : BasePresenter<SimilarGoodsView>() {

    /**
     * 获取同类商品
     */
    fun wareSimilarList(articleId: Long) {


        // zip emits once, and only after all four requests have emitted; an error from any one of
        // them ends the whole load. The lambda fills the model by position, so the wareSimilar
        // call with flag 1 goes into sameStoreSimilarModel and the call with 0 goes into
        // similarModel.
        var observable = Observable.zip<BaseResponse<List<WareInfo>>, BaseResponse<List<WareInfo>>,
                BaseResponse<WareDetailArticleInfoExDto>, BaseResponse<WareDetailArticleShopInfoExDto>,
                SimilarGoodsViewModel>(
                BaseClient.getApi(ArticleApi::class.java).wareSimilar(articleId, 1).subscribeOn(Schedulers.io()),
                BaseClient.getApi(ArticleApi::class.java).wareSimilar(articleId, 0).subscribeOn(Schedulers.io()),
                BaseClient.getApi(GoodsInfoApi::class.java).wareDetailArticleGet(ArticleApiParam(articleId)).subscribeOn(Schedulers.io()),
                BaseClient.getApi(GoodsInfoApi::class.java).wareDetailArticleShopGet(articleId).subscribeOn(Schedulers.io()),
                Function4 { t1, t2, t3, t4 ->
                    SimilarGoodsViewModel(t1, t2, t3, t4)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { t ->
                    if (t.similarModel.code != 1) {
                        // similarModel is checked first, so when both lists fail, the error
                        // carries its code and desc. The codes of goodInfo and shopInfo are not
                        // checked here.
                        return@flatMap Observable.error<SimilarGoodsViewModel>(BaseException(t.similarModel.code, t.similarModel.desc))
                    }
                    if (t.sameStoreSimilarModel.code != 1) {
                        return@flatMap Observable.error<SimilarGoodsViewModel>(BaseException(t.sameStoreSimilarModel.code, t.sameStoreSimilarModel.desc))
                    }
                    Observable.just(t)
                }

        // Without a view or a lifecycle, the stream is subscribed with no lifecycle binding.
        mView?.viewLifecycle?.let {
            observable = observable.compose(it.bindToLifecycle<SimilarGoodsViewModel>())
        }
        observable.subscribe(object : BaseObserver<SimilarGoodsViewModel>(mView) {
            override fun onNext(t: SimilarGoodsViewModel) {
                mView?.onWareSimilarResult(t)
            }
        })


    }

    fun goodsCartAdd(body: AddCartParameter) {

        // The count request is sent only after the add request has completed, so the count
        // reflects the add.
        val observable = BaseClient.getApi(ShoppingCartApi::class.java).goodsCartAdd(body).subscribeOn(Schedulers.io())
                .flatMap { t1 ->
                    BaseClient.getApi(ShoppingCartApi::class.java).usersGoodsCartCount().subscribeOn(Schedulers.io())
                            .map { t2 -> SimilarGoodsAddShoppingCart(t1, t2) }
                }
                .flatMap { t ->
                    if (t.addCartResult.code != 1) {
                        // The add result is checked before the count, so a failed add reports its
                        // own code even though the count request has already run.
                        return@flatMap Observable.error<BaseResponse<Int>>(BaseException(t.addCartResult.code, t.addCartResult.desc))
                    }
                    if (t.cartNumberResult.code != 1) {
                        return@flatMap Observable.error<BaseResponse<Int>>(BaseException(t.cartNumberResult.code, t.cartNumberResult.desc))
                    }
                    // Only the count response is passed on; the add response is dropped once its
                    // code has passed.
                    Observable.just<BaseResponse<Int>>(t.cartNumberResult)
                }

        execute(observable, object : BaseObserver<BaseResponse<Int>>(mView) {
            override fun onNext(t: BaseResponse<Int>) {
                // A null count is shown as 0.
                mView?.onUsersGoodsCartCountResult(t.data ?: 0)
            }
        }, mView?.viewLifecycle)
    }

}
