/*
 * Holds one tab label and whether that tab is selected; selection starts false and changes only
 * through setSelect.
 */
package com.alnorex.manji.entity;

public class RefundTopProcessBean {
    private String tabs ;
    private boolean isSelect=false;

    public String getTabs() {
        return tabs;
    }

    public void setTabs(String tabs) {
        this.tabs = tabs;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
