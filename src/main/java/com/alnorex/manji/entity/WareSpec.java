/*
 * Models a product specification response: a code and description wrap a DatasBean. That DatasBean
 * holds the spec groups (SpecBean, each a name plus a list of ObjectBean options) and the
 * purchasable combinations (GoodsBean, each with its own price, stock and spec ID string).
 * ObjectBean also keeps two boolean flags for the option's selection state. All lists are stored
 * and returned by reference and are null until set.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class WareSpec {

    private int Code;
    private String Desc;
    /**
     * The field is named Data while its accessors are getDatas and setDatas, so code binding by
     * field name and code binding by accessor name see different names.
     */
    private DatasBean Data;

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

    public void setDatas(DatasBean Data) {
        this.Data = Data;
    }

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

        public static class SpecBean  {

            /**
             * A field named String of type String is legal because Java resolves type names and
             * variable names separately; in declarations the word still means the type.
             */
            private String String;
            private List<ObjectBean> Object;

            public String getString() {
                return String;
            }

            public void setString(String String) {
                this.String = String;
            }

            public List<ObjectBean> getObject() {
                return Object;
            }

            public void setObject(List<ObjectBean> Object) {
                this.Object = Object;
            }

            public static class ObjectBean {

                private String String;
                private String Image;
                private int Int;


                //App端额外添加字段

                boolean isSelect; //是否被选中
                /**
                 * This flag and isSelect above are package-private, so classes in this package can
                 * read or set them without the accessors; both start false.
                 */
                boolean CanSelect;//是否能被选中

                /**
                 * The getter shares the name isSelect with the field, which Java allows since
                 * methods and fields are separate namespaces; the matching setter is setSelect.
                 */
                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public boolean isCanSelect() {
                    return CanSelect;
                }

                public void setCanSelect(boolean canSelect) {
                    CanSelect = canSelect;
                }

                public int getInt() {
                    return Int;
                }

                public void setInt(int Int) {
                    this.Int = Int;
                }

                public String getString() {
                    return String;
                }

                public void setString(String String) {
                    this.String = String;
                }

                public String getImage() {
                    return Image;
                }

                public void setImage(String image) {
                    Image = image;
                }
            }
        }

        public static class GoodsBean {
            /**
             * GoodsID : 1
             * SpecIDs : 10-5
             * SpecText : 显瘦潮流女
             * SellPrice : 250
             * StockQuantity : 11
             * GoodsNo : entityNo
             */

            private long GoodsID;
            /**
             * One string per combination rather than a list, as in the sample above; nothing here
             * matches it against the options chosen in SpecBean.
             */
            private String SpecIDs;
            private String SpecText;
            /**
             * Price is held per combination, so it can differ by the chosen spec.
             */
            private double SellPrice;
            /**
             * An unset bean and one with no stock both read 0.
             */
            private int StockQuantity;
            private String GoodsNo;

            public String getGoodsNo() {
                return GoodsNo;
            }

            public void setGoodsNo(String goodsNo) {
                GoodsNo = goodsNo;
            }

            public long getGoodsID() {
                return GoodsID;
            }

            public void setGoodsID(long GoodsID) {
                this.GoodsID = GoodsID;
            }

            public String getSpecIDs() {
                return SpecIDs;
            }

            public void setSpecIDs(String SpecIDs) {
                this.SpecIDs = SpecIDs;
            }

            public String getSpecText() {
                return SpecText;
            }

            public void setSpecText(String SpecText) {
                this.SpecText = SpecText;
            }

            public double getSellPrice() {
                return SellPrice;
            }

            public void setSellPrice(double SellPrice) {
                this.SellPrice = SellPrice;
            }

            public int getStockQuantity() {
                return StockQuantity;
            }

            public void setStockQuantity(int StockQuantity) {
                this.StockQuantity = StockQuantity;
            }

        }
    }
}
