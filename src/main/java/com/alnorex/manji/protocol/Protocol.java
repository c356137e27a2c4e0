/*
 * Builds the endpoint address strings the client calls, mostly by appending an operation name to
 * the shared LOCAL_URL base each time a getter runs. LOCAL_URL is public and not final, so any
 * code that assigns it redirects every getter built on it from the next call on. Strings already
 * handed out keep the old base. The getters keep no state of their own and need no call order. A
 * few getters return complete fixed addresses on other hosts and do not follow LOCAL_URL at all.
 */
package com.alnorex.manji.protocol;

public class Protocol {
        /**
         * Base for most getters below. It is read again on every call, so assigning a new value
         * changes what getHome and the rest return from then on. It ends with a slash, and the
         * getters rely on that because they append operation names with no separator.
         */
        public static String LOCAL_URL = "http://service3.mallhub.example/AppService.asmx/";

    /**
     * Final, so unlike LOCAL_URL it cannot be reassigned. It ends with a slash like the other
     * bases, so a path can be appended directly.
     */
    public static final String AD_URL = "http://ym1.mallhub.example/";

    /**
     * Returns a complete fixed address on its own host instead of building on LOCAL_URL, so
     * reassigning LOCAL_URL leaves it unchanged. Being static final, it cannot be hidden by a
     * subclass.
     */
    public static final String getShopIntervention() {
        return "http://customerservice1.mallhub.example/sheet/evaluate/shopIntervention";
    }

    /**
     * Same host and path as getShopIntervention, with Details added to the last segment, and
     * likewise independent of LOCAL_URL.
     */
    public static final String getShopInterventionDetails() {
        return "http://customerservice1.mallhub.example/sheet/evaluate/shopInterventionDetails";
    }

    //跑腿提醒（导购）
    public static final String getGuideRemind() {
        // Another fixed address on a separate host, also unaffected by changes to LOCAL_URL.
        return "http://basicspublicapi.mallhub.example/api/App/IndexWarn";
    }

    // 在线客服
    public static final String getOnlineService() {
        // From here on each getter returns the current LOCAL_URL with an operation name appended.
        // The base already ends in a slash, so none is added. The result has no query part, so any
        // parameters must be added by the caller.
        return LOCAL_URL + "OnlineService";
    }

    public static final String getUserRePasswordSendEmail() {
        // Example: with LOCAL_URL at its initial value, this yields that base followed directly by
        // UserRePasswordSendEmail. A new string is built on each call.
        return LOCAL_URL + "UserRePasswordSendEmail";

    }

    public static final String getPaymentList() {
        // PaymentList, Payment and OrderGoodsPayment are three distinct operation names on this
        // base, each returned by its own getter.
        return LOCAL_URL + "PaymentList";
    }

    public static final String getGetArea() {
        return LOCAL_URL + "GetArea";
    }

    public static final String getGetAreaByArea() {
        return LOCAL_URL + "GetAreaByArea";
    }

    public static final String getActivity() {
        return LOCAL_URL + "Activity";
    }

    public static final String getVersion() {
        return LOCAL_URL + "Version";
    }

    public static final String getHome() {
        return LOCAL_URL + "Home";
    }

    public static final String getNearby() {
        // Has the same method name and operation name as SearchProtocol.getNearby, but is built on
        // LOCAL_URL while that one uses the shop search base. The two return different addresses,
        // so the class a caller picks decides which endpoint is reached.
        return LOCAL_URL + "Nearby";
    }

    public static final String getCustomerService() {
        return LOCAL_URL + "CustomerService";
    }

    public static final String getCustomerServiceDetail() {
        return LOCAL_URL + "CustomerServiceDetail";
    }

    public static final String getVerifySiteShopStatus() {
        return LOCAL_URL + "VerifySiteShopStatus";
    }

    public static final String getComplaintBaseList() {
        return LOCAL_URL + "ComplaintBaseList";
    }

    public static final String getComplaintBaseDetail() {
        return LOCAL_URL + "ComplaintBaseDetail";
    }

    public static final String getOrderComplaintTitle() {
        return LOCAL_URL + "OrderComplaintTitle";
    }

    public static final String getFeedback() {
        return LOCAL_URL + "Feedback";
    }

    public static final String getUserFavorites() {
        return LOCAL_URL + "UserFavorites";
    }

    public static final String getGoodsCategoryList() {
        return LOCAL_URL + "GoodsCategoryList";
    }

    public static final String getOrderList() {
        return LOCAL_URL + "OrderList";
    }

    public static final String getOrderGoodsList() {
        return LOCAL_URL + "OrderGoodsList";
    }

    public static final String getOrderGoodsOne() {
        return LOCAL_URL + "OrderGoodsOne";
    }

    public static final String getOrderBackList() {
        // OrderBackList, OrderBackAdd, OrderBackDelete and OrderBackCancel share the OrderBack
        // prefix but are distinct operations, each with its own getter.
        return LOCAL_URL + "OrderBackList";
    }

    public static final String getOrderBackAdd() {
        return LOCAL_URL + "OrderBackAdd";
    }

    public static final String getOrderGoodsBackDetail() {
        return LOCAL_URL + "OrderGoodsBackDetail";
    }

    public static final String getOrderAllBackAdd() {
        // OrderAllBackAdd is its own operation, distinct from OrderBackAdd above.
        return LOCAL_URL + "OrderAllBackAdd";
    }

    public static final String getOrderDelete() {
        // getOrderStatusDelect further down returns this same OrderDelete address.
        return LOCAL_URL + "OrderDelete";
    }

    public static final String getOrderBackDelete() {
        return LOCAL_URL + "OrderBackDelete";
    }

    public static final String getOrderBackCancel() {
        return LOCAL_URL + "OrderBackCancel";
    }

    public static final String getPayment() {
        return LOCAL_URL + "Payment";
    }

    public static final String getOrderComment() {
        return LOCAL_URL + "OrderComment";
    }

    public static final String getArticleCommentAdd() {
        return LOCAL_URL + "ArticleCommentAdd";
    }

    public static final String getOrderExpressRemind() {
        return LOCAL_URL + "OrderExpressRemind";
    }

    public static final String getComplaintAdd() {
        return LOCAL_URL + "ComplaintAdd";
    }

    public static final String getGoodsOrderExpressFee() {
        return LOCAL_URL + "GoodsOrderExpressFee";
    }

    public static final String getOrderStatusEdit() {
        return LOCAL_URL + "OrderStatusEdit";
    }

    public static final String getOrderGoodsBackOperation() {
        return LOCAL_URL + "OrderGoodsBackOperation";
    }

    public static final String getOrderGoodsPayment() {
        return LOCAL_URL + "OrderGoodsPayment";
    }

    public static final String getOrderStatusDelect() {
        // Appends OrderDelete, the same operation as getOrderDelete, so both getters return equal
        // strings for any value of LOCAL_URL.
        return LOCAL_URL + "OrderDelete";
    }

    /**
     * 催单还是提醒
     */
    public static final String getOrderConfirmRemind() {
        return LOCAL_URL + "OrderConfirmRemind";
    }

    public static final String getShopDetail() {
        return LOCAL_URL + "ShopDetail";
    }

    public static final String getShopCorrecting() {
        return LOCAL_URL + "ShopCorrecting";
    }

    public static final String getShopArticleList() {
        return LOCAL_URL + "ShopArticleList";
    }

    public static final String getShopRoomList() {
        return LOCAL_URL + "ShopRoomList";
    }

    public static final String getShopVirtualList() {
        return LOCAL_URL + "ShopVirtualList";
    }

    public static final String getShopVirtualDetail() {
        return LOCAL_URL + "ShopVirtualDetail";
    }

    public static final String getShopGoodsList() {
        return LOCAL_URL + "ShopGoodsList";
    }

    public static final String getDistributionShop() {
        return LOCAL_URL + "DistributionShop";
    }

    public static final String getGoodsList() {
        return LOCAL_URL + "GoodsList";
    }

    public static final String getWareDetail() {
        return LOCAL_URL + "WareDetail";
    }

    public static final String getGoodsSpec() {
        return LOCAL_URL + "GoodsSpec";
    }

    public static final String getShopArticleCategoryList() {
        return LOCAL_URL + "ShopArticleCategoryList";
    }

    public static final String getCategorySpecList() {
        return LOCAL_URL + "CategorySpecList";
    }

    public static final String getArticleCommentList() {
        // ArticleCommentListCommon, returned further down, is a separate operation from this
        // ArticleCommentList.
        return LOCAL_URL + "ArticleCommentList";
    }

    public static final String getShopFoodList() {
        return LOCAL_URL + "ShopFoodList";
    }

    public static final String getFoodCartAdd() {
        // The four FoodCart getters (add, list, cleared, edit quantity) each return a distinct
        // operation on the same base.
        return LOCAL_URL + "FoodCartAdd";
    }

    public static final String getFoodCartList() {
        return LOCAL_URL + "FoodCartList";
    }

    public static final String getFoodCartCleared() {
        return LOCAL_URL + "FoodCartCleared";
    }

    public static final String getFoodCartEditQty() {
        return LOCAL_URL + "FoodCartEditQty";
    }

    public static final String getDistributionOrderAdd() {
        // DistributionOrderAdd is separate from DistributionSureOrder and DistributionOrderFee,
        // which have their own getters on the same base.
        return LOCAL_URL + "DistributionOrderAdd";
    }

    public static final String getNavigationDisCategoryList() {
        return LOCAL_URL + "NavigationDisCategoryList";
    }

    public static final String getUserDistributionAddress() {
        return LOCAL_URL + "UserDistributionAddress";
    }

    public static final String getUserDistributionAddressDefault() {
        return LOCAL_URL + "UserDistributionAddressDefault";
    }

    public static final String getDistributionOrderFee() {
        return LOCAL_URL + "DistributionOrderFee";
    }

    public static final String getUserDistributionAddressEdit() {
        return LOCAL_URL + "UserDistributionAddressEdit";
    }

    public static final String getBookOrderAdd() {
        // BookOrderAdd and BookRoomPrice are separate operations. RoomSureOrder and ShopRoomDetail
        // further down are further distinct names on the same base.
        return LOCAL_URL + "BookOrderAdd";
    }

    public static final String getBookRoomPrice() {
        return LOCAL_URL + "BookRoomPrice";
    }

    public static final String getVirtualOrderAdd() {
        return LOCAL_URL + "VirtualOrderAdd";
    }

    public static final String getOrderVirtualList() {
        return LOCAL_URL + "OrderVirtualList";
    }

    public static final String getOrderVirtualDetail() {
        return LOCAL_URL + "OrderVirtualDetail";
    }

    public static final String getOrderVirtualBackAdd() {
        return LOCAL_URL + "OrderVirtualBackAdd";
    }

    public static final String getOrderBookList() {
        return LOCAL_URL + "OrderBookList";
    }

    public static final String getOrderBookDetail() {
        return LOCAL_URL + "OrderBookDetail";
    }

    public static final String getOrderDistributionList() {
        return LOCAL_URL + "OrderDistributionList";
    }

    public static final String getOrderDistributionDetail() {
        return LOCAL_URL + "OrderDistributionDetail";
    }

    public static final String getShopDistributionDetail() {
        return LOCAL_URL + "ShopDistributionDetail";
    }

    public static final String getShopDetailCommon() {
        // The ShopDetail variants (Common, Virtual, Food, Distribution, Table) are each separate
        // operations from the plain ShopDetail above.
        return LOCAL_URL + "ShopDetailCommon";
    }

    public static final String getShopDetailVirtual() {
        return LOCAL_URL + "ShopDetailVirtual";
    }

    public static final String getShopDetailFood() {
        return LOCAL_URL + "ShopDetailFood";
    }

    public static final String getShopDetailDistribution() {
        return LOCAL_URL + "ShopDetailDistribution";
    }

    public static final String getShopDetailTable() {
        return LOCAL_URL + "ShopDetailTable";
    }

    public static final String getCheckArticle() {
        return LOCAL_URL + "CheckArticle";
    }

    public static final String getShopActivityList() {
        return LOCAL_URL + "ShopActivityList";
    }

    public static final String getArticleCommentListCommon() {
        return LOCAL_URL + "ArticleCommentListCommon";
    }

    public static final String getVirtualSureOrder() {
        // Each order kind has its own SureOrder operation: Virtual, Food, Distribution, Room and
        // Discount, all on this base.
        return LOCAL_URL + "VirtualSureOrder";
    }

    public static final String getFoodSureOrder() {
        return LOCAL_URL + "FoodSureOrder";
    }

    public static final String getDistributionSureOrder() {
        return LOCAL_URL + "DistributionSureOrder";
    }

    public static final String getRoomSureOrder() {
        return LOCAL_URL + "RoomSureOrder";
    }

    public static final String getDiscountSureOrder() {
        return LOCAL_URL + "DiscountSureOrder";
    }

    public static final String getDiscountOrderAdd() {
        // DiscountOrderAdd is the add operation matching DiscountSureOrder just above.
        return LOCAL_URL + "DiscountOrderAdd";
    }

    public static final String getOrderPayList() {
        // OrderPayList, OrderPayDetail and OrderPaySuccess share the OrderPay prefix and are
        // separate operations.
        return LOCAL_URL + "OrderPayList";
    }

    public static final String getOrderPayDetail() {
        return LOCAL_URL + "OrderPayDetail";
    }

    public static final String getOrderPaySuccess() {
        return LOCAL_URL + "OrderPaySuccess";
    }

    public static final String getShopRoomDetail() {
        return LOCAL_URL + "ShopRoomDetail";
    }

    public static final String getOrderRoomCount() {
        // The four count getters (Room, Food, Distribution, Virtual) each return a distinct
        // operation name ending in Count.
        return LOCAL_URL + "OrderRoomCount";
    }

    public static final String getOrderFoodCount() {
        return LOCAL_URL + "OrderFoodCount";
    }

    public static final String getOrderDistributionCount() {
        return LOCAL_URL + "OrderDistributionCount";
    }

    public static final String getOrderVirtualCount() {
        return LOCAL_URL + "OrderVirtualCount";
    }

    public static final String getOrderGoodsBackSure() {
        return LOCAL_URL + "OrderGoodsBackSure";
    }

    public static final String getShopGoodsActivity() {
        return LOCAL_URL + "ShopGoodsActivity";
    }

    /**
     * 计算余额提现金额
     */
    public static final String getUserWithdrawalsCompute() {
        // Still built on LOCAL_URL, while the withdrawal getters in UserProtocol use a separate
        // buyer-finance base, so the two sets reach different services.
        return LOCAL_URL + "UserWithdrawalsCompute";
    }
    public static final String getUserPaymentUserID() {
        return LOCAL_URL + "UserPaymentUserID";
    }
    /**
     * 获取铃铛
     * @return
     */
    public static final String getUsersMessageCount() {
        // Built on LOCAL_URL. SmsProtocol.getUserNotReadCount returns an unread-count operation on
        // the message base instead, so the two getters return different addresses.
        return LOCAL_URL + "UsersMessageCount";
    }
}
