package com.alnorex.manji.entity;

import java.io.Serializable;

/** 商品图文详情 */
public class WareContentInfo implements Serializable {
    private int Code;
    private DataBean Data;
    public int getCode() { return Code; }
    public DataBean getData() { return Data; }
    public static class DataBean implements Serializable {
        private String Content;
        private String ContentAfter;
        public String getContent() { return Content; }
        public String getContentAfter() { return ContentAfter; }
    }
}
