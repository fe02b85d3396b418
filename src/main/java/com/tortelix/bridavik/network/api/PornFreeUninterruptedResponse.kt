package com.tortelix.bridavik.network.api

// 表示“连续无色”排行榜的根响应体。
data class PornFreeUninterruptedResponse(
    val success: Boolean,  // success: 表示后端请求是否成功，用于判断本次数据是否可用。
    val data: PornFreeUninterruptedData?  // data: 实际业务数据容器，包含榜单和当前用户排名。
)
