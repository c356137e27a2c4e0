/*
 * Builds endpoint URLs for the core service by joining one of five private base paths (category,
 * area, other, version, common info) with a fixed action name. Each getter does one string
 * concatenation and holds no state beyond the bases, which nothing in the class reassigns.
 */
package com.alnorex.manji.protocol;

public class BasicsProtocol {

	/**
	 * Each base ends in a slash so the appended action forms its own path segment; for example,
	 * CATEGORY_URL plus "TwoCategoryList" gives ".../coreservice/api/Category/TwoCategoryList".
	 */
	private static String CATEGORY_URL = "http://api.shop.example/coreservice/api/Category/";
	private static String AREA_INFO_URL = "http://api.shop.example/coreservice/api/AreaInfo/";
	private static String OTHER_URL = "http://api.shop.example/coreservice/api/Other/";
	private static String VERSION_URL = "http://api.shop.example/coreservice/api/Version/";
	private static String COMMON_INFO_URL = "http://api.shop.example/coreservice/api/CommonInfo/";

	// 查询所有省市县
	public static final String getAreaAll() {
		return AREA_INFO_URL + "AreaAll";
	}

	// 根据地址编码查询省市县列表
	public static final String getGetArea() {
		return AREA_INFO_URL + "GetArea";
	}

	/**
	 * 根据上级编码查询下级地址信息 (根据地址编码查询下级地址信息)
	 * @return
	 */
	public static final String getGetAreaByArea() {
		return AREA_INFO_URL + "GetAreaByArea";
	}

	/**
	 * 获取用户开通的主营商品分组
	 * @return
	 */
	public static final String getShopCategoryList(){
		return CATEGORY_URL + "ShopCategoryList";
	}
	/**
	 * 获取下级商品分组
	 */
	public static final String getTwoCategoryList(){
		return CATEGORY_URL + "TwoCategoryList";
	}
	/**
	 * 获取用户主营商品分组
	 */
	public static final String getShopGoodsCategoryUser(){
		return CATEGORY_URL +"ShopGoodsCategoryUser";
	}
	/**
	 *初始化所有分类，标记当前分类(查询分类，标记当前分类)
	 */
	public static final String getCategoryNavigation(){
		return CATEGORY_URL + "GetCategoryNavigation";
	}
	/*** 根据参数的不同 跳转不同的地址 (根据二维码扫描的结果获取用户要跳转的方法)**/
	public static final String getScanUrl() {
		return OTHER_URL + "ScanUrl";
	}

	/**
	 * 用户行为日志（用来记录用户操作记录(搜索热词:"KeyWord",搜索商品:"SearchGoods" )）
	 * @return
	 */
	public static final String getUserOnlineLogAdd(){
		return OTHER_URL + "UserOnlineLogAdd";
	}
	/**
	 * 上传单个文件
	 */
	public static final String getUploadFile() {
		return OTHER_URL + "UploadFile";
	}
	/**
	 * 上传图片（评论图片）
	 */
	public static final String getUploadFiles() {
		return OTHER_URL + "UploadFiles";
	}
	/**
	 * 用户使用提醒
	 */
	public static final String getUserUseRemind() {
		// The action differs from the method name: the result ends in "/Other/UserAlert", not in
		// anything matching "UserUseRemind".
		return OTHER_URL + "UserAlert";
	}

	/**
	 * 获取物流信息
	 */
	public static final String getExpressBase() {
		return COMMON_INFO_URL + "ExpressBase";
	}

	/**
	 * 物流实时追踪
	 */
	public static final String getExpressContentGet() {
		return COMMON_INFO_URL + "ExpressContentGet";
	}

	/**
	 * 检查新版本app
	 */
	public static final String getVersion() {
		// VERSION_URL is read only by this getter, so changing it affects the version check alone.
		return VERSION_URL + "GetVersion";
	}
}
