/*
 * Holds the result of creating a luck draw: an order number, a session id, an int currency, a
 * share icon and a nested purchase record. Every field is a plain value with no checks. The nested
 * record is not created here, so getPurchaseRecord returns null until it is set.
 */
package com.kotlin.base.data.protocol.response.luckdraw;

public class CreateLuckDrawData{
    private String goods_only_num;  //订单号
    private String sessionId;       //开奖结果页时依赖的id
    /**
     * Primitive, so it reads 0 when never set rather than null.
     */
    private int currency;
    private String share_logo;      //分享图标

    private PurchaseRecordBean purchaseRecord;

    public String getGoods_only_num() {
        return goods_only_num;
    }

    public void setGoods_only_num(String goods_only_num) {
        this.goods_only_num = goods_only_num;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getShare_logo() {
        return share_logo;
    }

    public void setShare_logo(String share_logo) {
        this.share_logo = share_logo;
    }

    public PurchaseRecordBean getPurchaseRecord() {
        return purchaseRecord;
    }

    public void setPurchaseRecord(PurchaseRecordBean purchaseRecord) {
        this.purchaseRecord = purchaseRecord;
    }

    /**
     * Purchase details kept as plain values. addrId and isAnonymous are ints that read 0 when
     * unset, while the three strings stay null.
     */
    public static class PurchaseRecordBean {

        private int addrId;
        /**
         * An int flag rather than a boolean, and any value is stored as given.
         */
        private int isAnonymous;
        private String loginType;
        private String clientVersion;
        private String shopId;

        public int getAddrId() {
            return addrId;
        }

        public void setAddrId(int addrId) {
            this.addrId = addrId;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public String getLoginType() {
            return loginType;
        }

        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }

        public String getClientVersion() {
            return clientVersion;
        }

        public void setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }
}
