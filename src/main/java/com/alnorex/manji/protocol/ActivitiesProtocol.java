/*
 * Builds the full endpoint URLs for the activities service. Each public static getter joins one of
 * six private base paths with a fixed action name and returns the result, so callers get a
 * complete address without knowing the path layout. The bases are private and nothing in the class
 * reassigns them, so a getter returns the same text on every call, and changing a base moves every
 * endpoint built from it.
 */
package com.alnorex.manji.protocol;

public class ActivitiesProtocol {

	/**
	 * Each base ends in a slash and the action name is appended with no separator, so a new base
	 * must keep the trailing slash or the joined URL loses its path boundary.
	 */
	private static String PLATFORM_URL = "http://api.shop.example/activitiesservice/api/Platform/";
	private static String SHOP_ACTIVITY_URL = "http://api.shop.example/activitiesservice/api/ShopActivity/";
	private static String COUPON_RECORD_URL = "http://api.shop.example/activitiesservice/api/CouponRecord/";
	private static String SIGN_ACTIVITY_URL = "http://api.shop.example/activitiesservice/api/SignActivities/";
	private static String ACTIVITY_GIFT_URL = "http://api.shop.example/activitiesservice/api/ActivityGifts/";
	private static String FLASH_ACTIVE_URL = "http://api.shop.example/activitiesservice/api/FlashActive/";

	//查询所有关于拼团的活动
	public static final String getCouponActivityDetails(){
		return PLATFORM_URL+"CouponActivityDetails";
	}
	//首页的闪购活动
	public static final String getStartActivityList(){
		return PLATFORM_URL+"GetStartActivitiesList";
	}
	/**
	 * 运营活动列表，新用户红包
	 * @return
	 */
	public static final String getNewUserActivitydDetails(){
		return PLATFORM_URL + "NewUserActivitydDetails";
	}
	public static final String getFlashGoodsList(){
		return FLASH_ACTIVE_URL + "GetFlashGoodsList";
	}
	/**
	 * 获取会员卡接口
	 * @return
	 */
	public static final String getUserVoucherListGet(){
		return SHOP_ACTIVITY_URL+"UserVoucherListGet";
	}
	/**
	 * 领取代金券
	 * @return
	 */
	public static final String getDeleteCouponUser() {
		return SHOP_ACTIVITY_URL+"DeleteCouponUser";
	}
	public static final String getShopGoodsActivityListGet(){
		return SHOP_ACTIVITY_URL+"ShopGoodsActivityListGet";
	}
	/**
	 * 领取新用户红包
	 */
	public static final String getUserVoucherAdd(){
		return SHOP_ACTIVITY_URL + "UserVoucherAdd";
	}
	/**
	 * 获取用户可用优惠券
	 */
	public static final String getGetMyReward(){
		// Shares COUPON_RECORD_URL with getGetSharePath, so both endpoints move together if that
		// base changes.
		return COUPON_RECORD_URL + "GetMyReward";
	}
	/**
	 * 获取分享地址 (通过拼团ID获取分享地址)（活动进行中）
	 */
	public static final String getGetSharePath(){
		return COUPON_RECORD_URL + "GetSharePath";
	}
	/**
	 * 会员签到接口(每天领取优惠券)
	 * @return
	 */
	public static final String getSignLog() {
		return SIGN_ACTIVITY_URL+"SignLog";
	}
	/**
	 * 获取商品的活动信息
	 */
	public static final String getWareDetailActivityGet(){
		return ACTIVITY_GIFT_URL + "WareDetailActivityGet";
	}
	/**
	 * 查看指定赠品列表(赠品详情)
	 */
	public static final String getShopGoodsActivitySpecifyGiftListGet(){
		return ACTIVITY_GIFT_URL + "ShopGoodsActivitySpecifyGiftListGet";
	}
	/**
	 * 第一个店铺满赠的赠品(商品详情)
	 */
	public static final String getShopGoodsActivityFullGiftListGet(){
		return ACTIVITY_GIFT_URL + "ShopGoodsActivityFullGiftListGet";
	}
	/**
	 * 查询满赠所有赠品详情
	 */
	public static final String getShopGoodsActivityGiftDetailGet(){
		return ACTIVITY_GIFT_URL +"ShopGoodsActivityGiftDetailGet";
	}
	/**
	 * 搜索闪购时间段
	 */
	public static final String getFlahActivityList(){
		// Returns FLASH_ACTIVE_URL followed by "GetFlahActivityList", giving
		// ".../activitiesservice/api/FlashActive/GetFlahActivityList"; the action text is appended
		// exactly as written.
		return FLASH_ACTIVE_URL + "GetFlahActivityList";
	}
}
