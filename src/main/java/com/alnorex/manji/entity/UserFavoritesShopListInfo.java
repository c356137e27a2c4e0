/*
 * Holds a response made of an integer Code, a Desc text and a list of DatasBean records. Each
 * record carries display values (title, image, distance, score, labels and a details link) along
 * with several int flags and two untyped Object values. DatasBean also has a local isSelect flag
 * that sits beside the data fields. The outer accessors are named getDatas/setDatas, but they read
 * and write the Data field.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class UserFavoritesShopListInfo {

    private int Code;
    private String Desc;
    /**
     * No list is created here, so Data stays null until setDatas assigns it. Callers iterating
     * getDatas() must handle that null.
     */
    private List<DatasBean> Data;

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

    /**
     * Named getDatas, but it returns the Data field as it stands, with no copy and no null check.
     */
    public List<DatasBean> getDatas() {
        return Data;
    }

    public void setDatas(List<DatasBean> Data) {
        this.Data = Data;
    }

    /**
     * One entry of the Data list. All values are plain fields with matching accessors, and nothing
     * is derived or validated on set.
     */
    public static class DatasBean {

        private int IsDelete;
        /**
         * Id is a boxed Integer, so it can be null. getId/setId expose it as Integer, while
         * getID/setID below convert through int on the same field.
         */
        private Integer Id;
        private String Title;
        private String Img;
        private String Distance;
        /**
         * Score is a double while Average is an int, so the two are not interchangeable without
         * conversion.
         */
        private double Score;
        private int IsSignUp;
        private int Hot;
        private String Scope;
        private String Business;
        private int IsOpen;
        private int ReviewTimes;
        private int Average;
        private int Type;
        /**
         * ActivityList and m_article_count are typed Object, so callers have no compile-time shape
         * for them and must check and cast before use.
         */
        private Object ActivityList;
        private Object m_article_count;
        private String DetailsUrl;
        /**
         * Lable is held as given; an absent list stays null rather than empty.
         */
        private List<String> Lable;


        /**
         * isSelect defaults to false. It changes only through setSelect and is read through
         * isSelect(), not a getIsSelect name.
         */
        private boolean isSelect;

        public String getDetailsUrl() {
            return DetailsUrl;
        }

        public void setDetailsUrl(String detailsUrl) {
            DetailsUrl = detailsUrl;
        }

        public List<String> getLable() {
            return Lable;
        }

        public void setLable(List<String> lable) {
            Lable = lable;
        }

        public Integer getId() {
            return Id;
        }

        public void setId(Integer id) {
            this.Id = id;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }

        /**
         * Reads the same Id as getId but unboxes it to int, so it throws NullPointerException
         * whenever Id is null.
         */
        public int getID() {
            return Id;
        }

        /**
         * Boxes the int into the shared Id field, so a later getId returns this value. For
         * example, setID(7) makes getId() return 7.
         */
        public void setID(int Id) {
            this.Id = Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public double getScore() {
            return Score;
        }

        public void setScore(double Score) {
            this.Score = Score;
        }

        public int getIsSignUp() {
            return IsSignUp;
        }

        public void setIsSignUp(int IsSignUp) {
            this.IsSignUp = IsSignUp;
        }

        public int getHot() {
            return Hot;
        }

        public void setHot(int Hot) {
            this.Hot = Hot;
        }

        public String getScope() {
            return Scope;
        }

        public void setScope(String Scope) {
            this.Scope = Scope;
        }

        public String getBusiness() {
            return Business;
        }

        public void setBusiness(String Business) {
            this.Business = Business;
        }

        public int getIsOpen() {
            return IsOpen;
        }

        public void setIsOpen(int IsOpen) {
            this.IsOpen = IsOpen;
        }

        public int getReviewTimes() {
            return ReviewTimes;
        }

        public void setReviewTimes(int ReviewTimes) {
            this.ReviewTimes = ReviewTimes;
        }

        public int getAverage() {
            return Average;
        }

        public void setAverage(int Average) {
            this.Average = Average;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public Object getActivityList() {
            return ActivityList;
        }

        public void setActivityList(Object ActivityList) {
            this.ActivityList = ActivityList;
        }

        public Object getM_article_count() {
            return m_article_count;
        }

        public void setM_article_count(Object m_article_count) {
            this.m_article_count = m_article_count;
        }

    }
}
