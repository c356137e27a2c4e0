/*
 * Wraps a single integer status, defaulting to 0 when not set.
 */
package com.alnorex.manji.entity.customer.user

data class FingerprintGetResponse(
        var status: Int = 0
)
