/*
 * Holds app-wide constants: a broadcast action name, order-action codes, paging sizes, storage key
 * strings for cached home and location data, and a pair of promotion style arrays. Several fields
 * are non-final statics that screens read and write as shared global state, so a value set on one
 * screen stays visible everywhere until it is overwritten.
 */
package com.alnorex.manji.config;

import com.alnorex.manji.R;
import com.kotlin.base.utils.DateUtils;

/**
 * 全局常量
 * <p>
 */

@Deprecated
public class Constant {

    /**
     * 注册的广播
     */
    public static final String BROADCAST_PAY_ALIPAY = "com.alnorex.manji.pay.alipay";

    //本地磁盘数据库
    public static final int DATABSAE_GOODS = 0;    //普通商品
    public static final int DATABSAE_SHOP = 1;     //商家

    //订单状态
    public static final int CANCLE_REASON = 1;     //取消原因
    public static final int DELETE_ORLDER = 2;     //删除订单
    public static final int PAY_MENT = 3;
    public static final int CONTACT_SELLER = 4;    //联系商家
    public static final int CONFIRM_RECEIPT = 5;   //确认收货
    public static final int REMINDER = 6;          //提醒发货
    public static final int ONE_ORLDER_NOTITY = 6;

    public static final int SuccessCode = 1;
    public static final int UserNotLoginCode = 101;

    public static final String KEY_MONEY = "KEY_MONEY";
    public static final String KEY_ARTICLE_ID = "KEY_ARTICLE_ID";

    //推送/跳转
    public static final String JUMP_ALERT = "alert";
    public static final String JUMP_PUSH = "push";
    public static final String JUMP_LOGINPUSH = "loginpush";

    public static final String MJ_WEB_ROUTER = "mjwebRouter";

    //列表页
    public static final int HTTP_DEFALUT = 10;
    public static final int HTTP_DIALOG = 0;   //请求显示对话框
    public static final int HTTP_XLISTVIEW = 1;


    /**
     * Paging starts at 1, so the first request uses page 1 rather than 0.
     */
    public static final int FINAL_PAGEINDEX = 1;     //默认页

    /**
     * Page sizes are 20 rows by default, 15 for personal-center order comment lists and 16 for the
     * shop home page.
     */
    public static final int FINAL_PAGESIZE = 20;     //默认每页条数
    public static final int FINAL_CENTERLISTSIZE = 15; //个人中心-订单评论列表每页条数
    public static final int SHOP_HOME_PAGESIZE = 16; //商家首页每页条数


    public static int REAlM_VERSION = 0;  //用于数据库版本升级的字段

    public static int FOOD_DRINK_COMMENT_TYPE = 0;     //美食汇、享乐购商城评论列表使用

    /**
     * Starts at -1 and is reassigned when a shop ID must be carried between screens, so readers
     * see whatever value was set last.
     */
    public static int SHOPID = -1;         //跨页面商家ID
    public static int DATABSAE_ACTIVITY_TAG = 0;  //数据库临时变量
    public static double TABLEAMOUNT = 0;

    public static String ORDERTYPE = "";   // （普通商品订单）

    public static boolean OPERATION_LOCATION = false;  //操作获取位置

    /**
     * Stored as text, with a starting value of "0".
     */
    public static String ORDERBOOKLIST_ORDERTYPE = "0";  //订单列表 状态值

    public static String CHECK_In = DateUtils.INSTANCE.getStringDataTime(0);  //默认入住日期：当天
    public static String CHECK_OUT = DateUtils.INSTANCE.getStringDataTime(1); //默认离店日期：次日
    public static boolean IS_CITY = false;
    public static String ALL_CITY = "";
    public static boolean IS_HOME_SHWO = true;


    /**
     * These two strings are storage keys, not data: one names the stored address version, the
     * other the stored address payload.
     */
    public static String LOCATION_VERSION = "LocationVersion";  //地址版本号 key值
    public static String LOCATION_JSON = "LocationDataString";  //地址数据


    //颜色值抽取
    public static final String[] act_color = {"#e60012", "#9966cc", "#f62e2e", "#ff9900", "#4bbfe5"};

    /**
     * Five drawable backgrounds, the same count as the five entries of act_color.
     */
    public static final int[] act_bg = {
            R.drawable.listview_food_drink_item_manjian,
            R.drawable.listview_food_drink_item_zhekou,
            R.drawable.listview_food_drink_item_jiushui,
            R.drawable.listview_food_drink_item_lijian,
            R.drawable.listview_food_drink_item_huodong};


    //******************************首页数据缓存
    public static String HOME_CACHE = "homeCache";
    /**
     * Keys for the cached home page and category data, plus AD_AREAID, which keys the ad area ID.
     */
    public static String HOME_CLASSIFY = "classifyCache";
    public static String AD_AREAID = "ad_areaId";

    public static String ADDRSTR = "Address";   //动态区域，键入地址，lat,lon
    public static String IS_SHOW = "IS_SHOW";   //弹窗提示是否显示


    //**************附近的人存值
    public static String NEARBYS_AREA = "NEARBYS_AREA"; //区域
    /**
     * Two families of keys follow: NEARBYS_* for the user's own location and NEARBYS_SELECT_* for
     * a chosen creation location, each with area, address, coordinate and area-code entries.
     */
    public static String NEARBYS_ADDRSTR = "NEARBYS_ADDRSTR"; //当前用户所在地
    public static String NEARBYS_COOD = "NEARBYS_COOD"; //用户所在地的坐标
    public static String NEARBYS_AREA_CODE = "NEARBYS_AREA_CODE";   //当前用户位置的区域code
    public static String NEARBYS_SELECT_COOD = "NEARBYS_SELECT_COOD";  //当前创建位置的坐标
    public static String NEARBYS_SELECT_AREA_CODE = "NEARBYS_SELECT_AREA_CODE"; //创建位置的区域code
    public static String NEARBYS_SELECT_ADDRSTR = "NEARBYS_SELECT_ADDRSTR";//创建位置的详细地点
    public static String NEARBYS_SELECT_AREA = "NEARBYS_SELECT_AREA";   //创建位置的区域值


}
