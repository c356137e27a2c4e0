/*
 * Carries one message payload made of an int type, a nested goods record and a nested order
 * record. Both nested records are created with the holder, so getGoodsBean and getOrderBean return
 * a usable object unless a setter has stored null. Nothing here links type to which record is
 * filled, so readers must pick the record from type themselves.
 */
package com.kotlin.base.data.protocol.response.im;

public class EaseAtartActivityBean {

    /**
     * Starts at 0 when never set, and no range is checked.
     */
    private int type = 0;
    private GoodsBean goodsBean = new GoodsBean();
    private OrderBean orderBean = new OrderBean();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public OrderBean getOrderBean() {
        return orderBean;
    }

    public void setOrderBean(OrderBean orderBean) {
        this.orderBean = orderBean;
    }

    /**
     * Goods reference made of two strings, both null until they are set.
     */
    public static class GoodsBean {

        private String goodsLink;
        private String goodsId;

        public String getGoodsLink() {
            return goodsLink;
        }

        public void setGoodsLink(String goodsLink) {
            this.goodsLink = goodsLink;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }
    }

    public static class OrderBean {

        /**
         * Only orderId starts as an empty string. The other strings stay null and the two long ids
         * stay 0 until set, so callers must null-check these fields but not orderId.
         */
        private String orderLink;
        private String orderNo;
        private String backNo;
        private String orderType;
        /**
         * The capitalised field names still map to the bean properties orderGoodsId and
         * orderBackId through their getters. The setters assign without this because each
         * parameter differs from its field in case.
         */
        private long OrderGoodsId;
        private long OrderBackId;
        private boolean isOtherSend;
        private String orderId = "";

        public String getOrderLink() {
            return orderLink;
        }

        public void setOrderLink(String orderLink) {
            this.orderLink = orderLink;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getBackNo() {
            return backNo;
        }

        public void setBackNo(String backNo) {
            this.backNo = backNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public long getOrderGoodsId() {
            return OrderGoodsId;
        }

        public void setOrderGoodsId(long orderGoodsId) {
            OrderGoodsId = orderGoodsId;
        }

        public long getOrderBackId() {
            return OrderBackId;
        }

        public void setOrderBackId(long orderBackId) {
            OrderBackId = orderBackId;
        }

        public boolean isOtherSend() {
            return isOtherSend;
        }

        /**
         * Paired with isOtherSend, so JavaBeans introspection sees this boolean property as
         * otherSend, not isOtherSend.
         */
        public void setOtherSend(boolean otherSend) {
            isOtherSend = otherSend;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
