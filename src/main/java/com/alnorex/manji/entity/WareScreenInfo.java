/*
 * Filter options for search results. Categories and brands share the FilterInfo type, while types
 * and receipt areas arrive as plain strings. Ship-from areas are grouped: each group has a title
 * and a list of entries with a code, a title and a select flag.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 搜索筛选条件 */
public class WareScreenInfo implements Serializable {
    private int Code;
    private DatasBean Datas;
    public int getCode() { return Code; }
    public DatasBean getDatas() { return Datas; }
    public static class DatasBean implements Serializable {
        private List<FilterInfo> CategoryList;
        private List<FilterInfo> BrandList;
        private List<String> TypeList;
        private List<SendAreaListBean> SendAreaList;
        private List<String> ReceiptAreaList;
        public List<FilterInfo> getCategoryList() { return CategoryList; }
        public List<FilterInfo> getBrandList() { return BrandList; }
        public List<String> getTypeList() { return TypeList; }
        public List<SendAreaListBean> getSendAreaList() { return SendAreaList; }
        public List<String> getReceiptAreaList() { return ReceiptAreaList; }
        public static class SendAreaListBean implements Serializable {
            private String Title;
            private List<ContentListBean> ContentList;
            public String getTitle() { return Title; }
            public List<ContentListBean> getContentList() { return ContentList; }
            public static class ContentListBean implements Serializable {
                /**
                 * Code here is a String, unlike the int Code of the outer response, so the two are
                 * not interchangeable.
                 */
                private String Code;
                private String Title;
                private boolean select;
                public String getCode() { return Code; }
                public String getTitle() { return Title; }
                public boolean isSelect() { return select; }
                /**
                 * This is the only setter in the tree, so select is the one value that can change
                 * on an entry.
                 */
                public void setSelect(boolean select) { this.select = select; }
            }
        }
    }
}
