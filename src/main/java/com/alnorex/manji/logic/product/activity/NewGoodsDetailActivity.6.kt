/*
 * Product detail screen registered under an ARouter path. It loads article and shop data through
 * MyGoodsModel and can send the user to a chat page with the shop. Opening chat is driven by
 * events: when a chat login success event arrives on the main thread, and only while monitorChat
 * is set and shop data is loaded, the shop's contact info is fetched on an IO thread. On a
 * successful response, toChat builds the chat route, passing the article data as JSON together
 * with shopId and isExpressFee.
 */
package com.alnorex.manji.logic.product.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.WareDetailArticleShopGetBean
import com.alnorex.manji.entity.business.shopInfo.ShopContactInfoDto
import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi
import com.alnorex.manji.model.MyGoodsModel
import com.kotlin.base.bussiness.chat.ChatOutEventLoginSuccess
import com.kotlin.base.bussiness.chat.ChatRouteUtils
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/goods/goods_detail_activity")
class NewGoodsDetailActivity : BaseActivity(), View.OnClickListener, IBusinessResponseListener<String> {

    private var articleId: Long = 0
    private var shopId = 0
    private var isExpressFee = 0
    /**
     * Being lateinit, this must be assigned through setTextview before any read, or access throws.
     */
    private lateinit var tv_peisong: TextView
    private var model: MyGoodsModel? = null
    var fragmetnDatas: WareDetailArticleGetBean.DatasBean? = null
    private var dialog: SpotsDialog? = null
    private var data: ShopContactInfoDto? = null
    private var shopDatas: WareDetailArticleShopGetBean.DatasBean? = null

    // Once chat login succeeds, fetch the shop's contact details and open the chat page
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatLoginSuccess(event: ChatOutEventLoginSuccess) {
        // Without shop data there is no shop to contact, and while monitorChat is false the event
        // is ignored entirely.
        if (shopDatas != null && monitorChat) {
            val api = BaseClient.getApi(
                BuyerOrderBackApi::class.java
            )
            // A missing shopID falls back to 0.
            api.shopContactInfo(shopDatas?.shopID ?: 0L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<BaseResponse<ShopContactInfoDto>>(null, false) {
                        override fun onNext(dto: BaseResponse<ShopContactInfoDto>) {
                            // The loading dialog is dismissed for every response, before the
                            // result code is checked.
                            if (dialog!!.isShowing) {
                                dialog?.dismiss()
                            }
                            // Only code 1 counts as success. A success with null data returns
                            // silently, without the toast that the else branch shows.
                            if (dto.code == 1) {
                                if (null == dto.data) {
                                    return
                                }
                                data = dto.data
                                if (fragmetnDatas != null) {
                                    // Stamps the article bean with this screen's articleId, so the
                                    // JSON copy sent to the chat page carries it.
                                    fragmetnDatas!!.goodsId = articleId
                                }
                                toChat()
                            } else {
                                ToastUtil.toast("暂无此商家联系方式!")
                            }
                        }
                    })
        }
    }

    private fun toChat() {
        val account = data?.qQAcount
        // Navigates only when an account exists and this activity is on top of the task, so a
        // response arriving after the user has left opens nothing.
        if (!TextUtils.isEmpty(account) && ActivityTaskManager.getTopActivity(this) == componentName) {
            val utils = ChatRouteUtils
            val chatPageActivity = utils.chatPageActivity(
                    account!!,
                    shopDatas!!.shopName,
                    shopId.toLong(),
                    true,
                    Gson().toJson(fragmetnDatas),
                    isExpressFee,
                    1
            )
            chatPageActivity?.navigation(this, 1000)
            // Clearing the flag makes later login events skip the fetch until it is set again.
            monitorChat = false
        }
    }

    private var monitorChat = false

    fun setTextview(textView: TextView) {
        tv_peisong = textView
    }

    fun getarticleId(): Long {
        return articleId
    }

    private fun initData(articleId: Long) {
        // Request codes 10 and 1006 let the shared listener tell the article response from the
        // shop response.
        model!!.WareDetailArticleGet(10, this, articleId)
        model!!.WareDetailArticleShopGet(1006, this, articleId)
    }

}
