/*
 * Serializable envelope with an int Code and a DataBean. The DataBean pairs a NavigationList,
 * reusing IndexDatas.DataBean.NavigationListBean, with a WareList of WareInfo items, and exposes
 * both through getters only.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 商城首页的导航与商品 */
public class IndexGoodListJson implements Serializable {
    private int Code;
    private DataBean Data;
    public int getCode() { return Code; }
    public DataBean getData() { return Data; }
    public static class DataBean implements Serializable {
        private List<IndexDatas.DataBean.NavigationListBean> NavigationList;
        private List<WareInfo> WareList;
        public List<IndexDatas.DataBean.NavigationListBean> getNavigationList() { return NavigationList; }
        public List<WareInfo> getWareList() { return WareList; }
    }
}
