/*
 * Top node of a three-level category tree. ID and Title are read-only and Children holds
 * GoodsClassEr nodes. The select flag is the only mutable field and starts false.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 商品一级分类 */
public class GoodsClassData implements Serializable {
    private int ID;
    private String Title;
    private List<GoodsClassEr> Children;
    private boolean select;
    public int getID() { return ID; }
    public String getTitle() { return Title; }
    public List<GoodsClassEr> getChildren() { return Children; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
