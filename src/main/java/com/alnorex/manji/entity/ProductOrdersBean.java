/*
 * Builds the request for placing product orders: cache key, order type, pattern, address and area,
 * coupon, amount type, source, session and client details, and a goodsJson list of GoodsJsonBean
 * entries. Each GoodsJsonBean groups a shop id, a coupon id and an order type with its
 * GoodsListBean line items. Each line item holds an article id, a goods id, a quantity and a
 * point-activity flag. OrderInfoListBean also uses the nested GoodsListBean, so changes to its
 * fields reach both beans.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class ProductOrdersBean {

    /**
     * from==3?snapEvaluateId 从试吃用
     */

    private String cacheKey;
    private String orderType;
    private int pattern;
    private int addrId;
    private String areaCode;
    private String couponId;
    private int amountType;
    /**
     * The comment above cacheKey refers to this field; nothing here checks the two together.
     */
    private int from;
    private String sessionId;
    private String loginType;
    private String clientVersion;
    private String clientTimespan;
    /**
     * Null until setGoodsJson is called; no list is created here.
     */
    private List<GoodsJsonBean> goodsJson;
    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public int getAmountType() {
        return amountType;
    }

    public void setAmountType(int amountType) {
        this.amountType = amountType;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getAddrId() {
        return addrId;
    }

    public void setAddrId(int addrId) {
        this.addrId = addrId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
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

    public String getClientTimespan() {
        return clientTimespan;
    }

    public void setClientTimespan(String clientTimespan) {
        this.clientTimespan = clientTimespan;
    }

    public List<GoodsJsonBean> getGoodsJson() {
        return goodsJson;
    }

    public void setGoodsJson(List<GoodsJsonBean> goodsJson) {
        this.goodsJson = goodsJson;
    }

    public static class GoodsJsonBean {
        /**
         * couponId : 其实是 shopCdoe
         */

        private long shopId;
        /**
         * Stored as a String exactly as given, with no format check.
         */
        private String couponId;
        private List<GoodsListBean> goodsList;
        public String getOrderType()
        {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        /**
         * Defaults to lowercase "goods", while OrderInfoListBean defaults its orderType to
         * "Goods", so String.equals between the two defaults is false.
         */
        private String orderType="goods";
        /**
         * shopId is a long here but an int in OrderInfoListBean, so copying from this bean to that
         * one needs a narrowing cast that drops bits above the int range.
         */
        public long getShopId() {
            return shopId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Shared line-item type: OrderInfoListBean imports it, so both request shapes carry
         * identical item fields.
         */
        public static class GoodsListBean {
            private long articleId;
            private long goodsId;
            /**
             * No lower bound; 0 or negative quantities are stored as given.
             */
            private int quantity;
            /**
             * An int flag rather than a boolean; its values are not defined here.
             */
            private int isPointActivity;
            public int getIsPointActivity() {
                return isPointActivity;
            }

            public void setIsPointActivity(int isPointActivity) {
                this.isPointActivity = isPointActivity;
            }

            public long getArticleId() {
                return articleId;
            }

            public void setArticleId(long articleId) {
                this.articleId = articleId;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(long goodsId) {
                this.goodsId = goodsId;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }
        }
    }
}
