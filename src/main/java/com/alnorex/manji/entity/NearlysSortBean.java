/*
 * Selectable option whose int ID and Title can be both read and set, plus a select flag that
 * starts false until a caller sets it.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 排序方式 */
public class NearlysSortBean implements Serializable {
    private int ID;
    private String Title;
    private boolean select;
    public int getID() { return ID; }
    public void setID(int ID) { this.ID = ID; }
    public String getTitle() { return Title; }
    public void setTitle(String Title) { this.Title = Title; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
