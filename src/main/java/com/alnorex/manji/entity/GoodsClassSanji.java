/*
 * Leaf of the category tree with no children: a read-only ID and Title, plus a select flag that
 * starts false.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 商品三级分类 */
public class GoodsClassSanji implements Serializable {
    private int ID;
    private String Title;
    private boolean select;
    public int getID() { return ID; }
    public String getTitle() { return Title; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
