/*
 * Holds a user id with a role type and role value; every field is nullable but defaults to a
 * non-null value.
 */
package com.alnorex.manji.entity.customer.user

data class UserSession(
    var userId: Int? = 0,
    var roleType: String? = "",
    var roleValue: Int? = 0)
