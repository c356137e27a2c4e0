/*
 * Holds rule text, a title and its content, plus a buttons string, all nullable.
 */
package com.kotlin.base.data.protocol.response.customerService

data class RuleDao(
        var buttons: String?,


        /**
         * content
         */
        var content: String?,

        /**
         * title
         */
        var title: String?
)
