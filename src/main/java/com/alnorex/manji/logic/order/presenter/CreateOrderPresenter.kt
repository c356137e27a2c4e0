/*
 * Backs an order-confirmation view: each public method sends one network request and passes the
 * outcome to the CreateOrderView held in mView. Every request except the shop-contact lookup goes
 * through execute, with an API from BaseClient, a BaseObserver bound to mView, and
 * mView?.viewLifecycle. Several success handlers accept only a response code of 1 and otherwise
 * toast the response desc, while some error handlers single out one BaseException status. The
 * methods keep no state between calls. contact works differently: it checks login, posts chat
 * credentials on EventBus and then opens a chat page.
 */
package com.alnorex.manji.logic.order.presenter

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.alnorex.manji.api.customer.user.UserApi
import com.alnorex.manji.api.customer.userAddress.UserAddressApi
import com.alnorex.manji.api.customer.userAddress.UserBookAddrRealNameEditQueryDto
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.entity.OrderGoodsSureAddressBean
import com.alnorex.manji.entity.OrderGoodsSureBeans
import com.alnorex.manji.entity.OrderBean
import com.alnorex.manji.entity.OrderProcessBean
import com.alnorex.manji.entity.ProductOrdersBean
import com.alnorex.manji.entity.IsCheckLoginBean
import com.alnorex.manji.entity.business.shopInfo.ShopContactInfoDto
import com.alnorex.manji.entity.customer.user.UserSafetyVerificationInfo
import com.alnorex.manji.entity.customer.user.VerifyPayPwdReq
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi
import com.alnorex.manji.logic.order.api.orderprocessquery.OrderProcessQuery
import com.alnorex.manji.logic.order.entity.CreateOrderBean
import com.alnorex.manji.logic.order.presenter.view.CreateOrderView
import com.alnorex.manji.model.LoginModel
import com.kotlin.base.bussiness.chat.ChatInEventLogin
import com.kotlin.base.bussiness.chat.ChatRouteUtils
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.rx.BaseException
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import javax.inject.Inject

/**
 * Built by injection with an empty constructor; mView comes from BasePresenter and may be null, so
 * each view call uses a safe call and is skipped when no view is attached.
 */
class CreateOrderPresenter @Inject constructor() : BasePresenter<CreateOrderView>() {

    /**
     * Canonical class name, passed as the second argument when contact clears the session id.
     */
    protected val TAG = javaClass.canonicalName

    /**
     * 确认商品信息
     */
    fun orderSure(body: ProductOrdersBean) {
        // The whole response reaches orderSureResult with no code check, so that callback sees
        // non-success codes too.
        execute(BaseClient.getApi(BuyerOrderApi::class.java).orderGoodsSure(body),
                object : BaseObserver<BaseResponse<OrderGoodsSureBeans.DataBean>>(mView) {
                    override fun onNext(t: BaseResponse<OrderGoodsSureBeans.DataBean>) {
                        mView?.orderSureResult(t)
                    }

                    override fun onError(e: Throwable) {
                        // Only a BaseException with status 916900 reaches orderSureErrorResult,
                        // with its msg; this runs before super.onError, and every error still goes
                        // on to the base handling afterwards.
                        if (e is BaseException) {
                            if (e.status == 916900) {
                                mView?.orderSureErrorResult(e.msg)
                            }
                        }
                        super.onError(e)
                    }
                }, mView?.viewLifecycle)
    }

    /**
     * 查询订单处理结果
     */
    fun queryResult(isCardPay: Boolean = true,  processSN: String) {
        // Because isCardPay has a default but comes before processSN, a caller that omits it must
        // name the other argument, as in queryResult(processSN = sn); the flag is never sent and
        // is only handed back to the view.
        execute(BaseClient.getApi(OrderProcessQuery::class.java).queryResult(processSN),
                object : BaseObserver<BaseResponse<OrderProcessBean>>(mView) {
                    override fun onNext(t: BaseResponse<OrderProcessBean>) {
                        // Code 1 forwards the result; any other code only shows desc as a toast,
                        // and the view is not told.
                        if (t.code == 1) {
                            mView?.queryResult(isCardPay, t)
                        } else {
                            ToastUtil.toast(t.desc)
                        }
                    }
                }, mView?.viewLifecycle)
    }

    /**
     * 确认订单地址
     */
    fun orderGoodsSureAddress(areaCode: String) {
        // The response for the given areaCode is forwarded as is, with no code check.
        execute(BaseClient.getApi(UserAddressApi::class.java).orderGoodsSureAddress(areaCode),
                object : BaseObserver<BaseResponse<ArrayList<OrderGoodsSureAddressBean.DataBean>>>(mView) {
                    override fun onNext(t: BaseResponse<ArrayList<OrderGoodsSureAddressBean.DataBean>>) {
                        mView?.orderGoodsSureAddress(t)
                    }
                }, mView?.viewLifecycle)
    }

    /**
     * 创建订单
     */
    fun createOrder(isPoll: Boolean, body: CreateOrderBean) {
        // isPoll is not sent to the server; it only travels back to createOrderResult together
        // with the response.
        execute(BaseClient.getApi(BuyerOrderApi::class.java).createOrder(body),
                object : BaseObserver<BaseResponse<OrderBean>>(mView) {
                    override fun onNext(t: BaseResponse<OrderBean>) {
                        if (t.code == 1) {
                            mView?.createOrderResult(isPoll, t)
                        } else {
                            ToastUtil.toast(t.desc)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // super.onError runs first here, then exactly one view callback follows:
                        // status 966666 passes msg to createOrderErrorResult, while any other
                        // BaseException or any other Throwable calls onErrorResult. A non-1 code
                        // in onNext only toasts and calls neither.
                        super.onError(e)
                        if (e is BaseException) {
                            if (e.status == 966666) {
                                mView?.createOrderErrorResult(e.msg)
                            } else {
                                mView?.onErrorResult()
                            }
                        } else {
                            mView?.onErrorResult()
                        }

                    }
                }, mView?.viewLifecycle)
    }

    /**
     * 修改真实姓名接口
     */
    fun userBookAddrRealNameEdit(addrId: Int, identityCard: String) {
        // Both arguments are wrapped in the request DTO; the response body is never read.
        val body = UserBookAddrRealNameEditQueryDto(addrId, identityCard)
        execute(BaseClient.getApi(UserAddressApi::class.java).userBookAddrRealNameEdit(body),
                object : BaseObserver<BaseResponse<Any>>(mView) {
                    override fun onNext(t: BaseResponse<Any>) {
                        // Success is reported for any onNext, whatever the response code.
                        mView?.onUserBookAddrRealNameEditResult()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Runs after the base error handling, so the view's failure callback comes
                        // last.
                        mView?.onUserBookAddrRealNameFailed()
                    }
                }, mView?.viewLifecycle)

    }

    /**
     * 安全验证
     */
    fun userSafetyVerification() {
        execute(BaseClient.getApi(UserApi::class.java).userSecurityVerification(),
                object : BaseObserver<BaseResponse<UserSafetyVerificationInfo>>(mView) {
                    override fun onNext(t: BaseResponse<UserSafetyVerificationInfo>) {
                        if (t.code == 1) {
                            // Only data is passed on, not the full response, and only for code 1.
                            mView?.userSecurityVerificationResult(t.data)
                        } else {
                            ToastUtil.toast(t.desc)
                        }
                    }
                }, mView?.viewLifecycle)
    }

    /**
     * 验证支付密码
     */
    fun verifyPayPwd(pwd: String) {
        // The password is sent as payPassword; on code 1 the view gets back the same pwd the
        // caller passed, not anything from the response.
        execute(BaseClient.getApi(UserApi::class.java).verifyPayPwd(VerifyPayPwdReq(payPassword = pwd)),
                object : BaseObserver<BaseResponse<Any>>(mView) {
                    override fun onNext(t: BaseResponse<Any>) {
                        if (t.code == 1) {
                            mView?.verifyPayPwdResult(pwd)
                        } else {
                            ToastUtil.toast(t.desc)
                        }
                    }
                }, mView?.viewLifecycle)
    }

    /**
     * 联系供应商
     */
    fun contact(shopID: Int,shopName:String) {
        // isLogin returns a Boolean despite the variable name; false skips straight to the login
        // screen at the end.
        val sessionID = CommonUtil.isLogin()
        if (sessionID) {
            // The early return is needed because LoginModel is built from mView.act; after
            // showLoading, each branch below calls hideLoading to balance it.
            if (mView == null) {
                return
            }
            mView?.showLoading()
            val loginModel = LoginModel(mView?.act!!)
            // IsCheckLogin is called with type 1009 and its listener receives a string that is
            // parsed here with Gson into IsCheckLoginBean.
            loginModel.IsCheckLogin(1009, object : IBusinessResponseListener<String> {
                override fun onBusinessResponse(result: String?, type: Int) {
                    try {
                        val loginBean = Gson().fromJson(result, IsCheckLoginBean::class.java)
                        if (loginBean.code == 1) {
                            if (loginBean.data != null) {
                                val data = loginBean.data
                                // Code 1 with data goes on only when both qC_Account and qC_Sign
                                // are non-empty; if either is empty, loading is hidden with no
                                // message.
                                if (EmptyUtils.isNotEmpty(data.qC_Account)) {
                                    if (EmptyUtils.isNotEmpty(data.qC_Sign)) {
                                        // The map carries the two qC values and the two wy values
                                        // under account, sign, yx_account and yx_token, and is
                                        // posted on the default EventBus before the contact lookup
                                        // starts.
                                        val map = hashMapOf<String, String>()
                                        map["account"] = data.qC_Account
                                        map["sign"] = data.qC_Sign
                                        map["yx_account"] = data.wy_account
                                        map["yx_token"] = data.wy_sign
                                        EventBus.getDefault().post(ChatInEventLogin(map))
                                        // Subscribed directly rather than through execute, so it
                                        // is not tied to viewLifecycle and the observer gets no
                                        // view; each callback therefore hides loading itself. The
                                        // request runs on the io scheduler and results arrive on
                                        // the Android main thread.
                                        BaseClient.getApi(BuyerOrderBackApi::class.java).shopContactInfo(shopID.toLong())
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(object : BaseObserver<BaseResponse<ShopContactInfoDto>>(null, false) {
                                                    override fun onNext(t: BaseResponse<ShopContactInfoDto>) {
                                                        mView?.hideLoading()
                                                        if (t.code == 1 ){
                                                            // Navigation happens only for code 1 with a non-null
                                                            // qQAcount; code 1 with null data or account just
                                                            // hides loading.
                                                            t.data?.qQAcount?.let {
                                                                // Opens the chat page with the account, shopName and
                                                                // shopID as a Long; the remaining arguments are
                                                                // fixed values.
                                                                ChatRouteUtils.chatPageActivity(it, shopName, shopID.toLong(), true,
                                                                        "", 0, 1)
                                                                        ?.navigation()
                                                            }
                                                        } else {
                                                            ToastUtil.toast("暂无此商家联系方式!")
                                                        }
                                                    }

                                                    override fun onError(e: Throwable) {
                                                        super.onError(e)
                                                        mView?.hideLoading()
                                                    }
                                                })
                                    } else {
                                        mView?.hideLoading()
                                    }
                                } else {
                                    mView?.hideLoading()
                                }
                            } else {
                                mView?.hideLoading()
                            }
                        } else if (loginBean.code == 101) {
                            mView?.hideLoading()
                            CommonUtil.setSessionId("", TAG);
                            RouteUserUtils.loginActivity("", 1, "")?.navigation()
                        } else {
                            mView?.hideLoading()
                            ToastUtil.toast("联系商家失败,请稍后重试")
                        }
                    } catch (e: JsonSyntaxException) {
                        mView?.hideLoading()
                        e.printStackTrace()
                    }

                }
            });
        } else {
            // When not logged in, the login screen opens directly, with no loading shown and no
            // view check.
            RouteUserUtils.loginActivity("", 1, "")?.navigation()
        }
    }
}
