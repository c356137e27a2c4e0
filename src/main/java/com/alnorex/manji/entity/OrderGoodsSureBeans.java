/*
 * Holds one response as a tree of plain Serializable beans: an outer envelope with Code, Desc,
 * IsSuccess and Edition wraps a DataBean, which carries order-wide amounts, the address, removed
 * goods, a per-shop list, platform coupons, and voucher, point and card-payment details. Each shop
 * entry nests its own goods, coupons, express fee and promotion beans, and each goods entry nests
 * gift, point and discount beans. No method computes anything: every setter stores what it is
 * given and every getter returns it. Totals, selection flags and counts therefore stay as set
 * until other code changes them. Field names keep the capitalized keys shown in the sample payload
 * comments.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so the JVM derives one from each
 * class's structure. Adding, removing or retyping a field makes instances serialized before the
 * change fail to deserialize with InvalidClassException.
 */
public class OrderGoodsSureBeans implements Serializable {

    /**
     * Null until set, so callers that go through getData() into nested fields must check it first.
     */
    private DataBean Data;
    /**
     * Typed as Object so it can hold any value. Java serialization of the envelope throws
     * NotSerializableException if the object stored here does not implement Serializable.
     */
    private Object Edition;
    private String Desc;
    /**
     * Defaults to 0 when never set; as a primitive int it cannot tell an absent code from an
     * explicit 0.
     */
    private int Code;
    /**
     * Defaults to false, so an envelope that was never filled reads as unsuccessful.
     */
    private boolean IsSuccess;

    public DataBean getData() {
        return Data;
    }

    /**
     * Stores the caller's DataBean reference itself, so later changes made through that reference
     * show up here too.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public Object getEdition() {
        return Edition;
    }

    public void setEdition(Object Edition) {
        this.Edition = Edition;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    /**
     * The bean-style is prefix is added in front of the field's own Is prefix, which gives the
     * doubled isIsSuccess name.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    /**
     * Every nested type here implements Serializable, including UserCardBean and its ListBean.
     */
    public static class DataBean implements Serializable {

        /**
         * Order-level money is held in doubles, so sums built from these fields carry binary
         * rounding error. Comparing them with == after arithmetic can fail unless they are rounded
         * first, for example to two decimal places.
         */
        private double RealAmount;
        /**
         * An order-wide figure kept apart from each ShopListBean's own DiscountAmount; nothing
         * here keeps the two in step.
         */
        private double DiscountAmount;
        private UserAddressBean UserAddress;
        /**
         * Elements are the outer DeleteGoodsBean, reachable by simple name because DataBean is
         * nested in the same outer class. The list is null until set, so callers see an absent
         * list differently from an empty one.
         */
        private List<DeleteGoodsBean> DeleteGoods;
        /**
         * One ShopListBean per shop. Per-shop figures live there and order-wide figures live on
         * DataBean; no method sums the shops into RealAmount or DiscountAmount.
         */
        private List<ShopListBean> ShopList;
        /**
         * Shares CouponListBean with each shop's CouponList, so one type serves both order-level
         * and shop-level coupons. Selection is tracked per object through its own IsSelect flag.
         */
        private List<CouponListBean> PlatformCouponList;
        private UserVoucherBean UserVoucher;
        private UserPointBean UserPoint;
        /**
         * A boxed Integer with no initializer, so it is null until set. Unboxing it into an int in
         * a caller throws NullPointerException in that case.
         */
        private Integer IsTag;
        private String ConfirmMessage;
        private String InvoiceTipsMessage;
        /**
         * The initializer runs in the implicit no-argument constructor, so new instances start at
         * 1 instead of null. A later setIsAnonymous(null) still replaces it with null, and
         * unboxing would then throw.
         */
        private Integer IsAnonymous = 1;
        /**
         * UserCardBean implements Serializable, like the sibling beans.
         */
        private UserCardBean UserCard;//卡券支付信息
        /**
         * A String, not a boolean, despite the Is prefix, so callers compare its text rather than
         * test it.
         */
        private String IsInvoice;//发票类型

        /**
         * Only the first seven fields are printed; IsTag, ConfirmMessage, InvoiceTipsMessage,
         * IsAnonymous, UserPoint, UserCard, IsInvoice and CacheKey are left out. None of the
         * nested beans override toString, so UserAddress and UserVoucher print as class name plus
         * hash code, list elements print the same way, and null fields print as null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "RealAmount=" + RealAmount +
                    ", DiscountAmount=" + DiscountAmount +
                    ", UserAddress=" + UserAddress +
                    ", DeleteGoods=" + DeleteGoods +
                    ", ShopList=" + ShopList +
                    ", PlatformCouponList=" + PlatformCouponList +
                    ", UserVoucher=" + UserVoucher +
                    '}';
        }

        public String getIsInvoice() {
            return IsInvoice;
        }

        public void setIsInvoice(String isInvoice) {
            IsInvoice = isInvoice;
        }

        /**
         * Declared among the accessors rather than with the other fields. Source position has no
         * effect on serialization or on mapping by field name.
         */
        private String CacheKey;

        public String getCacheKey() {
            return CacheKey;
        }

        public void setCacheKey(String cacheKey) {
            CacheKey = cacheKey;
        }

        public UserCardBean getUserCard() {
            return UserCard;
        }

        public void setUserCard(UserCardBean userCard) {
            UserCard = userCard;
        }

        public Integer getIsAnonymous() {
            return IsAnonymous;
        }

        public void setIsAnonymous(Integer isAnonymous) {
            IsAnonymous = isAnonymous;
        }

        public String getInvoiceTipsMessage() {
            return InvoiceTipsMessage;
        }

        public void setInvoiceTipsMessage(String invoiceTipsMessage) {
            InvoiceTipsMessage = invoiceTipsMessage;
        }

        public String getConfirmMessage() {
            return ConfirmMessage;
        }

        public void setConfirmMessage(String confirmMessage) {
            ConfirmMessage = confirmMessage;
        }

        public Integer getIsTag() {
            return IsTag;
        }

        public void setIsTag(Integer isTag) {
            IsTag = isTag;
        }

        public UserPointBean getUserPoint() {
            return UserPoint;
        }

        public void setUserPoint(UserPointBean userPoint) {
            UserPoint = userPoint;
        }

        public UserVoucherBean getUserVoucher() {
            return UserVoucher;
        }

        public void setUserVoucher(UserVoucherBean userVoucher) {
            UserVoucher = userVoucher;
        }

        public double getRealAmount() {
            return RealAmount;
        }

        public void setRealAmount(double RealAmount) {
            this.RealAmount = RealAmount;
        }

        public double getDiscountAmount() {
            return DiscountAmount;
        }

        public void setDiscountAmount(double DiscountAmount) {
            this.DiscountAmount = DiscountAmount;
        }

        public UserAddressBean getUserAddress() {
            return UserAddress;
        }

        public void setUserAddress(UserAddressBean UserAddress) {
            this.UserAddress = UserAddress;
        }

        public List<DeleteGoodsBean> getDeleteGoods() {
            return DeleteGoods;
        }

        public void setDeleteGoods(List<DeleteGoodsBean> DeleteGoods) {
            this.DeleteGoods = DeleteGoods;
        }

        public List<ShopListBean> getShopList() {
            return ShopList;
        }

        /**
         * Stores the caller's list, not a copy, so later additions or removals on that list appear
         * through getShopList and the reverse. The same holds for every list setter in this file.
         */
        public void setShopList(List<ShopListBean> ShopList) {
            this.ShopList = ShopList;
        }

        public List<CouponListBean> getPlatformCouponList() {
            return PlatformCouponList;
        }

        public void setPlatformCouponList(List<CouponListBean> PlatformCouponList) {
            this.PlatformCouponList = PlatformCouponList;
        }

        /**
         * Nested in DataBean, but in this file only ShopListBean.ExpressFeeInfo refers to it,
         * through the enclosing scope.
         */
        public static class ExpressFeeInfoBean implements Serializable {
            /**
             * FullAmount : 0
             * OldAmount : 0
             * NewAmount : 0
             */

            private double FullAmount;
            /**
             * No code here derives NewAmount from OldAmount or FullAmount; each of the three is
             * set on its own.
             */
            private double OldAmount;
            private double NewAmount;

            public double getFullAmount() {
                return FullAmount;
            }

            public void setFullAmount(double FullAmount) {
                this.FullAmount = FullAmount;
            }

            public double getOldAmount() {
                return OldAmount;
            }

            public void setOldAmount(double OldAmount) {
                this.OldAmount = OldAmount;
            }

            public double getNewAmount() {
                return NewAmount;
            }

            public void setNewAmount(double NewAmount) {
                this.NewAmount = NewAmount;
            }
        }

        /**
         * AddressID is an int while every other field is a String. That includes IsDefault, which
         * therefore holds text rather than a boolean flag.
         */
        public static class UserAddressBean implements Serializable {

            private int AddressID;
            private String AcceptName;
            private String Mobile;
            private String IsDefault;
            private String Area;
            private String Address;
            /**
             * The two identity-card fields are held separately as Strings, and no check here makes
             * them agree with each other or with the other address fields.
             */
            private String IdentityCardCode;
            private String IdentityCard;

            public String getIdentityCardCode() {
                return IdentityCardCode;
            }

            public void setIdentityCardCode(String identityCardCode) {
                IdentityCardCode = identityCardCode;
            }

            public String getIdentityCard() {
                return IdentityCard;
            }

            public void setIdentityCard(String identityCard) {
                IdentityCard = identityCard;
            }

            public int getAddressID() {
                return AddressID;
            }

            public void setAddressID(int AddressID) {
                this.AddressID = AddressID;
            }

            public String getAcceptName() {
                return AcceptName;
            }

            public void setAcceptName(String AcceptName) {
                this.AcceptName = AcceptName;
            }

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String Mobile) {
                this.Mobile = Mobile;
            }

            public String getIsDefault() {
                return IsDefault;
            }

            public void setIsDefault(String IsDefault) {
                this.IsDefault = IsDefault;
            }

            public String getArea() {
                return Area;
            }

            public void setArea(String Area) {
                this.Area = Area;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }
        }

        /**
         * The count of beans used is an int while the deducted amount is a double. Both are stored
         * as given, and neither is derived from the other here.
         */
        public static class UserPointBean implements Serializable {
            /**
             * BeanUseCount : 0 本单使用暖豆数量
             * BeandAmountDeducted : 0 暖豆抵现金额
             * BeandUseRemark : 您的暖豆持有0,本单可使用69个暖豆抵现￥0.00 暖豆使用说明
             */

            private int BeanUseCount;
            private double BeandAmountDeducted;
            /**
             * Free text, kept as delivered; no method here formats or parses it.
             */
            private String BeandUseRemark;

            public int getBeanUseCount() {
                return BeanUseCount;
            }

            public void setBeanUseCount(int beanUseCount) {
                BeanUseCount = beanUseCount;
            }

            public double getBeandAmountDeducted() {
                return BeandAmountDeducted;
            }

            public void setBeandAmountDeducted(double beandAmountDeducted) {
                BeandAmountDeducted = beandAmountDeducted;
            }

            public String getBeandUseRemark() {
                return BeandUseRemark;
            }

            public void setBeandUseRemark(String beandUseRemark) {
                BeandUseRemark = beandUseRemark;
            }
        }

        /**
         * All figures are stored as given. In the sample, VoucherCanUse is 0 while BeforeMoney and
         * AfterMoney are both 138, which fits 138 - 0 = 138, but no method here computes
         * AfterMoney from the other fields.
         */
        public static class UserVoucherBean implements Serializable {
            /**
             * VoucherTotal : 0
             * VoucherUseRate : 50
             * VoucherUseRemark : 您的暖券总额持有0,本单可使用0.00
             * VoucherCanUse : 0
             * BeforeMoney : 138
             * AfterMoney : 138
             */

            private double VoucherTotal;
            /**
             * A double with a sample value of 50. No code in this class applies it to any amount.
             */
            private double VoucherUseRate;
            private String VoucherUseRemark;
            private double VoucherCanUse;
            private double BeforeMoney;
            private double AfterMoney;

            public double getBeforeMoney() {
                return BeforeMoney;
            }

            public void setBeforeMoney(double beforeMoney) {
                BeforeMoney = beforeMoney;
            }

            public double getAfterMoney() {
                return AfterMoney;
            }

            public void setAfterMoney(double afterMoney) {
                AfterMoney = afterMoney;
            }

            public double getVoucherTotal() {
                return VoucherTotal;
            }

            public void setVoucherTotal(double voucherTotal) {
                VoucherTotal = voucherTotal;
            }

            public double getVoucherUseRate() {
                return VoucherUseRate;
            }

            public void setVoucherUseRate(double voucherUseRate) {
                VoucherUseRate = voucherUseRate;
            }

            public String getVoucherUseRemark() {
                return VoucherUseRemark;
            }

            public void setVoucherUseRemark(String voucherUseRemark) {
                VoucherUseRemark = voucherUseRemark;
            }

            public double getVoucherCanUse() {
                return VoucherCanUse;
            }

            public void setVoucherCanUse(double voucherCanUse) {
                VoucherCanUse = voucherCanUse;
            }
        }

        /**
         * FullDiscountBean and FullGivingBean are nested inside this class, while
         * FullSendCouponBean, ExpressFeeInfoBean and GoodsListBean are nested in DataBean. Code
         * outside must refer to each through its own enclosing class.
         */
        public static class ShopListBean implements Serializable {
            private int ShopID;
            private String ShopName;
            /**
             * GoodsAmount, DiscountAmount, PayAmount and Amount are independent doubles; no method
             * here computes PayAmount or Amount from the others.
             */
            private double GoodsAmount;
            private double DiscountAmount;
            private double PayAmount;
            private double Amount;
            /**
             * Bought and gift quantities are separate ints, and neither is recomputed from
             * GoodsList or FullGiving.
             */
            private int GoodsQuantity;
            private int GiftQuantity;
            private FullDiscountBean FullDiscount;
            private FullGivingBean FullGiving;
            private FullSendCouponBean FullSendCoupon;
            private ExpressFeeInfoBean ExpressFeeInfo;
            /**
             * Shop-level coupons use the same CouponListBean as DataBean.PlatformCouponList; it is
             * null until set.
             */
            private List<CouponListBean> CouponList;
            private List<GoodsListBean> GoodsList;
            private String Message;
            /**
             * A single figure kept apart from ExpressFeeInfo; setting one does not update the
             * other.
             */
            private double ExpressFee;
            /**
             * Starts at 0 through its initializer. Unlike the surrounding fields, its name is
             * lower-case, so anything matching by field name must use actTag.
             */
            private int actTag = 0;
            /**
             * These two fields are public and have no accessors, so code reads and writes them
             * directly. Tools that work only through getters and setters do not see them.
             */
            public String RestRemark;
            public double CouponAmount;

            public double getExpressFee() {
                return ExpressFee;
            }

            public void setExpressFee(double expressFee) {
                ExpressFee = expressFee;
            }

            public String getMessage() {
                return Message;
            }

            public void setMessage(String message) {
                Message = message;
            }

            public int getActTag() {
                return actTag;
            }

            public void setActTag(int actTag) {
                this.actTag = actTag;
            }

            public int getShopID() {
                return ShopID;
            }

            public void setShopID(int ShopID) {
                this.ShopID = ShopID;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String ShopName) {
                this.ShopName = ShopName;
            }

            public double getGoodsAmount() {
                return GoodsAmount;
            }

            public void setGoodsAmount(double GoodsAmount) {
                this.GoodsAmount = GoodsAmount;
            }

            public double getDiscountAmount() {
                return DiscountAmount;
            }

            public void setDiscountAmount(double DiscountAmount) {
                this.DiscountAmount = DiscountAmount;
            }

            public double getPayAmount() {
                return PayAmount;
            }

            public void setPayAmount(double payAmount) {
                PayAmount = payAmount;
            }

            public double getAmount() {
                return Amount;
            }

            public void setAmount(double Amount) {
                this.Amount = Amount;
            }

            public int getGoodsQuantity() {
                return GoodsQuantity;
            }

            public void setGoodsQuantity(int GoodsQuantity) {
                this.GoodsQuantity = GoodsQuantity;
            }

            public int getGiftQuantity() {
                return GiftQuantity;
            }

            public void setGiftQuantity(int GiftQuantity) {
                this.GiftQuantity = GiftQuantity;
            }

            public FullDiscountBean getFullDiscount() {
                return FullDiscount;
            }

            public void setFullDiscount(FullDiscountBean FullDiscount) {
                this.FullDiscount = FullDiscount;
            }

            public FullGivingBean getFullGiving() {
                return FullGiving;
            }

            public void setFullGiving(FullGivingBean FullGiving) {
                this.FullGiving = FullGiving;
            }

            public FullSendCouponBean getFullSendCoupon() {
                return FullSendCoupon;
            }

            public void setFullSendCoupon(FullSendCouponBean FullSendCoupon) {
                this.FullSendCoupon = FullSendCoupon;
            }

            public ExpressFeeInfoBean getExpressFeeInfo() {
                return ExpressFeeInfo;
            }

            public void setExpressFeeInfo(ExpressFeeInfoBean ExpressFeeInfo) {
                this.ExpressFeeInfo = ExpressFeeInfo;
            }

            public List<CouponListBean> getCouponList() {
                return CouponList;
            }

            public void setCouponList(List<CouponListBean> CouponList) {
                this.CouponList = CouponList;
            }

            public List<GoodsListBean> getGoodsList() {
                return GoodsList;
            }

            public void setGoodsList(List<GoodsListBean> GoodsList) {
                this.GoodsList = GoodsList;
            }

            /**
             * The sample pairs FullAmount 148 with Discount 20. The bean only stores the pair and
             * applies no rule linking it to the shop's amounts.
             */
            public static class FullDiscountBean implements Serializable {
                /**
                 * FullAmount : 148
                 * Discount : 20
                 */

                private double FullAmount;
                private double Discount;

                public double getFullAmount() {
                    return FullAmount;
                }

                public void setFullAmount(double FullAmount) {
                    this.FullAmount = FullAmount;
                }

                public double getDiscount() {
                    return Discount;
                }

                public void setDiscount(double Discount) {
                    this.Discount = Discount;
                }
            }

            /**
             * Gifts reuse GoodsListBean, so each gift entry carries the same fields as a bought
             * item, including its own IsSelect and isFirst flags.
             */
            public static class FullGivingBean implements Serializable {
                /**
                 * FullAmount : 148
                 * Quantity : 1
                 * Gifts : [{"ArticleID":92,"GoodsID":2,"Quantity":1,"Title":"百惠源 特大牛肉制品","ImgUrl":"/upload/shopp/1441116083522100.jpg","SpecText":"1斤","SellPrice":178,"MarketPrice":179},{"ArticleID":92,"GoodsID":2,"Quantity":1,"Title":"百惠源 特大牛肉制品","ImgUrl":"/upload/shopp/1441115315137648.jpg","SpecText":"1斤","SellPrice":178,"MarketPrice":179}]
                 */

                private double FullAmount;
                /**
                 * No method here compares SelectCount with Quantity, so any limit on how many
                 * gifts are picked is kept by the calling code.
                 */
                private int Quantity;
                private List<GoodsListBean> Gifts;
                /**
                 * Starts at 0 through its initializer, is absent from the sample payload, and
                 * changes only through setSelectCount.
                 */
                private int SelectCount = 0;

                public int getSelectCount() {
                    return SelectCount;
                }

                public void setSelectCount(int selectCount) {
                    SelectCount = selectCount;
                }

                public double getFullAmount() {
                    return FullAmount;
                }

                public void setFullAmount(double FullAmount) {
                    this.FullAmount = FullAmount;
                }

                public int getQuantity() {
                    return Quantity;
                }

                public void setQuantity(int Quantity) {
                    this.Quantity = Quantity;
                }

                public List<GoodsListBean> getGifts() {
                    return Gifts;
                }

                public void setGifts(List<GoodsListBean> Gifts) {
                    this.Gifts = Gifts;
                }

            }
        }

        /**
         * Nested in DataBean, although in this file only ShopListBean.FullSendCoupon refers to it.
         * It holds a single double.
         */
        public static class FullSendCouponBean implements Serializable {
            /**
             * CouponAmount : 100
             */

            private double CouponAmount;

            public double getCouponAmount() {
                return CouponAmount;
            }

            public void setCouponAmount(double CouponAmount) {
                this.CouponAmount = CouponAmount;
            }
        }

        /**
         * Serves both the goods in ShopListBean.GoodsList and the gifts in FullGivingBean.Gifts.
         * ArticleID and GoodsID are longs here, while SpecifyGiftBean.FromId is an int.
         */
        public static class GoodsListBean implements Serializable {
            /**
             * GiftFrom : 0
             * OriginalPriceQuantity : 0
             * ArticleID : 92
             * GoodsID : 2
             * Title : 百惠源 特大牛肉制品
             * SpecText : 1斤
             * ImgUrl : /upload/shopp/1441019769916367.jpg
             * SellPrice : 158
             * MarketPrice : 168
             * Quantity : 1
             * BuyGift : {"Num":2,"MeetNum":1,"TotleNum":2}
             * SpecifyGift : [{"FromId":92,"GiftFrom":0,"Title":"百惠源 特大牛肉制品","ImgUrl":"/upload/shopp/1441161752838845.jpg","MarketPrice":863,"SellPrice":683},{"FromId":92,"GiftFrom":0,"Title":"百惠源 特大牛肉制品","ImgUrl":"/upload/shopp/1441161752838845.jpg","MarketPrice":863,"SellPrice":683}]
             */

            private int GiftFrom;
            /**
             * An int defaulting to 0, set only through its setter; no method here relates it to
             * Quantity.
             */
            private int OriginalPriceQuantity;
            private long ArticleID;
            private long GoodsID;
            private String Title;
            private String SpecText;
            private String ImgUrl;
            private double SellPrice;
            private double MarketPrice;
            private int Quantity;
            private BuyGiftBean BuyGift;
            /**
             * Elements are the outer SpecifyGiftBean. Like the other lists, it is null until set
             * rather than empty.
             */
            private List<SpecifyGiftBean> SpecifyGift;
            /**
             * Holds the outer PointBean. Its lower-case name differs from the capitalized fields
             * around it, so anything matching by field name must use pointActivity.
             */
            private PointBean pointActivity;
            /**
             * Both flags start false and are absent from the sample payload. setSelect and
             * setFirst are their only writers here, and their bean property names (select, first)
             * differ from the field names.
             */
            private boolean IsSelect = false;
            private boolean isFirst = false;
            private String GoodsTagType;
            /**
             * Holds a DiscountBean with an int Type, not a money amount. Money discounts are held
             * in ShopListBean.DiscountAmount and DataBean.DiscountAmount.
             */
            private DiscountBean Discount;
            /**
             * An int, not a boolean, so callers compare it against numeric values.
             */
            private int IsGift;

            public String getGoodsTagType() {
                return GoodsTagType;
            }

            public void setGoodsTagType(String goodsTagType) {
                GoodsTagType = goodsTagType;
            }

            public DiscountBean getDiscount() {
                return Discount;
            }

            public void setDiscount(DiscountBean discount) {
                Discount = discount;
            }

            public boolean isFirst() {
                return isFirst;
            }

            public void setFirst(boolean first) {
                isFirst = first;
            }

            public boolean isSelect() {
                return IsSelect;
            }

            public void setSelect(boolean select) {
                IsSelect = select;
            }

            public int getIsGift() {
                return IsGift;
            }

            public void setIsGift(int IsGift) {
                this.IsGift = IsGift;
            }

            public int getGiftFrom() {
                return GiftFrom;
            }

            public void setGiftFrom(int GiftFrom) {
                this.GiftFrom = GiftFrom;
            }

            public int getOriginalPriceQuantity() {
                return OriginalPriceQuantity;
            }

            public void setOriginalPriceQuantity(int OriginalPriceQuantity) {
                this.OriginalPriceQuantity = OriginalPriceQuantity;
            }

            public long getArticleID() {
                return ArticleID;
            }

            public void setArticleID(long ArticleID) {
                this.ArticleID = ArticleID;
            }

            public long getGoodsID() {
                return GoodsID;
            }

            public void setGoodsID(long GoodsID) {
                this.GoodsID = GoodsID;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getSpecText() {
                return SpecText;
            }

            public void setSpecText(String SpecText) {
                this.SpecText = SpecText;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public double getSellPrice() {
                return SellPrice;
            }

            public void setSellPrice(double SellPrice) {
                this.SellPrice = SellPrice;
            }

            public double getMarketPrice() {
                return MarketPrice;
            }

            public void setMarketPrice(double MarketPrice) {
                this.MarketPrice = MarketPrice;
            }

            public int getQuantity() {
                return Quantity;
            }

            public void setQuantity(int Quantity) {
                this.Quantity = Quantity;
            }

            public BuyGiftBean getBuyGift() {
                return BuyGift;
            }

            public void setBuyGift(BuyGiftBean BuyGift) {
                this.BuyGift = BuyGift;
            }

            public PointBean getPointActivity() {
                return pointActivity;
            }

            public void setPointActivity(PointBean pointActivity) {
                this.pointActivity = pointActivity;
            }

            public List<SpecifyGiftBean> getSpecifyGift() {
                return SpecifyGift;
            }

            public void setSpecifyGift(List<SpecifyGiftBean> SpecifyGift) {
                this.SpecifyGift = SpecifyGift;
            }

        }

        /**
         * The capitalized totals TotalCount and TotalPayAmount sit beside lower-case selectCount,
         * optionalCount and payAmount, which start at 0, 1 and 0 through initializers. No method
         * here checks selectCount against optionalCount or TotalCount, or payAmount against
         * TotalPayAmount.
         */
        public static class UserCardBean implements Serializable {
            private int TotalCount;
            private double TotalPayAmount;
            private int selectCount = 0;
            private int optionalCount = 1;
            /**
             * One figure for the whole card group, separate from each ListBean's PayAmount;
             * nothing here sums the entries into it.
             */
            private double payAmount = 0;

            public double getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(double payAmount) {
                this.payAmount = payAmount;
            }

            public int getOptionalCount() {
                return optionalCount;
            }

            public void setOptionalCount(int optionalCount) {
                this.optionalCount = optionalCount;
            }

            public int getSelectCount() {
                return selectCount;
            }

            public void setSelectCount(int selectCount) {
                this.selectCount = selectCount;
            }

            /**
             * The field is named List, the same as the java.util.List type. Java keeps type names
             * and variable names apart, so List<ListBean> in the declarations and accessors still
             * resolves to the interface.
             */
            private List<ListBean> List;

            public int getTotalCount() {
                return TotalCount;
            }

            public void setTotalCount(int TotalCount) {
                this.TotalCount = TotalCount;
            }

            public double getTotalPayAmount() {
                return TotalPayAmount;
            }

            public void setTotalPayAmount(double TotalPayAmount) {
                this.TotalPayAmount = TotalPayAmount;
            }

            public List<ListBean> getList() {
                return List;
            }

            public void setList(List<ListBean> List) {
                this.List = List;
            }

            /**
             * Serializable. Amount starts at 0 and is separate from PayAmount and LastAmount.
             */
            public static class ListBean implements Serializable {
                private double Amount = 0;

                private String CardId;
                /**
                 * FaceValue is an int and cannot hold a fractional value, unlike the double fields
                 * LastAmount and PayAmount beside it.
                 */
                private int FaceValue;
                private double LastAmount;
                private String CardCode;
                /**
                 * Not marked transient, so Java serialization writes it out with the rest of the
                 * bean.
                 */
                private String CardPassword;
                /**
                 * The validity bounds are Strings with no parsing here, so any comparison by date
                 * requires the caller to parse them first.
                 */
                private String ValidDateStart;
                private String ValidDateEnd;
                /**
                 * A plain int; no code here maps its values to anything.
                 */
                private int Status;
                private String Remark;
                private double PayAmount;
                /**
                 * Both flags start false and change only through setSelect and setFirst, whose
                 * bean property names differ from the field names.
                 */
                private boolean isSelect = false;
                private boolean isFirst = false;

                public double getAmount() {
                    return Amount;
                }

                public void setAmount(double Amount) {
                    this.Amount = Amount;
                }


                public boolean isFirst() {
                    return isFirst;
                }

                public void setFirst(boolean first) {
                    isFirst = first;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public double getPayAmount() {
                    return PayAmount;
                }

                public void setPayAmount(double payAmount) {
                    PayAmount = payAmount;
                }

                public String getCardId() {
                    return CardId;
                }

                public void setCardId(String CardId) {
                    this.CardId = CardId;
                }

                public int getFaceValue() {
                    return FaceValue;
                }

                public void setFaceValue(int FaceValue) {
                    this.FaceValue = FaceValue;
                }

                public double getLastAmount() {
                    return LastAmount;
                }

                public void setLastAmount(double LastAmount) {
                    this.LastAmount = LastAmount;
                }

                public String getCardCode() {
                    return CardCode;
                }

                public void setCardCode(String CardCode) {
                    this.CardCode = CardCode;
                }

                public Object getCardPassword() {
                    return CardPassword;
                }

                public void setCardPassword(String CardPassword) {
                    this.CardPassword = CardPassword;
                }

                public String getValidDateStart() {
                    return ValidDateStart;
                }

                public void setValidDateStart(String ValidDateStart) {
                    this.ValidDateStart = ValidDateStart;
                }

                public String getValidDateEnd() {
                    return ValidDateEnd;
                }

                public void setValidDateEnd(String ValidDateEnd) {
                    this.ValidDateEnd = ValidDateEnd;
                }

                public int getStatus() {
                    return Status;
                }

                public void setStatus(int Status) {
                    this.Status = Status;
                }

                public String getRemark() {
                    return Remark;
                }

                public void setRemark(String Remark) {
                    this.Remark = Remark;
                }
            }
        }
    }

    /**
     * Has the same product fields as GoodsListBean plus FaceValue, but no gift, selection or
     * discount fields. DataBean.DeleteGoods holds a list of these.
     */
    public static class DeleteGoodsBean implements Serializable {
        /**
         * ArticleID : 92
         * GoodsID : 2
         * Title : 百惠源 特大牛肉制品
         * SpecText : 1斤
         * ImgUrl : /upload/shopp/1441019769916367.jpg
         * SellPrice : 158
         * MarketPrice : 168
         * Quantity : 1
         */

        private long ArticleID;
        private long GoodsID;
        private String Title;
        private String SpecText;
        private String ImgUrl;
        private double SellPrice;
        private double MarketPrice;
        private int Quantity;
        /**
         * Not in the sample payload above, so it stays 0 when never set.
         */
        private int FaceValue;

        public int getFaceValue() {
            return FaceValue;
        }

        public void setFaceValue(int faceValue) {
            FaceValue = faceValue;
        }

        public long getArticleID() {
            return ArticleID;
        }

        public void setArticleID(long ArticleID) {
            this.ArticleID = ArticleID;
        }

        public long getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(long GoodsID) {
            this.GoodsID = GoodsID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSpecText() {
            return SpecText;
        }

        public void setSpecText(String SpecText) {
            this.SpecText = SpecText;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public double getSellPrice() {
            return SellPrice;
        }

        public void setSellPrice(double SellPrice) {
            this.SellPrice = SellPrice;
        }

        public double getMarketPrice() {
            return MarketPrice;
        }

        public void setMarketPrice(double MarketPrice) {
            this.MarketPrice = MarketPrice;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int Quantity) {
            this.Quantity = Quantity;
        }
    }

    /**
     * Holds only an int Type, referenced from GoodsListBean.Discount. No code here maps Type
     * values to any discount rule.
     */
    public static class DiscountBean implements Serializable {
        private int Type;

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }
    }

    /**
     * Three ints stored as given; nothing here computes TotleNum from Num and MeetNum or checks
     * one against another.
     */
    public static class BuyGiftBean implements Serializable {
        /**
         * Num : 2
         * MeetNum : 1
         * TotleNum : 2
         */

        private int Num;
        private int MeetNum;
        private int TotleNum;

        public int getMeetNum() {
            return MeetNum;
        }

        public void setMeetNum(int meetNum) {
            MeetNum = meetNum;
        }

        public int getNum() {
            return Num;
        }

        public void setNum(int num) {
            Num = num;
        }

        public int getTotleNum() {
            return TotleNum;
        }

        public void setTotleNum(int totleNum) {
            TotleNum = totleNum;
        }

    }

    /**
     * The prices are doubles, while FromId and GiftFrom are ints, narrower than the long IDs on
     * GoodsListBean and DeleteGoodsBean.
     */
    public static class SpecifyGiftBean implements Serializable {
        /**
         * FromId : 92
         * GiftFrom : 0
         * Title : 百惠源 特大牛肉制品
         * ImgUrl : /upload/shopp/1441161752838845.jpg
         * MarketPrice : 863.0
         * SellPrice : 683.0
         */

        private int FromId;
        private int GiftFrom;
        private String Title;
        private String ImgUrl;
        private double MarketPrice;
        private double SellPrice;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            ImgUrl = imgUrl;
        }

        public double getMarketPrice() {
            return MarketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            MarketPrice = marketPrice;
        }

        public double getSellPrice() {
            return SellPrice;
        }

        public void setSellPrice(double sellPrice) {
            SellPrice = sellPrice;
        }

        public int getFromId() {
            return FromId;
        }

        public void setFromId(int fromId) {
            FromId = fromId;
        }

        public int getGiftFrom() {
            return GiftFrom;
        }

        public void setGiftFrom(int giftFrom) {
            GiftFrom = giftFrom;
        }
    }

    /**
     * A plain holder with one int and two Strings; it has no defaults beyond Java's 0 and null.
     */
    public static class PointBean implements Serializable {
        private int activityPoint;
        private String title;
        private String activityContent;

        public int getActivityPoint() {
            return activityPoint;
        }

        public void setActivityPoint(int activityPoint) {
            this.activityPoint = activityPoint;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The accessor pair names the property activityNotContent while the field is
         * activityContent. Mapping by field name and mapping by accessor name therefore use
         * different keys.
         */
        public String getActivityNotContent() {
            return activityContent;
        }

        public void setActivityNotContent(String activityContent) {
            this.activityContent = activityContent;
        }


    }

    /**
     * CouponId is held as a String. Type and DiscountRate are absent from the sample, so coupons
     * that never set them read 0 and 0.0.
     */
    public static class CouponListBean implements Serializable {
        /**
         * "CouponId": 2,
         * "Time": "2018-03-16至2018-03-31",
         * "Limitation": "满500减50元优惠劵",
         * "FullAmount": 500,
         * "DerateAmount": 50,
         * "IsCheck": 0,
         * "IsSelect": false
         */
        private String CouponId;
        private String Time;
        private String Limitation;
        /**
         * The sample pairs FullAmount 500 with DerateAmount 50. No method here applies either
         * figure to an order amount.
         */
        private double FullAmount;
        private double DerateAmount;
        /**
         * IsCheck is an int kept separate from the boolean IsSelect; setSelect changes only
         * IsSelect.
         */
        private int IsCheck;
        private boolean IsSelect = false;
        private int Type;
        private double DiscountRate;

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public double getDiscountRate() {
            return DiscountRate;
        }

        public void setDiscountRate(double discountRate) {
            DiscountRate = discountRate;
        }

        public boolean isSelect() {
            return IsSelect;
        }

        public void setSelect(boolean select) {
            IsSelect = select;
        }

        public String getCouponId() {
            return CouponId;
        }

        public void setCouponId(String couponId) {
            CouponId = couponId;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String time) {
            Time = time;
        }

        public String getLimitation() {
            return Limitation;
        }

        public void setLimitation(String limitation) {
            Limitation = limitation;
        }

        public double getFullAmount() {
            return FullAmount;
        }

        public void setFullAmount(double fullAmount) {
            FullAmount = fullAmount;
        }

        public double getDerateAmount() {
            return DerateAmount;
        }

        public void setDerateAmount(double derateAmount) {
            DerateAmount = derateAmount;
        }

        public int getIsCheck() {
            return IsCheck;
        }

        public void setIsCheck(int isCheck) {
            IsCheck = isCheck;
        }
    }
}
