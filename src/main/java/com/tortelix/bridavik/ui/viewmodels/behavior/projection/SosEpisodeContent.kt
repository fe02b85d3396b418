package com.tortelix.bridavik.ui.viewmodels.behavior.projection

import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec
import com.tortelix.bridavik.repository.behavior.PersonalDecisionExplanation

/**
 * SOS 当前片段内容。
 */
data class SosEpisodeContent(
    /** SOS 事件身份。 */
    val eventId: String,
    /** 当前 Episode 身份。 */
    val episodeId: String,
    /** 推荐实例身份。 */
    val recommendationInstanceId: String?,
    /** 当前推荐的动作键。 */
    val recommendedActionKey: String?,
    val reasonCode: String?,
    /** 推荐的显示标题。 */
    val displayTitle: String?,
    val displayReason: String?,
    val estimatedDurationSeconds: Int?,
    val actualActionKey: String?,
    val selectionResult: String?,
    val immediateResult: String,
    val executionSpec: NextDecisionExecutionSpec?,
    val syncPending: Boolean,
    val syncAttention: Boolean,
    val contextActive: Boolean,
    val contextAvailable: Boolean,
    val contextConsentAvailable: Boolean,
    val contextUpdatePending: Boolean,
    val personalExplanation: PersonalDecisionExplanation?,
    val basisDenialPending: Boolean,
    val basisDenied: Boolean,
    val candidatesExhausted: Boolean,
    val decisionPhase: SosDecisionPhase?,
)
