/*
 * Serializable cancel-reason choice holding an id, display text and a mutable select flag that
 * marks whether the reason is chosen.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 取消原因 */
public class CancelOrderBean implements Serializable {
    private int id;
    private String text;
    private boolean select;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
