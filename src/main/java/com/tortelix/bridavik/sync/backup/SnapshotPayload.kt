package com.tortelix.bridavik.sync.backup

import com.google.gson.JsonObject

/** 业务快照内容及其实体数量。 */
data class SnapshotPayload(
    val payload: JsonObject,
    val entityCount: Int
)
