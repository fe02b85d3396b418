package com.tortelix.bridavik.analytics

/**
 * The emergency-help stages an SOS action attempt reports: started, then resolved.
 */
enum class SosInterventionStage(val stage: LongTermStageSpec) {
    STARTED(LongTermTrackingCatalog.Stages.emergencyHelpStarted),
    RESOLVED(LongTermTrackingCatalog.Stages.emergencyHelpResolved),
}
