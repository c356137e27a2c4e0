/*
 * Read-only line holding a name, an int Count and a double Price; no total is computed here.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 团购套餐内容 */
public class GroupTaocanInfo implements Serializable {
    private String Name;
    private int Count;
    private double Price;
    public String getName() { return Name; }
    public int getCount() { return Count; }
    public double getPrice() { return Price; }
}
