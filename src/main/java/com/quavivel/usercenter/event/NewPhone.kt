/*
 * Carries one mutable phone string, with data-class value equality and copy.
 */
package com.quavivel.usercenter.event

data class NewPhone(var phone1: String)
