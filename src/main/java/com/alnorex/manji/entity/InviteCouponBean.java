/*
 * Holds an invite-coupon activity as an envelope (Code, Desc, Edition) that wraps one DataBean,
 * which in turn carries a list of ConditionBean entries. Values move only through plain getters
 * and setters, and no method validates, parses or converts anything, so each getter returns
 * exactly what the last setter stored. Until a setter runs, an int field reads 0, a double reads
 * 0.0 and a String, object or list field reads null. Callers that walk from the envelope down to a
 * condition need a null check at each level.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class InviteCouponBean {

    /**
     * Code is a primitive int, so a missing code and a code of 0 look the same through getCode.
     */
    private int Code;
    private String Desc;
    private String Edition;
    private DataBean Data;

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

    public String getEdition() {
        return Edition;
    }

    public void setEdition(String Edition) {
        this.Edition = Edition;
    }

    /**
     * The getter is getData, but the only writer is setDatas. Both act on the single Data field,
     * so code that calls setData on this class will not compile.
     */
    public DataBean getData() {
        return Data;
    }

    public void setDatas(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Holds one activity. The code, name, start_time and end_time are kept as raw Strings and
     * never parsed into dates here, so comparing times is left to the caller. The counts and
     * amounts are plain ints.
     */
    public static class DataBean {

        private String activities_code;
        private String activities_name;
        private String start_time;
        private String end_time;
        /**
         * subsidy_moeny and subsidies_money are two separate int fields with separate accessors,
         * so setting one leaves the other at its old value (0 if never set).
         */
        private int subsidy_moeny;
        private int coupon_number;
        private int coupon_money;
        private int activities_state;
        private int register_count;
        private int grant_coupon;
        private int subsidies_money;
        /**
         * setCondition keeps the caller's list reference, and getCondition returns that same
         * reference without copying it. Edits made through either side therefore show on both, and
         * the list reads null rather than empty until it is set.
         */
        private List<ConditionBean> condition;

        public String getActivities_code() {
            return activities_code;
        }

        public void setActivities_code(String activities_code) {
            this.activities_code = activities_code;
        }

        public String getActivities_name() {
            return activities_name;
        }

        public void setActivities_name(String activities_name) {
            this.activities_name = activities_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getSubsidy_moeny() {
            return subsidy_moeny;
        }

        public void setSubsidy_moeny(int subsidy_moeny) {
            this.subsidy_moeny = subsidy_moeny;
        }

        public int getCoupon_number() {
            return coupon_number;
        }

        public void setCoupon_number(int coupon_number) {
            this.coupon_number = coupon_number;
        }

        public int getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(int coupon_money) {
            this.coupon_money = coupon_money;
        }

        public int getActivities_state() {
            return activities_state;
        }

        public void setActivities_state(int activities_state) {
            this.activities_state = activities_state;
        }

        public int getRegister_count() {
            return register_count;
        }

        public void setRegister_count(int register_count) {
            this.register_count = register_count;
        }

        public int getGrant_coupon() {
            return grant_coupon;
        }

        public void setGrant_coupon(int grant_coupon) {
            this.grant_coupon = grant_coupon;
        }

        public int getSubsidies_money() {
            return subsidies_money;
        }

        public void setSubsidies_money(int subsidies_money) {
            this.subsidies_money = subsidies_money;
        }

        public List<ConditionBean> getCondition() {
            return condition;
        }

        public void setCondition(List<ConditionBean> condition) {
            this.condition = condition;
        }

        /**
         * One entry of the condition list. Most values are stored as Strings exactly as given,
         * valid_day and is_allcate are ints, and reduction is the only floating-point field.
         */
        public static class ConditionBean {

            private String classify;
            private String categoryName;
            private int valid_day;
            private String ValidTime;
            private String CouponTag;
            private String Limitation;
            private String type;
            private int is_allcate;
            /**
             * reach is a String while reduction is a double, so any arithmetic that combines them
             * needs the caller to parse reach first, because nothing here converts it.
             */
            private String reach;
            private double reduction;

            public String getClassify() {
                return classify;
            }

            public void setClassify(String classify) {
                this.classify = classify;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getValidTime() {
                return ValidTime;
            }

            public void setValidTime(String ValidTime) {
                this.ValidTime = ValidTime;
            }

            public String getCouponTag() {
                return CouponTag;
            }

            public void setCouponTag(String CouponTag) {
                this.CouponTag = CouponTag;
            }

            public String getLimitation() {
                return Limitation;
            }

            public void setLimitation(String Limitation) {
                this.Limitation = Limitation;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIs_allcate() {
                return is_allcate;
            }

            public void setIs_allcate(int is_allcate) {
                this.is_allcate = is_allcate;
            }

            public int getValid_day() {
                return valid_day;
            }

            public void setValid_day(int valid_day) {
                this.valid_day = valid_day;
            }

            public String getReach() {
                return reach;
            }

            public void setReach(String reach) {
                this.reach = reach;
            }

            public double getReduction() {
                return reduction;
            }

            public void setReduction(double reduction) {
                this.reduction = reduction;
            }

        }
    }
}
