/*
 * Ties each emergency action to the catalog button its analytics report.
 */
package com.tortelix.bridavik.analytics

/**
 * 紧急救助入口上的动作，按钮跟随动作。
 */
enum class EmergencyAction(val button: LongTermButtonSpec) {
    PANIC(LongTermTrackingCatalog.Buttons.emergencyPanic),
    COMMUNITY_HELP(LongTermTrackingCatalog.Buttons.emergencyCommunityHelp),
}
