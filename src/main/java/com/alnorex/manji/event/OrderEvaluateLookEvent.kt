/*
 * Event pairing a CommentBean with a position.
 */
package com.alnorex.manji.event

import com.alnorex.manji.entity.comments.CommentBean

/**
 * Describe: 订单评论
 */
class OrderEvaluateLookEvent {
    var item: CommentBean
    var position: Int = 0
    /**
     * This is the only constructor, so the default position of 0 is always replaced by the
     * caller's value.
     */
    constructor(item: CommentBean,position: Int){
        this.item = item
        this.position = position
    }
}
