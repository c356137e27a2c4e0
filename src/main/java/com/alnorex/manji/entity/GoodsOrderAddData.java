/*
 * Gathers order-adding input: voucher, activity, distribution and shop ids, a message, the ordered
 * goods as GoodsOrdergoods entries and a list of gifts. The gifts list starts as an empty
 * ArrayList while goodsList starts null. Callers can therefore add gifts straight away but must
 * set goodsList before reading it.
 */
package com.alnorex.manji.entity;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderAddData {
	
	/**
	 * Named like its element type. setGiftsList replaces this starting list rather than merging
	 * into it, and may also set it to null.
	 */
	private List<giftsList> giftsList =new ArrayList<giftsList>();
	
	/**
	 * voucherId is a long while the other ids are ints, so only this id can hold values above
	 * Integer.MAX_VALUE.
	 */
	private long voucherId;
	private int activityId;
	private int distributionId;
	private int shopId;
	private String message;
	private List<GoodsOrdergoods> goodsList;
	
	public List<giftsList> getGiftsList() {
		return giftsList;
	}
	public void setGiftsList(List<giftsList> giftsList) {
		this.giftsList = giftsList;
	}
	public long getVoucherId() {
		return voucherId;
	}
	public void setVoucherId(long voucherId) {
		this.voucherId = voucherId;
	}
	public int getActivityId() {
		return activityId;
	}
	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}
	
	public int getDistributionId() {
		return distributionId;
	}
	public void setDistributionId(int distributionId) {
		this.distributionId = distributionId;
	}
	public void setShopId(int shopId){
		this.shopId = shopId;
	}
	public int getShopId(){
		return this.shopId;
	}
	public void setMessage(String message){
		this.message = message;
	}
	public String getMessage(){
		return this.message;
	}
	public void setGoodsList(List<GoodsOrdergoods> goodsList){
		this.goodsList = goodsList;
	}
	public List<GoodsOrdergoods> getGoodsList(){
		return this.goodsList;
	}
	/**
	 * Static nested, so an entry can be built without a GoodsOrderAddData. Each entry pairs a
	 * giftsId with an int from value.
	 */
	public static class giftsList {
		private int giftsId;
		private int from ;
		
		public int getGiftsId() {
			return giftsId;
		}
		public void setGiftsId(int giftsId) {
			this.giftsId = giftsId;
		}
		public int getFrom() {
			return from;
		}
		public void setFrom(int from) {
			this.from = from;
		}
		
	}
	
}
