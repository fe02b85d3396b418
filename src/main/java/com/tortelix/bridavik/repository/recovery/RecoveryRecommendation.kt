package com.tortelix.bridavik.repository.recovery

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID

/**
 * 按天持久化的自然恢复推荐记录。
 *
 * @property schemaVersion 本机推荐记录持久化结构版本；当前固定为 1。
 * @property recommendationInstanceId 当天推荐实例 id。
 * @property recommendationDate 推荐所属的本地日期。
 * @property timezoneId 推荐日期解释使用的时区。
 * @property action 当天展示的自然恢复动作。
 * @property reason 生成该动作的原因枚举。
 * @property status 推荐的生命周期状态；ACTIVE 时 completedAt 为空，COMPLETED 时不为空。
 * @property recommendationModelVersion 生成本条推荐所使用的推荐模型版本；必须为正数。
 * @property generatedAt 推荐生成时间。
 * @property completedAt 动作完成时间；未完成时为空。
 */
data class RecoveryRecommendation(
    val schemaVersion: Int,
    val recommendationInstanceId: UUID,
    val recommendationDate: LocalDate,
    val timezoneId: ZoneId,
    val action: RecoveryRecommendationAction,
    val reason: RecoveryRecommendationReason,
    val status: RecoveryRecommendationStatus,
    val recommendationModelVersion: Int,
    val generatedAt: Instant,
    val completedAt: Instant?
) {
    /**
     * Any failed check throws IllegalArgumentException, so the codec's decode returns null for a
     * stored record with another schema version, a non-positive model version, or a status that
     * disagrees with completedAt.
     */
    init { require(schemaVersion == CURRENT_SCHEMA_VERSION); require(recommendationModelVersion > 0); require((status == RecoveryRecommendationStatus.ACTIVE && completedAt == null) || (status == RecoveryRecommendationStatus.COMPLETED && completedAt != null)) }

    /**
     * init never compares against CURRENT_MODEL_VERSION, so records from any positive model
     * version still load.
     */
    companion object { const val CURRENT_SCHEMA_VERSION = 1; const val CURRENT_MODEL_VERSION = 1 }
}
