/*
 * Takeaway order confirmation. Under a State and Message envelope, the payload holds the order
 * amount, a list of hoped-for arrival times as strings and the activities that apply. Activity
 * fields use lower-case and underscore names such as sub_title and discount_money, unlike the
 * capitalised names of the outer levels, so their getters read getSub_title and getDiscount_money.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 外卖确认订单 */
public class VirtualSureOrderBean implements Serializable {
    private int State;
    private String Message;
    private DatasBean Datas;
    public int getState() { return State; }
    public String getMessage() { return Message; }
    public DatasBean getDatas() { return Datas; }
    public static class DatasBean implements Serializable {
        private double Amount;
        private List<String> HopArriveTime;
        private List<ActivityListBean> ActivityList;
        public double getAmount() { return Amount; }
        public List<String> getHopArriveTime() { return HopArriveTime; }
        public List<ActivityListBean> getActivityList() { return ActivityList; }
        public static class ActivityListBean implements Serializable {
            private int id;
            private String title;
            private String sub_title;
            private String summary;
            private double money;
            private double discount_money;
            public int getId() { return id; }
            public String getTitle() { return title; }
            public String getSub_title() { return sub_title; }
            public String getSummary() { return summary; }
            public double getMoney() { return money; }
            public double getDiscount_money() { return discount_money; }
        }
    }
}
