package com.kotlin.base.bussiness.chat

class ChatPath {

    companion object {

        /**
         * route to CustomerServiceActivity
         */
        const val PATH_CUSTOMER_SERVICE_ACTIVITY = "/chat/platform_customer_service_activity"

        /**
         * route to CustomerDataServiceActivity
         */
        const val PATH_CUSTOMER_SERVICE_DATA_ACTIVITY = "/chat/platform_customer_service_data_activity"

        /**
         * route to CustomerListActivity
         */
        const val PATH_CUSTOMER_LIST_ACTIVITY = "/chat/platform_customer_list_activity"

        /**
         * route to ConversationActivity
         */
        const val PATH_CONVERSATION_ACTIVITY = "/chat/platform_conversation_activity"

        /**
         * route to ChatPageActivity
         */
        const val PATH_CHAT_PAGE_ACTIVITY = "/chat/platform_chat_page_activity"

        /**
         * route to unread service
         */
        const val SERVICE_UNREAD = "/chat/unread"

        /**
         * param to CustomerServiceActivity
         */
        const val PARAM_SERVICE_ACCOUNT = "serviceAccount"

        /**
         * param to ChatPageActivity
         */
        const val PARAM_CHATPAGE_IDENTIFY = "identify"

        /**
         * param to ChatPageActivity
         */
        const val PARAM_CHATPAGE_SHOPNICKNAME = "shopNickName"

        /**
         * param to ChatPageActivity
         */
        const val PARAM_CHATPAGE_SHOPID = "shopId"

        /**
         * param to ChatPageActivity
         */
        const val PARAM_CHATPAGE_TYPE = "type"

        /**
         * param to ChatPageActivity
         */
        const val PARAM_CHATPAGE_GOODSJSON = "goodsData"

        /**
         * param to ChatPageActivity
         */
        const val PARAM_CHATPAGE_ISEXPRESSFREE = "isExpressFee"

        /**
         * param to ChatPageActivity
         */
        const val PARAM_CHATPAGE_FROMGOODS = "isFromGoods"

        /**
         * param to ChatPageActivity
         */
        const val PARAM_CHATPAGE_SHOPURL = "shopUrl"
    }
}
