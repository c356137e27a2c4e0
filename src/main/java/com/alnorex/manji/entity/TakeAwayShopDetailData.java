/*
 * Holds a takeaway shop's detail: image, int score, monthly sales, start price, an attribute fee,
 * an int distribution time, and area, address, mobile, time and open-time strings. It also holds a
 * favourite flag and a coordinate string. Values are only stored and returned, and none of them
 * are parsed or checked.
 */
package com.alnorex.manji.entity;

public class TakeAwayShopDetailData {
    private  String  Img	   ;
    /**
     * An int here, so a fractional score cannot be held, whereas ShopGoodsBaseBean keeps its Score
     * as a double.
     */
    private  int Score    	 ;
    private int MonthlySales 	 ;
    private double StartPrice 	 ;
    private double AttributeFee 	 ;
    private int  DistributionTime	 ;
    private  String Area	   ;
    private  String Address   ;
    private String Mobile	   ;
    /**
     * Time and OpenTime are separate strings with their own accessors, and neither is derived from
     * the other.
     */
    private  String Time	   ;
    private  int  IsFavorites	 ;
    private String Coord;
    private  String OpenTime ;


    public String getOpenTime() {
        return OpenTime;
    }

    public void setOpenTime(String openTime) {
        OpenTime = openTime;
    }

    public int getIsFavorites() {
        return IsFavorites;
    }

    public void setIsFavorites(int isFavorites) {
        IsFavorites = isFavorites;
    }

    public String getCoord() {
        return Coord;
    }

    public void setCoord(String coord) {
        Coord = coord;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    /**
     * The double overloads of setStartPrice and setAttributeFee; the Double overloads below write
     * the same fields.
     */
    public void setStartPrice(double startPrice) {
        StartPrice = startPrice;
    }

    public void setAttributeFee(double attributeFee) {
        AttributeFee = attributeFee;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getImg() {
        return Img;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public int getScore() {
        return Score;
    }

    public void setMonthlySales(int MonthlySales) {
        this.MonthlySales = MonthlySales;
    }

    public int getMonthlySales() {
        return MonthlySales;
    }

    /**
     * Double overload: passing null throws NullPointerException when the value is unboxed into the
     * double field, and setAttributeFee(Double) behaves the same way.
     */
    public void setStartPrice(Double StartPrice) {
        this.StartPrice = StartPrice;
    }

    public double getStartPrice() {
        return StartPrice;
    }

    public void setAttributeFee(Double AttributeFee) {
        this.AttributeFee = AttributeFee;
    }

    public double getAttributeFee() {
        return AttributeFee;
    }

    public void setDistributionTime(int DistributionTime) {
        this.DistributionTime = DistributionTime;
    }

    public int getDistributionTime() {
        return DistributionTime;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getArea() {
        return Area;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAddress() {
        return Address;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getMobile() {
        return Mobile;
    }

}
