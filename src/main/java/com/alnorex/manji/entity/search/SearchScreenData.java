/*
 * Carries the filter choices of a search screen: a display word, a price range, receipt and send
 * areas, and brand, category and type lists. It is Serializable so it can be written whole through
 * Java serialization, which the stored list objects must also support.
 */
package com.alnorex.manji.entity.search;

import java.io.Serializable;
import java.util.List;

public class SearchScreenData implements Serializable {

    private String showword;

    /**
     * Both bounds are ints defaulting to 0, with no check that MinPrice is at most MaxPrice, so
     * callers decide what a 0 or swapped range means.
     */
    private int MaxPrice;
    private int MinPrice;
    private String ReceiptArea;
    private String SendArea;
    /**
     * Lists are stored and returned by reference and are null until set; CategoryList holds
     * Integer IDs while brands and types are strings.
     */
    private List<String> BrandList;
    private List<Integer> CategoryList;
    private List<String> TypeList;

    public String getShowword() {
        return showword;
    }

    public void setShowword(String showword) {
        this.showword = showword;
    }

    public int getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(int MaxPrice) {
        this.MaxPrice = MaxPrice;
    }

    public int getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(int MinPrice) {
        this.MinPrice = MinPrice;
    }

    public String getReceiptArea() {
        return ReceiptArea;
    }

    public void setReceiptArea(String ReceiptArea) {
        this.ReceiptArea = ReceiptArea;
    }

    public String getSendArea() {
        return SendArea;
    }

    public void setSendArea(String SendArea) {
        this.SendArea = SendArea;
    }

    public List<String> getBrandList() {
        return BrandList;
    }

    public void setBrandList(List<String> BrandList) {
        this.BrandList = BrandList;
    }

    public List<Integer> getCategoryList() {
        return CategoryList;
    }

    public void setCategoryList(List<Integer> CategoryList) {
        this.CategoryList = CategoryList;
    }

    public List<String> getTypeList() {
        return TypeList;
    }

    public void setTypeList(List<String> TypeList) {
        this.TypeList = TypeList;
    }
}
