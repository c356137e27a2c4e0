/*
 * First-level filter entry for shops or goods, holding an id, title, subtitle, count and a list of
 * child entries. Every field has a setter. The select flag sits beside the data, so one list can
 * carry both the entries and which of them is chosen.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 店铺/商品的一级筛选 */
public class ShopOrGoodsClassData implements Serializable {
    private int ID;
    private String Title;
    private String SubTitle;
    private int Count;
    private List<Children> Children;
    private boolean select;
    public int getID() { return ID; }
    public void setID(int ID) { this.ID = ID; }
    public String getTitle() { return Title; }
    public void setTitle(String Title) { this.Title = Title; }
    public String getSubTitle() { return SubTitle; }
    public void setSubTitle(String SubTitle) { this.SubTitle = SubTitle; }
    public int getCount() { return Count; }
    public void setCount(int Count) { this.Count = Count; }
    public List<Children> getChildren() { return Children; }
    public void setChildren(List<Children> Children) { this.Children = Children; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
