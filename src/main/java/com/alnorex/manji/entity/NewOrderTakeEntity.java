/*
 * Holds a response with an int State, a String Message and a Datas payload. The payload groups
 * shop-level values (TableFee, StartPrice, AttributeFee, DistributionTime, OpenTime), an activity
 * list, and a list of categories, each category carrying its own product list. Values move in
 * through setters and out through getters with no checks or copies. Every class in this file
 * implements Serializable, so instances can be written with Java serialization, provided the
 * ActivityList elements are serializable too.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

public class NewOrderTakeEntity implements Serializable {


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
     * Static and Serializable in its own right. Java serialization writes every non-transient
     * field, so both lists and all their elements are written along with it.
     */
    public static class DatasBean  implements Serializable  {

        /**
         * The fees and StartPrice are doubles, while DistributionTime is an int and OpenTime a
         * String. Adding doubles is binary floating point, so 0.1 + 0.2 gives 0.30000000000000004,
         * and displayed totals need rounding.
         */
        private double TableFee;
        private double StartPrice;
        private String OpenTime;
        private double AttributeFee;
        private int DistributionTime;
        /**
         * The element type is referenced by simple name. Serializing a DatasBean with a non-empty
         * ActivityList requires that type to implement Serializable as well, or writeObject throws
         * NotSerializableException.
         */
        private List<ShopActivityBusinessInfo> ActivityList;
        private List<CategoryProductListBean> CategoryProductList;

        public String getOpenTime() {
            return OpenTime;
        }

        public void setOpenTime(String openTime) {
            OpenTime = openTime;
        }

        public double getTableFee() {
            return TableFee;
        }

        public void setTableFee(double tableFee) {
            TableFee = tableFee;
        }

        public double getStartPrice() {
            return StartPrice;
        }

        public void setStartPrice(double startPrice) {
            StartPrice = startPrice;
        }

        public double getAttributeFee() {
            return AttributeFee;
        }

        public void setAttributeFee(double attributeFee) {
            AttributeFee = attributeFee;
        }

        public int getDistributionTime() {
            return DistributionTime;
        }

        public void setDistributionTime(int distributionTime) {
            DistributionTime = distributionTime;
        }

        public List<ShopActivityBusinessInfo> getActivityList() {
            return ActivityList;
        }

        public void setActivityList(List<ShopActivityBusinessInfo> ActivityList) {
            this.ActivityList = ActivityList;
        }

        public List<CategoryProductListBean> getCategoryProductList() {
            return CategoryProductList;
        }

        public void setCategoryProductList(List<CategoryProductListBean> CategoryProductList) {
            this.CategoryProductList = CategoryProductList;
        }

        /**
         * One category: an int ID, a Title, and its ProductList, which stays null until set.
         */
        public static class CategoryProductListBean implements Serializable  {


            private int ID;
            private String Title;

            private List<ProductListBean> ProductList;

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

            public List<ProductListBean> getProductList() {
                return ProductList;
            }

            public void setProductList(List<ProductListBean> ProductList) {
                this.ProductList = ProductList;
            }

            /**
             * Product entry with mostly the same fields as the product type in NewGrouponBean.
             * Discount is a String here rather than Object, so values do not move between the two
             * types without conversion.
             */
            public static class ProductListBean  implements Serializable {


                private int ID;
                private String Title;
                private double Price;
                private double SalesPrice;
                private String ImgUrl;
                private int Praise;
                private int CategoryId;
                private int SalesCount;
                private String SubTitle;
                /**
                 * Stored as text, so a caller wanting a number must parse it, and parsing text
                 * that is not numeric throws NumberFormatException.
                 */
                private String Discount;
                /**
                 * Initialized to 0 explicitly, which matches the int default. Within this class
                 * only setNumber changes it after construction, and no other field here derives
                 * from it.
                 */
                private int Number=0;

                public String getDiscount() {
                    return Discount;
                }

                public void setDiscount(String discount) {
                    Discount = discount;
                }

                public int getNumber() {
                    return Number;
                }

                public void setNumber(int number) {
                    Number = number;
                }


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
            }

        }

    }
}
