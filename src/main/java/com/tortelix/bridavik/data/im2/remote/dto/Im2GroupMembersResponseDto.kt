/*
 * Wraps a group-members reply; absent JSON keys leave either field null.
 */
package com.tortelix.bridavik.data.im2.remote.dto

data class Im2GroupMembersResponseDto(
    val success: Boolean?,
    val data: Im2GroupMembersDataDto?
)
