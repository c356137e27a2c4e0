/*
 * Serializable response model for incoming transfers: a code plus a data block with a total amount
 * and a list of senders, each with an avatar, a nickname, an amount and a log id. It exposes
 * getters only, so nothing in this class sets the fields.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 收款信息 */
public class AccountInfoBean implements Serializable {
    private int Code;
    private DataBean Data;
    public int getCode() { return Code; }
    public DataBean getData() { return Data; }
    public static class DataBean implements Serializable {
        private double TotleAmount;
        private List<TransferInPersonListBean> TransferInPersonList;
        public double getTotleAmount() { return TotleAmount; }
        public List<TransferInPersonListBean> getTransferInPersonList() { return TransferInPersonList; }
        public static class TransferInPersonListBean implements Serializable {
            private String Avatar;
            private String NickName;
            /**
             * The amount is a double, like the total amount above.
             */
            private double TransferInMoney;
            private int LogId;
            public String getAvatar() { return Avatar; }
            public String getNickName() { return NickName; }
            public double getTransferInMoney() { return TransferInMoney; }
            public int getLogId() { return LogId; }
        }
    }
}
