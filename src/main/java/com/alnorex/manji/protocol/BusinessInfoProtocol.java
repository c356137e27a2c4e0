/*
 * Builds the two shop-info endpoint URLs by appending an action name to one private base path.
 */
package com.alnorex.manji.protocol;

public class BusinessInfoProtocol {

    private static String SHOP_INFO_URL = "http://api.shop.example/basicbusinessservice/api/ShopInfo/";

    /**
     * 客户服务信息  附带物流信息
     *
     * @return
     */
    public static final String getShopContactInfo() {
        return SHOP_INFO_URL + "ShopContactInfo";
    }

    public static final String getShopRestRemark() {
        // The action differs from the method name; the result ends in "/ShopInfo/GetShopRemark".
        return SHOP_INFO_URL + "GetShopRemark";
    }

}
