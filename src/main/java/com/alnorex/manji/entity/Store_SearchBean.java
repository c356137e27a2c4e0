/*
 * In-store category tree, wrapped in an envelope that uses State and Message rather than the Code
 * and Desc seen in sibling beans. Each top-level entry has an id, a title and a list of child
 * categories.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 店内分类 */
public class Store_SearchBean implements Serializable {
    private int State;
    private String Message;
    private List<DatasBean> Datas;
    public int getState() { return State; }
    public String getMessage() { return Message; }
    public List<DatasBean> getDatas() { return Datas; }
    public static class DatasBean implements Serializable {
        private int ID;
        private String Title;
        private List<ChildrenBean> Children;
        public int getID() { return ID; }
        public String getTitle() { return Title; }
        public List<ChildrenBean> getChildren() { return Children; }
        public static class ChildrenBean implements Serializable {
            private int ID;
            private String Title;
            private boolean goods;
            public int getID() { return ID; }
            public String getTitle() { return Title; }
            public boolean isGoods() { return goods; }
            /**
             * goods is the only writable field in the whole tree, a flag a caller can set on a
             * child category.
             */
            public void setGoods(boolean goods) { this.goods = goods; }
        }
    }
}
