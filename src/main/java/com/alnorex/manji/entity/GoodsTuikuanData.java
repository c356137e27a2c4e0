/*
 * Holds one GoodsTuikuan record: ids, order and seller details, amounts such as RealBackAmount,
 * BackGoodsAmount and RealBackVoucher, text remarks, an int Status and a list of OrderGoodsList
 * entries. Every field is a plain value set and read through accessors. Two of the amount fields
 * each have both an int and a double setter writing the same field.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class GoodsTuikuanData {
	/**
	 * Unlike RealBackAmount and BackGoodsAmount, RealBackVoucher has only a double setter.
	 */
	private double RealBackVoucher;
	private String RejectRemark;
	private int IsComplaint;// 是否投诉
	private String BackResource;
	private String BackRemark;
	private int ShopType;
	public int getShopType() {
		return ShopType;
	}

	public void setShopType(int shopType) {
		ShopType = shopType;
	}

	public String getRejectRemark() {
		return RejectRemark;
	}

	public void setRejectRemark(String rejectRemark) {
		RejectRemark = rejectRemark;
	}

	public int getIsComplaint() {
		return IsComplaint;
	}

	public void setIsComplaint(int isComplaint) {
		IsComplaint = isComplaint;
	}

	public String getBackNo() {
		return BackNo;
	}

	public void setBackNo(String backNo) {
		BackNo = backNo;
	}

	public String getBackGoods() {
		return BackGoods;
	}

	public void setBackGoods(String backGoods) {
		BackGoods = backGoods;
	}

	public String getBackCategory() {
		return BackCategory;
	}

	public void setBackCategory(String backCategory) {
		BackCategory = backCategory;
	}

	public String getBackRemark() {
		return BackRemark;
	}

	public void setBackRemark(String backRemark) {
		BackRemark = backRemark;
	}

	public String getBackResource() {
		return BackResource;
	}

	public void setBackResource(String backResource) {
		BackResource = backResource;
	}

	public String getOrderAddTime() {
		return OrderAddTime;
	}

	public void setOrderAddTime(String orderAddTime) {
		OrderAddTime = orderAddTime;
	}

	public double getRealBackVoucher() {
		return RealBackVoucher;
	}

	public void setRealBackVoucher(double realBackVoucher) {
		RealBackVoucher = realBackVoucher;
	}

	/**
	 * These fields are declared below accessors that already use them, which is legal because Java
	 * resolves fields regardless of their position in the class.
	 */
	private String BackNo;
	private String BackGoods;
	private String BackCategory;
	private String OrderAddTime;

	/**
	 * Overloaded with setRealBackAmount(int). An int argument such as 5 picks the int version and
	 * is widened to 5.0, while a double such as 5.5 picks this one. Both write the same field.
	 */
	public void setRealBackAmount(double realBackAmount) {
		RealBackAmount = realBackAmount;
	}

	/**
	 * Same pairing as setRealBackAmount: setBackGoodsAmount(3) goes to the int overload and
	 * setBackGoodsAmount(3.25) comes here, so getBackGoodsAmount then returns 3.0 or 3.25.
	 */
	public void setBackGoodsAmount(double backGoodsAmount) {
		BackGoodsAmount = backGoodsAmount;
	}

	/**
	 * Boxed Long, so it starts as null and getID can return null, while the other numeric fields
	 * default to 0.
	 */
	private Long ID;
	private int Status;
	private double RealBackAmount;
	private double BackGoodsAmount;
	private int Total;
	private int SellerID;
	private String SellerName;
	private String OrderNo;
	private String UpdateTime;
	/**
	 * The field and its element type share a name, so inside this class a bare OrderGoodsList in
	 * an expression refers to the field.
	 */
	private List<OrderGoodsList> OrderGoodsList;

	public void setID(Long ID) {
		this.ID = ID;
	}

	public Long getID() {
		return this.ID;
	}

	public void setStatus(int Status) {
		this.Status = Status;
	}

	public int getStatus() {
		return this.Status;
	}

	/**
	 * A long argument cannot narrow to int, so it goes to the double overload instead of this one.
	 */
	public void setRealBackAmount(int RealBackAmount) {
		this.RealBackAmount = RealBackAmount;
	}

	public double getRealBackAmount() {
		return this.RealBackAmount;
	}

	public void setBackGoodsAmount(int BackGoodsAmount) {
		this.BackGoodsAmount = BackGoodsAmount;
	}

	public double getBackGoodsAmount() {
		return this.BackGoodsAmount;
	}

	public void setTotal(int Total) {
		this.Total = Total;
	}

	public int getTotal() {
		return this.Total;
	}

	public void setSellerID(int SellerID) {
		this.SellerID = SellerID;
	}

	public int getSellerID() {
		return this.SellerID;
	}

	public void setSellerName(String SellerName) {
		this.SellerName = SellerName;
	}

	public String getSellerName() {
		return this.SellerName;
	}

	public void setOrderNo(String OrderNo) {
		this.OrderNo = OrderNo;
	}

	public String getOrderNo() {
		return this.OrderNo;
	}

	public void setUpdateTime(String UpdateTime) {
		this.UpdateTime = UpdateTime;
	}

	public String getUpdateTime() {
		return this.UpdateTime;
	}

	public void setOrderGoodsList(List<OrderGoodsList> OrderGoodsList) {
		this.OrderGoodsList = OrderGoodsList;
	}

	public List<OrderGoodsList> getOrderGoodsList() {
		return this.OrderGoodsList;
	}

}
