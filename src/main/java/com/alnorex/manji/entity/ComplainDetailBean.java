/*
 * Serializable response envelope for one detailed record. State and Message sit beside a single
 * DatasBean, which splits into a BaseBean summary and a list of ContentBean entries. BaseBean
 * carries the status number with its title and description, the handling time and remark, and the
 * order number, amount, seller name and add time. Each ContentBean holds an image, a name, an add
 * time, text content, a list of picture strings and an int Type.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 投诉详情 */
public class ComplainDetailBean implements Serializable {
    private int State;
    private String Message;
    private DatasBean Datas;
    public int getState() { return State; }
    public String getMessage() { return Message; }
    public DatasBean getDatas() { return Datas; }
    /**
     * Unlike the list envelopes, Datas here is a single object rather than a list, and its Base
     * and Content fields stay null until filled.
     */
    public static class DatasBean implements Serializable {
        private BaseBean Base;
        private List<ContentBean> Content;
        public BaseBean getBase() { return Base; }
        public List<ContentBean> getContent() { return Content; }
        public static class BaseBean implements Serializable {
            private int Status;
            private String StatusTitle;
            private String StatusDescribe;
            private String HandleTime;
            private String HandleRemark;
            private String OrderNo;
            private double Amount;
            private String SellerName;
            private String AddTime;
            public int getStatus() { return Status; }
            public String getStatusTitle() { return StatusTitle; }
            public String getStatusDescribe() { return StatusDescribe; }
            public String getHandleTime() { return HandleTime; }
            public String getHandleRemark() { return HandleRemark; }
            public String getOrderNo() { return OrderNo; }
            public double getAmount() { return Amount; }
            public String getSellerName() { return SellerName; }
            public String getAddTime() { return AddTime; }
        }
        public static class ContentBean implements Serializable {
            private String Image;
            private String Name;
            private String AddTime;
            private String Content;
            /**
             * Declared as ArrayList rather than List, so whatever fills it must supply an
             * ArrayList. getPics hands back that same instance, not a copy.
             */
            private ArrayList<String> Pics;
            private int Type;
            public String getImage() { return Image; }
            public String getName() { return Name; }
            public String getAddTime() { return AddTime; }
            public String getContent() { return Content; }
            public ArrayList<String> getPics() { return Pics; }
            public int getType() { return Type; }
        }
    }
}
