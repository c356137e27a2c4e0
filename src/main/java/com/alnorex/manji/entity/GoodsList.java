/*
 * Holds a goods item's Title, SellPrice, ID and Img as plain fields with getter and setter pairs.
 * Numbers start at zero and strings at null until set.
 */
package com.alnorex.manji.entity;

public class GoodsList {
	private String Title;
	private double SellPrice;
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public double getSellPrice() {
		return SellPrice;
	}
	public void setSellPrice(double sellPrice) {
		SellPrice = sellPrice;
	}
	/**
	 * These fields are declared after the first accessors, which changes nothing, since Java
	 * resolves fields regardless of their position in the class.
	 */
	private int ID;
	private String Img;
	public void setID(int ID){
		this.ID = ID;
	}
	public int getID(){
		return this.ID;
	}
	public void setImg(String Img){
		this.Img = Img;
	}
	public String getImg(){
		return this.Img;
	}
	
}
