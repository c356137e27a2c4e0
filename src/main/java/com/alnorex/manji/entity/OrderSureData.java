/*
 * Carries the order-confirmation request: a platform id, invoice text, an anonymous flag stored as
 * an int, and a list of per-shop settings. Each ShopBean holds a shop id, a leave message, a
 * coupon id, the chosen full-gift ids and a public RestRemark string.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

public class OrderSureData {

    /**
     * Invoice : 发票
     * IsAnonymous : 向买卖推荐我的匿名购买
     */

    private String PlatformId;
    private List<ShopBean> ShopList;
    private String Invoice;
    /**
     * Stored as an int and read through isAnonymous, which returns that int rather than a boolean,
     * so callers get a numeric code.
     */
    private int IsAnonymous;

    public List<ShopBean> getShopList() {
        return ShopList;
    }

    public void setShopList(List<ShopBean> shopList) {
        ShopList = shopList;
    }

    public String getPlatformId() {
        return PlatformId;
    }

    public void setPlatformId(String platformId) {
        PlatformId = platformId;
    }
    public String getInvoice() {
        return Invoice;
    }

    public void setInvoice(String invoice) {
        Invoice = invoice;
    }
    public int isAnonymous() {
        return IsAnonymous;
    }

    public void setAnonymous(int anonymous) {
        IsAnonymous = anonymous;
    }
    /**
     * ShopBean implements Serializable while the outer OrderSureData does not.
     */
    public static class ShopBean implements Serializable {
        /**
         * Boxed Integer, so unlike an int it stays null when no shop id is set.
         */
        private Integer ShopId;
        private String LeaveMsg;
        private String CouponId;
        /**
         * Null until set; no empty list is created here.
         */
        private List<String> SelectFullGift;
        /**
         * Public field with no getter or setter, so it is read and written directly.
         */
        public String RestRemark;//是否勾选余额
        public Integer getShopId() {
            return ShopId;
        }

        public void setShopId(Integer shopId) {
            ShopId = shopId;
        }

        public String getLeaveMsg() {
            return LeaveMsg;
        }

        public void setLeaveMsg(String leaveMsg) {
            LeaveMsg = leaveMsg;
        }

        public String getCouponId() {
            return CouponId;
        }

        public void setCouponId(String couponId) {
            CouponId = couponId;
        }

        public List<String> getSelectFullGift() {
            return SelectFullGift;
        }

        public void setSelectFullGift(List<String> selectFullGift) {
            SelectFullGift = selectFullGift;
        }
    }
}
