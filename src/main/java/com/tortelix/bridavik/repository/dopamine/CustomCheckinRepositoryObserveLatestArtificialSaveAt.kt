package com.tortelix.bridavik.repository.dopamine

import kotlinx.coroutines.flow.MutableStateFlow

/** 取得（必要时创建）该用户的最近手动保存时间状态，并刷新为当前存储值。 */
internal fun com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository.createLatestSaveAtState(
    userId: String
) = latestArtificialFlows.computeIfAbsent(userId) { MutableStateFlow(latestArtificialSaveAtNow(userId)) }
    .also { it.value = latestArtificialSaveAtNow(userId) }
