/*
 * Holds a comment's text, time, image URLs and a Reply, all defaulting when omitted.
 */
package com.alnorex.manji.entity

data class Comment(
        var commentText: String = "",
        var commentTime: String = "",
        var commentImages: ArrayList<String> = ArrayList(),
        var reply: Reply = Reply()
)
