/*
 * Option with a read-only String ID, a Title that can be overwritten, and a select flag that
 * starts false.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 筛选条件 */
public class FilterInfo implements Serializable {
    private String ID;
    private String Title;
    private boolean select;
    public String getID() { return ID; }
    public String getTitle() { return Title; }
    public void setTitle(String Title) { this.Title = Title; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
