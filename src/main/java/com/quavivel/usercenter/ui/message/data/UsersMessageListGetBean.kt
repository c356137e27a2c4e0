/*
 * Mutable holder for a message list response: a success flag, a code, a description, an edition
 * and per-category entries.
 */
package com.quavivel.usercenter.ui.message.data

class UsersMessageListGetBean {
    var isIsSuccess = false
    var code = 0
    var desc: String? = null
    var edition: String? = null
    var data: List<DataBean>? = null

    /**
     * One entry per message category, with its title, icon, count, link, content and time.
     */
    class DataBean {
        var categoryId = 0
        var title: String? = null
        var icon: String? = null
        var count = 0
        var url: String? = null
        var content: String? = null
        var time: String? = null
    }
}
