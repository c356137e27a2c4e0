/*
 * Holds one entry of a goods list as plain mutable fields, each read and written through its own
 * getter and setter, plus an inner ActivityGoods record reached through the field of the same
 * name. Setters store the value as passed without checks. A new object starts with zeros in the
 * primitive fields and null in the String, Double and ActivityGoods fields.
 */
package com.alnorex.manji.entity;

public class GoodListData {
	private int IsExpressFee;
	/**
	 * Kept apart from the int SalesCount below, and nothing here derives one from the other:
	 * setting SalesCount to 12 leaves SalesCountString as it was.
	 */
	private String SalesCountString;
	private double MarketPrice;
	/**
	 * The field shares its name with the inner type. In an expression inside GoodListData the bare
	 * name ActivityGoods means this field, while in a type position it means the class.
	 */
	private ActivityGoods ActivityGoods;
	private String DistributionArea;
	private String Tags;
	private int ID;
	private int Evaluation;
	private int BadReview;
	private String Title;
	private String Img;
	private int Praise;
	private int SalesCount;
	/**
	 * Boxed, unlike MarketPrice, so it starts as null rather than 0.0 and setPrice accepts null.
	 */
	private Double Price;
	public int getIsExpressFee() {
		return IsExpressFee;
	}
	public void setIsExpressFee(int isExpressFee) {
		IsExpressFee = isExpressFee;
	}
	public String getSalesCountString() {
		return SalesCountString;
	}
	public void setSalesCountString(String salesCountString) {
		SalesCountString = salesCountString;
	}
	public double getMarketPrice() {
		return MarketPrice;
	}
	public void setMarketPrice(double marketPrice) {
		MarketPrice = marketPrice;
	}
	public ActivityGoods getActivityGoods() {
		return ActivityGoods;
	}
	public void setActivityGoods(ActivityGoods activityGoods) {
		ActivityGoods = activityGoods;
	}
	public String getDistributionArea() {
		return DistributionArea;
	}
	public void setDistributionArea(String distributionArea) {
		DistributionArea = distributionArea;
	}
	public String getTags() {
		return Tags;
	}
	public void setTags(String tags) {
		Tags = tags;
	}
	public void setID(int ID){
		this.ID = ID;
	}
	public int getID(){
		return this.ID;
	}
	public int getEvaluation() {
		return Evaluation;
	}
	public void setEvaluation(int evaluation) {
		Evaluation = evaluation;
	}
	public int getBadReview() {
		return BadReview;
	}
	public void setBadReview(int badReview) {
		BadReview = badReview;
	}
	public void setTitle(String Title){
		this.Title = Title;
	}
	public String getTitle(){
		return this.Title;
	}
	public void setImg(String Img){
		this.Img = Img;
	}
	public String getImg(){
		return this.Img;
	}
	public void setPraise(int Praise){
		this.Praise = Praise;
	}
	public int getPraise(){
		return this.Praise;
	}
	public void setSalesCount(int SalesCount){
		this.SalesCount = SalesCount;
	}
	public int getSalesCount(){
		return this.SalesCount;
	}
	public void setPrice(Double Price){
		this.Price = Price;
	}
	public double getPrice(){
		return this.Price;
	}
	/**
	 * Non-static inner class, so each instance is tied to an enclosing GoodListData and is created
	 * as outer.new ActivityGoods(). Its fields are independent of the outer object's.
	 */
	public class ActivityGoods{
		private int act_bus_shop_id;
		private int article_id;
		/**
		 * old_value and new_value are separate doubles, and nothing here compares them or computes
		 * a difference.
		 */
		private double old_value;
		private double new_value;
		private String ActivitContent;
		private String ActivitPics;
		private String ActivitSubTitle;
		private String ActivitTitle;
		private String ActivitTime;
		public int getAct_bus_shop_id() {
			return act_bus_shop_id;
		}
		public void setAct_bus_shop_id(int act_bus_shop_id) {
			this.act_bus_shop_id = act_bus_shop_id;
		}
		public int getArticle_id() {
			return article_id;
		}
		public void setArticle_id(int article_id) {
			this.article_id = article_id;
		}
		public double getOld_value() {
			return old_value;
		}
		public void setOld_value(double old_value) {
			this.old_value = old_value;
		}
		public double getNew_value() {
			return new_value;
		}
		public void setNew_value(double new_value) {
			this.new_value = new_value;
		}
		public String getActivitSubTitle() {
			return ActivitSubTitle;
		}
		public void setActivitSubTitle(String activitSubTitle) {
			ActivitSubTitle = activitSubTitle;
		}
		public String getActivitTitle() {
			return ActivitTitle;
		}
		public void setActivitTitle(String activitTitle) {
			ActivitTitle = activitTitle;
		}
		public String getActivitTime() {
			return ActivitTime;
		}
		public void setActivitTime(String activitTime) {
			ActivitTime = activitTime;
		}
		public String getActivitPics() {
			return ActivitPics;
		}
		public void setActivitPics(String activitPics) {
			ActivitPics = activitPics;
		}
		public String getActivitContent() {
			return ActivitContent;
		}
		public void setActivitContent(String activitContent) {
			ActivitContent = activitContent;
		}
		
	}
}
