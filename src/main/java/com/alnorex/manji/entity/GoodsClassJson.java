/*
 * Has the same shape as GoodListJson but is typed to GoodsClassData. State, Message and Datas are
 * stored as given, and Datas stays null until setDatas is called.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class GoodsClassJson {
	private int State;
	private String Message;
	private List<GoodsClassData> Datas;
	public void setState(int State){
		this.State = State;
	}
	public int getState(){
		return this.State;
	}
	public void setMessage(String Message){
		this.Message = Message;
	}
	public String getMessage(){
		return this.Message;
	}
	public void setDatas(List<GoodsClassData> Datas){
		this.Datas = Datas;
	}
	public List<GoodsClassData> getDatas(){
		return this.Datas;
	}
	
}
