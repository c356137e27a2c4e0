/*
 * Holds a result made of an int state, a message and a payload with a table fee, a list of
 * ShopActivityBusinessInfo entries and a list of ProductListBean items. The outer class, its
 * payload and each product implement Serializable, so the whole object can be written with Java
 * serialization as long as the list elements are serializable too. Each product also carries a
 * count that starts at 1 and a selection flag that start false, both read and changed in place
 * through their accessors.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

public class NewBookingBean implements Serializable
{
    private int State;
    private String Message;
    private DatasBean Datas;

    public int getState()
    {
        return State;
    }

    public void setState(int State)
    {
        this.State = State;
    }

    public String getMessage()
    {
        return Message;
    }

    public void setMessage(String Message)
    {
        this.Message = Message;
    }

    public DatasBean getDatas()
    {
        return Datas;
    }

    public void setDatas(DatasBean Datas)
    {
        this.Datas = Datas;
    }

    public static class DatasBean implements Serializable
    {
        /**
         * TableFee is a plain double with no rounding, so sums built from it carry binary
         * floating-point error; for example 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double TableFee;
        /**
         * Java serialization writes a list's elements along with it, so serializing a non-empty
         * ActivityList also needs its ShopActivityBusinessInfo objects to be Serializable.
         */
        private List<ShopActivityBusinessInfo> ActivityList;
        private List<ProductListBean> ProductList;

        public double getTableFee()
        {
            return TableFee;
        }

        public void setTableFee(double tableFee)
        {
            TableFee = tableFee;
        }

        public List<ShopActivityBusinessInfo> getActivityList()
        {
            return ActivityList;
        }

        public void setActivityList(List<ShopActivityBusinessInfo> ActivityList)
        {
            this.ActivityList = ActivityList;
        }

        public List<ProductListBean> getProductList()
        {
            return ProductList;
        }

        public void setProductList(List<ProductListBean> ProductList)
        {
            this.ProductList = ProductList;
        }

        public static class ProductListBean implements Serializable
        {
            private int ID;
            private String Title;
            /**
             * Price and SalesPrice are independent doubles; nothing here derives one from the
             * other or checks which is larger.
             */
            private double Price;
            private double SalesPrice;
            private String ImgUrl;
            private int Praise;
            private int CategoryId;
            private int SalesCount;
            private String SubTitle;
            /**
             * Starts at 1, not the int default 0, so a product built with the no-arg constructor
             * reports 1 until setNumber changes it; setNumber accepts any int, including 0 or
             * negatives.
             */
            private int Number=1;
            /**
             * Defaults to false; the accessor is isSelect_state, so bean-property tools see the
             * property as select_state.
             */
            private boolean select_state=false;

            public int getNumber()
            {
                return Number;
            }

            public void setNumber(int number)
            {
                Number = number;
            }

            public boolean isSelect_state()
            {
                return select_state;
            }

            public void setSelect_state(boolean select_state)
            {
                this.select_state = select_state;
            }

            public int getID()
            {
                return ID;
            }

            public void setID(int ID)
            {
                this.ID = ID;
            }

            public String getTitle()
            {
                return Title;
            }

            public void setTitle(String Title)
            {
                this.Title = Title;
            }

            public double getPrice()
            {
                return Price;
            }

            public void setPrice(double Price)
            {
                this.Price = Price;
            }

            public double getSalesPrice()
            {
                return SalesPrice;
            }

            public void setSalesPrice(double SalesPrice)
            {
                this.SalesPrice = SalesPrice;
            }

            public String getImgUrl()
            {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl)
            {
                this.ImgUrl = ImgUrl;
            }

            public int getPraise()
            {
                return Praise;
            }

            public void setPraise(int Praise)
            {
                this.Praise = Praise;
            }

            public int getCategoryId()
            {
                return CategoryId;
            }

            public void setCategoryId(int CategoryId)
            {
                this.CategoryId = CategoryId;
            }

            public int getSalesCount()
            {
                return SalesCount;
            }

            public void setSalesCount(int SalesCount)
            {
                this.SalesCount = SalesCount;
            }

            public String getSubTitle()
            {
                return SubTitle;
            }

            public void setSubTitle(String SubTitle)
            {
                this.SubTitle = SubTitle;
            }
        }
    }
}
