/*
 * Groups two lists: banner entries of type AdvertBannerList, and menu entries that reuse the
 * navigation item type nested in IndexDatas.DataBean. Any change to that nested type changes what
 * MenuList holds. Both lists stay null until their setters are called.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class WaimaiData {
	private List<AdvertBannerList> AdvertBannerList;
	private List<IndexDatas.DataBean.NavigationListBean> MenuList;
	public void setAdvertBannerList(List<AdvertBannerList> AdvertBannerList) {
		this.AdvertBannerList = AdvertBannerList;
	}
	public List<AdvertBannerList> getAdvertBannerList() {
		return AdvertBannerList;
	}
	public void setMenuList(List<IndexDatas.DataBean.NavigationListBean> MenuList) {
		this.MenuList = MenuList;
	}
	public List<IndexDatas.DataBean.NavigationListBean> getMenuList() {
		return MenuList;
	}
}
