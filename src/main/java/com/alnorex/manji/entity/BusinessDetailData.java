/*
 * Holds the detail record for one business as private fields, each with a plain getter and setter,
 * and is the object that BusinessDetailJson carries in its Datas field. Scalar fields hold the
 * name, logo, score, contact and opening text, a set of int Is-prefixed flags and several describe
 * strings. List fields hold ServiceList, VirtualList, BookRoomList, GoodsList and ActivityListBean
 * entries. No method validates, copies or derives anything, so each value reads back exactly as it
 * was last set. Fields that were never set stay at the Java defaults: 0 for ints and null for
 * strings, lists and objects.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class BusinessDetailData {

    /**
     * The field name ArticleComment equals its type name, which Java allows. In a declaration
     * position the name still resolves to the type, but inside this class a bare ArticleComment in
     * an expression means the field. The same holds for ServiceList, VirtualList, BookRoomList,
     * GoodsList and ShopArticleInfo.
     */
    private ArticleComment ArticleComment;
    private String Logo;
    private String Name;
    /**
     * Score and Average are ints, so they cannot hold a fraction, and nothing here enforces a
     * range.
     */
    private int Score;
    private int Average;
    private String Area;
    private String Address;
    private String OpenTime;
    private String Mobile;
    /**
     * The Is-prefixed members are ints rather than booleans, and nothing here limits them to
     * particular values; an unset flag reads as 0.
     */
    private int IsFavorites;
    private int IsBookFood;
    private int IsDistribution;
    private int IsBookTable;
    private int IsPaihao;
    /**
     * Coord is kept as one string, and nothing here splits or parses it into separate numbers.
     */
    private String Coord;
    /**
     * Pics is a single string rather than a list; if it carries several pictures, this class does
     * not split them.
     */
    private String Pics;
    private String Content;
    private String Scope;
    private String ScopeValue;
    /**
     * The list getters return the stored reference itself, so changes a caller makes to a returned
     * list show up in this object. A list that was never set reads back as null, not as an empty
     * list.
     */
    private List<ServiceList> ServiceList;
    private List<VirtualList> VirtualList;
    private List<BookRoomList> BookRoomList;
    private List<GoodsList> GoodsList;
    private ShopArticleInfo ShopArticleInfo;
    /**
     * Six describe strings follow, each a separate field with its own accessor pair; none has a
     * fallback, so an unset one reads as null.
     */
    private String BookFoodDescribe;
    private String BookTableDescribe;
    private String DistributionDescribe;
    private String VirtualDescribe;
    private String BookRoomDescribe;
    private String GoodsDescribe;
    private int IsDiscountPay;

    /**
     * Holds entries of the ActivityListBean type declared at the bottom of this file.
     */
    private List<ActivityListBean> ActivityList;

    private int OrderCount;//月销量
    private int ReviewTimes;//评论量
    private String ShareUrl;

    /**
     * The getters and setters below come in no set order, and each is a direct read or write with
     * no side effect.
     */
    public int getIsPaihao() {
        return IsPaihao;
    }

    /**
     * Setters whose parameter starts lowercase assign the field directly. Setters whose parameter
     * repeats the field name, such as setPics, need this. to reach the field, because there the
     * parameter shadows it.
     */
    public void setIsPaihao(int isPaihao) {
        IsPaihao = isPaihao;
    }

    public List<ActivityListBean> getActivityList() {
        return ActivityList;
    }

    public void setActivityList(List<ActivityListBean> ActivityList) {
        this.ActivityList = ActivityList;
    }

    public int getIsDiscountPay() {
        return IsDiscountPay;
    }

    public void setIsDiscountPay(int isDiscountPay) {
        IsDiscountPay = isDiscountPay;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    public int getReviewTimes() {
        return ReviewTimes;
    }

    public void setReviewTimes(int reviewTimes) {
        ReviewTimes = reviewTimes;
    }

    public String getBookFoodDescribe() {
        return BookFoodDescribe;
    }

    public void setBookFoodDescribe(String bookFoodDescribe) {
        BookFoodDescribe = bookFoodDescribe;
    }

    public String getBookTableDescribe() {
        return BookTableDescribe;
    }

    public void setBookTableDescribe(String bookTableDescribe) {
        BookTableDescribe = bookTableDescribe;
    }

    public String getDistributionDescribe() {
        return DistributionDescribe;
    }

    public void setDistributionDescribe(String distributionDescribe) {
        DistributionDescribe = distributionDescribe;
    }

    public String getVirtualDescribe() {
        return VirtualDescribe;
    }

    public void setVirtualDescribe(String virtualDescribe) {
        VirtualDescribe = virtualDescribe;
    }

    public String getBookRoomDescribe() {
        return BookRoomDescribe;
    }

    public void setBookRoomDescribe(String bookRoomDescribe) {
        BookRoomDescribe = bookRoomDescribe;
    }

    public String getGoodsDescribe() {
        return GoodsDescribe;
    }

    public void setGoodsDescribe(String goodsDescribe) {
        GoodsDescribe = goodsDescribe;
    }

    public int getIsBookTable() {
        return IsBookTable;
    }

    public void setIsBookTable(int isBookTable) {
        IsBookTable = isBookTable;
    }

    public String getOpenTime() {
        return OpenTime;
    }

    public void setOpenTime(String openTime) {
        OpenTime = openTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getScope() {
        return Scope;
    }

    public void setScope(String scope) {
        Scope = scope;
    }

    public String getScopeValue() {
        return ScopeValue;
    }

    public void setScopeValue(String scopeValue) {
        ScopeValue = scopeValue;
    }

    /**
     * The parameter shares the field name Pics, so without this. the assignment would write the
     * parameter to itself and leave the field unchanged.
     */
    public void setPics(String Pics) {
        this.Pics = Pics;
    }

    public String getPics() {
        return Pics;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public int getScore() {
        return Score;
    }

    public void setAverage(int Average) {
        this.Average = Average;
    }

    public int getAverage() {
        return Average;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getArea() {
        return Area;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAddress() {
        return Address;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setIsFavorites(int IsFavorites) {
        this.IsFavorites = IsFavorites;
    }

    public int getIsFavorites() {
        return IsFavorites;
    }

    public void setIsBookFood(int IsBookFood) {
        this.IsBookFood = IsBookFood;
    }

    public int getIsBookFood() {
        return IsBookFood;
    }

    public void setIsDistribution(int IsDistribution) {
        this.IsDistribution = IsDistribution;
    }

    public int getIsDistribution() {
        return IsDistribution;
    }

    public void setCoord(String Coord) {
        this.Coord = Coord;
    }

    public String getCoord() {
        return Coord;
    }

    public void setVirtualList(List<VirtualList> VirtualList) {
        this.VirtualList = VirtualList;
    }

    public List<VirtualList> getVirtualList() {
        return VirtualList;
    }

    public void setBookRoomList(List<BookRoomList> BookRoomList) {
        this.BookRoomList = BookRoomList;
    }

    public List<BookRoomList> getBookRoomList() {
        return BookRoomList;
    }

    public void setGoodsList(List<GoodsList> GoodsList) {
        this.GoodsList = GoodsList;
    }

    public List<GoodsList> getGoodsList() {
        return GoodsList;
    }

    /**
     * Parameter, field and type all carry the name ArticleComment: the signature position picks
     * the type, and this. picks the field.
     */
    public void setArticleComment(ArticleComment ArticleComment) {
        this.ArticleComment = ArticleComment;
    }

    public ArticleComment getArticleComment() {
        return ArticleComment;
    }

    public void setServiceList(List<ServiceList> ServiceList) {
        this.ServiceList = ServiceList;
    }

    public List<ServiceList> getServiceList() {
        return ServiceList;
    }

    public ShopArticleInfo getShopArticleInfo() {
        return ShopArticleInfo;
    }

    /**
     * The lowercase parameter leaves ShopArticleInfo free to name the field, so this plain
     * assignment writes the field.
     */
    public void setShopArticleInfo(ShopArticleInfo shopArticleInfo) {
        ShopArticleInfo = shopArticleInfo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getLogo() {
        return Logo;
    }

    /**
     * Static nested type for one ActivityList entry, so it can be created without a
     * BusinessDetailData instance; its four fields use the same unchecked getter and setter
     * pattern.
     */
    public static class ActivityListBean {

        private String ActivitSummary;
        private String ActivitTitle;
        private String ActivitSubTitle;
        /**
         * ActivitID is an int, so an entry whose id was never set reports 0.
         */
        private int ActivitID;

        public String getActivitSummary() {
            return ActivitSummary;
        }

        /**
         * This setter takes a lowercase parameter and assigns directly, unlike the three setters
         * below it, which need this. because their parameters share the field names.
         */
        public void setActivitSummary(String activitSummary) {
            ActivitSummary = activitSummary;
        }

        public String getActivitTitle() {
            return ActivitTitle;
        }

        public void setActivitTitle(String ActivitTitle) {
            this.ActivitTitle = ActivitTitle;
        }

        public String getActivitSubTitle() {
            return ActivitSubTitle;
        }

        public void setActivitSubTitle(String ActivitSubTitle) {
            this.ActivitSubTitle = ActivitSubTitle;
        }

        public int getActivitID() {
            return ActivitID;
        }

        public void setActivitID(int ActivitID) {
            this.ActivitID = ActivitID;
        }
    }
}
