/*
 * Pairs an orderGoodsId with an int comment value. Both default to 0 and are stored without any
 * range check.
 */
package com.alnorex.manji.entity;

public class GoodsPingfen {
	private int orderGoodsId;
	private int comment;
	public void setOrderGoodsId(int orderGoodsId){
		this.orderGoodsId = orderGoodsId;
	}
	public int getOrderGoodsId(){
		return this.orderGoodsId;
	}
	public void setComment(int comment){
		this.comment = comment;
	}
	public int getComment(){
		return this.comment;
	}
	
}
