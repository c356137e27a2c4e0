/*
 * Holds a response of Code, Desc and Edition around a DatasBean describing one shop. The shop data
 * covers its id, name, contact and logo, sending city, two count strings, four double scores, an
 * int reputation, an attention flag and a share URL. All values are stored and returned as set,
 * with no derivation between the scores.
 */
package com.alnorex.manji.entity;

public class WareDetailArticleShopGetBean {

    private int Code;
    private String Desc;
    private String Edition;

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

    public String getEdition() {
        return Edition;
    }

    public void setEdition(String Edition) {
        this.Edition = Edition;
    }

    /**
     * Named getDatas, but it returns the Data field, which is null until setDatas assigns it.
     */
    public DatasBean getDatas() {
        return Data;
    }

    public void setDatas(DatasBean datas) {
        Data = datas;
    }

    public static class DatasBean {
        /**
         * ShopID is a primitive int, so an unset id reads as 0 rather than null.
         */
        private int ShopID;
        private String ShopName;
        private String ShopMobile;
        private String ShopLogo;
        private String SendCity;
        /**
         * ArticleCount and AttentionCount are Strings, so arithmetic or sorting on them needs
         * parsing first, and a non-numeric value would fail at that point.
         */
        private String ArticleCount;
        private String AttentionCount;
        /**
         * ServiceScore, PackScore, DistributionScore and ReviewScore are independent doubles; no
         * combined score is computed here.
         */
        private double ServiceScore;
        private double PackScore;
        private double DistributionScore;
        private int Reputation;
        /**
         * IsAttention is an int flag that defaults to 0, and any value is accepted by its setter.
         */
        private int IsAttention;
        private String ShareUrl;

        /**
         * ReviewScore's accessors appear before its field declaration; Java resolves the field
         * regardless of declaration order.
         */
        public double getReviewScore() {
            return ReviewScore;
        }

        public void setReviewScore(double reviewScore) {
            ReviewScore = reviewScore;
        }

        private double ReviewScore;

        public int getShopID() {
            return ShopID;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getShopMobile() {
            return ShopMobile;
        }

        public void setShopMobile(String ShopMobile) {
            this.ShopMobile = ShopMobile;
        }

        public String getShopLogo() {
            return ShopLogo;
        }

        public void setShopLogo(String ShopLogo) {
            this.ShopLogo = ShopLogo;
        }

        public String getSendCity() {
            return SendCity;
        }

        public void setSendCity(String SendCity) {
            this.SendCity = SendCity;
        }

        public String getArticleCount() {
            return ArticleCount;
        }

        public void setArticleCount(String ArticleCount) {
            this.ArticleCount = ArticleCount;
        }

        public String getAttentionCount() {
            return AttentionCount;
        }

        public void setAttentionCount(String AttentionCount) {
            this.AttentionCount = AttentionCount;
        }

        public double getServiceScore() {
            return ServiceScore;
        }

        public void setServiceScore(double ServiceScore) {
            this.ServiceScore = ServiceScore;
        }

        public double getPackScore() {
            return PackScore;
        }

        public void setPackScore(double PackScore) {
            this.PackScore = PackScore;
        }

        public double getDistributionScore() {
            return DistributionScore;
        }

        public void setDistributionScore(double DistributionScore) {
            this.DistributionScore = DistributionScore;
        }

        public int getReputation() {
            return Reputation;
        }

        public void setReputation(int Reputation) {
            this.Reputation = Reputation;
        }

        public int getIsAttention() {
            return IsAttention;
        }

        public void setIsAttention(int IsAttention) {
            this.IsAttention = IsAttention;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String ShareUrl) {
            this.ShareUrl = ShareUrl;
        }
    }
}
