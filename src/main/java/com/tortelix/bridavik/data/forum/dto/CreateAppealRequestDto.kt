/*
 * Request body for filing an appeal, with an optional reason.
 */
package com.tortelix.bridavik.data.forum.dto

data class CreateAppealRequestDto(
    val reason: String? = null
)
