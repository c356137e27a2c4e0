/*
 * Models a nested detail result as static beans. The top level keeps State, Message and a single
 * DatasBean. DatasBean holds a ShopBean and a list of RoomProductListBean entries, and ShopBean in
 * turn holds a list of ContentBean pairs and a list of ActivityListBean entries. Because every
 * nested class is static, each can be built and filled on its own and then linked by calling the
 * parent's setter. No method reads another field or validates input, so consistency between fields
 * depends on whoever fills them.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class HotelShopDetailJson {

    private int State;
    private String Message;
    /**
     * Datas is a single DatasBean here, not a list as in GoodListJson or HouseListJson, so code
     * modelled on those wrappers must not iterate it.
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

    /**
     * Stores the given bean reference, so later changes made through that DatasBean show in this
     * object as well.
     */
    public void setDatas(DatasBean Datas) {
        this.Datas = Datas;
    }

    /**
     * Static nested, so new HotelShopDetailJson.DatasBean() needs no outer instance. Shop and
     * RoomProductList stay null until their setters run.
     */
    public static class DatasBean {
        private ShopBean Shop;
        private List<RoomProductListBean> RoomProductList;

        public ShopBean getShop() {
            return Shop;
        }

        public void setShop(ShopBean Shop) {
            this.Shop = Shop;
        }

        public List<RoomProductListBean> getRoomProductList() {
            return RoomProductList;
        }

        public void setRoomProductList(List<RoomProductListBean> RoomProductList) {
            this.RoomProductList = RoomProductList;
        }

        /**
         * Static nested like its parent. Fields such as IsGood, Hot, IsBookRoom and IsDiscountPay
         * are ints, so any int value is kept and returned unchanged, with nothing here limiting
         * them to 0 or 1.
         */
        public static class ShopBean {

            /**
             * Kept as a String, so leading zeros, spaces and symbols come back exactly as set.
             */
            private String Mobile;
            private String Address;
            private String Name;
            /**
             * Kept as one String, and this class does no splitting or parsing of it.
             */
            private String Pics;
            /**
             * Score is an int while Average is a double. Neither is computed from the other or
             * from ReviewTimes here, so they can disagree when set separately.
             */
            private int Score;
            private int ReviewTimes;
            /**
             * Scope and ScopeValue are two separate Strings stored independently; setting one
             * never touches the other.
             */
            private String Scope;
            private String ScopeValue;
            private double Average;
            private int OrderCount;
            private int IsGood;
            private int Hot;
            private int IsBookFood;
            private int IsBookTable;
            private int IsDistribution;
            private int IsVirtual;
            private int IsBookRoom;
            /**
             * Stored as one String, and no conversion into numeric coordinates happens in this
             * class.
             */
            private String Coord;
            private int Others;
            /**
             * Named like its type, so inside ShopBean a bare ArticleComment in an expression
             * refers to this field, while in declarations it still names the type.
             */
            private ArticleComment ArticleComment;
            private int IsFavorites;
            /**
             * A free-form String, not parsed into times here.
             */
            private String WorkTime;
            private String Logo;
            /**
             * ShareUrl and ShareContent are plain Strings stored without checking or encoding.
             */
            private String ShareUrl;
            private String ShareContent;
            /**
             * A primitive int, so an unset UserId reads as 0 rather than null.
             */
            private int UserId;
            private int IsSignUp;
            private int IsDiscountPay;
            /**
             * Here Content is a list of ContentBean, while RoomProductListBean.Content is a single
             * String. The same name carries different types in the two beans.
             */
            private List<ContentBean> Content;
            /**
             * Null until setActivityList runs, and getActivityList returns the stored list itself
             * rather than a copy.
             */
            private List<ActivityListBean> ActivityList;

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String Mobile) {
                this.Mobile = Mobile;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getPics() {
                return Pics;
            }

            public void setPics(String Pics) {
                this.Pics = Pics;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }

            public int getReviewTimes() {
                return ReviewTimes;
            }

            public void setReviewTimes(int ReviewTimes) {
                this.ReviewTimes = ReviewTimes;
            }

            public String getScope() {
                return Scope;
            }

            public void setScope(String Scope) {
                this.Scope = Scope;
            }

            public String getScopeValue() {
                return ScopeValue;
            }

            public void setScopeValue(String ScopeValue) {
                this.ScopeValue = ScopeValue;
            }

            public double getAverage() {
                return Average;
            }

            public void setAverage(double Average) {
                this.Average = Average;
            }

            public int getOrderCount() {
                return OrderCount;
            }

            public void setOrderCount(int OrderCount) {
                this.OrderCount = OrderCount;
            }

            public int getIsGood() {
                return IsGood;
            }

            public void setIsGood(int IsGood) {
                this.IsGood = IsGood;
            }

            public int getHot() {
                return Hot;
            }

            public void setHot(int Hot) {
                this.Hot = Hot;
            }

            public int getIsBookFood() {
                return IsBookFood;
            }

            public void setIsBookFood(int IsBookFood) {
                this.IsBookFood = IsBookFood;
            }

            public int getIsBookTable() {
                return IsBookTable;
            }

            public void setIsBookTable(int IsBookTable) {
                this.IsBookTable = IsBookTable;
            }

            public int getIsDistribution() {
                return IsDistribution;
            }

            public void setIsDistribution(int IsDistribution) {
                this.IsDistribution = IsDistribution;
            }

            public int getIsVirtual() {
                return IsVirtual;
            }

            public void setIsVirtual(int IsVirtual) {
                this.IsVirtual = IsVirtual;
            }

            public int getIsBookRoom() {
                return IsBookRoom;
            }

            public void setIsBookRoom(int IsBookRoom) {
                this.IsBookRoom = IsBookRoom;
            }

            public String getCoord() {
                return Coord;
            }

            public void setCoord(String Coord) {
                this.Coord = Coord;
            }

            public int getOthers() {
                return Others;
            }

            public void setOthers(int Others) {
                this.Others = Others;
            }

            public ArticleComment getArticleComment() {
                return ArticleComment;
            }

            public void setArticleComment(ArticleComment ArticleComment) {
                this.ArticleComment = ArticleComment;
            }

            public int getIsFavorites() {
                return IsFavorites;
            }

            public void setIsFavorites(int IsFavorites) {
                this.IsFavorites = IsFavorites;
            }

            public String getWorkTime() {
                return WorkTime;
            }

            public void setWorkTime(String WorkTime) {
                this.WorkTime = WorkTime;
            }

            public String getLogo() {
                return Logo;
            }

            public void setLogo(String Logo) {
                this.Logo = Logo;
            }

            public String getShareUrl() {
                return ShareUrl;
            }

            public void setShareUrl(String ShareUrl) {
                this.ShareUrl = ShareUrl;
            }

            public String getShareContent() {
                return ShareContent;
            }

            public void setShareContent(String ShareContent) {
                this.ShareContent = ShareContent;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }

            public int getIsSignUp() {
                return IsSignUp;
            }

            public void setIsSignUp(int IsSignUp) {
                this.IsSignUp = IsSignUp;
            }

            public int getIsDiscountPay() {
                return IsDiscountPay;
            }

            public void setIsDiscountPay(int IsDiscountPay) {
                this.IsDiscountPay = IsDiscountPay;
            }

            public List<ContentBean> getContent() {
                return Content;
            }

            public void setContent(List<ContentBean> Content) {
                this.Content = Content;
            }

            public List<ActivityListBean> getActivityList() {
                return ActivityList;
            }

            public void setActivityList(List<ActivityListBean> ActivityList) {
                this.ActivityList = ActivityList;
            }

            /**
             * Each entry holds two Strings in fields named Object and String. Java keeps type and
             * field names apart, so String in the declarations below still means java.lang.String.
             * Inside this class, however, a bare String or Object in an expression refers to the
             * field, so write java.lang.String or java.lang.Object there when the type is meant.
             */
            public static class ContentBean {

                /**
                 * Declared as a String despite its name, so any text is stored and returned as is.
                 */
                private String Object;
                private String String;

                public String getObject() {
                    return Object;
                }

                public void setObject(String Object) {
                    this.Object = Object;
                }

                public String getString() {
                    return String;
                }

                public void setString(String String) {
                    this.String = String;
                }
            }

            /**
             * Describes one entry of ShopBean.ActivityList. ActivitID is an int and the other
             * three fields are plain Strings, all stored as given.
             */
            public static class ActivityListBean {

                private int ActivitID;
                private String ActivitTitle;
                private String ActivitSubTitle;
                private String ActivitSummary;

                public int getActivitID() {
                    return ActivitID;
                }

                public void setActivitID(int ActivitID) {
                    this.ActivitID = ActivitID;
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

                public String getActivitSummary() {
                    return ActivitSummary;
                }

                public void setActivitSummary(String ActivitSummary) {
                    this.ActivitSummary = ActivitSummary;
                }
            }
        }

        /**
         * One entry of DatasBean.RoomProductList: an int ID, a double Price and six String fields,
         * each stored and returned unchanged.
         */
        public static class RoomProductListBean {

            /**
             * A primitive int, unlike the Long ID in GoodsTuikuanData, so it defaults to 0 and is
             * never null.
             */
            private int ID;
            private String Description;
            private String Pics;
            /**
             * Price is a primitive double defaulting to 0.0, so an unset price cannot be told
             * apart from a price of zero.
             */
            private double Price;
            private String Zhaiyao;
            private String Title;
            private String SubTitle;
            /**
             * A single String here, unlike ShopBean's Content list.
             */
            private String Content;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getPics() {
                return Pics;
            }

            public void setPics(String Pics) {
                this.Pics = Pics;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public String getZhaiyao() {
                return Zhaiyao;
            }

            public void setZhaiyao(String Zhaiyao) {
                this.Zhaiyao = Zhaiyao;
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

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }
        }
    }
}
