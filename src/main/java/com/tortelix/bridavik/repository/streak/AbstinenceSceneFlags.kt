package com.tortelix.bridavik.repository.streak

// 戒断场景标记（各项可逐项缺省；未知字段保持 null）。
data class AbstinenceSceneFlags(
    val relapseRecovery: Boolean? = null,
    val sosIntervention: Boolean? = null,
    val homeRecommendation: Boolean? = null,
    val episodeServerRecommendation: Boolean? = null,
    val behaviorGrowth: Boolean? = null,
    val personalInsightRead: Boolean? = null,
    val personalInsightRecommendation: Boolean? = null,
    val personalMapV2Read: Boolean? = null,
    val nextDecisionEpisode: Boolean? = null,
    val nextDecisionDaily: Boolean? = null,
    val nextDecisionWeekly: Boolean? = null
)
