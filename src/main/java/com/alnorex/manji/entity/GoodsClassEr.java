/*
 * Middle tree node with a read-only ID and Title and a Children list of GoodsClassSanji leaves;
 * unlike the other two levels, it has no select flag.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 商品二级分类 */
public class GoodsClassEr implements Serializable {
    private int ID;
    private String Title;
    private List<GoodsClassSanji> Children;
    public int getID() { return ID; }
    public String getTitle() { return Title; }
    public List<GoodsClassSanji> getChildren() { return Children; }
}
