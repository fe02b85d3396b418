/*
 * Pairs a role string with a flag telling whether managing is allowed.
 */
package com.tortelix.bridavik.ui.features.im2.screens

internal data class MemberManagementPermissions(
    val myRole: String,
    val canManage: Boolean,
)
