/*
 * Holds one listing with an ID, title, subtitle, description, price, pictures, content, a Zhaiyao
 * text and a boolean Chage flag, all set and read through plain accessors.
 */
package com.alnorex.manji.entity;

public class BookRoomList {
    private int ID;
    private String Title;
    private String SubTitle;
    private String Description;
    /**
     * Price is a double that reads 0.0 until set.
     */
    private double Price;
    private String Pics;
    private String Content;
    /**
     * Zhaiyao is held as given and is not derived from Content or Description.
     */
    private String Zhaiyao;

    public String getZhaiyao() {
        return Zhaiyao;
    }

    public void setZhaiyao(String zhaiyao) {
        // The parameter differs from the field only in case, so the unqualified assignment writes
        // the field.
        Zhaiyao = zhaiyao;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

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

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public double getPrice() {
        return Price;
    }

    public void setSubTitle(String SubTitle) {
        this.SubTitle = SubTitle;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getDescription() {
        return Description;
    }

    public void setPics(String Pics) {
        this.Pics = Pics;
    }

    public String getPics() {
        return Pics;
    }

    /**
     * Although it is declared after the methods, this is an ordinary instance field; it stays
     * false until setChage runs.
     */
    private boolean Chage;

    public boolean isChage() {
        return Chage;
    }

    public void setChage(boolean chage) {
        Chage = chage;
    }
}
