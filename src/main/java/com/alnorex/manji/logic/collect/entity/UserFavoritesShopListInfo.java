/*
 * Models a list response of favorite shops: a numeric code, a text desc and a list of DatasBean
 * records, each holding one shop's fields plus a local selection flag. All members are plain
 * getters and setters over fields. Getters hand back the stored objects themselves, so lists read
 * from here and then changed are changed inside this object too. Fields stay at their Java
 * defaults (0, false or null) until set.
 */
package com.alnorex.manji.logic.collect.entity;

import java.util.List;

/**
 * 收藏店铺实体类
 */
public class UserFavoritesShopListInfo {

    private int code;
    private String desc;
    /**
     * Null until setData is called; getData returns this same list reference, not a copy.
     */
    private List<DatasBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<DatasBean> getData() {
        return data;
    }

    public void setData(List<DatasBean> data) {
        this.data = data;
    }

    /**
     * One shop record; field names start with capital letters and are stored under those exact
     * names, with accessors that follow their own naming.
     */
    public static class DatasBean {

        /**
         * Typed as Object, so getActivityList returns whatever was stored and callers must cast it
         * to the type they expect.
         */
        private Object ActivityList;
        private int Average;
        private String Business;
        private String DetailsUrl;
        private String Distance;
        private int Hot;
        /**
         * Boxed Integer so it can be null; two accessor pairs, getId/setId and getID/setID, read
         * and write this same field.
         */
        private Integer Id;
        private String Img;
        private int IsDelete;
        private int IsOpen;
        private int IsSignUp;
        private int ReviewTimes;
        private String Scope;
        private double Score;
        private String Title;
        private int Type;
        /**
         * Also typed as Object; its getter and setter keep the field name as written, giving
         * getM_article_count.
         */
        private Object m_article_count;
        /**
         * Kept and returned as the same list reference that was passed to setLable.
         */
        private List<String> Lable;

        /**
         * Defaults to false and is read through isSelect and written through setSelect; unlike the
         * other fields it does not follow the capitalized naming.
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
            Id = id;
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
         * Unboxes Id to int, so it throws NullPointerException when Id is null, whereas getId
         * returns null in that case.
         */
        public int getID() {
            return Id;
        }

        /**
         * Autoboxes into the same Id field, so setID(5) followed by getId() returns 5.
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
