/*
 * Mutable entry with an int ID, a title, an image URL string, a String SortId and a select flag,
 * each with a getter and a setter.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 支付方式 */
public class PayType implements Serializable {
    private int ID;
    private String Title;
    private String ImgUrl;
    /**
     * SortId is a String, unlike the int SortID in NavigationListBean. Compared as text, "10"
     * sorts before "9".
     */
    private String SortId;
    private boolean select;
    public int getID() { return ID; }
    public void setID(int ID) { this.ID = ID; }
    public String getTitle() { return Title; }
    public void setTitle(String Title) { this.Title = Title; }
    public String getImgUrl() { return ImgUrl; }
    public void setImgUrl(String ImgUrl) { this.ImgUrl = ImgUrl; }
    public String getSortId() { return SortId; }
    public void setSortId(String SortId) { this.SortId = SortId; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
