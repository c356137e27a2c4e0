/*
 * Holds a result with an int code, a description, an edition string and a DatasBean payload made
 * of a navigation list and a list of ShowShopInfoBean entries, all through unchecked getters and
 * setters.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class NearbysSubBean
{

    private int Code;
    private String Desc;
    private String Edition;
    /**
     * Exposed as getDatas and setDatas, so the bean property is datas even though the field is
     * Data.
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

    public String getEdition()
    {
        return Edition;
    }

    public void setEdition(String Edition)
    {
        this.Edition = Edition;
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
         * Unlike NearbysBean, these lists have no initializer and stay null until set, so readers
         * must null-check before iterating.
         */
        private List<IndexDatas.DataBean.NavigationListBean> NavigationList;
        private List<ShowShopInfoBean> ShowShopList;

        public List<IndexDatas.DataBean.NavigationListBean> getNavigationList()
        {
            return NavigationList;
        }

        public void setNavigationList(List<IndexDatas.DataBean.NavigationListBean> NavigationList)
        {
            this.NavigationList = NavigationList;
        }

        public List<ShowShopInfoBean> getShowShopList()
        {
            return ShowShopList;
        }

        public void setShowShopList(List<ShowShopInfoBean> ShowShopList)
        {
            this.ShowShopList = ShowShopList;
        }


    }
}
