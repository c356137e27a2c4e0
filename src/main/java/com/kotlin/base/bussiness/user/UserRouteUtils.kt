/*
 * Builds ARouter Postcards for user-centre screens and a few app and common ones. Each function
 * starts from ARouter.getInstance().build(path), chains the arguments into extras under fixed
 * keys, and returns the Postcard without navigating. The caller then calls navigation() on it, or
 * adjusts it further first. No state is kept between calls. ARouter must be initialized before any
 * of these functions runs.
 */
package com.kotlin.base.bussiness.user

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.data.protocol.response.user.BankInfoQueryDto
import com.kotlin.base.data.protocol.response.user.EditAddressDto
import com.kotlin.base.data.protocol.response.user.UserOauthLoginBody
import com.kotlin.base.router.RouteUserUtils

object UserRouteUtils {
    fun userRegisterActivity(
    ): Postcard {
        // 注册
        return ARouter.getInstance().build("/user_center/user_register_activity")
    }

    fun retrievePasswordActivity(
        account:String
    ): Postcard {
        // 重置密码
        return ARouter.getInstance().build("/user_center/retrieve_password_activity")
            // 用户账号
            .withString("user_account", account)
    }

    @JvmOverloads
    fun retrievePasswordTypeActivity(
        mobile:String="",
        userName:String="",
        account:String="",
        type:Int=0
    ): Postcard {
        // 找回密码
        return ARouter.getInstance().build("/user_center/retrieve_password_type_activity")
            // 真实姓名
            .withString("userName",userName)
            // 手机号码
            .withString("mobile",mobile)
            // 用户账号
            .withString("user_account",account)
            // 类型
            .withInt("type",type)
    }

    /**
     * withSerializable requires UserOauthLoginBody to implement Serializable, and the whole body
     * is placed in the extras under "body".
     */
    fun relationLoginActivity(
        body: UserOauthLoginBody
    ): Postcard {
        // 关联登录
        return ARouter.getInstance().build("/user_center/relation_login_activity")
            // 传入参数
            .withSerializable("body", body)
    }

    fun phoneSmsRetrieveActivity(
        mobile:String="",
        type:Int=0,
        account:String="",
        body: BankInfoQueryDto?= null
    ): Postcard {
        // 手机验证
        return ARouter.getInstance().build("/user_center/phone_sms_retrieve_activity")
            // 手机号码
            .withString("mobile",mobile)
            // 类型
            .withInt("type",type)
            // 用户账号
            .withString("user_account",account)
            // 传入参数
            .withSerializable("body", body)
    }

    /**
     * sessionId and account have no defaults, so every caller must supply both. The account shares
     * the "user_account" key used by the retrieve-password builders.
     */
    fun bankCardAuthenticationActivity(
        sessionId: String,
        account: String,
        type: Int = 0
    ): Postcard {
        // 银行卡认证
        return ARouter.getInstance().build("/user_center/bank_card_authentication_activity")
            // 会话id
            .withString("sessionId", sessionId)
            // 用户账号
            .withString("user_account", account)
            // 类型
            .withInt("type", type)
    }

    /**
     * Unlike the bank-card builders, type defaults to 1 here, so omitting it sends 1 rather than
     * 0.
     */
    fun purchasedGoodsRetrieveActivity(
        sessionId: String,
        mobile: String, account: String,
        type: Int = 1
    ): Postcard {
        // 已购实物找回
        return ARouter.getInstance().build("/user_center/purchased_goods_retrieve_activity")
            // 会话id
            .withString("sessionId", sessionId)
            // 手机号码
            .withString("mobile", mobile)
            // 用户账号
            .withString("user_account", account)
            // 类型
            .withInt("type", type)
    }

    /**
     * This builder uses the same three keys and the same default type 0 as
     * bankCardAuthenticationActivity, but targets a different path.
     */
    fun addBankCardActivity(
        sessionId: String,
        account: String,
        type: Int = 0
    ): Postcard {
        // 添加银行卡
        return ARouter.getInstance().build("/user_center/add_bank_card_activity")
            // 会话id
            .withString("sessionId", sessionId)
            // 用户账号
            .withString("user_account", account)
            // 类型
            .withInt("type", type)
    }

    fun userInfoActivity(): Postcard {
        return ARouter.getInstance().build("/user_center/user_info_activity")
    }

    fun messageListActivity(): Postcard {
        return ARouter.getInstance().build("/user_center/message_list_activity")
    }

    fun settingActivity(): Postcard {
        return ARouter.getInstance().build("/user_center/setting_activity")
    }

    fun paySettingsActivity(): Postcard {
        return ARouter.getInstance().build("/user_center/pay_settings_activity")
    }

    fun accountRelationListActivity(): Postcard {
        return ARouter.getInstance().build("/user_center/account_relation_list_activity")
    }

    fun personalCenterActivity(): Postcard {
        return ARouter.getInstance().build("/user_center/personal_center_activity")
    }


    /**
     * When no type is given, the extra is still written, carrying -1.
     */
    fun receivingAddressActivity(type: Int = -1): Postcard {
        //收货地址
        return ARouter.getInstance().build("/user_center/receiving_address_activity")
            .withInt("type", type)
    }

    /**
     * The whole EditAddressDto travels as a single Serializable extra under "dto" rather than as
     * separate fields.
     */
    fun editAddressActivity(
        dto: EditAddressDto
    ): Postcard {
        // 地址编辑
        return ARouter.getInstance().build("/user_center/edit_address_activity")
            // 传入参数
            .withSerializable("dto", dto)
    }
    /**
     * This path's first segment is /app rather than /user_center, so ARouter resolves it in a
     * different route group.
     */
    fun indexLocationActivity(): Postcard {
        // 城市定位
        return ARouter.getInstance().build("/app/index_location_activity")
    }

    /**
     * The number goes under the key "phone" here, not "mobile" as in the retrieve builders.
     */
    fun validateCardActivity(
        type: Int,
        phone: String
    ): Postcard {
        // 身份证银行卡信息认证
        return ARouter.getInstance().build("/user_center/validate_card_activity")
            // 类型
            .withInt("type", type)
            // 手机号码
            .withString("phone", phone)
    }

    @JvmOverloads
    fun idCardOrPayPwdVerifyActivity(
        isResult: Boolean=false
    ): Postcard {
        // 身份证或支付密码验证
        return ARouter.getInstance().build("/user_center/id_card_or_pay_pwd_verify_activity")
            // 是否为结果
            .withBoolean("isResult", isResult)
    }

    /**
     * An empty phone is still written as an extra, not left out.
     */
    fun payPasswordActivity(
        phone:String=""
    ): Postcard {
        // 设置支付密码
        return ARouter.getInstance().build("/user_center/pay_password_activity")
            // 手机号码
            .withString("phone", phone)
    }

    fun realNameActivity(
        isResult: Boolean=false
    ): Postcard {
        // 实名认证
        return ARouter.getInstance().build("/user_center/real_name_activity")
            // 是否为结果
            .withBoolean("isResult", isResult)
    }

    fun newBankCardActivity(

    ): Postcard {
        // 新银行卡
        return ARouter.getInstance().build("/user_center/new_bank_card_activity")
    }
    /**
     * The function name says bank while the route path says user_bank_list, so both are needed
     * when searching for this screen.
     */
    fun userBankActivity(

    ): Postcard {
        // 用户银行卡列表
        return ARouter.getInstance().build("/user_center/user_bank_list_activity")
    }

    /**
     * Both extras are required, so every caller chooses the bankId and whether adding a credit
     * card is enabled.
     */
    fun userBankAddActivity(
        bankId: Int,
        addCreditCardEnable: Boolean
    ): Postcard {
        // 用户银行卡添加
        return ARouter.getInstance().build("/user_center/user_bank_add_activity")
            .withInt("bankId", bankId)
            .withBoolean("addCreditCardEnable", addCreditCardEnable)
    }

    fun bankRealNameActivity(
        isResult: Boolean=false
    ): Postcard {
        // 银行卡实名认证
        return ARouter.getInstance().build("/user_center/bank_real_name_activity")
            // 是否为结果
            .withBoolean("isResult", isResult)
    }
    /**
     * All three values are required and go in under their own parameter names.
     */
    fun categoryMessageListActivity(
        category: Int,
        title: String,
        type: Int
    ): Postcard {
        // 消息列表
        return ARouter.getInstance().build("/user_center/category_message_list_activity")
            // 跳转传参
            .withInt("category", category)
            // 跳转传参
            .withString("title", title)
            // 跳转传参
            .withInt("type", type)
    }

    fun cashWithdrawActivity(
    ): Postcard {
        // 用户提现
        return ARouter.getInstance().build("/user_center/cash_with_draw_activity")
    }

    /**
     * qrPay is an Int flag that defaults to 0 and is always written as an extra.
     */
    fun walletActivity(
        qrPay: Int=0
    ): Postcard {
        // 我的钱包
        return ARouter.getInstance().build("/user_center/my_wallet_activity")
            .withInt("qrPay", qrPay)
    }

    /**
     * This route and runningAccountActivity live under the /common group, not /user_center.
     */
    fun qrCodeReceiveActivity(
    ): Postcard {
        // 收款二维码
        return ARouter.getInstance().build("/common/qr_code_receive_activity")
    }

    fun runningAccountActivity(
        type: Int
    ): Postcard {
        // 流水记录
        return ARouter.getInstance().build("/common/running_account_activity")
            // 类型
            .withInt("type", type)
    }

    /**
     * The mobile argument is stored under the key "phoneNumber", unlike the "mobile" and "phone"
     * keys used elsewhere. The path uses the /UserCenter group, which is spelled differently from
     * /user_center.
     */
    fun loginActivity(
        mobile: String,
        isExitLogin: Int,
        eventData: String
    ): Postcard {
        // 登录
        return ARouter.getInstance().build("/UserCenter/login")
            // 传值
            .withString("phoneNumber", mobile)
            // 传值
            .withInt("isExitLogin", isExitLogin)
            // 传值
            .withString("eventData", eventData)
    }

    /*邀请优惠券*/
    fun inviteCouponActivity(code: String): Postcard = RouteUserUtils.inviteCouponActivity(code)
}
