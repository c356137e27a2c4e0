/*
 * Cart count response; the count arrives in Data as a String, not an int, so it must be parsed
 * before any arithmetic.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 购物车数量 */
public class UsersGoodsCartCountBean implements Serializable {
    private int Code;
    private String Data;
    public int getCode() { return Code; }
    public String getData() { return Data; }
}
