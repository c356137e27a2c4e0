/*
 * Response for the nearby-merchants list. A code and a description wrap a payload that carries
 * both a list of categories and the merchants themselves, each merchant being a ShowShopInfoBean.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 附近商家列表 */
public class ShowShopListGetBean implements Serializable {
    private int Code;
    private String Desc;
    private DatasBean Datas;
    public int getCode() { return Code; }
    public String getDesc() { return Desc; }
    public DatasBean getDatas() { return Datas; }
    public static class DatasBean implements Serializable {
        private List<CategoryList> CategoryList;
        private List<ShowShopInfoBean> ShowShopList;
        public List<CategoryList> getCategoryList() { return CategoryList; }
        public List<ShowShopInfoBean> getShowShopList() { return ShowShopList; }
        public static class CategoryList implements Serializable {
            private int ID;
            private String Title;
            private boolean select;
            public int getID() { return ID; }
            public String getTitle() { return Title; }
            public boolean isSelect() { return select; }
            /**
             * Only select has a setter: id and title stay as received, while the flag can be
             * changed to mark a chosen category.
             */
            public void setSelect(boolean select) { this.select = select; }
        }
    }
}
