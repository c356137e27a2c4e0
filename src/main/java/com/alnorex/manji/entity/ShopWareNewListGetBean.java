/*
 * Holds the home-page new-arrival list response: Code, Desc, Edition and a list of DataBean
 * groups. Each group pairs a Time string with a list of WareInfo items, and the class only stores
 * and returns these values.
 */
package com.alnorex.manji.entity;

import java.util.List;

/**
 * 新品集 - 获取首页新品列表
 */

public class ShopWareNewListGetBean {

    private int Code;
    private String Desc;
    private String Edition;
    /**
     * Read with getData and written with setDatas; it stays null until set.
     */
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setDatas(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * Kept as an unparsed string; groups are not sorted by it, so their order is whatever list
         * setDatas received.
         */
        private String Time;
        private List<WareInfo> WareList;

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public List<WareInfo> getWareList() {
            return WareList;
        }

        public void setWareList(List<WareInfo> WareList) {
            this.WareList = WareList;
        }

    }
}
