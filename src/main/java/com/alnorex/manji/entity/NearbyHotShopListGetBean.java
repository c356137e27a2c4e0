/*
 * Holds a list of nearby shops inside an envelope with Code, Desc and Edition. Each DatasBean
 * holds one shop's id, logo, name, distance, score, average, scope and type values. Every accessor
 * stores or returns its value unchanged, so the list keeps whatever order the caller set.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class NearbyHotShopListGetBean {

    private int Code;
    private String Desc;
    private String Edition;
    /**
     * Data is a list here, and its accessors are getDatas and setDatas. This class has no getData
     * or setData method.
     */
    private List<DatasBean> Data;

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
     * Returns the stored list reference itself, so adding to or removing from the result changes
     * this bean's list. It returns null when nothing was set.
     */
    public List<DatasBean> getDatas() {
        return Data;
    }

    public void setDatas(List<DatasBean> Data) {
        this.Data = Data;
    }

    /**
     * Distance is a String while Score and Average are doubles, so ordering shops by distance
     * needs the caller to parse Distance first.
     */
    public static class DatasBean {

        private int ShopId;
        private String Logo;
        private String Name;
        private String Distance;
        private double Score;
        private double Average;
        private String Scope;
        /**
         * Type and SignType are separate ints, and both read 0 when never set.
         */
        private int Type;
        private int SignType;

        public int getShopId() {
            return ShopId;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public double getScore() {
            return Score;
        }

        public void setScore(double Score) {
            this.Score = Score;
        }

        public double getAverage() {
            return Average;
        }

        public void setAverage(double Average) {
            this.Average = Average;
        }

        public String getScope() {
            return Scope;
        }

        public void setScope(String Scope) {
            this.Scope = Scope;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public int getSignType() {
            return SignType;
        }

        public void setSignType(int SignType) {
            this.SignType = SignType;
        }
    }
}
