package com.tortelix.bridavik.network.api

/**
 * current streak 影子版响应包装。
 */
data class CurrentStreakShadowResponse(
    val code: Int,
    val message: String,
    val data: CurrentStreakShadowData?
)
