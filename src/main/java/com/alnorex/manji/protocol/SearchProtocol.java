/*
 * Supplies search and listing endpoint addresses from two bases, one for goods and article
 * operations and one for shop operations, by appending an operation name at call time. Both bases
 * are private and no method in this class assigns them, so each getter returns the same string on
 * every call.
 */
package com.alnorex.manji.protocol;

/**
 * 类描述:搜索商品
 */
public class SearchProtocol {
    /**
     * Base for every getter above the nearby-shops divider. It ends in a slash, so operation names
     * are appended directly.
     */
    private static String ARTICLE_URL = "http://zuul.mallhub.example/esnestservice/api/Article/";

    /**
     * Base for the shop getters below the divider. It is a separate path from ARTICLE_URL on the
     * same host.
     */
    private static String SHOP_URL = "http://zuul.mallhub.example/esnestservice/api/Shop/";

    //获取商品精选
    public static final String getHomeNavGoods(){
        return ARTICLE_URL + "HomeNavGoods";
    }

    //获取商品促销商品列表
    public static final String getShopGoodsActivityWareListGet(){
        return ARTICLE_URL + "ShopGoodsActivityWareListGet";
    }

    /***
     * 根据id 获取商家商品
     * @return
     */
    public static final String getShopGoodsWare(){
        return ARTICLE_URL + "ShopGoodsWare";
    }

    /**
     * 搜索商家中商家内容
     * @return
     */
    public static final String getShopGoodsWareScreen(){
        return ARTICLE_URL + "ShopGoodsWareScreen";
    }

    /**
     * 获取商店商品
     * @return
     */
    public static final String getShopWareList() {
        return ARTICLE_URL + "ShopWareList";
    }

    /**
     * 新版获取商店
     * @return
     */
    public static final String getShopWareNewListGet() {
        return ARTICLE_URL + "ShopWareNewListGet";
    }

    /**
     * 获取商家商品
     * @return
     */
    public static final String getWareList() {
        return ARTICLE_URL + "WareList";
    }

    /**
     * 商品搜索
     * @return
     */
    public static final String getWareScreen() {
        return ARTICLE_URL + "WareScreen";
    }

    /**
     * 专属推荐
     * @return
     */
    public static final String getExclusiveRecommendation() {
        // The method name leaves out the Get that the operation name keeps: it returns ARTICLE_URL
        // followed by GetExclusiveRecommendation. The two getters below follow the same pattern.
        return ARTICLE_URL + "GetExclusiveRecommendation";
    }

    /**
     * 获取特卖商品
     * @return
     */
    public static final String getSpecialAppArticleList() {
        return ARTICLE_URL + "GetSpecialAppArticleList";
    }

    /**
     * 获取闪购商品
     * @return
     */
    public static final String getFlashPurchaseArticleList() {
        return ARTICLE_URL + "GetFlashPurchaseArticleList";
    }





    /*--------------------------------------附近商家-----------------------------------------------*/


    /**
     * 获取附近商家
     * @return
     */
    public static final String getNearShop() {
        return SHOP_URL + "NearShop";
    }

    /**
     * 获取附近商家 并按照类别进行展示
     * @return
     */
    public static final String getNearbyNavShowShopGet() {
        return SHOP_URL + "NearbyNavShowShopGet";
    }


    /**
     * 获取附近商家,根据类别以及商家名
     * @return
     */
    public static final String getNearby() {
        // Shares its name and operation with Protocol.getNearby, but is built on SHOP_URL, so it
        // returns a different address.
        return SHOP_URL + "Nearby";
    }

    /**
     * 热门商家
     * @return
     */

    public static final String getNearbyHotShopListGet() {
        return SHOP_URL + "NearbyHotShopListGet";
    }

    /**
     * 查询所有商家
     * @return
     */
    public static final String getShowShopListGet() {
        return SHOP_URL + "ShowShopListGet";
    }
}
