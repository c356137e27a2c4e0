/*
 * Mutable article entry with an int ID and five strings (title, category, image URL, Zhaiyao and
 * content), each with a getter and a setter.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 商家文章 */
public class ShopArticleInfo implements Serializable {
    private int ID;
    private String Title;
    private String Category;
    private String ImgUrl;
    private String Zhaiyao;
    /**
     * Content and Zhaiyao are independent fields; neither is derived from the other here, so
     * updating one leaves the other unchanged.
     */
    private String Content;
    public int getID() { return ID; }
    public void setID(int ID) { this.ID = ID; }
    public String getTitle() { return Title; }
    public void setTitle(String Title) { this.Title = Title; }
    public String getCategory() { return Category; }
    public void setCategory(String Category) { this.Category = Category; }
    public String getImgUrl() { return ImgUrl; }
    public void setImgUrl(String ImgUrl) { this.ImgUrl = ImgUrl; }
    public String getZhaiyao() { return Zhaiyao; }
    public void setZhaiyao(String Zhaiyao) { this.Zhaiyao = Zhaiyao; }
    public String getContent() { return Content; }
    public void setContent(String Content) { this.Content = Content; }
}
