/*
 * Rich-text detail of a goods item: the payload holds the main content and the parts shown before
 * and after it as strings, plus a list of WareInfo records taken from the search module's
 * SearchGoodsData.
 */
package com.alnorex.manji.entity;

import com.alnorex.manji.logic.search.SearchGoodsData;

import java.io.Serializable;
import java.util.List;

/** 商品图文详情 */
public class WareContentInfo implements Serializable {
    private int Code;
    private DataBean Data;
    public int getCode() { return Code; }
    public DataBean getData() { return Data; }
    public static class DataBean implements Serializable {
        private String Content;
        private String ContentAfter;
        private String ContentBefore;
        private List<SearchGoodsData.WareInfo> WareList;
        public String getContent() { return Content; }
        public String getContentAfter() { return ContentAfter; }
        public String getContentBefore() { return ContentBefore; }
        public List<SearchGoodsData.WareInfo> getWareList() { return WareList; }
    }
}
