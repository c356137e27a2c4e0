/*
 * Holds one shopping-cart line as the cart response delivers it: identifiers, title, spec text,
 * image, prices, quantity, selection and activity flags, and multi-tier discount and gift data. It
 * also holds fields the cart screen sets while building totals. Two nested types carry per-line
 * gift details (CartGoodsGiftBean) and points-activity details (PointActivity). No method here
 * computes anything, so callers must keep the selection flags, deletion flag, quantities and
 * calculation guard consistent with each other.
 */
package com.kotlin.base.data.protocol.response.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsCarGoodsList implements Serializable{
    private long ArticleID;                     //商品id
    private long GoodsID;
    private String Title;                       //商品名
    private String SpecText;                    //商品规格多属性文本format
    private String ImgUrl;                      //商品图片url
    private double SellPrice;                   //商品售价
    private double MarketPrice;                 //当前售价
    private int Quantity;                       //购买数量
    private String ActivitSummary;              //购物活动
    /**
     * An int flag from the response, separate from the boolean isSelect below; setting either one
     * does not change the other.
     */
    private int IsSelected;                     //是否选中
    private int IsFullDiscount;                 //是否参与满折
    private int Id;                             //购物车id
    private String CarsId;                      //现规格id
    private String SpecIds;                     //规格id
    private int IsFullCut;                      //是否参与满减

    private String FailureReason;               //失效原因   为空时为有效
    private GoodDiscount Discount;              //多重满折
    /**
     * A String here, while CartGoodsGiftBean holds a List named Gifts; getGifts on this class
     * returns the String.
     */
    private String Gifts;                       //多重满赠

    /**
     * Set by client code, not by the response, to sort lines under order merchants or failed
     * merchants.
     */
    private int type;//商家类型0订单商家 1失败商家
    private boolean isSelect=false;//是否选中商品
    private String GoodsTagType;    //商品标签
    private String GoodsUrl;


    /**
     * Leaves each field at its initializer or the Java default: numbers 0, booleans false,
     * references null, including Discount, CartGoodsGiftInfo and pointActivity.
     */
    public GoodsCarGoodsList() {}

    public PointActivity getPointActivity() {
        return pointActivity;
    }

    public void setPointActivity(PointActivity pointActivity) {
        this.pointActivity = pointActivity;
    }

    public CartGoodsGiftBean getCartGoodsGiftInfo() {
        return CartGoodsGiftInfo;
    }

    public void setCartGoodsGiftInfo(CartGoodsGiftBean cartGoodsGiftInfo) {
        CartGoodsGiftInfo = cartGoodsGiftInfo;
    }

    /**
     * Field position does not matter in Java; these two sit among the accessors but behave like
     * the other fields.
     */
    private CartGoodsGiftBean CartGoodsGiftInfo;
    private PointActivity pointActivity;             //积分活动

    public String getGoodsUrl() {
        return GoodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        GoodsUrl = goodsUrl;
    }

    public String getGoodsTagType() {
        return GoodsTagType;
    }

    public void setGoodsTagType(String goodsTagType) {
        GoodsTagType = goodsTagType;
    }

    /**
     * This getter and isIsdelect both return the same field; either can be used.
     */
    public boolean isdelect() {
        return isdelect;
    }

    public boolean isIsdelect() {
        return isdelect;
    }

    public void setIsdelect(boolean isdelect) {
        this.isdelect = isdelect;
    }

    /**
     * Setting it does not remove the line from any list, so each total computation has to skip
     * lines where it is true.
     */
    private boolean isdelect;                //删除的则改为true，用于总价计算剔除
    /**
     * Gift details for one cart line; ActivityGiftType tells which of the listed gift modes
     * applies to the Gifts list, and BuyGifts is stored as plain text.
     */
    public static class CartGoodsGiftBean implements Serializable{
        private int ActivityGiftType;              //满赠类型  0即未参与满赠，1赠送活动商品，2赠品单独挑选
        /**
         * Starts as an empty list, so a new bean reports size 0 rather than null until setGifts
         * replaces it.
         */
        private List<Gifts> Gifts=new ArrayList<>();
        private String BuyGifts;


        public int getActivityGiftType() {
            return ActivityGiftType;
        }

        public void setActivityGiftType(int activityGiftType) {
            ActivityGiftType = activityGiftType;
        }

        public List<Gifts> getGifts() {
            return Gifts;
        }

        public void setGifts(List<Gifts> gifts) {
            Gifts = gifts;
        }
        public String getBuyGifts() {
            return BuyGifts;
        }

        public void setBuyGifts(String buyGifts) {
            BuyGifts = buyGifts;
        }
    }
    /**
     * Points-activity data for one cart line: title and content texts, price, point count,
     * proportion, and an int join flag that client code toggles.
     */
    public static class PointActivity implements Serializable{
        private String activityTitle;
        private String activityNotContent;
        private String activityContent;
        private double pointActivityPrice;
        private int pointNumber;
        private int proportion;
        /**
         * Starts at 0; the accessors are named isJoinPoint and setJoinPoint but carry an int.
         */
        private int  isJoinPoint=0;//是否选中优惠

        /**
         * JavaBeans introspection accepts an is-prefixed getter only for boolean, so bean tools do
         * not pair this int getter with setJoinPoint as one property.
         */
        public int  isJoinPoint() {
            return isJoinPoint;
        }

        public void setJoinPoint(int joinPoint) {
            isJoinPoint = joinPoint;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }


        public String getActivityNotContent() {
            return activityNotContent;
        }

        public void setActivityNotContent(String activityNotContent) {
            this.activityNotContent = activityNotContent;
        }


        public String getActivityContent() {
            return activityContent;
        }

        public void setActivityContent(String activityContent) {
            this.activityContent = activityContent;
        }


        public double getPointActivityPrice() {
            return pointActivityPrice;
        }

        public void setPointActivityPrice(double pointActivityPrice) {
            this.pointActivityPrice = pointActivityPrice;
        }


        public int getPointNumber() {
            return pointNumber;
        }

        public void setPointNumber(int pointNumber) {
            this.pointNumber = pointNumber;
        }

        public int getProportion() {
            return proportion;
        }

        public void setProportion(int proportion) {
            this.proportion = proportion;
        }
    }

    /**
     * Nothing in this class resets it, so code that recomputes a total must call
     * setCalculate(false) before the next pass.
     */
    private boolean isCalculate =false; //是否已计算(防止重复计算用)

    /**
     * Client-side count starting at 0; only callers set it, through setNoDiscountQuantity.
     */
    private int noDiscountQuantity=0;       //未享受优惠数量


    public int getIsFullCut() {
        return IsFullCut;
    }

    public void setIsFullCut(int isFullCut) {
        IsFullCut = isFullCut;
    }

    public int getNoDiscountQuantity() {
        return noDiscountQuantity;
    }

    public void setNoDiscountQuantity(int noDiscountQuantity) {
        this.noDiscountQuantity = noDiscountQuantity;
    }

    public boolean isCalculate() {
        return isCalculate;
    }

    public void setCalculate(boolean calculate) {
        isCalculate = calculate;
    }

    public int getAllQuantity() {
        return allQuantity;
    }

    public void setAllQuantity(int allQuantity) {
        this.allQuantity = allQuantity;
    }

    /**
     * Client-side total starting at 0, separate from the Quantity that the response delivers.
     */
    private int allQuantity=0;        //商品总数量

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCarsId() {
        return CarsId;
    }

    public void setCarsId(String carsId) {
        CarsId = carsId;
    }

    public String getSpecIds() {
        return SpecIds;
    }

    public void setSpecIds(String specIds) {
        SpecIds = specIds;
    }

    public String getFailureReason() {
        return FailureReason;
    }

    public void setFailureReason(String failureReason) {
        FailureReason = failureReason;
    }

    public long getArticleID() {
        return ArticleID;
    }

    public void setArticleID(long articleID) {
        ArticleID = articleID;
    }
    public long getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(long goodsID) {
        GoodsID = goodsID;
    }


    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSpecText() {
        return SpecText;
    }

    public void setSpecText(String specText) {
        SpecText = specText;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public double getSellPrice() {
        return SellPrice;
    }

    public void setSellPrice(double sellPrice) {
        SellPrice = sellPrice;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        MarketPrice = marketPrice;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public String getActivitSummary() {
        return ActivitSummary;
    }

    public void setActivitSummary(String activitSummary) {
        ActivitSummary = activitSummary;
    }

    public int getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(int isSelected) {
        IsSelected = isSelected;
    }

    public int getIsFullDiscount() {
        return IsFullDiscount;
    }

    public void setIsFullDiscount(int isFullDiscount) {
        IsFullDiscount = isFullDiscount;
    }

    public GoodDiscount getDiscount() {
        return Discount;
    }

    public void setDiscount(GoodDiscount discount) {
        Discount = discount;
    }

    public String getGifts() {
        return Gifts;
    }

    public void setGifts(String gifts) {
        Gifts = gifts;
    }
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
