/*
 * Holds one menu entry (ID, Url, Icon, Title, SortID) together with a select flag. The select flag
 * defaults to false and is toggled only through setSelect. Nothing here sorts entries by SortID.
 */
package com.alnorex.manji.entity;

public class MenuList {
	private int ID;
	private String Url;
	private String Icon;
	private String Title;
	private int SortID;

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	private boolean select;


	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setUrl(String Url) {
		this.Url = Url;
	}

	public String getUrl() {
		return Url;
	}


	public void setIcon(String Icon) {
		this.Icon = Icon;
	}

	public String getIcon() {
		return Icon;
	}


	public void setTitle(String Title) {
		this.Title = Title;
	}

	public String getTitle() {
		return Title;
	}


	public void setSortID(int SortID) {
		this.SortID = SortID;
	}

	public int getSortID() {
		return SortID;
	}

}
