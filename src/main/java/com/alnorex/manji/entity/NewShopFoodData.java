/*
 * Mutable item with an ID, a title, a double price, an int Type and a CarCount, each exposed
 * through a getter and a setter.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 外卖购物车里的菜品 */
public class NewShopFoodData implements Serializable {
    private int ID;
    private String Title;
    private double Price;
    private int Type;
    /**
     * CarCount is a plain int and setCarCount does no bounds check, so any count, including zero
     * or a negative number, is stored as given.
     */
    private int CarCount;
    public int getID() { return ID; }
    public void setID(int ID) { this.ID = ID; }
    public String getTitle() { return Title; }
    public void setTitle(String Title) { this.Title = Title; }
    public double getPrice() { return Price; }
    public void setPrice(double Price) { this.Price = Price; }
    public int getType() { return Type; }
    public void setType(int Type) { this.Type = Type; }
    public int getCarCount() { return CarCount; }
    public void setCarCount(int CarCount) { this.CarCount = CarCount; }
}
