/*
 * Holds one record of numeric values (score, distance, monthly sales, start price, fee, delivery
 * time, open flag) plus a title, an image and an opening-time string. Several fields are declared
 * double but written through int setters, while their getters return double. The open flag and
 * opening time are stored independently, and nothing here checks one against the other.
 */
package com.alnorex.manji.entity;

public class WaimaiShangjiaData {
	private int ID;
	private String Title;
	private String Img;
	private int Score;
	/**
	 * Distance, StartPrice and AttributeFee are doubles, but their setters take int.
	 */
	private double Distance;
	private int MonthlySales;
	private double StartPrice;
	private double AttributeFee;
	private int DistributionTime;
	private int IsOpen;
	private String OpenTime;

	public int getIsOpen() {
		return IsOpen;
	}

	public void setIsOpen(int isOpen) {
		IsOpen = isOpen;
	}

	public String getOpenTime() {
		return OpenTime;
	}

	public void setOpenTime(String openTime) {
		OpenTime = openTime;
	}

	public void setID(int ID) {
		this.ID = ID;
	}
	public int getID() {
		return ID;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}
	public String getTitle() {
		return Title;
	}

	public void setImg(String Img) {
		this.Img = Img;
	}
	public String getImg() {
		return Img;
	}

	public void setScore(int Score) {
		this.Score = Score;
	}
	public int getScore() {
		return Score;
	}

	/**
	 * The int argument is widened to double on assignment, so this setter can only store whole
	 * numbers. For example, setDistance(3) makes getDistance() return 3.0.
	 */
	public void setDistance(int Distance) {
		this.Distance = Distance;
	}
	public double getDistance() {
		return Distance;
	}

	public void setMonthlySales(int MonthlySales) {
		this.MonthlySales = MonthlySales;
	}
	public int getMonthlySales() {
		return MonthlySales;
	}

	/**
	 * StartPrice is filled from an int as well, so a price such as 12.5 cannot be passed through
	 * this setter.
	 */
	public void setStartPrice(int StartPrice) {
		this.StartPrice = StartPrice;
	}
	public double getStartPrice() {
		return StartPrice;
	}

	/**
	 * Same int-to-double widening as the two setters above, so only whole fee values can be stored
	 * through it.
	 */
	public void setAttributeFee(int AttributeFee) {
		this.AttributeFee = AttributeFee;
	}
	public double getAttributeFee() {
		return AttributeFee;
	}

	public void setDistributionTime(int DistributionTime) {
		this.DistributionTime = DistributionTime;
	}
	public int getDistributionTime() {
		return DistributionTime;
	}

}
