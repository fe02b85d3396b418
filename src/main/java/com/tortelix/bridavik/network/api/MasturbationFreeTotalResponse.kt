package com.tortelix.bridavik.network.api

// 无手淫时长总榜响应
data class MasturbationFreeTotalResponse(
    val success: Boolean,
    val data: MasturbationFreeTotalData?
)
