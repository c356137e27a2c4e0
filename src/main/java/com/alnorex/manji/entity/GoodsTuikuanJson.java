/*
 * Holds an int State, a String Message and a list of GoodsTuikuanData in Datas. Like the other
 * wrappers, it stores the list reference as given and leaves Datas null until set.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class GoodsTuikuanJson {
	private int State;
	private String Message;
	private List<GoodsTuikuanData> Datas;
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
	public void setDatas(List<GoodsTuikuanData> Datas){
		this.Datas = Datas;
	}
	public List<GoodsTuikuanData> getDatas(){
		return this.Datas;
	}
	
}
