package com.tortelix.bridavik.repository.proactive

/**
 * 计划命令请求封装。
 */
data class ProactivePlanCommandRequest(
    val requestId: String,
    val expectedVersion: Long,
    val command: ProactivePlanCommand,
    val pauseKind: ProactivePlanPauseKind? = null,
    val closeConfirmed: Boolean = false,
    val deliveryInstallationId: String? = null,
    val editConfirmed: Boolean = false,
    val renewalMode: ProactivePlanRenewalMode? = null,
    val renewalConfirmed: Boolean = false,
    val candidateSetRevision: String? = null,
    val actionKey: String? = null,
    val selectedLocalMinute: Int? = null,
    val selectedDayOffset: Int? = null,
    val selectedWeekdays: List<Int>? = null,
    val nightConfirmed: Boolean? = null,
    val privacyMode: String? = null,
    val basisAccepted: Boolean = false,
    val planConsent: Boolean = false,
    val resumeConfirmed: Boolean = false,
    val observedTimezone: String? = null,
    val transferConfirmed: Boolean = false,
)
