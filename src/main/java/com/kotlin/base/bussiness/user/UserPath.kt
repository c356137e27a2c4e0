/*
 * Collects route path strings for user-center screens and a few others, so code that opens a
 * screen and code that declares it can share one value instead of repeating literals. Each value
 * has the form /group/name. Most entries use the group user_center; the index location screen uses
 * app, and QR code receiving and the running account screen use common. The constants live in a
 * companion object, so they are read as UserPath.NAME without an instance. Nothing here navigates;
 * the strings only take effect when other code matches them.
 */
package com.kotlin.base.bussiness.user

/**
 * The class has no instance state or members, so every use goes through its companion. A new path
 * would be added there as another const val that follows the same /group/name pattern.
 */
class UserPath {
    /**
     * Each path is a const val, so it is inlined into calling code at compile time, and changing a
     * value needs a rebuild of every module that reads it. MESSAGE_LIST_ACTIVITY and
     * MESSAGE_LIST_FRAGMENT share a description but hold different strings, one ending in activity
     * and the other in fragment.
     */
    companion object {
        /**
         * 登录
         */
        const val USER_LOGIN_ACTIVITY = "/user_center/user_login_activity"

        /**
         * 注册
         */
        const val USER_REGISTER_ACTIVITY = "/user_center/user_register_activity"

        /**
         * 个人中心
         */
        const val PERSONAL_CENTER_ACTIVITY = "/user_center/personal_center_activity"

        /**
         * 消息列表
         */
        const val MESSAGE_LIST_ACTIVITY = "/user_center/message_list_activity"

        /**
         * 消息列表
         */
        const val MESSAGE_LIST_FRAGMENT = "/user_center/message_list_fragment"

        /**
         * 消息分类列表
         */
        const val CATEGORY_MESSAGE_LIST_ACTIVITY = "/user_center/category_message_list_activity"

        /**
         * 设置
         */
        const val SETTING_ACTIVITY = "/user_center/setting_activity"

        /**
         * 提现
         */
        const val CASH_WITH_DRAW_ACTIVITY = "/user_center/cash_with_draw_activity"

        /**
         * 绑定银行卡
         */
        const val ADD_BANK_CARD_ACTIVITY = "/user_center/add_bank_card_activity"

        /**
         * 设置支付密码
         */
        const val PAY_PASSWORD_ACTIVITY = "/user_center/pay_password_activity"

        /**
         * 我的钱包
         */
        const val MY_WALLET_ACTIVITY = "/user_center/my_wallet_activity"

        /**
         * 新版本——绑定银行卡
         */
        const val NEW_BANK_CARD_ACTIVITY = "/user_center/new_bank_card_activity"

        /**
         * 银行卡实名认证
         */
        const val BANK_REAL_NAME_ACTIVITY = "/user_center/bank_real_name_activity"

        /**
         * 找回密码
         */
        const val RETRIEVE_PASSWORD_ACTIVITY = "/user_center/retrieve_password_activity"

        /**
         * 首页定位
         */
        const val INDEX_LOCATION_ACTIVITY = "/app/index_location_activity"

        /**
         * 二维码收款
         */
        const val QR_CODE_RECEIVE_ACTIVITY = "/common/qr_code_receive_activity"

        /**
         * 账户管理
         */
        const val ACCOUNT_RELATION_LIST_ACTIVITY = "/user_center/account_relation_list_activity"

        /**
         * 关联登录
         */
        const val RELATION_LOGIN_ACTIVITY = "/user_center/relation_login_activity"

        /**
         * 快捷支付设置
         */
        const val PAY_SETTINGS_ACTIVITY = "/user_center/pay_settings_activity"

        /**
         * 收货地址
         */
        const val RECEIVING_ADDRESS_ACTIVITY = "/user_center/receiving_address_activity"

        /**
         * 修改地址
         */
        const val EDIT_ADDRESS_ACTIVITY = "/user_center/edit_address_activity"

        /**
         * 银行卡认证
         */
        const val BANK_CARD_AUTHENTICATION_ACTIVITY = "/user_center/bank_card_authentication_activity"

        /**
         * 找回密码方式
         */
        const val RETRIEVE_PASSWORD_TYPE_ACTIVITY = "/user_center/retrieve_password_type_activity"

        /**
         * 通过已购商品找回
         */
        const val PURCHASED_GOODS_RETRIEVE_ACTIVITY = "/user_center/purchased_goods_retrieve_activity"

        /**
         * 银行卡开户行
         */
        const val USER_BANK_ACTIVITY = "/user_center/user_bank_list_activity"

        /**
         * 添加银行开户行
         */
        const val USER_BANK_ADD_ACTIVITY = "/user_center/user_bank_add_activity"

        /**
         * 实名认证
         */
        const val REAL_NAME_ACTIVITY = "/user_center/real_name_activity"

        /**
         * 交易明细
         */
        const val RUNNING_ACCOUNT_ACTIVITY = "/common/running_account_activity"

        /**
         * 短信找回密码验证
         */
        const val PHONE_SMS_RETRIEVE_ACTIVITY = "/user_center/phone_sms_retrieve_activity"

        /**
         * 新版本—身份证及支付密码验证
         */
        const val ID_CARD_OR_PAY_PWD_VERIFY_ACTIVITY = "/user_center/id_card_or_pay_pwd_verify_activity"

        /**
         * 验证银行卡
         */
        const val VALIDATE_CARD_ACTIVITY = "/user_center/validate_card_activity"

        /**
         * 个人信息设置
         */
        const val USER_INFO_ACTIVITY = "/user_center/user_info_activity"
    }
}
