package com.tortelix.bridavik.repository.dopamine

import kotlinx.coroutines.flow.MutableStateFlow

/** 取得（必要时创建）该用户的待发送数量状态，并刷新为当前数量。 */
internal fun com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository.createPendingCountState(
    userId: String
) = pendingFlows.computeIfAbsent(userId) { MutableStateFlow(pending(userId).size) }
    .also { it.value = pending(userId).size }
