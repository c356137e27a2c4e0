/*
 * Carries one telephone number as a read-only string for placing a call.
 */
package com.kotlin.base.data.protocol.customer

class CallPhoneBean(val tel: String)
