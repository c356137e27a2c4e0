/*
 * Holds a goods specification response: Code, Desc and one DatasBean with two lists, the spec
 * groups and the goods variants. Each SpecBean has a String label and a list of ObjectBean options
 * carrying an int, a string and an image. Each GoodsBean carries an id, a goods number, a SpecIDs
 * string, spec text, a sell price and a stock quantity. The class does no matching between chosen
 * options and a GoodsBean; code that reads these lists does that.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class SpecInfo {
    private int Code;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }


    public DatasBean getDatas() {
        return Data;
    }

    public void setDatas(DatasBean Datas) {
        this.Data = Datas;
    }

    private String Desc;
    /**
     * The field is named Data while its accessors are getDatas and setDatas. Desc and Data are
     * declared after the methods, which Java allows.
     */
    private DatasBean Data;


    public static class DatasBean {
        private List<SpecBean> Spec;
        private List<GoodsBean> Goods;

        public List<SpecBean> getSpec() {
            return Spec;
        }

        public void setSpec(List<SpecBean> Spec) {
            this.Spec = Spec;
        }

        public List<GoodsBean> getGoods() {
            return Goods;
        }

        public void setGoods(List<GoodsBean> Goods) {
            this.Goods = Goods;
        }

        /**
         * The fields named String and Object share their names with java.lang types. In a type
         * position String still means the type, while in an expression such as return String it
         * means the field.
         */
        public static class SpecBean {

            public String getString() {
                return String;
            }

            public void setString(String String) {
                this.String = String;
            }

            private String String;

            public List<ObjectBean> getObject() {
                return Object;
            }

            public void setObject(List<ObjectBean> Object) {
                this.Object = Object;
            }

            private List<ObjectBean> Object;



            public static class ObjectBean {
                public int getInt() {
                    return Int;
                }

                public void setInt(int Int) {
                    this.Int = Int;
                }

                /**
                 * Read back unchanged by getInt, and 0 when never set.
                 */
                private int Int;

                public String getString() {
                    return String;
                }

                public void setString(String String) {
                    this.String = String;
                }

                private String String;

                public String getImage() {
                    return Image;
                }

                public void setImage(String Image) {
                    this.Image = Image;
                }

                private String Image;
            }
        }

        public static class GoodsBean {
            public long getGoodsID() {
                return GoodsID;
            }

            public void setGoodsID(long GoodsID) {
                this.GoodsID = GoodsID;
            }

            /**
             * A long, so an id above Integer.MAX_VALUE (2147483647) is held without overflow.
             */
            private long GoodsID;

            public String getGoodsNo() {
                return GoodsNo;
            }

            public void setGoodsNo(String GoodsNo) {
                this.GoodsNo = GoodsNo;
            }

            private String GoodsNo;

            public String getSpecIDs() {
                return SpecIDs;
            }

            public void setSpecIDs(String SpecIDs) {
                this.SpecIDs = SpecIDs;
            }

            /**
             * Held as one string, which this class does not split into individual spec ids.
             */
            private String SpecIDs;

            public String getSpecText() {
                return SpecText;
            }

            public void setSpecText(String SpecText) {
                this.SpecText = SpecText;
            }

            private String SpecText;

            public double getSellPrice() {
                return SellPrice;
            }

            public void setSellPrice(double SellPrice) {
                this.SellPrice = SellPrice;
            }

            private double SellPrice;

            public int getStockQuantity() {
                return StockQuantity;
            }

            public void setStockQuantity(int StockQuantity) {
                this.StockQuantity = StockQuantity;
            }

            /**
             * Stored as given, with no range check on the count.
             */
            private int StockQuantity;
        }
    }
}
