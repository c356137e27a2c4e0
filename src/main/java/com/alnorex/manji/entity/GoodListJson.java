/*
 * Groups an int State, a String Message and a list of GoodListData in Datas. setDatas keeps the
 * given list itself, so later changes to that list show through getDatas.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class GoodListJson {
	private int State;
	private String Message;
	private List<GoodListData> Datas;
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
	public void setDatas(List<GoodListData> Datas){
		this.Datas = Datas;
	}
	public List<GoodListData> getDatas(){
		return this.Datas;
	}
	
}
