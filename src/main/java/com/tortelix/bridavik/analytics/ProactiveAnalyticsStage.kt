/*
 * Names the points of the proactive-protection flow that analytics report, from eligibility and
 * invitation through plan activation, plan and instance state, opening an instance, starting and
 * completing an action, to recording the outcome. Each point is backed by its own
 * LongTermTrackingCatalog stage spec, and no two constants share a spec.
 */
package com.tortelix.bridavik.analytics

/**
 * 主动保护链路上报的阶段，每个阶段对应一个长期追踪阶段。
 */
enum class ProactiveAnalyticsStage(val stage: LongTermStageSpec) {
    ELIGIBLE(LongTermTrackingCatalog.Stages.proactiveEligible),
    INVITATION_AVAILABLE(LongTermTrackingCatalog.Stages.proactiveInvitationAvailable),
    PLAN_ACTIVATED(LongTermTrackingCatalog.Stages.proactivePlanActivated),
    PLAN_STATE(LongTermTrackingCatalog.Stages.proactivePlanState),
    PLAN_CONTROL(LongTermTrackingCatalog.Stages.proactivePlanControl),
    INSTANCE_STATE(LongTermTrackingCatalog.Stages.proactiveInstanceState),
    INSTANCE_OPENED(LongTermTrackingCatalog.Stages.proactiveInstanceOpened),
    ACTION_STARTED(LongTermTrackingCatalog.Stages.proactiveActionStarted),
    ACTION_COMPLETED(LongTermTrackingCatalog.Stages.proactiveActionCompleted),
    OUTCOME_RECORDED(LongTermTrackingCatalog.Stages.proactiveOutcomeRecorded),
}
