/*
 * Holds one coupon record with ids, type codes, a double RealAmount, an int Quantity, seller
 * details and status ints. Every getter returns the field as last set, and every unset int reads 0
 * and every unset String reads null. Fields are declared both before and between their accessors,
 * which does not change their behaviour.
 */
package com.alnorex.manji.entity;

public class MyCoupon {

	private int ID;
	private int Type;
	/**
	 * RealAmount is the only floating-point field. It holds a double, so sums of many amounts can
	 * pick up binary rounding.
	 */
	private double RealAmount;
	private int Quantity;
	private int SellerID;
	private String SellerName;
	private String SellerLogo;
	private int Classify;

	private int IsBackStatus;
	private int IsScore;

	public int getShopType() {
		return ShopType;
	}

	public void setShopType(int shopType) {
		ShopType = shopType;
	}

	private int ShopType;



	public int getIsScore() {
		return IsScore;
	}

	public void setIsScore(int isScore) {
		IsScore = isScore;
	}

	public String getGoodsTitle() {
		return GoodsTitle;
	}

	public void setGoodsTitle(String goodsTitle) {
		GoodsTitle = goodsTitle;
	}

	private String GoodsTitle;
	public int getIsBackStatus() {
		return IsBackStatus;
	}

	public void setIsBackStatus(int isBackStatus) {
		IsBackStatus = isBackStatus;
	}

	public void setID(int ID) {
	this.ID = ID;
}

public int getID() {
	return ID;
}

public void setType(int Type) {
	this.Type = Type;
}

public int getType() {
	return Type;
}

public double getRealAmount() {
	return RealAmount;
}

public void setRealAmount(double realAmount) {
	RealAmount = realAmount;
}

public void setQuantity(int Quantity) {
	this.Quantity = Quantity;
}

public int getQuantity() {
	return Quantity;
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

public void setSellerLogo(String SellerLogo) {
	this.SellerLogo = SellerLogo;
}

public String getSellerLogo() {
	return SellerLogo;
}

public void setClassify(int Classify) {
	this.Classify = Classify;
}

public int getClassify() {
	return Classify;
}

}
