/*
 * Serializable holder for a service rule's titles, image, link, detail and rule text, all
 * defaulting to empty strings.
 */
package com.kotlin.base.data.protocol.response.common

import java.io.Serializable

data class ServiceRule(
    var id: String = "",
    var title: String = "",
    var subTitle: String = "",
    var img: String = "",
    var link: String = "",
    var detail: String = "",
    var rule: String = ""
) : Serializable
