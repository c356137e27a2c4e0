/*
 * One ordered line: long articleId and goodsId plus an int quantity, stored as given. Nothing here
 * checks that quantity is positive or that the ids are set.
 */
package com.alnorex.manji.entity;

public class GoodsOrdergoods {
	private long articleId;
	private long goodsId;
	private int quantity;
	public void setArticleId(long articleId){
		this.articleId = articleId;
	}
	public long getArticleId(){
		return this.articleId;
	}
	public void setGoodsId(long goodsId){
		this.goodsId = goodsId;
	}
	public long getGoodsId(){
		return this.goodsId;
	}
	public void setQuantity(int quantity){
		this.quantity = quantity;
	}
	public int getQuantity(){
		return this.quantity;
	}
	
}
