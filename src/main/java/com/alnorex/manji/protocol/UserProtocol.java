/*
 * Supplies the login, profile, address, funds, bank card, transfer, share and customer-service
 * endpoint addresses, each one a private base plus an operation name joined at call time. The
 * user, account, address, user-centre, share and custom-service bases sit under one service path.
 * The bank, transfer and buyer-finance bases sit under a separate pay path. The two QR login
 * getters return complete fixed addresses instead. No method here assigns a base, so each getter's
 * result is the same on every call.
 */
package com.alnorex.manji.protocol;

/**
 * 类描述:用户相关协议
 */
public class UserProtocol {
    // 用户Url
    private static String USER_RUL = "http://zuul.mallhub.example/customerservice/api/User/";

    //用户资金url
    private static String USER_ACCOUNT_RUL = "http://zuul.mallhub.example/customerservice/api/UserAccount/";

    //用户地址URL
    private static String USER_ADDRESS_RUL = "http://zuul.mallhub.example/customerservice/api/UserAddress/";

    //用户中心URL
    private static String USER_CENTER_RUL = "http://zuul.mallhub.example/customerservice/api/UserCenter/";

    //分享相关接口
    private static String USER_SHARE_RUL = "http://zuul.mallhub.example/customerservice/api/UserShare/";

    //客服 接口
    private static String CUSTOM_URL = "http://zuul.mallhub.example/customerservice/api/CustomService/";


    // 绑定银行卡接口
    private static String PAY_USER_BANK_URL = "http://zuul.mallhub.example/uipay/api/UserBank/";
    /**
     * Transfer base, used by five getters: receipt code, transfer, transfer confirm, transfer
     * record and transfer account info.
     */
    private static String PAY_USER_TRANSFER_URL = "http://zuul.mallhub.example/uipay/api/UserTransfer/";
    /**
     * Buyer-finance base, used by five getters: withdrawal limit, withdrawal log, CommissionPre,
     * withdraw and withdrawal cancel.
     */
    private static String PAY_USER_BUYER_FINANCE_URL = "http://zuul.mallhub.example/uipay/api/BuyerFinance/";

    /**
     * 用户登录
     *
     * @return
     */
    public static final String getUserLogin() {
        // Example: returns USER_RUL followed directly by UserLogin. No separator is added because
        // the base already ends in a slash.
        return USER_RUL + "UserLogin";
    }

    /**
     * 第三方授权登录
     *
     * @return
     */
    public static final String getUserOauthLogin() {
        return USER_RUL + "UserOauthLogin";
    }

    /**
     * 第三方登录注册(如果手机号存在，则完成绑定)
     *
     * @return
     */
    public static final String getUserOauthRegisterBinding() {
        return USER_RUL + "UserOauthRegisterBinding";
    }


    /**
     * 第三方绑定
     *
     * @return
     */
    public static final String getUserOauthBinding() {
        return USER_RUL + "UserOauthBinding";
    }

    /**
     * 用户退出登录
     *
     * @return
     */
    public static final String getUserExitLogin() {
        return USER_RUL + "UserExitLogin";
    }

    /**
     * 验证手机号
     *
     * @return
     */
    public static final String getValidateMobile() {
        return USER_RUL + "ValidateMobile";
    }

    /**
     * 用户注册
     *
     * @return
     */
    public static final String getUserRegister() {
        return USER_RUL + "UserRegister";
    }

    /**
     * 用户Email or Mobile
     *
     * @return
     */
    public static final String getGetUserMobileEmail() {
        return USER_RUL + "GetUserMobileEmail";
    }

    /**
     * 修改登录密码
     *
     * @return
     */
    public static final String getUserRePassword() {
        return USER_RUL + "UserRePassword";
    }

    /**
     * 修改用户信息
     *
     * @return
     */
    public static final String getUserInfoEdit() {
        return USER_RUL + "UserInfoEdit";
    }

    /**
     * 完善用户信息（新版）
     *
     * @return
     */
    public static final String getUserSafety() {
        return USER_RUL + "UserSafety";
    }

    /**
     * 修改支付密码
     *
     * @return
     */
    public static final String getUserPasswordEdit() {
        return USER_RUL + "UserPasswordEdit";
    }

    /**
     * 绑定手机号（邮箱）
     *
     * @return
     */
    public static final String getUserBinding() {
        return USER_RUL + "UserBinding";
    }

    /**
     * 验证支付密码
     *
     * @return
     */
    public static final String getVerifyPayPassword() {
        return USER_RUL + "VerifyPayPassword";
    }

    /**
     * 认证（添加）个人信息
     *
     * @return
     */
    public static final String getPersonInfoAdd() {
        return USER_RUL + "PersonInfoAdd";
    }

    /**
     * 重置支付密码
     *
     * @return
     */
    public static final String getUserRePayPassword() {
        return USER_RUL + "UserRePayPassword";
    }

    /**
     * 验证个人信息
     *
     * @return
     */
    public static final String getVerifyPersonInfo() {
        return USER_RUL + "VerifyPersonInfo";
    }

    /**
     * 验证银行卡，是否存在
     *
     * @return
     */
    public static final String getVerifyCardNumber() {
        return USER_RUL + "VerifyCardNumber";
    }

    /**
     * 设置用户地址
     *
     * @return
     */
    public static final String getUserAddress() {
        // Built on USER_RUL, not USER_ADDRESS_RUL, as are the edit, default and delete address
        // getters below. Of the address getters, only getOrderGoodsSureAddress uses
        // USER_ADDRESS_RUL.
        return USER_RUL + "UserAddress";
    }

    /**
     * 编辑设置用户地址
     *
     * @return
     */
    public static final String getUserAddressEdit() {
        return USER_RUL + "UserAddressEdit";
    }

    /**
     * 设置默认设置地址
     *
     * @return
     */
    public static final String getSetDefaultUserAddr() {
        return USER_RUL + "SetDefaultUserAddr";
    }

    /**
     * 删除用户地址
     *
     * @return
     */
    public static final String getUserAddressDelete() {
        return USER_RUL + "UserAddressDelete";
    }

    /**
     * 获取用户登录日志列表
     *
     * @return
     */
    public static final String getUserLoginLogList() {
        return USER_RUL + "UserLoginLogList";
    }

    /**
     * 操作前的验证支付密码或手机
     */
    public static final String getUserSafetyVerification() {
        return USER_RUL + "UserSafetyVerification";
    }

    /**
     * 操作前的支付密码或手机验证
     */
    public static final String GetPayVerification() {
        return USER_RUL + "GetPayVerification";
    }

    public static final String ZJPay() {
        // Uses the user base rather than any of the pay bases.
        return USER_RUL + "ZJPay";
    }

    /***********************
     * 用户资金
     **************************************************************************************************************/


    /**
     * 用户账户信息
     *
     * @return
     */
    public static final String getUserAccount() {
        return USER_ACCOUNT_RUL + "UserAccount";
    }

    /**
     * 用户账户记录
     *
     * @return
     */
    public static final String getUserAccountLog() {
        return USER_ACCOUNT_RUL + "UserAccountLog";
    }

    /**
     * 余额提现可提额度
     */
    public static final String getUserWithdrawalsCould() {
        // Withdrawal queries go to the buyer-finance base, while the account info and account log
        // getters above use USER_ACCOUNT_RUL.
        return PAY_USER_BUYER_FINANCE_URL + "UserWithdrawalsCould";
    }

    /**
     * 余额提现记录
     */
    public static final String getUserWithdrawalsLog() {
        return PAY_USER_BUYER_FINANCE_URL + "UserWithdrawalsLog";
    }

    public static final String commissionPre() {
        return PAY_USER_BUYER_FINANCE_URL + "CommissionPre";
    }

    /**
     * 获取用户银行卡
     */
    public static final String getUserBank() {
        // The bank base serves this getter and six more: set default withdrawal bank, init,
        // VerifyBankNo, UserBankAdd, UserBankDelete and SetUserDefaultBank.
        return PAY_USER_BANK_URL + "GetUserBank";
    }

    /**
     * 设置用户默认提现银行卡
     */
    public static final String setUserDefaultWwithdrawalsBank() {
        // One of two default-setting operations on the bank base. The other is SetUserDefaultBank,
        // returned by settingBankDefault, and the two return different addresses.
        return PAY_USER_BANK_URL + "SetUserDefaultWwithdrawalsBank";
    }

    /**
    *银行账号管理界面初始化，提现行页面也调用此接口
     */
    public static final String getUserBankInit() {
        return PAY_USER_BANK_URL + "UserBankInit";
    }
    /**
    *校验银行卡号
     */
    public static final String getBank() {
        // The method name and the operation differ: getBank returns the VerifyBankNo operation.
        return PAY_USER_BANK_URL + "VerifyBankNo";
    }
    /**
    *添加用户银行卡
     */
    public static final String getUserBankAdd_Upgrade() {
        // Returns the UserBankAdd operation; the _Upgrade suffix appears only in the method name.
        return PAY_USER_BANK_URL + "UserBankAdd";
    }
    /**
    *删除用户银行卡信息
     */
    public static final String getUserBankDelete() {
        return PAY_USER_BANK_URL + "UserBankDelete";
    }

    /**
     * 余额提现
     */
    public static final String getUserWithdrawals() {
        return PAY_USER_BUYER_FINANCE_URL + "UserWithdrawals";
    }

    /**
     * 我的二维码
     */
    public static final String getUserReceiptCode() {
        return PAY_USER_TRANSFER_URL + "UserReceiptCode";
    }
    /**
     * 转账转账交易验证
     */
    public static final String getValidatePayPassword() {
        // Although it sits among the transfer getters, it uses the account base, not the transfer
        // base.
        return USER_ACCOUNT_RUL + "ValidatePayPassword";
    }
    /**
     * 用户余额充值
     */
    public static final String getUserAccountRecharge() {
        return USER_ACCOUNT_RUL + "UserAccountRecharge";
    }
    /**
     * 余额提现撤销
     */
    public static final String getUserWithdrawalsCancle() {
        return PAY_USER_BUYER_FINANCE_URL + "UserWithdrawalsCancle";
    }
    /**
     * 转账接口
     */
    public static final String getUsersTransfeAccounts() {
        return PAY_USER_TRANSFER_URL+ "UsersTransfeAccounts";
    }
    /**
     * 转账确认URL
     */
    public static final String getUsersTransfeAccountsSure() {
        return PAY_USER_TRANSFER_URL+ "UsersTransfeAccountsSure";
    }
    /**
     * 转账记录接口
     */
    public static final String getUsersTransfeAccountsRecord() {
        return PAY_USER_TRANSFER_URL+ "UsersTransfeAccountsRecord";
    }
    /**
     * 用户余额记录
     */
    public static final String getUserAmountLogListGet() {
        return USER_ACCOUNT_RUL+ "UserAmountLogListGet";
    }
    /**
     * 获取凭证备注
     */
    public static final String etVoucherRemark() {
        // Returns the GetVoucherRemark operation on the account base, under the method name
        // etVoucherRemark.
        return USER_ACCOUNT_RUL+ "GetVoucherRemark";
    }


    /**
     * 用户地址接口
     *
     *  @return
     */
    public static final String getOrderGoodsSureAddress() {
        // This is the one getter in the class that uses USER_ADDRESS_RUL.
        return USER_ADDRESS_RUL + "OrderGoodsSureAddress";
    }

    /**
     * 用户中心数据
     *
     * @return
     */
    public static final String getUserCenterData() {
        // The user-centre base serves only this getter and getUserCenterlayout.
        return USER_CENTER_RUL + "GetUserCenterData";
    }

    /**
     * 用户中心布局数据
     *
     * @return
     */
    public static final String getUserCenterlayout() {
        return USER_CENTER_RUL + "GetUserCenterlayout";
    }

    // 客服列表
    public static final String getCustomerServices() {
        // Returns GetCustomServiceList on the custom-service base. Protocol.getCustomerService
        // returns a different address built on LOCAL_URL.
        return CUSTOM_URL + "GetCustomServiceList";
    }


    /**
     * 设置默认银行卡
     *
     * @return
     */
    public static final String settingBankDefault() {
        return PAY_USER_BANK_URL + "SetUserDefaultBank";
    }

    /**
     * 获取转账用户信息，仅转账
     * @return
     */
    public static final String getCodeTransferAccountInfo() {
        return PAY_USER_TRANSFER_URL + "GetCodeTransferAccountInfo";
    }

    /**
     * The three share getters use USER_SHARE_RUL. They are not declared final, unlike most getters
     * here, so a subclass could hide them; what they return is built the same way.
     */
    public static String GetAricleShareUrl() {
        return USER_SHARE_RUL + "GetAricleShareUrl";
    }

    public static String UpdateShareLogShareType() {
        return USER_SHARE_RUL + "UpdateShareLogShareType";
    }

    public static String UpdateShareLogShareResult() {
        return USER_SHARE_RUL + "UpdateShareLogShareResult";
    }

    /*--------------------二维码扫描登录,用户操作----------------*/


    /**
     * 获取登录二维码
     * @return
     */
    public static final String getUserLoginQRCode() {
        // A complete fixed address under a Logins path, built without any base field, so it stays
        // as written whatever the fields above hold.
        return "http://zuul.mallhub.example/customerservice/api/Logins/UserLoginQRCode";
    }

    /**
     * 检查是否已登录
     * @return
     */
    public static final String getIsCheckLogin() {
        // Same Logins path as getUserLoginQRCode, differing only in the last segment.
        return "http://zuul.mallhub.example/customerservice/api/Logins/IsCheckLogin";
    }
}
