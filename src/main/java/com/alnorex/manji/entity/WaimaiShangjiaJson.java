/*
 * Wraps a list response: an int State, a Message text and a list of WaimaiShangjiaData records.
 * The list has no initial value, so getDatas returns null until setDatas is called.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class WaimaiShangjiaJson {
	private int State;
	private String Message;
	private List<WaimaiShangjiaData> Datas;

	public void setState(int State) {
		this.State = State;
	}
	public int getState() {
		return State;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}
	public String getMessage() {
		return Message;
	}

	public void setDatas(List<WaimaiShangjiaData> Datas) {
		this.Datas = Datas;
	}
	public List<WaimaiShangjiaData> getDatas() {
		return Datas;
	}

}
