/*
 * Maps a response that lists gift or coupon activities: a Code, an IsSuccess flag, Desc text, an
 * Edition kept as an untyped Object, and a Data list of DataBean entries. Each DataBean carries an
 * activity code, state, type and type name, coupon money, a BigMoney amount and an IsActivities
 * int. All members are plain accessors with no checks.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class PeopleGiftData {

    /**
     * Declared as Object, so whatever the deserializer produces is stored without a fixed type;
     * callers must check its runtime type before casting.
     */
    private Object Edition;
    private String Desc;
    private int Code;
    /**
     * The getter is named isIsSuccess because the field itself is called IsSuccess.
     */
    private boolean IsSuccess;
    /**
     * Null until set; a missing list is not replaced by an empty one.
     */
    private List<DataBean> Data;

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

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * activities_state : 0非活动  1活动  5领取成功 9已领取
         */
        private int IsActivities;

        public int getIsActivities() {
            return IsActivities;
        }

        public void setIsActivities(int isActivities) {
            IsActivities = isActivities;
        }

        /**
         * BigMoney and coupon_money are separate doubles, and nothing here relates one to the
         * other.
         */
        private double BigMoney;
        private String activities_code;
        /**
         * No check keeps activities_state within the values listed in the comment above
         * IsActivities; any int is stored.
         */
        private int activities_state;
        private int activities_type;
        private String activities_typeName;
        private double coupon_money;

        public String getActivities_code() {
            return activities_code;
        }

        public void setActivities_code(String activities_code) {
            this.activities_code = activities_code;
        }

        public int getActivities_state() {
            return activities_state;
        }

        public void setActivities_state(int activities_state) {
            this.activities_state = activities_state;
        }

        public int getActivities_type() {
            return activities_type;
        }

        public void setActivities_type(int activities_type) {
            this.activities_type = activities_type;
        }

        public String getActivities_typeName() {
            return activities_typeName;
        }

        public void setActivities_typeName(String activities_typeName) {
            this.activities_typeName = activities_typeName;
        }

        public double getBigMoney() {
            return BigMoney;
        }

        public void setBigMoney(double BigMoney) {
            this.BigMoney = BigMoney;
        }

        public double getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(double coupon_money) {
            this.coupon_money = coupon_money;
        }
    }
}
