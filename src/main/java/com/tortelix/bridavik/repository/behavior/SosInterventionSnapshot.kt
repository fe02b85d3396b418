package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec
import com.tortelix.bridavik.domain.behavior.NextDecisionPhase

/**
 * SOS 干预快照。
 *
 * 用于把紧急介入事件、推荐实例、动作尝试和 Episode 的关联关系
 * 收敛成一个不可变对象。
 */
data class SosInterventionSnapshot(
    val sosEventId: String,
    val episodeId: String,
    val startedAt: Long,
    val expiresAt: Long,
    val recommendationInstanceId: String,
    val recommendedActionKey: String,
    val reasonCode: String = "cold_start_fixed_order",
    val recommendationModelVersion: String = "local_episode_action_fixed_v1",
    val actionAttemptId: String? = null,
    val actionStartedAt: Long? = null,
    val actionUpdatedAt: Long? = null,
    val actionKey: String? = null,
    val selectionResult: String? = null,
    val attemptStatus: String? = null,
    val immediateResult: String = "unknown",
    val episodeStatus: String = "active",
    val syncPending: Boolean = false,
    val displayTitle: String? = null,
    val displayReason: String? = null,
    val estimatedDurationSeconds: Int? = null,
    val executionSpec: NextDecisionExecutionSpec? = null,
    val decisionPhase: NextDecisionPhase? = null,
    val decisionCode: String? = null,
    val allowedDecisionCommands: Set<NextDecisionCommandKind> = emptySet(),
    val expectedDecision: ExpectedDecision? = null,
    val expectedAttempt: ExpectedAttempt? = null,
    val expectedContext: ExpectedContext? = null,
    val contextActive: Boolean = false,
    val contextUpdatePending: Boolean = false,
    val personalExplanation: PersonalDecisionExplanation? = null,
    val expectedBasisDenial: ExpectedBasisDenial? = null,
    val basisDenialPending: Boolean = false,
    val basisDenied: Boolean = false,
    val syncAttention: Boolean = false
)
