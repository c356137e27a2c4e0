/*
 * Plain holder for one item with an id, title, price, image URL, type and sales count. Each value
 * has a setter and getter with no checks or derived values.
 */
package com.alnorex.manji.entity;

public class VirtualList {
    private int ID;
    private String Title;
    private double Price;
    private String ImgUrl;
    private int Type;
    private int SalesCount;



    public void setID(int ID) {
        this.ID = ID;
    }
    public int getID() {
        return ID;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
    public String getTitle() {
        return Title;
    }

    /**
     * Takes a boxed Double and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setPrice(Double Price) {
        this.Price = Price;
    }
    public double getPrice() {
        return Price;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }
    public String getImgUrl() {
        return ImgUrl;
    }

    public void setType(int Type) {
        this.Type = Type;
    }
    public int getType() {
        return Type;
    }

    public void setSalesCount(int SalesCount) {
        this.SalesCount = SalesCount;
    }
    public int getSalesCount() {
        return SalesCount;
    }

}
