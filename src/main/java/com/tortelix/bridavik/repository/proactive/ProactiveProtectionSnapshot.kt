/*
 * Holds one server snapshot of proactive protection: version markers, a state with its reason, the
 * server clock, gates, and lists of risk windows, plans and instances. The last three fields have
 * defaults, so a snapshot can be built without observation windows, plan reviews or dual-channel
 * data.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveProtectionSnapshot(
    val contractVersion: Int,
    val modelVersion: String,
    val displayVersion: String,
    val snapshotVersion: Long,
    val state: ProactiveProtectionSnapshotState,
    val reason: String,
    val serverTimeMs: Long,
    val gates: ProactiveProtectionGates,
    val riskWindows: List<ProactiveRiskWindow>,
    val plans: List<ProactiveReminderPlan>,
    val instances: List<ProactiveReminderInstance>,
    // 服务端如果提供连续同步 cursor 就保存。
    val changeCursor: String?,

    val observationWindows: List<ProactiveObservationWindow> = emptyList(),
    val planReviews: List<ProactivePlanReview> = emptyList(),
    // 后端未提供双通道信息时为 null。
    val dualChannel: ProactiveDualChannelSnapshot? = null,
)
