/*
 * Models a goods-detail response: a result Code, a Desc message and an Edition string wrap a
 * DatasBean. That DatasBean carries the goods' identity, prices, stock, pictures, description
 * rows, global-purchase and service-rule data, and a share link. DatasBean in turn holds
 * DescribeBean rows, each a pair of strings. All three classes are plain Serializable holders that
 * do no checking or conversion, and nothing here ties the value of Code to whether Data is
 * present.
 */
package com.kotlin.base.data.protocol.response.goods;

import com.kotlin.base.data.protocol.response.common.ServiceRule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WareDetailArticleGetBean implements Serializable {

    private int Code;
    private String Desc;
    private String Edition;
    /**
     * Null until set. It is reached only through getDatas() and setDatas(), whose names differ
     * from the field's, so a tool that maps by accessor names sees a property Datas, while one
     * that maps by field names sees Data.
     */
    private DatasBean Data;

    @Override
    public String toString() {
        return "WareDetailArticleGetBean{" +
                "Code=" + Code +
                ", Desc='" + Desc + '\'' +
                ", Edition='" + Edition + '\'' +
                ", Data=" + Data +
                '}';
    }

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

    public String getEdition() {
        return Edition;
    }

    public void setEdition(String Edition) {
        this.Edition = Edition;
    }

    public DatasBean getDatas() {
        return Data;
    }

    public void setDatas(DatasBean Data) {
        this.Data = Data;
    }

    /**
     * A static nested type, so it can exist without its wrapper; Java serialization of a filled
     * object also needs the GlobalPurchaseInfo, ServiceRule and list objects it holds to be
     * Serializable.
     */
    public static class DatasBean implements Serializable {

        private String CustomerService;
        private String GoodsNo;//商品编号
        /**
         * Kept as a long here, while SendGoodsBean holds the goods id as a String, so passing the
         * id between them needs a conversion.
         */
        private long GoodsId;
        private String Title;
        private int StockQuantity;
        private String SubTitle;
        private String LogImg;
        /**
         * IsFavorites and IsSpec, like isGiftCard below, are int flags rather than booleans; each
         * reads 0 until set, and this class gives no meaning to any of their values.
         */
        private int IsFavorites;
        private int IsSpec;
        /**
         * MarketPrice and SellPrice are doubles, whereas PriceString and SalesCount are kept as
         * text just as given; the class never formats a price or parses the count.
         */
        private double MarketPrice;
        private String SalesCount;
        private double SellPrice;
        private String PriceString;
        private String goodsLink;//分享时候的地址
        /**
         * The three lists start empty so a fresh object can be iterated. Their getters return the
         * live list, and their setters replace the reference and may store null.
         */
        private List<String> Pics = new ArrayList<>();
        private List<String> OriginalPics = new ArrayList<>();
        private List<DescribeBean> Describe = new ArrayList<>();
        /**
         * Unlike the lists, globalInfo has no initializer and is null until set.
         */
        private GlobalPurchaseInfo globalInfo;//全球购
        private List<ServiceRule> serviceRules = new ArrayList<>();//服务及规则说明的集合

        private int isGiftCard;

        public int getIsGiftCard() {
            return isGiftCard;
        }

        public void setIsGiftCard(int isGiftCard) {
            this.isGiftCard = isGiftCard;
        }

        public List<ServiceRule> getServiceRules() {
            return serviceRules;
        }

        public void setServiceRules(List<ServiceRule> serviceRules) {
            this.serviceRules = serviceRules;
        }

        public GlobalPurchaseInfo getGlobalInfo() {
            return globalInfo;
        }

        public void setGlobalInfo(GlobalPurchaseInfo globalInfo) {
            this.globalInfo = globalInfo;
        }

        public String getPriceString() {
            return PriceString;
        }

        public void setPriceString(String priceString) {
            PriceString = priceString;
        }

        public long getGoodsId() {
            return GoodsId;
        }

        public void setGoodsId(long GoodsId) {
            this.GoodsId = GoodsId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public void setSubTitle(String SubTitle) {
            this.SubTitle = SubTitle;
        }

        public double getSellPrice() {
            return SellPrice;
        }

        public void setSellPrice(double SellPrice) {
            this.SellPrice = SellPrice;
        }

        public double getMarketPrice() {
            return MarketPrice;
        }

        public void setMarketPrice(double MarketPrice) {
            this.MarketPrice = MarketPrice;
        }

        public String getSalesCount() {
            return SalesCount;
        }

        public void setSalesCount(String SalesCount) {
            this.SalesCount = SalesCount;
        }

        public int getIsSpec() {
            return IsSpec;
        }

        public void setIsSpec(int IsSpec) {
            this.IsSpec = IsSpec;
        }

        public String getGoodsNo() {
            return GoodsNo;
        }

        public void setGoodsNo(String GoodsNo) {
            this.GoodsNo = GoodsNo;
        }

        public int getStockQuantity() {
            return StockQuantity;
        }

        public void setStockQuantity(int StockQuantity) {
            this.StockQuantity = StockQuantity;
        }

        public String getLogImg() {
            return LogImg;
        }

        public void setLogImg(String LogImg) {
            this.LogImg = LogImg;
        }

        public int getIsFavorites() {
            return IsFavorites;
        }

        public void setIsFavorites(int IsFavorites) {
            this.IsFavorites = IsFavorites;
        }

        public String getCustomerService() {
            return CustomerService;
        }

        public void setCustomerService(String CustomerService) {
            this.CustomerService = CustomerService;
        }

        public List<String> getPics() {
            return Pics;
        }

        public void setPics(List<String> Pics) {
            this.Pics = Pics;
        }

        public List<String> getOriginalPics() {
            return OriginalPics;
        }

        public void setOriginalPics(List<String> OriginalPics) {
            this.OriginalPics = OriginalPics;
        }

        public List<DescribeBean> getDescribe() {
            return Describe;
        }

        public void setDescribe(List<DescribeBean> Describe) {
            this.Describe = Describe;
        }

        public String getGoodsLink() {
            return goodsLink;
        }

        public void setGoodsLink(String goodsLink) {
            this.goodsLink = goodsLink;
        }

        @Override
        public String toString() {
            // Prints most goods fields but leaves out PriceString, globalInfo, serviceRules and
            // isGiftCard; the lists print through their elements' toString.
            return "DatasBean{" +
                    "Title='" + Title + '\'' +
                    ", SubTitle='" + SubTitle + '\'' +
                    ", SellPrice=" + SellPrice +
                    ", MarketPrice=" + MarketPrice +
                    ", SalesCount='" + SalesCount + '\'' +
                    ", IsSpec=" + IsSpec +
                    ", GoodsNo='" + GoodsNo + '\'' +
                    ", StockQuantity=" + StockQuantity +
                    ", LogImg='" + LogImg + '\'' +
                    ", IsFavorites=" + IsFavorites +
                    ", CustomerService='" + CustomerService + '\'' +
                    ", Pics=" + Pics +
                    ", OriginalPics=" + OriginalPics +
                    ", Describe=" + Describe +
                    ", GoodsId=" + GoodsId +
                    ", goodsLink=" + goodsLink +
                    '}';
        }

        public static class DescribeBean implements Serializable {
            /**
             * Object : 首次购物可能会遇到免税商品和香港直邮商品混合在一单里的情况，需独立支付。
             * String : 购物须知
             */

            private String String;
            /**
             * Both fields are of type String, one named String and one named Object. In type
             * positions those words still mean the java.lang classes, but in expressions inside
             * this class they mean these fields, so a bare String or Object in a method body reads
             * the field.
             */
            private String Object;

            @Override
            public String toString() {
                // Here String and Object are the two field values, so an unset field prints as
                // null.
                return "DescribeBean{" +
                        "String='" + String + '\'' +
                        ", Object='" + Object + '\'' +
                        '}';
            }

            public String getString() {
                return String;
            }

            public void setString(String String) {
                this.String = String;
            }

            public String getObject() {
                return Object;
            }

            public void setObject(String Object) {
                this.Object = Object;
            }
        }
    }
}
