/*
 * Holds one result of nested data: an int code, a text description and a DatasBean payload, each
 * reached through plain getters and setters with no checks. The payload groups four lists of
 * entries, and HotShopListBean serves both the hot and the recommended lists. The navigation list
 * holds IndexDatas.DataBean.NavigationListBean elements rather than the NavigationListBean nested
 * here. All four lists start as empty ArrayLists, so a fresh payload yields empty lists rather
 * than null until a setter swaps in another reference, and getters hand out the stored list
 * itself, so edits through them change this object.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NearbysBean
{

    /**
     * Code and Desc default to 0 and null; nothing here validates them or ties one to the other.
     */
    private int Code;
    private String Desc;
    /**
     * The field is Data but its accessors are getDatas and setDatas, so bean-property tools see a
     * property named datas, not data.
     */
    private DatasBean Data;

    public int getCode()
    {
        return Code;
    }

    public void setCode(int Code)
    {
        this.Code = Code;
    }

    public String getDesc()
    {
        return Desc;
    }

    public void setDesc(String Desc)
    {
        this.Desc = Desc;
    }

    public DatasBean getDatas()
    {
        return Data;
    }

    public void setDatas(DatasBean Data)
    {
        this.Data = Data;
    }

    public static class DatasBean
    {
        /**
         * The element type is the IndexDatas nested class; the NavigationListBean declared further
         * down in this file is a different class and cannot be put in this list.
         */
        private List<IndexDatas.DataBean.NavigationListBean> NavigationList = new ArrayList<>();
        private List<ActivityShopListBean> ActivityShopList = new ArrayList<>();
        private List<HotShopListBean> HotShopList = new ArrayList<>();
        /**
         * Reuses HotShopListBean, so code written for hot entries reads recommended entries
         * unchanged.
         */
        private List<HotShopListBean> RecommendShopList = new ArrayList<>();

        public List<HotShopListBean> getRecommendShopList()
        {
            return RecommendShopList;
        }

        /**
         * Stores the given reference as is; passing null replaces the empty default with null, and
         * later readers must then check for null before iterating.
         */
        public void setRecommendShopList(List<HotShopListBean> recommendShopList)
        {
            RecommendShopList = recommendShopList;
        }

        public List<IndexDatas.DataBean.NavigationListBean> getNavigationList()
        {
            return NavigationList;
        }

        public void setNavigationList(List<IndexDatas.DataBean.NavigationListBean> NavigationList)
        {
            this.NavigationList = NavigationList;
        }

        public List<ActivityShopListBean> getActivityShopList()
        {
            return ActivityShopList;
        }

        public void setActivityShopList(List<ActivityShopListBean> ActivityShopList)
        {
            this.ActivityShopList = ActivityShopList;
        }

        public List<HotShopListBean> getHotShopList()
        {
            return HotShopList;
        }

        public void setHotShopList(List<HotShopListBean> HotShopList)
        {
            this.HotShopList = HotShopList;
        }


        /**
         * Holds one shop entry, whose numeric fields default to 0 and text fields to null when
         * never set; unlike ActivityShopListBean it does not implement Serializable.
         */
        public static class HotShopListBean
        {
            private String Name;
            private String Logo;
            private int ShopId;
            /**
             * Distance is kept as text, so any arithmetic or ordering by distance needs parsing
             * first; nothing here converts it.
             */
            private String Distance;
            private float Score;
            private double Average;
            /**
             * Scope is declared as Object, so the setter accepts any value and a caller must check
             * the runtime type before casting what the getter returns.
             */
            private Object Scope;
            private int Type;
            private int SignType;

            public int getSignType()
            {
                return SignType;
            }

            /**
             * The parameter is lower-case, so the bare assignment reaches the field; the setters
             * whose parameter repeats the field name need this. or they would assign the parameter
             * to itself.
             */
            public void setSignType(int signType)
            {
                SignType = signType;
            }

            public int getType()
            {
                return Type;
            }

            public void setType(int type)
            {
                Type = type;
            }

            public int getShopId()
            {
                return ShopId;
            }

            public void setShopId(int ShopId)
            {
                this.ShopId = ShopId;
            }

            public String getLogo()
            {
                return Logo;
            }

            public void setLogo(String Logo)
            {
                this.Logo = Logo;
            }

            public String getName()
            {
                return Name;
            }

            public void setName(String Name)
            {
                this.Name = Name;
            }

            public String getDistance()
            {
                return Distance;
            }

            public void setDistance(String Distance)
            {
                this.Distance = Distance;
            }

            public float getScore()
            {
                return Score;
            }

            public void setScore(float Score)
            {
                this.Score = Score;
            }

            public double getAverage()
            {
                return Average;
            }

            public void setAverage(double Average)
            {
                this.Average = Average;
            }

            public Object getScope()
            {
                return Scope;
            }

            public void setScope(Object Scope)
            {
                this.Scope = Scope;
            }
        }

        /**
         * Serializable, so entries can be written with Java serialization; all of its fields are
         * String or int, which serialize as well.
         */
        public static class ActivityShopListBean implements Serializable
        {
            private String Name;
            private String Logo;
            private int ShopId;
            private String ActivityTitle;
            private int Type;
            private String Url;

            public int getType()
            {
                return Type;
            }

            public void setType(int type)
            {
                Type = type;
            }

            public int getShopId()
            {
                return ShopId;
            }

            public void setShopId(int ShopId)
            {
                this.ShopId = ShopId;
            }

            public String getLogo()
            {
                return Logo;
            }

            public void setLogo(String Logo)
            {
                this.Logo = Logo;
            }

            public String getName()
            {
                return Name;
            }

            public void setName(String Name)
            {
                this.Name = Name;
            }

            public String getActivityTitle()
            {
                return ActivityTitle;
            }

            public String getUrl()
            {
                return Url;
            }

            public void setUrl(String url)
            {
                Url = url;
            }

            public void setActivityTitle(String ActivityTitle)
            {
                this.ActivityTitle = ActivityTitle;
            }
        }

        /**
         * Type and TypeValue are stored by separate setters, and nothing checks that a TypeValue
         * suits the Type beside it.
         */
        public static class NavigationListBean
        {
            private String Icon;
            private String Title;
            private int Type;
            private String TypeValue;

            public int getType()
            {
                return Type;
            }

            public void setType(int type)
            {
                Type = type;
            }

            public String getTypeValue()
            {
                return TypeValue;
            }

            public void setTypeValue(String typeValue)
            {
                TypeValue = typeValue;
            }

            public String getIcon()
            {
                return Icon;
            }

            public void setIcon(String Icon)
            {
                this.Icon = Icon;
            }

            public String getTitle()
            {
                return Title;
            }

            public void setTitle(String Title)
            {
                this.Title = Title;
            }
        }
    }
}
