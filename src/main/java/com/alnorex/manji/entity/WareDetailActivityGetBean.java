/*
 * Holds a response of Code, Desc and Edition around a DatasBean payload that gathers several kinds
 * of promotional data for one item. The payload has two plain strings, one PlatformActivityBean,
 * one DiscountBean, and lists of VoucherBean and PromotionBean entries. PlatformActivityBean in
 * turn owns a list of GoodsActivityInfo entries, each giving per-goods prices, stock and a limit
 * keyed by a long GoodsId. Times throughout are kept as strings, so any comparison or countdown
 * needs parsing by the caller.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class WareDetailActivityGetBean {

    private int Code;
    private String Desc;
    private String Edition;

    private DatasBean Data;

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

    /**
     * Named getDatas, but it returns the Data field, which is null until setDatas assigns it.
     */
    public DatasBean getDatas() {
        return Data;
    }

    public void setDatas(DatasBean datas) {
        Data = datas;
    }

    /**
     * Each nested object or list stays null until its setter is called, so callers must check each
     * part separately before reading it.
     */
    public static class DatasBean {
        /**
         * Crowdorder and Lottery are plain Strings; no nested structure is parsed from them here.
         */
        private String Crowdorder;
        private String Lottery;

        private PlatformActivityBean PlatformActivity;

        private DiscountBean Discount;

        /**
         * Voucher and Promotion are held as given, so an absent list is null rather than empty.
         */
        private List<VoucherBean> Voucher;

        private List<PromotionBean> Promotion;

        public String getCrowdorder() {
            return Crowdorder;
        }

        public void setCrowdorder(String crowdorder) {
            Crowdorder = crowdorder;
        }

        public String getLottery() {
            return Lottery;
        }

        public void setLottery(String lottery) {
            Lottery = lottery;
        }

        public PlatformActivityBean getPlatformActivity() {
            return PlatformActivity;
        }

        public void setPlatformActivity(PlatformActivityBean platformActivity) {
            PlatformActivity = platformActivity;
        }

        public DiscountBean getDiscount() {
            return Discount;
        }

        public void setDiscount(DiscountBean Discount) {
            this.Discount = Discount;
        }

        public List<VoucherBean> getVoucher() {
            return Voucher;
        }

        public void setVoucher(List<VoucherBean> Voucher) {
            this.Voucher = Voucher;
        }

        public List<PromotionBean> getPromotion() {
            return Promotion;
        }

        public void setPromotion(List<PromotionBean> Promotion) {
            this.Promotion = Promotion;
        }

        /**
         * StartTime, EndTime and SystemTime are all unparsed strings, so comparing them needs a
         * parse step in the caller. The int Type and state values are stored without any
         * validation.
         */
        public static class PlatformActivityBean {
            private String Tag;
            private int Type;
            private String StartTime;
            private String EndTime;
            private String SystemTime;
            /**
             * This field is lowercase, unlike its siblings, and is exposed through
             * getState/setState.
             */
            private int state;

            /**
             * goods_list links this activity to GoodsActivityInfo entries. Matching one to a
             * product means comparing each entry's long GoodsId.
             */
            private List<GoodsActivityInfo> goods_list;

            public String getTag() {
                return Tag;
            }

            public void setTag(String tag) {
                Tag = tag;
            }

            public int getType() {
                return Type;
            }

            public void setType(int type) {
                Type = type;
            }

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String startTime) {
                StartTime = startTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String endTime) {
                EndTime = endTime;
            }

            public String getSystemTime() {
                return SystemTime;
            }

            public void setSystemTime(String systemTime) {
                SystemTime = systemTime;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public List<GoodsActivityInfo> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsActivityInfo> goods_list) {
                this.goods_list = goods_list;
            }
        }

        /**
         * EndTime and SystemNow are both kept as strings, so any remaining-time value must be
         * computed by the caller after parsing both. LimitationCount is an int that defaults to 0
         * when unset.
         */
        public static class DiscountBean {
            private String Tag;
            private String EndTime;
            private String SystemNow;
            private int LimitationCount;

            public String getTag() {
                return Tag;
            }

            public void setTag(String Tag) {
                this.Tag = Tag;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public String getSystemNow() {
                return SystemNow;
            }

            public void setSystemNow(String SystemNow) {
                this.SystemNow = SystemNow;
            }

            public int getLimitationCount() {
                return LimitationCount;
            }

            public void setLimitationCount(int LimitationCount) {
                this.LimitationCount = LimitationCount;
            }
        }

        /**
         * VoucherId is a String id, while IsGet and coupon_type are ints whose values are passed
         * through without checks.
         */
        public static class VoucherBean {
            private String VoucherId;
            private String Rule;
            private String Time;
            private String Limitation;
            private int IsGet;
            /**
             * coupon_type keeps the lowercase underscore name, and its accessors follow it as
             * getCoupon_type/setCoupon_type.
             */
            private int coupon_type;

            public int getCoupon_type() {
                return coupon_type;
            }

            public void setCoupon_type(int coupon_type) {
                this.coupon_type = coupon_type;
            }

            public String getVoucherId() {
                return VoucherId;
            }

            public void setVoucherId(String VoucherId) {
                this.VoucherId = VoucherId;
            }

            public String getRule() {
                return Rule;
            }

            public void setRule(String Rule) {
                this.Rule = Rule;
            }

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public String getLimitation() {
                return Limitation;
            }

            public void setLimitation(String Limitation) {
                this.Limitation = Limitation;
            }

            public int getIsGet() {
                return IsGet;
            }

            public void setIsGet(int IsGet) {
                this.IsGet = IsGet;
            }
        }

        /**
         * GiftFromId and ActivityId are longs while GiftFrom and LimitationType are ints, so id
         * values beyond the int range fit only in the long fields.
         */
        public static class PromotionBean {
            private String Tag;
            private String Rule;
            private int LimitationType;
            private int GiftFrom;
            private long GiftFromId;

            public int getGiftFrom() {
                return GiftFrom;
            }

            public void setGiftFrom(int giftFrom) {
                GiftFrom = giftFrom;
            }

            public long getGiftFromId() {
                return GiftFromId;
            }

            public void setGiftFromId(long giftFromId) {
                GiftFromId = giftFromId;
            }

            /**
             * ActivityId is declared among the accessors rather than with the other fields; this
             * placement has no effect in Java.
             */
            private long ActivityId;

            public long getActivityId() {
                return ActivityId;
            }

            public void setActivityId(long activityId) {
                ActivityId = activityId;
            }

            public String getTag() {
                return Tag;
            }

            public void setTag(String Tag) {
                this.Tag = Tag;
            }

            public String getRule() {
                return Rule;
            }

            public void setRule(String Rule) {
                this.Rule = Rule;
            }

            public int getLimitationType() {
                return LimitationType;
            }

            public void setLimitationType(int LimitationType) {
                this.LimitationType = LimitationType;
            }
        }


        /**
         * Holds two prices (ActivePrice and SellPrice) and two stock counts (LastStock and
         * ActiveStock) for one goods entry. Nothing here derives one from another, for example
         * remaining stock is not computed from active stock.
         */
        public static class GoodsActivityInfo {
            private double ActivePrice;
            private int LastStock;
            private int ActiveStock;
            /**
             * A long id, so comparing it with an int id requires widening the int.
             */
            private long GoodsId;
            private double SellPrice;
            /**
             * Limitation is an int that defaults to 0 when unset; its meaning for purchase counts
             * is not enforced in this class.
             */
            private int Limitation;

            public int getLastStock() {
                return LastStock;
            }

            public void setLastStock(int lastStock) {
                LastStock = lastStock;
            }

            public double getSellPrice() {
                return SellPrice;
            }

            public void setSellPrice(double sellPrice) {
                SellPrice = sellPrice;
            }

            public long getGoodsId() {
                return GoodsId;
            }

            public void setGoodsId(long goodsId) {
                GoodsId = goodsId;
            }

            public int getLimitation() {
                return Limitation;
            }

            public void setLimitation(int limitation) {
                Limitation = limitation;
            }

            public double getActivePrice() {
                return ActivePrice;
            }

            public void setActivePrice(double activePrice) {
                ActivePrice = activePrice;
            }

            public int getActiveStock() {
                return ActiveStock;
            }

            public void setActiveStock(int activeStock) {
                ActiveStock = activeStock;
            }
        }
    }
}
