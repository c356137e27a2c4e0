/*
 * Serializable holder whose nested DataBean groups three lists. ActivityListBean is an icon and
 * URL pair. FloorListBean wraps a list of DtlListBean icon and URL pairs. NavigationListBean is
 * the richest entry, with a title, icon, URL, type, category, sort order and select flag.
 * IndexGoodListJson reuses NavigationListBean, so changes to it reach both payloads.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 首页数据 */
public class IndexDatas implements Serializable {
    public static class DataBean implements Serializable {
        private List<NavigationListBean> NavigationList;
        private List<ActivityListBean> ActivityList;
        private List<FloorListBean> FloorList;
        public List<NavigationListBean> getNavigationList() { return NavigationList; }
        public List<ActivityListBean> getActivityList() { return ActivityList; }
        public List<FloorListBean> getFloorList() { return FloorList; }
        public static class ActivityListBean implements Serializable {
            private String Icon;
            private String Url;
            public String getIcon() { return Icon; }
            public String getUrl() { return Url; }
        }
        /**
         * Each floor adds one level of nesting and holds only a DtlList, whose items repeat the
         * Icon and Url shape of ActivityListBean.
         */
        public static class FloorListBean implements Serializable {
            private List<DtlListBean> DtlList;
            public List<DtlListBean> getDtlList() { return DtlList; }
            public static class DtlListBean implements Serializable {
                private String Icon;
                private String Url;
                public String getIcon() { return Icon; }
                public String getUrl() { return Url; }
            }
        }
        public static class NavigationListBean implements Serializable {
            /**
             * ID and Id are separate fields because Java names are case sensitive. getID and setID
             * touch only ID, while getId reads Id, which has no setter.
             */
            private int ID;
            private int Id;
            private String Title;
            private String Icon;
            private String Url;
            private String Type;
            private String Category;
            /**
             * SortID has a setter, so callers can renumber entries; this class applies no ordering
             * itself.
             */
            private int SortID;
            private boolean select;
            public int getID() { return ID; }
            public void setID(int ID) { this.ID = ID; }
            public int getId() { return Id; }
            public String getTitle() { return Title; }
            public void setTitle(String Title) { this.Title = Title; }
            public String getIcon() { return Icon; }
            public void setIcon(String Icon) { this.Icon = Icon; }
            public String getUrl() { return Url; }
            public void setUrl(String Url) { this.Url = Url; }
            public String getType() { return Type; }
            public String getCategory() { return Category; }
            public int getSortID() { return SortID; }
            public void setSortID(int SortID) { this.SortID = SortID; }
            public boolean isSelect() { return select; }
            public void setSelect(boolean select) { this.select = select; }
        }
    }
}
