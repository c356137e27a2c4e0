/*
 * Holds filter settings: a price range, send and receipt areas, and lists of the chosen types,
 * categories and brands. The lists start as empty ArrayLists, so each getter returns a usable list
 * until a setter replaces it. toString prints all seven fields.
 */
package com.alnorex.manji.entity;

import java.util.ArrayList;
import java.util.List;

public class ScreenInfo {

    /**
     * MinPrice : 0
     * MaxPrice : 0
     * SendArea :
     * ReceiptArea :
     * TypeList :
     * CategoryList :
     * BrandList :
     */
    private long MinPrice;
    /**
     * MinPrice and MaxPrice are long and default to 0; no code here checks that MinPrice is not
     * above MaxPrice.
     */
    private long MaxPrice;
    private String SendArea;
    private String ReceiptArea;
    /**
     * The list setters store the caller's reference with no copy, so later changes made by either
     * side show in both, and passing null makes the matching getter return null.
     */
    private List<String> TypeList = new ArrayList<>();
    private List<String> CategoryList = new ArrayList<>();
    private List<String> BrandList = new ArrayList<>();
    

    public long getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(long MinPrice) {
        this.MinPrice = MinPrice;
    }

    public long getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(long MaxPrice) {
        this.MaxPrice = MaxPrice;
    }

    public String getSendArea() {
        return SendArea;
    }

    public void setSendArea(String SendArea) {
        this.SendArea = SendArea;
    }

    public String getReceiptArea() {
        return ReceiptArea;
    }

    public void setReceiptArea(String ReceiptArea) {
        this.ReceiptArea = ReceiptArea;
    }

    public List<String> getTypeList() {
        return TypeList;
    }

    public void setTypeList(List<String> TypeList) {
        this.TypeList = TypeList;
    }

    public List<String> getCategoryList() {
        return CategoryList;
    }

    public void setCategoryList(List<String> CategoryList) {
        this.CategoryList = CategoryList;
    }

    public List<String> getBrandList() {
        return BrandList;
    }

    public void setBrandList(List<String> BrandList) {
        this.BrandList = BrandList;
    }

    /**
     * With only the defaults, this returns ScreenInfo{MinPrice=0, MaxPrice=0, SendArea='null',
     * ReceiptArea='null', TypeList=[], CategoryList=[], BrandList=[]}, because null strings are
     * printed as null.
     */
    @Override
    public String toString() {
        return "ScreenInfo{" +
                "MinPrice=" + MinPrice +
                ", MaxPrice=" + MaxPrice +
                ", SendArea='" + SendArea + '\'' +
                ", ReceiptArea='" + ReceiptArea + '\'' +
                ", TypeList=" + TypeList +
                ", CategoryList=" + CategoryList +
                ", BrandList=" + BrandList +
                '}';
    }
}
