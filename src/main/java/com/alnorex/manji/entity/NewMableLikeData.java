/*
 * Describes a list response read with Gson: an int Code, a String Desc and a list of DatasBean
 * entries. Each entry is an item with scores, prices and a type, plus its own list of activities.
 * The one piece of mapping logic is the SerializedName annotation on the list field, which lets
 * the same class read responses whose list key is either Data or Datas. Everything else stores and
 * returns values unchanged.
 */
package com.alnorex.manji.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewMableLikeData {

    private int Code;
    private String Desc;
    /**
     * Gson reads this field from a JSON key named either Data or Datas, and always writes it back
     * under Data. Without the alternate, a response keyed Datas would leave the list null.
     */
    @SerializedName(value = "Data", alternate = {"Datas"})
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
     * The accessor names say Datas while the field is Data: getDatas and setDatas both work on
     * that one Data field. The returned list is the stored one, not a copy.
     */
    public List<DatasBean> getDatas() {
        return Data;
    }

    public void setDatas(List<DatasBean> Data) {
        this.Data = Data;
    }

    /**
     * Static, so Gson can build each list element through its implicit no-argument constructor
     * without an outer instance. Keys missing from the JSON leave ints at 0, doubles at 0.0 and
     * references null.
     */
    public static class DatasBean {

        private int ID;
        private String Title;
        private String Img;
        /**
         * Distance is a String rather than a number, so any arithmetic or sorting by distance
         * needs parsing first.
         */
        private String Distance;
        private int Score;
        /**
         * IsSignUp and IsOpen are ints, not booleans, so tests compare them to numbers. An absent
         * key reads as 0.
         */
        private int IsSignUp;
        private int Hot;
        /**
         * Object-typed, so Gson fills it with whatever the JSON holds there, such as a String, a
         * Double, a List or a Map. Check the type before casting.
         */
        private Object Scope;
        private String Business;
        private int IsOpen;
        private int ReviewTimes;
        private double Average;
        private double MinPrice;
        private int Type;
        private List<ActivityListBean> ActivityList;

        public double getMinPrice() {
            return MinPrice;
        }

        public void setMinPrice(double minPrice) {
            MinPrice = minPrice;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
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

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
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

        public Object getScope() {
            return Scope;
        }

        public void setScope(Object Scope) {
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

        public double getAverage() {
            return Average;
        }

        public void setAverage(double Average) {
            this.Average = Average;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public List<ActivityListBean> getActivityList() {
            return ActivityList;
        }

        public void setActivityList(List<ActivityListBean> ActivityList) {
            this.ActivityList = ActivityList;
        }

        public static class ActivityListBean {

            private String ActivitSummary;
            private int ActivitID;
            private String ActivitSubTitle;
            private String ActivitTitle;

            public String getActivitSummary() {
                return ActivitSummary;
            }

            public void setActivitSummary(String activitSummary) {
                ActivitSummary = activitSummary;
            }

            public int getActivitID() {
                return ActivitID;
            }

            public void setActivitID(int ActivitID) {
                this.ActivitID = ActivitID;
            }

            public String getActivitSubTitle() {
                return ActivitSubTitle;
            }

            public void setActivitSubTitle(String ActivitSubTitle) {
                this.ActivitSubTitle = ActivitSubTitle;
            }

            public String getActivitTitle() {
                return ActivitTitle;
            }

            public void setActivitTitle(String ActivitTitle) {
                this.ActivitTitle = ActivitTitle;
            }
        }
    }
}
