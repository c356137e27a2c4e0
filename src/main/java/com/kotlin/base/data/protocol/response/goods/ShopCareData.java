/*
 * Holds one shop's part of a shopping cart: the shop's identity, its cart goods, the coupons and
 * the full-discount and gift offers that may apply, the amounts for the currently selected goods,
 * and flags for selecting, editing and deleting. Everything is plain state behind getters and
 * setters. Nothing here computes the amounts or keeps them in step with the goods list or the
 * flags. The class and its nested FreeShoppingBean are Serializable, so Java serialization of a
 * filled object also needs every non-null referenced object to be Serializable.
 */
package com.kotlin.base.data.protocol.response.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商家包含的商品
 */
public class ShopCareData implements Serializable {
    /**
     * 商家
     */
    private int ShopID;
    private String ShopName;
    /**
     * 商家详情
     */
    private String ShopUrl;

    /**
     * CartEnum is declared below its accessors; it is a free-form string, unchecked and null until
     * set.
     */
    public String getCartEnum() {
        return CartEnum;
    }

    public void setCartEnum(String cartEnum) {
        CartEnum = cartEnum;
    }

    private String CartEnum;

    public String getShopUrl() {
        return ShopUrl;
    }

    public void setShopUrl(String shopUrl) {
        ShopUrl = shopUrl;
    }

    /**
     * 性质 ：1.代表规格失效的商品、2.正常商品
     */
    private int IsFailure;

    /**
     * IsFailure is also reached through isFailure() and setFailure(); both pairs read and write
     * this one field, so the two names always agree.
     */
    public int getIsFailure() {
        return IsFailure;
    }

    public void setIsFailure(int isFailure) {
        IsFailure = isFailure;
    }

    /**
     * 结算价
     */
    private double selectAfterFullDiscountAmount;

    /**
     * None of the select amounts is derived here: each is a double that stays 0.0 until a caller
     * sets it, and none is recomputed when goods or selections change.
     */
    public double getSelectAfterFullDiscountAmount() {
        return selectAfterFullDiscountAmount;
    }

    public void setSelectAfterFullDiscountAmount(double selectAfterFullDiscountAmount) {
        this.selectAfterFullDiscountAmount = selectAfterFullDiscountAmount;
    }

    /**
     * 当前选中的全场卷
     */

    public FullDiscounts getCurrentFullDiscounts() {
        // Holds a single chosen entry apart from the FullDiscounts list; nothing checks that it is
        // one of that list's elements.
        return currentFullDiscounts;
    }

    public void setCurrentFullDiscounts(FullDiscounts currentFullDiscounts) {
        this.currentFullDiscounts = currentFullDiscounts;
    }

    private FullDiscounts currentFullDiscounts;

    /**
     * 当前选中的
     */
    private ReturnCouponBean currentReturnCoupon;

    /**
     * Like currentFullDiscounts, this pick is never checked against the ReturnCoupons list.
     */
    public ReturnCouponBean getCurrentReturnCoupon() {
        return currentReturnCoupon;
    }

    public void setCurrentReturnCoupon(ReturnCouponBean currentReturnCoupon) {
        this.currentReturnCoupon = currentReturnCoupon;
    }

    /**
     * 选中商品之后的二次优惠后的折扣价（商品折扣+二次优惠）
     */
    private double selectAfterGoodsDiscountAmount;

    public double getSelectAfterGoodsDiscountAmount() {
        return selectAfterGoodsDiscountAmount;
    }

    public void setSelectAfterGoodsDiscountAmount(double selectAfterGoodsDiscountAmount) {
        this.selectAfterGoodsDiscountAmount = selectAfterGoodsDiscountAmount;
    }

    /**
     * 选中商品的折扣之前的原价
     */
    private double selectBeforeGoodsDiscountAmount;

    public double getSelectBeforeGoodsDiscountAmount() {
        return selectBeforeGoodsDiscountAmount;
    }

    public void setSelectBeforeGoodsDiscountAmount(double selectBeforeGoodsDiscountAmount) {
        this.selectBeforeGoodsDiscountAmount = selectBeforeGoodsDiscountAmount;
    }

    /**
     * 选中商品的活动折扣价格
     */
    private double selectDiscountAmount;

    public double getSelectDiscountAmount() {
        return selectDiscountAmount;
    }

    public void setSelectDiscountAmount(double selectDiscountAmount) {
        this.selectDiscountAmount = selectDiscountAmount;
    }

    /**
     * Unlike the lists declared further down, ReturnCoupons and FreeShoppingInfo have no
     * initializer, so they read as null until set and must be checked before iterating or
     * dereferencing.
     */
    private List<ReturnCouponBean> ReturnCoupons;
    private FreeShoppingBean FreeShoppingInfo;

    public List<ReturnCouponBean> getReturnCoupons() {
        return ReturnCoupons;
    }

    public void setReturnCoupons(List<ReturnCouponBean> returnCoupons) {
        ReturnCoupons = returnCoupons;
    }

    public FreeShoppingBean getFreeShoppingInfo() {
        return FreeShoppingInfo;
    }

    public void setFreeShoppingInfo(FreeShoppingBean freeShoppingInfo) {
        FreeShoppingInfo = freeShoppingInfo;
    }

    /**
     * A static nested type, so it can be created without a ShopCareData; FullAmount stays 0.0 and
     * UnsupportedArea null until set.
     */
    public static class FreeShoppingBean implements Serializable {
        /**
         * 免运费所需金额
         */
        private double FullAmount;
        /**
         * 不支持运送的地区
         */
        private String UnsupportedArea;

        public double getFullAmount() {
            return FullAmount;
        }

        public void setFullAmount(double fullAmount) {
            FullAmount = fullAmount;
        }

        public String getUnsupportedArea() {
            return UnsupportedArea;
        }

        public void setUnsupportedArea(String unsupportedArea) {
            UnsupportedArea = unsupportedArea;
        }
    }

    /**
     * 购物车中存在选中的商品
     */
    private boolean isSelect;
    /**
     * 单个商品编辑
     */
    private boolean isEdit;
    /**
     * 是否全部编辑
     */
    private boolean isAllEdit;
    /**
     * 是否删除
     */
    private boolean isDelect;
    /**
     * 商家的商品
     */
    private List<GoodsCarGoodsList> GoodsCarGoodsList = new ArrayList<>();
    /**
     * 店铺优惠卷
     */
    private List<Coupons> Coupons = new ArrayList<>();
    /**
     * 满赠 购买指定数量的A商品满赠B商品
     */
    private FullGiving FullGiving;
    /**
     * 全场卷 购买满赠10元送优惠券
     */
    private List<FullDiscounts> FullDiscounts = new ArrayList<>();


    /**
     * set get  FullDiscounts
     */

    public List<FullDiscounts> getFullDiscounts() {
        // Returns the live list, not a copy, so adding or removing through it changes this shop's
        // state. In expressions the name FullDiscounts means this field, even though its element
        // type has the same name.
        return FullDiscounts;
    }

    public void setFullDiscounts(List<FullDiscounts> fullDiscounts) {
        this.FullDiscounts = fullDiscounts;
    }

    public void setShopID(int ShopID) {
        this.ShopID = ShopID;
    }

    public int getShopID() {
        return ShopID;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getShopName() {
        return ShopName;
    }


    public void setGoodsCarGoodsList(List<GoodsCarGoodsList> GoodsCarGoodsList) {
        this.GoodsCarGoodsList = GoodsCarGoodsList;
    }

    /**
     * Starts as an empty ArrayList, so a fresh object iterates safely; that lasts only until the
     * setter stores another list or null.
     */
    public List<GoodsCarGoodsList> getGoodsCarGoodsList() {
        return GoodsCarGoodsList;
    }

    public List<Coupons> getCoupons() {
        return Coupons;
    }

    public void setCoupons(List<Coupons> coupons) {
        Coupons = coupons;
    }

    public FullGiving getFullGiving() {
        return FullGiving;
    }

    public void setFullGiving(FullGiving fullGiving) {
        FullGiving = fullGiving;
    }

    /**
     * Returns the raw int despite the is prefix, so a caller must compare it to a value rather
     * than treat it as a boolean.
     */
    public int isFailure() {
        return IsFailure;
    }

    public void setFailure(int failure) {
        IsFailure = failure;
    }

    /**
     * 好友的赠送提示
     */
    private String giftString;

    public String getGiftString() {
        return giftString;
    }

    public void setGiftString(String giftString) {
        this.giftString = giftString;
    }

    /**
     * The four boolean flags start false and are independent: setting isAllEdit, for example,
     * changes neither isEdit nor isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isDelect() {
        return isDelect;
    }

    public void setDelect(boolean delect) {
        isDelect = delect;
    }

    public boolean isAllEdit() {
        return isAllEdit;
    }

    public void setAllEdit(boolean allEdit) {
        isAllEdit = allEdit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public String toString() {
        // Covers the shop, goods, offers, flags, failure state and gift note, but leaves out
        // ShopUrl, CartEnum, the select amounts, the current picks, ReturnCoupons and
        // FreeShoppingInfo. Lists and nested objects print through their own toString, and null
        // fields print as null.
        return "ShopCareData{" +
                "ShopID=" + ShopID +
                ", ShopName='" + ShopName + '\'' +
                ", GoodsCarGoodsList=" + GoodsCarGoodsList +
                ", Coupons=" + Coupons +
                ", FullGiving=" + FullGiving +
                ", FullDiscounts=" + FullDiscounts +

                ", isEdit=" + isEdit +
                ", isAllEdit=" + isAllEdit +
                ", isDelect=" + isDelect +
                ", isSelect=" + isSelect +
                ", IsFailure=" + IsFailure +
                ", giftString='" + giftString + '\'' +
                '}';
    }
}
