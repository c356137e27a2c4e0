/*
 * Holds a response made of an int State, a String Message and a Datas payload. The payload carries
 * two lists: product entries and activity entries. Callers read the top level through getState and
 * getMessage and reach both lists through getDatas, which returns null until setDatas stores a
 * value. Every type here only stores and returns values. No method validates, copies or derives
 * anything, so a list handed to a setter stays shared with whoever supplied it.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

public class NewGrouponBean implements Serializable {


    /**
     * The capitalized field names are kept as they stand, so any reflection-based mapper that
     * matches keys by field name looks for State, Message and Datas with exactly that case.
     */
    private int State;
    private String Message;
    private DatasBean Datas;

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DatasBean getDatas() {
        return Datas;
    }

    public void setDatas(DatasBean Datas) {
        this.Datas = Datas;
    }


    /**
     * Static, so it has an implicit no-argument constructor and needs no enclosing NewGrouponBean
     * instance. Both lists stay null until set.
     */
    public static class DatasBean {

        private List<ProductListBean> ProductList;
        /**
         * Unlike ProductList this field starts lowercase, so mapping by field name matches the key
         * activityList, not ActivityList.
         */
        private List<ShopActivityBusinessInfo> activityList;


        public List<ShopActivityBusinessInfo> getActivityList() {
            return activityList;
        }

        public void setActivityList(List<ShopActivityBusinessInfo> activityList) {
            this.activityList = activityList;
        }

        public List<ProductListBean> getProductList() {
            return ProductList;
        }

        public void setProductList(List<ProductListBean> ProductList) {
            this.ProductList = ProductList;
        }

        /**
         * One product entry. Any field never set stays at 0, 0.0 or null.
         */
        public static class ProductListBean {

            private int ID;
            private String Title;
            /**
             * Price and SalesPrice are doubles, so arithmetic on them is binary floating point:
             * 0.1 + 0.2 gives 0.30000000000000004, and totals need rounding before display.
             */
            private double Price;
            private double SalesPrice;
            private String ImgUrl;
            private int Praise;
            private int CategoryId;
            private int SalesCount;
            private String SubTitle;
            private int IsFavorites;
            private int CommentNum;
            private int CouponsType;
            /**
             * Declared as Object, so it holds whatever value was assigned, null included. A caller
             * must check the runtime type, for example with instanceof String or instanceof
             * Number, before casting.
             */
            private Object Discount;


            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public double getSalesPrice() {
                return SalesPrice;
            }

            public void setSalesPrice(double SalesPrice) {
                this.SalesPrice = SalesPrice;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public int getPraise() {
                return Praise;
            }

            public void setPraise(int Praise) {
                this.Praise = Praise;
            }

            public int getCategoryId() {
                return CategoryId;
            }

            public void setCategoryId(int CategoryId) {
                this.CategoryId = CategoryId;
            }

            public int getSalesCount() {
                return SalesCount;
            }

            public void setSalesCount(int SalesCount) {
                this.SalesCount = SalesCount;
            }

            public String getSubTitle() {
                return SubTitle;
            }

            public void setSubTitle(String SubTitle) {
                this.SubTitle = SubTitle;
            }

            public int getIsFavorites() {
                return IsFavorites;
            }

            public void setIsFavorites(int IsFavorites) {
                this.IsFavorites = IsFavorites;
            }

            public int getCommentNum() {
                return CommentNum;
            }

            public void setCommentNum(int CommentNum) {
                this.CommentNum = CommentNum;
            }

            public int getCouponsType() {
                return CouponsType;
            }

            public void setCouponsType(int CouponsType) {
                this.CouponsType = CouponsType;
            }

            public Object getDiscount() {
                return Discount;
            }

            public void setDiscount(Object Discount) {
                this.Discount = Discount;
            }
        }

        /**
         * Activity entry with an int id and two strings. Its setters take lower-case parameters
         * and assign the field without a this qualifier, which works because the names differ in
         * case.
         */
        public static class ShopActivityBusinessInfo {


            private int ActivitID;
            private java.lang.String ActivitSubTitle;
            private java.lang.String ActivitTitle;


            public int getActivitID() {
                return ActivitID;
            }

            public void setActivitID(int activitID) {
                ActivitID = activitID;
            }

            public java.lang.String getActivitSubTitle() {
                return ActivitSubTitle;
            }

            public void setActivitSubTitle(java.lang.String activitSubTitle) {
                ActivitSubTitle = activitSubTitle;
            }

            public java.lang.String getActivitTitle() {
                return ActivitTitle;
            }

            public void setActivitTitle(java.lang.String activitTitle) {
                ActivitTitle = activitTitle;
            }
        }
    }

}
