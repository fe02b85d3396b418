/*
 * Models each outcome of a personal insight query as a sealed hierarchy, so a `when` over it must
 * handle every case. Clue, Preliminary and Supported share the same identity, revision, context
 * and count fields.
 */
package com.tortelix.bridavik.repository.recovery

/**
 * 个人画像查询返回的结果。
 *
 * 这里只暴露少量展示所需事实：上下文、数量和反馈状态。
 */
sealed interface PersonalInsightResult {
    /**
     * Matching on Trusted covers Encouragement, Clue, Preliminary and Supported, leaving out
     * Unsupported and Failure.
     */
    sealed interface Trusted : PersonalInsightResult

    data object Unsupported : PersonalInsightResult

    data object Failure : PersonalInsightResult

    data object Encouragement : Trusted

    data class Clue(
        val insightId: String,
        val revision: Long,
        val contextValue: String,
        val eligibleRootCount: Int,
        val sampleCount: Int,
    ) : Trusted

    data class Preliminary(
        val insightId: String,
        val revision: Long,
        val contextValue: String,
        val eligibleRootCount: Int,
        val sampleCount: Int,
    ) : Trusted

    /**
     * Only this variant carries action evidence, a nullable selected action key, a feedback status
     * and the recommendation flag.
     */
    data class Supported(
        val insightId: String,
        val revision: Long,
        val contextValue: String,
        val eligibleRootCount: Int,
        val sampleCount: Int,
        val actionEvidence: List<PersonalInsightActionEvidence>,
        val selectedActionKey: String?,
        val feedbackStatus: String,
        val canInfluenceRecommendation: Boolean,
    ) : Trusted
}
