/*
 * Drives the shopping cart screen by turning server calls and local database access into
 * ShopCartView callbacks. Each network method gets an Observable from an API through BaseClient
 * and wraps the response in a BaseObserver bound to the view. It then passes both to execute with
 * the view's lifecycle. Results reach the screen only through mView, which may be null, so
 * callbacks are skipped when no view is attached. Where a method checks the response, code 1
 * counts as success and any other code shows the server's desc as a toast.
 */
package com.alnorex.manji.logic.main.shopcart.presenter

import com.alnorex.manji.api.commodities.userFavorites.UserFavoritesApi
import com.alnorex.manji.api.product.GoodsInfoApi
import com.alnorex.manji.entity.commodities.userFavorites.CollectionsBody
import com.alnorex.manji.entity.product.WareRecommendInfo
import com.alnorex.manji.logic.main.shopcart.api.ShopCartApi
import com.alnorex.manji.logic.main.shopcart.entity.ShopCareData
import com.alnorex.manji.logic.main.shopcart.repository.ShortCartRepository
import com.alnorex.manji.logic.main.shopcart.room.ShopCartDatabase
import com.alnorex.manji.logic.main.shopcart.room.ShopCartDbEntity
import com.alnorex.manji.logic.product.RecommendType
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.data.protocol.response.home.shopcart.DeleteShopCartBody
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseException
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.CommonUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ShopCartPresenter @Inject constructor() : BasePresenter<ShopCartView>() {

    @Inject
    lateinit var repository: ShortCartRepository

    /**
     * isshowloading is handed to BaseObserver, and callers that omit it get false.
     */
    fun getMyShopCart(isshowloading: Boolean = false) {
        var observable = BaseClient.getApi(ShopCartApi::class.java).getMyShopCart()
        var observer = object : BaseObserver<BaseResponse<List<ShopCareData>>>(mView, isshowloading) {

            override fun onNext(t: BaseResponse<List<ShopCareData>>) {
                mView?.shopCarts(t.data)
            }

            override fun onError(e: Throwable) {
                // status 101: the user is not logged in
                if (e is BaseException && e.status == 101) {
                    mView?.showNeedLogin()
                    // Returning here skips both the base error handling and closeRefresh, so the
                    // login prompt is the only reaction to status 101.
                    return
                }
                super.onError(e)
                // Every other error gets the base handling first, and then the view is told to
                // close its refresh state.
                mView?.closeRefresh()
            }

        }
        execute(observable, observer, mView?.viewLifecycle)
    }

    /**
     * The query runs on the io scheduler and is delivered on the main thread. The view receives
     * the entity stored for the current session id, or null on error or on completion. The catch
     * only covers exceptions thrown while the chain is built or subscribed.
     */
    fun getDataFromDb(shopCartDb: ShopCartDatabase) {
        try {
            shopCartDb.shopCartDao().getShopCartDbEntity(CommonUtil.getSessionId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ mView?.searchDb(it) }, { mView?.searchDb(null) }, { mView?.searchDb(null) })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            mView?.searchDb(null)
        }
    }

    /**
     * The insert runs inside flatMap on a new thread, and the result is discarded. The caller gets
     * no signal when, or whether, the entity was stored.
     */
    fun save(userDB: ShopCartDatabase, shopCartDbEntity: ShopCartDbEntity) {
        Observable.just("")
                .subscribeOn(Schedulers.newThread())
                .flatMap {
                    userDB.shopCartDao().insert(shopCartDbEntity)
                    Observable.just("")
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    /**
     * Asks for GUESS_LIKE recommendations with fixed arguments and passes false as the loading
     * flag.
     */
    fun getLikeData() {
        var observable = BaseClient.getApi(GoodsInfoApi::class.java)
                .wareRecommendListGet(
                        RecommendType.GUESS_LIKE.type,
                        "",
                        1,
                        32)
        var observer = object : BaseObserver<BaseResponse<ArrayList<WareRecommendInfo>>>(mView, false) {
            override fun onNext(t: BaseResponse<ArrayList<WareRecommendInfo>>) {
                mView?.likeData(t.data)
            }
        }
        execute(observable, observer, mView?.viewLifecycle)
    }

    fun addToFavo(collectionsBody: CollectionsBody) {
        val observable = BaseClient.getApi(UserFavoritesApi::class.java).userBatchFavoriteArticleExtension(collectionsBody)
        val observer = object : BaseObserver<BaseResponse<Any>>(mView) {
            // The desc text is shown whatever the response code is, so success and failure look
            // alike to the user.
            override fun onNext(response: BaseResponse<Any>) {
                mView?.toast(response.desc)
            }
        }
        execute(observable, observer, mView?.viewLifecycle)
    }

    fun deleteFromCart(body: DeleteShopCartBody) {
        val goodsCartCleared = BaseClient.getApi(ShopCartApi::class.java).getGoodsCartCleared(body)
        // Unlike the other calls, this passes true as the loading flag. Code 1 goes to
        // deleteSuccess, and any other code is toasted.
        val observer = object : BaseObserver<BaseResponse<Any>>(mView, true) {
            override fun onNext(t: BaseResponse<Any>) {
                if (t.code == 1) mView?.deleteSuccess(t.desc) else mView?.toast(t.desc)
            }
        }
        execute(goodsCartCleared, observer, mView?.viewLifecycle)
    }


    fun editShoppingCart(cartId: Int, goodsId: Long, quantity: Int, cartEnum: String) {
        val observable = BaseClient.getApi(ShopCartApi::class.java)
                .editShoppingCart(cartId, goodsId, quantity, cartEnum)
        val observer = object : BaseObserver<BaseResponse<Boolean>>(mView, false) {
            override fun onNext(t: BaseResponse<Boolean>) {
                if (t.code == 1) {
                    // A zero goodsId reports the requested quantity back, so editSuccess(3)
                    // follows a request with quantity 3. Any other goodsId triggers refresh with
                    // the server's text.
                    if (goodsId == 0L)
                        mView?.editSuccess(quantity)
                    else
                        mView?.refresh(t.desc)
                } else
                    mView?.toast(t.desc)

            }
        }
        execute(observable, observer, mView?.viewLifecycle)
    }

    fun wareSpace(articleId: Long) {
        var observable = BaseClient.getApi(GoodsInfoApi::class.java).wareSpac(articleId)
        var observer = object : BaseObserver<BaseResponse<WareSpecInfo>>(mView) {
            override fun onNext(t: BaseResponse<WareSpecInfo>) {
                if (t.code == 1) {
                    val wareSpec = t.data
                    // If code is 1 but data is null, neither showWareSpaceResult nor toast is
                    // called. The articleId is echoed so the view can match the result to its
                    // request.
                    wareSpec?.apply {
                        mView?.showWareSpaceResult(wareSpec, articleId)
                    }
                } else
                    mView?.toast(t.desc)
            }
        }
        execute(observable, observer, mView?.viewLifecycle)
    }

    fun addVoucher(voucherId: Long) {
        val observable = BaseClient.getApi(ShopCartApi::class.java).addVoucher(voucherId)
        val observer = object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                if (t.code == 1) {
                    mView?.addVoucherSuccess(t.desc)
                } else
                    mView?.toast(t.desc)
            }
        }

        execute(observable, observer, mView?.viewLifecycle)
    }
}
