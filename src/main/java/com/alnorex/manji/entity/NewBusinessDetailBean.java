/*
 * Holds a detailed result for one record: an int state, a message and a DatasBean payload of text
 * fields, int flags and counters, one ArticleCommentBean, a list of ActivityListBean entries and a
 * list of ContentBean pairs. Every accessor reads or replaces a field directly with no checks or
 * derived values, so getters return the stored lists and objects themselves. ArticleCommentBean is
 * also the comment type of NewGroupDetail, so changing its fields affects both results.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class NewBusinessDetailBean
{

    private int State;
    private String Message;
    /**
     * Unlike NearbysBean, the field name Datas matches the accessor names getDatas and setDatas.
     */
    private DatasBean Datas;

    public int getState()
    {
        return State;
    }

    public void setState(int State)
    {
        this.State = State;
    }

    public String getMessage()
    {
        return Message;
    }

    public void setMessage(String Message)
    {
        this.Message = Message;
    }

    public DatasBean getDatas()
    {
        return Datas;
    }

    public void setDatas(DatasBean Datas)
    {
        this.Datas = Datas;
    }

    public static class DatasBean
    {
        /**
         * Address and Coord are plain text; nothing here parses Coord into numbers, so code that
         * needs its parts must split and convert it itself.
         */
        private String Address;
        private String Coord;
        /**
         * Pics is a single String rather than a list, and this class does no splitting of it.
         */
        private String Pics;
        private String Logo;
        private String ShareUrl;
        private String ShareContent;
        private String Name;
        private String Mobile;
        /**
         * Scope and ScopeValue are separate strings set independently; nothing keeps them in step.
         */
        private String Scope;
        private String ScopeValue;
        /**
         * The Is* fields and Others are ints rather than booleans, so callers compare them with
         * numbers, and each reads 0 when never set.
         */
        private int IsBookFood;
        private int IsBookTable;
        private int IsDistribution;
        private int IsVirtual;
        private int Others;
        private int IsSignUp;
        private int IsDiscountPay;
        private int IsPaihao;
        private int IsFavorites;
        /**
         * Score is an int here while HotShopListBean keeps a float score, so a value moved from
         * there to here loses its fraction when cast, e.g. 4.5f becomes 4.
         */
        private int Score;
        private double Average;
        /**
         * These counters start at 0 and are never incremented here; they change only through their
         * setters.
         */
        private int OrderCount;
        private int ReviewTimes;
        private int Hot;
        /**
         * A single comment object, not a list; it stays null until setArticleComment is called.
         */
        private ArticleCommentBean ArticleComment;
        private List<ActivityListBean> ActivityList;
        private List<ContentBean> Content;


        /**
         * The setters for IsPaihao, IsDiscountPay, IsSignUp and Hot take lower-case parameters and
         * assign without this, while the setters further down need this because their parameter
         * repeats the field name.
         */
        public int getIsPaihao()
        {
            return IsPaihao;
        }

        public void setIsPaihao(int isPaihao)
        {
            IsPaihao = isPaihao;
        }

        public int getIsDiscountPay()
        {
            return IsDiscountPay;
        }

        public void setIsDiscountPay(int isDiscountPay)
        {
            IsDiscountPay = isDiscountPay;
        }

        public int getIsSignUp()
        {
            return IsSignUp;
        }

        public void setIsSignUp(int isSignUp)
        {
            IsSignUp = isSignUp;
        }

        public int getHot()
        {
            return Hot;
        }

        public void setHot(int hot)
        {
            Hot = hot;
        }

        public String getShareContent()
        {
            return ShareContent;
        }

        public void setShareContent(String shareContent)
        {
            ShareContent = shareContent;
        }

        public String getPics()
        {
            return Pics;
        }

        public void setPics(String Pics)
        {
            this.Pics = Pics;
        }

        public String getName()
        {
            return Name;
        }

        public void setName(String Name)
        {
            this.Name = Name;
        }

        public String getScope()
        {
            return Scope;
        }

        public void setScope(String Scope)
        {
            this.Scope = Scope;
        }

        public String getScopeValue()
        {
            return ScopeValue;
        }

        public void setScopeValue(String ScopeValue)
        {
            this.ScopeValue = ScopeValue;
        }

        public int getScore()
        {
            return Score;
        }

        public void setScore(int Score)
        {
            this.Score = Score;
        }

        public double getAverage()
        {
            return Average;
        }

        public void setAverage(double Average)
        {
            this.Average = Average;
        }

        public int getOrderCount()
        {
            return OrderCount;
        }

        public void setOrderCount(int OrderCount)
        {
            this.OrderCount = OrderCount;
        }

        public int getReviewTimes()
        {
            return ReviewTimes;
        }

        public void setReviewTimes(int ReviewTimes)
        {
            this.ReviewTimes = ReviewTimes;
        }

        public String getAddress()
        {
            return Address;
        }

        public void setAddress(String Address)
        {
            this.Address = Address;
        }

        public String getCoord()
        {
            return Coord;
        }

        public void setCoord(String Coord)
        {
            this.Coord = Coord;
        }

        public String getMobile()
        {
            return Mobile;
        }

        public void setMobile(String Mobile)
        {
            this.Mobile = Mobile;
        }

        public int getIsBookFood()
        {
            return IsBookFood;
        }

        public void setIsBookFood(int IsBookFood)
        {
            this.IsBookFood = IsBookFood;
        }

        public int getIsBookTable()
        {
            return IsBookTable;
        }

        public void setIsBookTable(int IsBookTable)
        {
            this.IsBookTable = IsBookTable;
        }

        public int getIsDistribution()
        {
            return IsDistribution;
        }

        public void setIsDistribution(int IsDistribution)
        {
            this.IsDistribution = IsDistribution;
        }

        public int getIsVirtual()
        {
            return IsVirtual;
        }

        public void setIsVirtual(int IsVirtual)
        {
            this.IsVirtual = IsVirtual;
        }

        public int getOthers()
        {
            return Others;
        }

        public void setOthers(int Others)
        {
            this.Others = Others;
        }

        public ArticleCommentBean getArticleComment()
        {
            return ArticleComment;
        }

        public void setArticleComment(ArticleCommentBean ArticleComment)
        {
            this.ArticleComment = ArticleComment;
        }

        public int getIsFavorites()
        {
            return IsFavorites;
        }

        public void setIsFavorites(int IsFavorites)
        {
            this.IsFavorites = IsFavorites;
        }

        public String getLogo()
        {
            return Logo;
        }

        public void setLogo(String Logo)
        {
            this.Logo = Logo;
        }

        public String getShareUrl()
        {
            return ShareUrl;
        }

        public void setShareUrl(String ShareUrl)
        {
            this.ShareUrl = ShareUrl;
        }

        public List<ActivityListBean> getActivityList()
        {
            return ActivityList;
        }

        public void setActivityList(List<ActivityListBean> ActivityList)
        {
            this.ActivityList = ActivityList;
        }

        public List<ContentBean> getContent()
        {
            return Content;
        }

        public void setContent(List<ContentBean> Content)
        {
            this.Content = Content;
        }

        /**
         * Holds two text values whose field names, String and Object, match java.lang type names.
         * In type positions such as these declarations they still mean the java.lang types, but in
         * an expression inside this class a bare String or Object resolves to the field, so a call
         * like String.valueOf must be written java.lang.String.valueOf.
         */
        public static class ContentBean
        {
            private String String;
            /**
             * Typed String despite its name, so getObject returns text.
             */
            private String Object;

            public String getString()
            {
                return String;
            }

            public void setString(String String)
            {
                this.String = String;
            }

            public String getObject()
            {
                return Object;
            }

            public void setObject(String Object)
            {
                this.Object = Object;
            }
        }

        /**
         * Fields use the Activit prefix as written and the accessor names follow it, so renaming a
         * field also means renaming its getter and setter to keep the bean properties aligned.
         */
        public static class ActivityListBean
        {
            private String ActivitSummary;
            private int ActivitID;
            private String ActivitSubTitle;
            private String ActivitTitle;

            public String getActivitSummary()
            {
                return ActivitSummary;
            }

            public void setActivitSummary(String activitSummary)
            {
                ActivitSummary = activitSummary;
            }

            public int getActivitID()
            {
                return ActivitID;
            }

            public void setActivitID(int ActivitID)
            {
                this.ActivitID = ActivitID;
            }

            public String getActivitSubTitle()
            {
                return ActivitSubTitle;
            }

            public void setActivitSubTitle(String ActivitSubTitle)
            {
                this.ActivitSubTitle = ActivitSubTitle;
            }

            public String getActivitTitle()
            {
                return ActivitTitle;
            }

            public void setActivitTitle(String ActivitTitle)
            {
                this.ActivitTitle = ActivitTitle;
            }
        }

        /**
         * Fields typed Object accept any value, so callers must check the runtime type before
         * casting; this class is also held by NewGroupDetail.DatasBean.
         */
        public static class ArticleCommentBean
        {
            private int ID;
            /**
             * Avatar, UserName, Pics and ReplyContent are Object, so their getters can return any
             * type or null; only Content, Time and Spec are typed String.
             */
            private Object Avatar;
            private Object UserName;
            private String Content;
            private Object Pics;
            /**
             * Time is kept as text; nothing here parses it into a date value.
             */
            private String Time;
            private String Spec;
            private Object ReplyContent;
            /**
             * Score reads 0 when never set, which a reader cannot tell apart from a real score of
             * 0.
             */
            private int Score;

            public int getID()
            {
                return ID;
            }

            public void setID(int ID)
            {
                this.ID = ID;
            }

            public Object getAvatar()
            {
                return Avatar;
            }

            public void setAvatar(Object Avatar)
            {
                this.Avatar = Avatar;
            }

            public Object getUserName()
            {
                return UserName;
            }

            public void setUserName(Object UserName)
            {
                this.UserName = UserName;
            }

            public String getContent()
            {
                return Content;
            }

            public void setContent(String Content)
            {
                this.Content = Content;
            }

            public Object getPics()
            {
                return Pics;
            }

            public void setPics(Object Pics)
            {
                this.Pics = Pics;
            }

            public String getTime()
            {
                return Time;
            }

            public void setTime(String Time)
            {
                this.Time = Time;
            }

            public String getSpec()
            {
                return Spec;
            }

            public void setSpec(String Spec)
            {
                this.Spec = Spec;
            }

            public Object getReplyContent()
            {
                return ReplyContent;
            }

            public void setReplyContent(Object ReplyContent)
            {
                this.ReplyContent = ReplyContent;
            }

            public int getScore()
            {
                return Score;
            }

            public void setScore(int Score)
            {
                this.Score = Score;
            }
        }
    }
}
