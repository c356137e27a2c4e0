/*
 * Holds a detail result: State and Message with one DatasBean describing a single goods entry.
 * That entry carries its prices, stock, shop data, scores, one ArticleCommentBean, an ExpressBean,
 * a list of DescribeBean pairs, picture lists and a tag array. The outer class and every nested
 * class implement Serializable, so the whole object graph can go through Java serialization,
 * provided the List instances stored in it are serializable classes themselves. Getters and
 * setters store and return references directly, with no checks and no copies.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping members changes that value, and bytes written under the earlier shape then fail to
 * deserialize with InvalidClassException.
 */
public class NewWaresDetailBean implements Serializable {

    private int State;
    private String Message;
    /**
     * Datas is a single DatasBean, not a list, and it stays null until set, so code that reads
     * getDatas must handle null.
     */
    private DatasBean Datas;

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DatasBean getDatas() {
        return Datas;
    }

    public void setDatas(DatasBean Datas) {
        this.Datas = Datas;
    }

    /**
     * Writing this object writes each non-transient field in turn, so every value held here must
     * be serializable. The nested bean types implement Serializable for that reason. A List field
     * holding a non-serializable implementation would make writeObject throw
     * NotSerializableException.
     */
    public static class DatasBean implements Serializable{

        private int GoodsId;
        private String Title;
        private String SubTitle;
        /**
         * Prices and scores are doubles, while SalesCount, ArticleCount and AttentionCount are
         * Strings. The setters keep each value exactly as passed, so any formatting of those
         * counts comes from the caller.
         */
        private double SellPrice;
        private int Reputation;
        private double MarketPrice;
        private String SalesCount;
        private String SendCity;
        /**
         * IsSpec, IsFavorites and IsAttention are ints rather than booleans, so a check must
         * compare the number. Each one reads 0 if it was never set.
         */
        private int IsSpec;
        private int StockQuantity;
        private String Content;
        private String ActivitSummary;
        private int CommentCount;
        /**
         * ArticleComment holds one comment object, not a list, next to the separate CommentCount
         * int; nothing in this class keeps the two consistent.
         */
        private ArticleCommentBean ArticleComment;
        private String LogImg;
        private int ShopID;
        private String ShopName;
        private String ShopMobile;
        private String ShopLogo;
        private String ArticleCount;
        private String AttentionCount;
        private double ServiceScore;
        private double PackScore;
        private double DistributionScore;
        private int IsFavorites;
        private int IsAttention;
        private String ExpressLocationArea;
        private ExpressBean Express;
        private String ShareUrl;
        private List<DescribeBean> Describe;
        /**
         * Pics and OriginalPics are independent lists with no link kept between them, and each
         * setter replaces only its own list.
         */
        private List<String> Pics;
        private String Mianzeshengming;
        private String GoodsNo;
        private int AddressID;
        private String CustomerService;
        private List<String> OriginalPics;
        private String Reminder;
        /**
         * getTags returns the stored array itself, so writing an element through the returned
         * array changes this bean as well.
         */
        private String[] Tags;

        public int getReputation() {
            return Reputation;
        }

        public void setReputation(int reputation) {
            Reputation = reputation;
        }

        public String[] getTags() {
            return Tags;
        }

        public void setTags(String[] tags) {
            Tags = tags;
        }

        public int getGoodsId() {
            return GoodsId;
        }

        public void setGoodsId(int goodsId) {
            GoodsId = goodsId;
        }

        public String getReminder() {
            return Reminder;
        }

        public void setReminder(String reminder) {
            Reminder = reminder;
        }

        public List<String> getOriginalPics() {
            return OriginalPics;
        }

        public void setOriginalPics(List<String> originalPics) {
            OriginalPics = originalPics;
        }

        public int getAddressID() {
            return AddressID;
        }

        public void setAddressID(int addressID) {
            AddressID = addressID;
        }

        public String getCustomerService() {
            return CustomerService;
        }

        public void setCustomerService(String customerService) {
            CustomerService = customerService;
        }

        public String getGoodsNo() {
            return GoodsNo;
        }

        public void setGoodsNo(String goodsNo) {
            GoodsNo = goodsNo;
        }

        public String getMianzeshengming() {
            return Mianzeshengming;
        }

        public void setMianzeshengming(String mianzeshengming) {
            Mianzeshengming = mianzeshengming;
        }

        public List<String> getPics() {
            return Pics;
        }

        public void setPics(List<String> Pics) {
            this.Pics = Pics;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public void setSubTitle(String SubTitle) {
            this.SubTitle = SubTitle;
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

        public String getSalesCount() {
            return SalesCount;
        }

        public void setSalesCount(String SalesCount) {
            this.SalesCount = SalesCount;
        }

        public String getSendCity() {
            return SendCity;
        }

        public void setSendCity(String SendCity) {
            this.SendCity = SendCity;
        }

        public int getIsSpec() {
            return IsSpec;
        }

        public void setIsSpec(int IsSpec) {
            this.IsSpec = IsSpec;
        }

        public int getStockQuantity() {
            return StockQuantity;
        }

        public void setStockQuantity(int StockQuantity) {
            this.StockQuantity = StockQuantity;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getActivitSummary() {
            return ActivitSummary;
        }

        public void setActivitSummary(String ActivitSummary) {
            this.ActivitSummary = ActivitSummary;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public ArticleCommentBean getArticleComment() {
            return ArticleComment;
        }

        public void setArticleComment(ArticleCommentBean ArticleComment) {
            this.ArticleComment = ArticleComment;
        }

        public String getLogImg() {
            return LogImg;
        }

        public void setLogImg(String LogImg) {
            this.LogImg = LogImg;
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

        public String getShopMobile() {
            return ShopMobile;
        }

        public void setShopMobile(String ShopMobile) {
            this.ShopMobile = ShopMobile;
        }

        public String getShopLogo() {
            return ShopLogo;
        }

        public void setShopLogo(String ShopLogo) {
            this.ShopLogo = ShopLogo;
        }

        public String getArticleCount() {
            return ArticleCount;
        }

        public void setArticleCount(String ArticleCount) {
            this.ArticleCount = ArticleCount;
        }

        public String getAttentionCount() {
            return AttentionCount;
        }

        public void setAttentionCount(String AttentionCount) {
            this.AttentionCount = AttentionCount;
        }

        public double getServiceScore() {
            return ServiceScore;
        }

        /**
         * The three score setters take double, matching their fields and getters, so a
         * fractional score is kept as passed.
         */
        public void setServiceScore(double ServiceScore) {
            this.ServiceScore = ServiceScore;
        }

        public double getPackScore() {
            return PackScore;
        }

        public void setPackScore(double PackScore) {
            this.PackScore = PackScore;
        }

        public double getDistributionScore() {
            return DistributionScore;
        }

        public void setDistributionScore(double DistributionScore) {
            this.DistributionScore = DistributionScore;
        }

        public int getIsFavorites() {
            return IsFavorites;
        }

        public void setIsFavorites(int IsFavorites) {
            this.IsFavorites = IsFavorites;
        }

        public int getIsAttention() {
            return IsAttention;
        }

        public void setIsAttention(int IsAttention) {
            this.IsAttention = IsAttention;
        }

        public String getExpressLocationArea() {
            return ExpressLocationArea;
        }

        public void setExpressLocationArea(String ExpressLocationArea) {
            this.ExpressLocationArea = ExpressLocationArea;
        }

        public ExpressBean getExpress() {
            return Express;
        }

        public void setExpress(ExpressBean Express) {
            this.Express = Express;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String ShareUrl) {
            this.ShareUrl = ShareUrl;
        }

        public List<DescribeBean> getDescribe() {
            return Describe;
        }

        public void setDescribe(List<DescribeBean> Describe) {
            this.Describe = Describe;
        }

        /**
         * Holds one comment. Score is an int and Time is an unparsed String. Its own Pics list is
         * separate from the goods-level Pics in the enclosing DatasBean, even though both share a
         * name.
         */
        public static class ArticleCommentBean implements Serializable{

            private String Avatar;
            private String UserName;
            private String Content;
            private String Time;
            private String Spec;
            private int Score;
            private List<String> Pics;


            public String getAvatar() {
                return Avatar;
            }

            public void setAvatar(String Avatar) {
                this.Avatar = Avatar;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public String getSpec() {
                return Spec;
            }

            public void setSpec(String Spec) {
                this.Spec = Spec;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }

            public List<String> getPics() {
                return Pics;
            }

            public void setPics(List<String> Pics) {
                this.Pics = Pics;
            }
        }

        /**
         * IsAvailable and IsExpressFee are int flags. ExpressFee here is a String, while
         * NewWareOrderList.DatasBean keeps an ExpressFee as a double, so a value cannot move
         * between the two without conversion.
         */
        public static class ExpressBean implements Serializable{
            /**
             * IsAvailable : 1
             * IsExpressFee : 1
             * ExpressFee : 满6包邮
             */

            private int IsAvailable;
            private int IsExpressFee;
            private String ExpressFee;

            public int getIsExpressFee() {
                return IsExpressFee;
            }

            public void setIsExpressFee(int isExpressFee) {
                IsExpressFee = isExpressFee;
            }

            public int getIsAvailable() {
                return IsAvailable;
            }

            public void setIsAvailable(int IsAvailable) {
                this.IsAvailable = IsAvailable;
            }

            public String getExpressFee() {
                return ExpressFee;
            }

            public void setExpressFee(String ExpressFee) {
                this.ExpressFee = ExpressFee;
            }
        }

        /**
         * Both fields have type java.lang.String even though they are named String and Object.
         * Java looks up type names apart from variable names, so the field String does not hide
         * the String type, and getString and getObject both return text.
         */
        public static class DescribeBean implements Serializable {
            /**
             * String : 经营许可or进口许可
             * Object :
             */

            private String String;
            private String Object;

            public String getString() {
                return String;
            }

            /**
             * Here the parameter String hides the field, so this. is required to assign the field.
             * The declared parameter type String still resolves to java.lang.String.
             */
            public void setString(String String) {
                this.String = String;
            }

            public String getObject() {
                return Object;
            }

            public void setObject(String Object) {
                this.Object = Object;
            }
        }
    }
}
