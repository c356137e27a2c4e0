/*
 * Three-level serializable category tree. DataBean holds the top-level categories with a style
 * image and a select flag, ChildenBeanX the second level, and ChildenBean the leaves with icons.
 * The select flag on the top level is the only field in the tree that has a setter; everything
 * else is read only through getters.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 分类 */
public class ActivityClassifyInfo implements Serializable {
    public static class DataBean implements Serializable {
        private int ID;
        private String Title;
        private String StyleImage;
        /**
         * Unlike the other fields, this flag has a setter, so a screen can mark a top-level
         * category as chosen.
         */
        private boolean select;
        private List<ChildenBeanX> Childen;
        public int getID() { return ID; }
        public String getTitle() { return Title; }
        public String getStyleImage() { return StyleImage; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
        public List<ChildenBeanX> getChilden() { return Childen; }
        public static class ChildenBeanX implements Serializable {
            private int ID;
            private String Title;
            private List<ChildenBean> Childen;
            public int getID() { return ID; }
            public String getTitle() { return Title; }
            public List<ChildenBean> getChilden() { return Childen; }
            public static class ChildenBean implements Serializable {
                private int ID;
                private String Title;
                private String Icon;
                public int getID() { return ID; }
                public String getTitle() { return Title; }
                public String getIcon() { return Icon; }
            }
        }
    }
}
