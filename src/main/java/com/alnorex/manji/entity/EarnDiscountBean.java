/*
 * Holds a Code, a Desc, an IsSuccess flag and an untyped Edition around one DataBean. DataBean
 * carries an activity's code strings, name, start and end strings, int money and coupon amounts, a
 * ShareDetailBean and a list of ConditionBean entries, all behind plain accessors. Nothing here
 * converts the time strings, checks that amounts are non-negative or relates one field to another.
 * Each getter returns exactly what its setter last stored.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class EarnDiscountBean {

    private DataBean Data;
    /**
     * Edition is typed Object, so a value comes back with no static type, and a caller has to
     * check and cast it before use.
     */
    private Object Edition;
    private String Desc;
    private int Code;
    private boolean IsSuccess;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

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

    /**
     * The boolean accessor pattern puts is before the whole field name IsSuccess, which produces
     * the name isIsSuccess.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    /**
     * Static nested, so DataBean instances can exist without an EarnDiscountBean; the outer class
     * holds at most one in Data.
     */
    public static class DataBean {

        private String activities_code;
        private String share_code;
        private String activities_name;
        /**
         * start_time and end_time are plain strings with no date parsing or ordering check, so an
         * end earlier than its start is stored as given.
         */
        private String start_time;
        private String end_time;
        private int subsidy_moeny;//活动小人领取的优惠金额
        private int people_money;//小人赚金额，即活动成功购买商品的补贴
        /**
         * coupon_money and coupon_number are separate ints, and no total is derived from them
         * here.
         */
        private int coupon_money;
        private int coupon_number;
        /**
         * valid_day is an int with no lower bound, so 0 or a negative count is kept as set.
         */
        private int valid_day;
        private ShareDetailBean shareDetail;
        /**
         * activities_state and iszcactivities are int codes with no mapping in this class; an
         * unset value reads as 0.
         */
        private int activities_state;
        private int iszcactivities;

        public String getActivities_code() {
            return activities_code;
        }

        public void setActivities_code(String activities_code) {
            this.activities_code = activities_code;
        }

        public String getShare_code() {
            return share_code;
        }

        public void setShare_code(String share_code) {
            this.share_code = share_code;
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

        /**
         * These accessor names follow the field spelling subsidy_moeny, so renaming the field
         * means renaming both methods to match.
         */
        public int getSubsidy_moeny() {
            return subsidy_moeny;
        }

        public void setSubsidy_moeny(int subsidy_moeny) {
            this.subsidy_moeny = subsidy_moeny;
        }

        public int getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(int coupon_money) {
            this.coupon_money = coupon_money;
        }

        public int getCoupon_number() {
            return coupon_number;
        }

        public void setCoupon_number(int coupon_number) {
            this.coupon_number = coupon_number;
        }

        public int getValid_day() {
            return valid_day;
        }

        public void setValid_day(int valid_day) {
            this.valid_day = valid_day;
        }

        public ShareDetailBean getShareDetail() {
            return shareDetail;
        }

        public void setShareDetail(ShareDetailBean shareDetail) {
            this.shareDetail = shareDetail;
        }

        public int getActivities_state() {
            return activities_state;
        }

        public void setActivities_state(int activities_state) {
            this.activities_state = activities_state;
        }

        public int getIszcactivities() {
            return iszcactivities;
        }

        public void setIszcactivities(int iszcactivities) {
            this.iszcactivities = iszcactivities;
        }

        public int getPeople_money() {
            return people_money;
        }

        public void setPeople_money(int people_money) {
            this.people_money = people_money;
        }

        /**
         * condition is declared after the accessors above but is an ordinary field. A DataBean
         * with no conditions returns null from getCondition, not an empty list, and the list that
         * is returned is the stored one.
         */
        private List<ConditionBean> condition;

        public List<ConditionBean> getCondition() {
            return condition;
        }

        public void setCondition(List<ConditionBean> condition) {
            this.condition = condition;
        }

        /**
         * Static nested holder for the share URL, image, title and subtitle strings, reached
         * through DataBean.getShareDetail.
         */
        public static class ShareDetailBean {

            private String ShareUrl;
            private String ShareImg;
            private String ShareTitle;
            private String ShareSubTitle;

            public String getShareUrl() {
                return ShareUrl;
            }

            public void setShareUrl(String ShareUrl) {
                this.ShareUrl = ShareUrl;
            }

            public String getShareImg() {
                return ShareImg;
            }

            public void setShareImg(String ShareImg) {
                this.ShareImg = ShareImg;
            }

            public String getShareTitle() {
                return ShareTitle;
            }

            public void setShareTitle(String ShareTitle) {
                this.ShareTitle = ShareTitle;
            }

            public String getShareSubTitle() {
                return ShareSubTitle;
            }

            public void setShareSubTitle(String ShareSubTitle) {
                this.ShareSubTitle = ShareSubTitle;
            }
        }

        /**
         * Static nested entry of the condition list; every member is a string except reduction,
         * which is an int.
         */
        public static class ConditionBean {

            private String Limitation;
            private String type;
            private String ValidTime;
            private String categoryName;
            /**
             * reach is a string while reduction is an int, so comparing an amount against reach
             * needs a parse step that this class does not perform.
             */
            private String reach;
            private int reduction;
            private String CouponTag;
            private String classify;

            public String getCouponTag() {
                return CouponTag;
            }

            /**
             * The lowercase parameter lets the plain assignment reach the field CouponTag without
             * a this. prefix.
             */
            public void setCouponTag(String couponTag) {
                CouponTag = couponTag;
            }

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


            public String getReach() {
                return reach;
            }

            public void setReach(String reach) {
                this.reach = reach;
            }

            public int getReduction() {
                return reduction;
            }

            public void setReduction(int reduction) {
                this.reduction = reduction;
            }
        }
    }
}
