/*
 * Holds a tracking result: an envelope with Code, Desc and Edition wrapping one DatasBean, which
 * holds the shipment's number, status, name, logo and a list of ExpressContextListBean entries.
 * Every accessor stores or returns its value unchanged, with no sorting, parsing or filtering.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class LogisticsBean {

    private int Code;
    private String Desc;
    private String Edition;
    private DatasBean Data;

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
     * The field is named Data, but its accessors are getDatas and setDatas. This class has no
     * getData or setData method.
     */
    public DatasBean getDatas() {
        return Data;
    }

    public void setDatas(DatasBean Data) {
        this.Data = Data;
    }

    /**
     * ExpressStatus is a String, so status checks compare text. Nothing here maps it to numeric
     * codes.
     */
    public static class DatasBean {

        private String ExpressNo;
        private String ExpressStatus;
        private String ExpressName;
        private String ExpressLogo;
        /**
         * Holds the caller's list reference unchanged, so entries stay in whatever order they were
         * set in. The field reads null, not empty, when nothing was set.
         */
        private List<ExpressContextListBean> ExpressContextList;

        public String getExpressLogo() {
            return ExpressLogo;
        }

        public void setExpressLogo(String ExpressLogo) {
            this.ExpressLogo = ExpressLogo;
        }

        public String getExpressNo() {
            return ExpressNo;
        }

        public void setExpressNo(String ExpressNo) {
            this.ExpressNo = ExpressNo;
        }

        public String getExpressStatus() {
            return ExpressStatus;
        }

        public void setExpressStatus(String ExpressStatus) {
            this.ExpressStatus = ExpressStatus;
        }

        public String getExpressName() {
            return ExpressName;
        }

        public void setExpressName(String ExpressName) {
            this.ExpressName = ExpressName;
        }

        public List<ExpressContextListBean> getExpressContextList() {
            return ExpressContextList;
        }

        public void setExpressContextList(List<ExpressContextListBean> ExpressContextList) {
            this.ExpressContextList = ExpressContextList;
        }

        /**
         * One entry of the tracking list. Time is kept as an unparsed String, so any ordering by
         * time must be done by the caller.
         */
        public static class ExpressContextListBean {

            private String Time;
            private String Context;

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public String getContext() {
                return Context;
            }

            public void setContext(String Context) {
                this.Context = Context;
            }
        }
    }
}
