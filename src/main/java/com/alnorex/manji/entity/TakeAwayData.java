/*
 * Holds one takeaway order entry: pictures, a boxed Long ID, seller name and id, add time, type,
 * real amount, its OrderGoodsList items and a select flag. Values are only stored and returned;
 * the one conversion is setRealAmount(Double), which unboxes its argument.
 */
package com.alnorex.manji.entity;

import com.kotlin.base.data.protocol.response.order.OrderGoodsList;

import java.util.List;

public class TakeAwayData {
   private String  Pics     ;
   /**
    * A boxed Long, so getID returns null until setID is called, and unboxing that null into a long
    * throws NullPointerException.
    */
   private Long  ID  ;
    private String  SellerName   ;
    private String  AddTime  ;
    private int     SellerID  ;
    private int   Type     ;
    private double  RealAmount	 ;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Starts false and is changed only by setSelect, with no link to the order fields.
     */
    private boolean  select = false ;

    public List<OrderGoodsList> getOrderGoodsList() {
        return OrderGoodsList;
    }

    public void setOrderGoodsList(List<OrderGoodsList> orderGoodsList) {
        OrderGoodsList = orderGoodsList;
    }

    private List<OrderGoodsList> OrderGoodsList ;


    public void setRealAmount(double realAmount) {
        RealAmount = realAmount;
    }

    public String getPics() {
        return Pics;
    }

    public void setPics(String pics) {
        Pics = pics;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public Long getID() {
        return ID;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getType() {
        return Type;
    }

    /**
     * Double overload of setRealAmount: a null argument throws NullPointerException when unboxed
     * into the double field, while the double overload cannot receive null.
     */
    public void setRealAmount(Double RealAmount) {
        this.RealAmount = RealAmount;
    }

    public double getRealAmount() {
        return RealAmount;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setSellerID(int SellerID) {
        this.SellerID = SellerID;
    }

    public int getSellerID() {
        return SellerID;
    }

    public void setSellerName(String SellerName) {
        this.SellerName = SellerName;
    }

    public String getSellerName() {
        return SellerName;
    }

}
