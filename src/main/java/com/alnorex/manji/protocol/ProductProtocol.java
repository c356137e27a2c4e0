/*
 * Builds URLs for goods details, the home page, the cart, favourites, browsing history and
 * comments. Goods and home page paths join a commodities service base with an action name. Cart,
 * favourites and browsing paths join bases under the WAP UI API. The two comment endpoints return
 * full literal URLs on the comments service, and each getter is a single concatenation of
 * constants with no shared mutable state.
 */
package com.alnorex.manji.protocol;

public class ProductProtocol {
    // 商品管理地址
    private static String GOOD_INFO_URL = "http://api.shop.example/commoditiesservice/api/GoodsInfo/";

    // 首页
    private static String HOME_PAGE_URL = "http://api.shop.example/commoditiesservice/api/HomePage/";

    //购物车管理
    private static String SHOPP_CART_URL = "http://api.shop.example/APIForWAPUI/api/shoppingCart/";

    // 收藏
    private static String USER_FAVORITY_URL = "http://api.shop.example/APIForWAPUI/api/UserFavorites/";

    // 浏览
    private static String BROWS_URL = "http://api.shop.example/APIForWAPUI/api/UserBrowsing/";
    //购物车信息的获取
    private static String SHOP_CAR_URL = "http://api.shop.example/APIForWAPUI/api/shoppingCart/";

    /**
     * 获取商品主图 (获取商品介绍)
     */
    public static final String getWareRecommendListGet() {
        return GOOD_INFO_URL + "WareRecommendListGet";
    }

    /**
     * 获取首页广告
     */
    public static final String getHomeAdvertisement() {
        return HOME_PAGE_URL + "GetHomeAdvertisement";
    }

    //生活频道活动
    public static final String getLifeIndex() {
        // The life and distribution channel entries, like the advertisement call, build on
        // HOME_PAGE_URL, so this returns ".../HomePage/GetLifeIndex".
        return HOME_PAGE_URL + "GetLifeIndex";
    }

    //分销频道
    public static final String getDistributionIndex() {
        return HOME_PAGE_URL + "GetDistributionIndex";
    }


    /**
     * 获取商品评论详情
     */
    public static final String getWareDetailArticleCommentGet() {
        // Comment details come from the comments service rather than GOOD_INFO_URL, so changes to
        // the goods base do not move this endpoint; getWareCommentList follows the same host and
        // controller.
        return "http://api.shop.example/commentsService/api/ArticleComments/WareDetailArticleCommentGet";
    }

    /**
     * 获取商品介绍
     */
    public static final String getWareDetailArticleGet() {
        return GOOD_INFO_URL + "WareDetailArticleGet";
    }

    /**
     * 获取商品所有信息
     *
     * @return
     */
    public static final String getShopGoodsBase() {
        return GOOD_INFO_URL + "ShopGoodsBase";
    }

    /**获取商品规格*/
    public static final String getWareSpec(){
        return GOOD_INFO_URL + "WareSpec";
    }

    /**
     * 获取商品运送地区(商品运送地区)
     *
     * @return
     */
    public static final String getWareDetailExpressArea() {
        return GOOD_INFO_URL + "WareDetailExpressArea";
    }

    /**
     * 获取商品配送方式
     *
     * @return
     */
    public static final String getWareDetailExpress() {
        return GOOD_INFO_URL + "WareDetailExpress";
    }

    /**
     * 获取商品运费 (商品运费)
     *
     * @return
     */
    public static final String getWareDetailArticleExpressGet() {
        return GOOD_INFO_URL + "WareDetailArticleExpressGet";
    }

    /**
     * 获取商品保障服务
     *
     * @return
     */
    public static final String getWareDetailArticleShopGet() {
        return GOOD_INFO_URL + "WareDetailArticleShopGet";
    }

    /**
     * 获取用户评论信息图片（晒图）
     *
     * @return
     */
    public static final String getWareCommentPics() {
        return GOOD_INFO_URL + "WareCommentPics";
    }

    /**
     * 获取商品介绍（通过商品编码获取商品H5内容）
     *
     * @return
     */
    public static final String getWareContent() {
        // The action is "GetArticleContent", not "WareContent", so the result is
        // ".../GoodsInfo/GetArticleContent".
        return GOOD_INFO_URL + "GetArticleContent";
    }


    /**
     * 返回购物车实体数量(查看个数)
     *
     * @return
     */
    public static final String getUsersGoodsCartCount() {
        return SHOP_CAR_URL + "GetCartCount";
    }

    /***
     * 查看购物车中的商品(购物车商品查看)
     */
    public static final String getUsersGoodsCartListGet() {
        return SHOP_CAR_URL + "GetShoppingCart";
    }


    /**
     * 购物车
     * type	string	否	购物车类型0常规商品1闪购时间段活动商品
     * 新增购物车中的产品和属性*/
    /*
     * 商品加入购物车(加入购物车)
     */
    public static final String getGoodsCartAdd() {
        // Adding to the cart uses SHOPP_CART_URL, while the count, list and edit getters use
        // SHOP_CAR_URL. Both hold the same text, so today every cart URL shares one base, but
        // editing only one of them would split the cart endpoints across two paths.
        return SHOPP_CART_URL + "AddGoodsCart";
    }


    /* 编辑商品的规格和数量(编辑购物车中的商品的规格和数量)
	 * */
    public static final String getGoodsCartEditSpecs() {
        // Shares SHOP_CAR_URL with the count and list getters, so these three always move
        // together.
        return SHOP_CAR_URL + "EditShoppingCart";
    }

    // 收藏的店铺列表
    public static final String getUserFavoritesShopList() {
        return USER_FAVORITY_URL + "GetUserFavoritesShopList";
    }

    /**
     * 商品收藏(商品直入商品的收藏　　　　　　　)
     *
     * @return
     */
    public static final String getUserFavoritesGoodsList() {
        // The appended action is the page-list variant "GetUserFavoritesGoodsPageList", although
        // the method name lacks "Page".
        return USER_FAVORITY_URL + "GetUserFavoritesGoodsPageList";
    }

    // 添加收藏
    public static final String getUserFavorites() {
        // Saving a favourite uses the same UserFavorites base as both favourite list getters.
        return USER_FAVORITY_URL + "SaveUserFavorites";
    }

    /**
     * 我的浏览记录(获取用户浏览的商品列表（分页）)
     *
     * @return
     */
    public static final String getUserBrowsingHistoryListGet() {
        return BROWS_URL + "UserBrowsingHistoryListGet";
    }

    /**
     * 浏览记录(用户删除自己的浏览历史列表（根据商品）)
     *
     * @return
     */
    public static final String getUserBrowsingHistoryDeletes() {
        return BROWS_URL + "UserBrowsingHistoryDeletes";
    }

    /**
     * 清空浏览记录
     *
     * @return
     */
    public static final String getUserBrowsingHistoryAllDelete() {
        // Clearing all history and deleting selected items (getUserBrowsingHistoryDeletes) are
        // separate actions on the same BROWS_URL base.
        return BROWS_URL + "UserBrowsingHistoryAllDelete";
    }


    //商品评论列表
    public static final String getWareCommentList() {
        return "http://api.shop.example/commentsService/api/ArticleComments/WareCommentList";
    }

}
