/*
 * Holds an online customer-service contact response: a top-level int Code, Desc and Edition
 * strings, and one nested DataBean with the contact fields and two blacklist values. The class
 * only stores and returns values and computes or checks nothing. An unset int field stays 0 and an
 * unset String or object field stays null.
 */
package com.alnorex.manji.entity;

/**
 * 在线客服
 */

public class ShopContactBean {

    /**
     * Status code of the response; it stays 0 until setCode is called.
     */
    private int Code;
    private String Desc;
    private String Edition;
    /**
     * Read through getData but written through setDatas, so the two accessor names differ and code
     * filling this object must call setDatas; null until then.
     */
    private DataBean Data;


    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getEdition() {
        return Edition;
    }

    public void setEdition(String Edition) {
        this.Edition = Edition;
    }

    public DataBean getData() {
        return Data;
    }

    public void setDatas(DataBean datas) {
        this.Data = datas;
    }

    /**
     * Contact details for one shop: QQ account and sign, mobile, online text, alias, name and logo
     * as strings, plus two int blacklist values.
     */
    public static class DataBean {

        private String QQAcount;
        private String QQSign;
        private String Mobile;
        private String OnlineContent;
        private String Alias;
        private String Name;
        private String Logo;
        /**
         * blackListId and IsBlackList are separate ints: setting one leaves the other unchanged,
         * and neither is checked against any range.
         */
        private int blackListId;
        private int IsBlackList;

        public int getBlackListId() {
            return blackListId;
        }

        public void setBlackListId(int blackListId) {
            this.blackListId = blackListId;
        }

        public int getIsBlackList() {
            return IsBlackList;
        }

        public void setIsBlackList(int isBlackList) {
            IsBlackList = isBlackList;
        }

        public String getQQAcount() {
            return QQAcount;
        }

        public void setQQAcount(String QQAcount) {
            this.QQAcount = QQAcount;
        }

        public String getQQSign() {
            return QQSign;
        }

        public void setQQSign(String QQSign) {
            this.QQSign = QQSign;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getOnlineContent() {
            return OnlineContent;
        }

        public void setOnlineContent(String OnlineContent) {
            this.OnlineContent = OnlineContent;
        }

        public String getAlias() {
            return Alias;
        }

        public void setAlias(String Alias) {
            this.Alias = Alias;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }
    }
}
