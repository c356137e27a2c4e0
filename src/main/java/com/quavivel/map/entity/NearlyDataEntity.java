/*
 * Plain holder for one entry of a sort, filter or category list: a label, a number, an IsGoods
 * value and whether the entry is selected.
 */
package com.quavivel.map.entity;

public class NearlyDataEntity {

    private String name;
    private int num;
    private int isGoods;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIsGoods() {
        return isGoods;
    }

    public void setIsGoods(int isGoods) {
        this.isGoods = isGoods;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
