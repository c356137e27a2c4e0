/*
 * Pairs an optional kewWord string with a required content string.
 */
package com.alnorex.manji.entity.comments

/**
 * A plain class, so equals compares references rather than fields.
 */
class EverySayData(val kewWord:String?,val content:String)
