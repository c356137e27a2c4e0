/*
 * Pairs a Tag string with an int IsSelect value that starts at 0, both read and written through
 * plain accessors.
 */
package com.alnorex.manji.entity;

public class TagBean {
    public int getIsSelect() {
        return IsSelect;
    }

    public void setIsSelect(int isSelect) {
        IsSelect = isSelect;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    private int IsSelect;

    private String Tag;
}
