/*
 * Serializable filter child entry with an id, a title, a count, a type string and a select flag.
 * NearlyRightAdapter reads the title, count and select flag to draw its rows; the type has a
 * getter but no setter.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 筛选的子项 */
public class Children implements Serializable {
    private int ID;
    private String Title;
    private int Count;
    private String Type;
    private boolean select;
    public int getID() { return ID; }
    public void setID(int ID) { this.ID = ID; }
    public String getTitle() { return Title; }
    public void setTitle(String Title) { this.Title = Title; }
    public int getCount() { return Count; }
    public void setCount(int Count) { this.Count = Count; }
    public String getType() { return Type; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
