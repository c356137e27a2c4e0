/*
 * Holds one key and value string pair, compared by both fields.
 */
package com.alnorex.manji.logic.product.fragment

data class PackAftermarket(val key:String,val value:String)
