/*
 * Carries withdrawal records as Serializable beans, so they can be put into an Intent or Bundle as
 * extras. Each DataBean holds the server's record fields, which have getters only. It also holds
 * two mutable flags, open and show, that the list keeps per row for expanding the description.
 */
package com.quavivel.usercenter.ui.wallet.data;

import java.io.Serializable;

/**
 * 提现记录
 */
public class WithdrawRecordBean implements Serializable {

    public static class DataBean implements Serializable {

        private int id;
        private String cardImg;
        private String bank_name;
        private String bank_card;
        private String addtime;
        /**
         * The amount stays a String as received; nothing here parses it as a number.
         */
        private String amount;
        private String describe;
        /**
         * status 为提现状态 (3 失败), statustip 为状态文字
         */
        private int status;
        private String statustip;
        /**
         * 本地状态: open 描述已展开, show 显示展开按钮
         */
        private boolean open;
        private boolean show;

        public int getId() {
            return id;
        }

        public String getCardImg() {
            return cardImg;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_card() {
            return bank_card;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getAmount() {
            return amount;
        }

        public String getDescribe() {
            return describe;
        }

        public int getStatus() {
            return status;
        }

        public String getStatustip() {
            return statustip;
        }

        public boolean isOpen() {
            return open;
        }

        /**
         * This and setShow are the only setters; the record fields have no way to change after
         * they are filled.
         */
        public void setOpen(boolean open) {
            this.open = open;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
