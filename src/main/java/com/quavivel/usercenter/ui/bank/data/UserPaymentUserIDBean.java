/*
 * Holds a payment account's user id in the nested DatasBean, which has one getter and one setter.
 */
package com.quavivel.usercenter.ui.bank.data;

/**
 * 支付账户
 */
public class UserPaymentUserIDBean {

    public static class DatasBean {
        private String YJFUserId;

        public String getYJFUserId() {
            return YJFUserId;
        }

        public void setYJFUserId(String YJFUserId) {
            this.YJFUserId = YJFUserId;
        }
    }
}
