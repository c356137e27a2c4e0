/*
 * Holds an int State, a String Message and a list of BookRoomList entries in Datas, storing each
 * as given. Datas stays null until setDatas runs.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class HouseListJson {
	private int State;
	private String Message;
	private List<BookRoomList> Datas;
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
	public void setDatas(List<BookRoomList> Datas){
		this.Datas = Datas;
	}
	public List<BookRoomList> getDatas(){
		return this.Datas;
	}
	
}
