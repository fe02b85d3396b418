/*
 * Decodes proactive-protection JSON from the server into typed snapshots and channel summaries,
 * returning null instead of throwing whenever anything differs from the expected shape.
 * toProactiveProtectionSnapshot reads data.contract_version and sends the whole envelope to the
 * matching decoder. The v2 decoder checks its capability, gate and channel-summary fields, then
 * rewrites a deep copy of the payload into v1 form. It passes that copy to the v1 decoder for the
 * shared fields and adds the dual-channel data back onto the result. The v1 decoder demands exact
 * key sets, decodes each list through per-element decoders and accepts only three consistent
 * state/reason combinations.
 */
package com.tortelix.bridavik.repository.proactive

import com.google.gson.JsonElement
import java.time.Instant

/**
 * Returns null for any deviation, so callers must treat null as a malformed summary and never as
 * an empty one.
 */
fun JsonElement.toProactiveChannelSummary(): ProactiveChannelSummary? {
    if (!isJsonObject) return null
    val root = asJsonObject
    val reasonPresent = root.has("reason")
    // The key set must match exactly, with "reason" as the only optional key, so an extra or
    // missing field rejects the summary.
    val allowed = if (reasonPresent) CHANNEL_SUMMARY_KEYS + "reason" else CHANNEL_SUMMARY_KEYS
    if (root.keySet() != allowed) return null
    val channel = when (root.string("channel")) {
        "home_in_app" -> ProactiveDeliveryChannel.HOME_IN_APP
        "native_notification" -> ProactiveDeliveryChannel.NATIVE_NOTIFICATION
        else -> return null
    }
    val event = when (root.string("event")) {
        "presented" -> ProactiveChannelEvent.PRESENTED
        "post_accepted" -> ProactiveChannelEvent.POST_ACCEPTED
        "skipped_foreground_visible" -> ProactiveChannelEvent.SKIPPED_FOREGROUND_VISIBLE
        "post_failed" -> ProactiveChannelEvent.POST_FAILED
        else -> return null
    }
    // A "reason" key whose value does not read as a string rejects the summary; an absent key
    // gives a null reason.
    val reason = if (reasonPresent) root.string("reason") ?: return null else null
    // Only failed native posts may carry a reason, and only a supported one.
    val valid = when (channel) {
        ProactiveDeliveryChannel.HOME_IN_APP -> event == ProactiveChannelEvent.PRESENTED && reason == null
        ProactiveDeliveryChannel.NATIVE_NOTIFICATION -> when (event) {
            ProactiveChannelEvent.POST_ACCEPTED,
            ProactiveChannelEvent.SKIPPED_FOREGROUND_VISIBLE -> reason == null
            ProactiveChannelEvent.POST_FAILED -> reason in SUPPORTED_CHANNEL_FAILURE_REASONS
            ProactiveChannelEvent.PRESENTED -> false
        }
    }
    if (!valid) return null
    val instanceId = root.string("instance_id")?.takeIf { UUID_PATTERN.matches(it) } ?: return null
    // Only attempts 1 and 2 are accepted, so an attempt_no of 3 makes the whole summary null.
    val attemptNo = root.integer("attempt_no")?.takeIf { it in 1..2 } ?: return null
    val occurredAtMs = root.instantMillis("occurred_at") ?: return null
    val recordedAtMs = root.instantMillis("recorded_at") ?: return null
    return ProactiveChannelSummary(
        instanceId = instanceId,
        attempt = attemptNo,
        channel = channel,
        event = event,
        reason = reason,
        occurredAtMs = occurredAtMs,
        recordedAtMs = recordedAtMs,
    )
}

/**
 * Only the presence of a "data" object and its contract_version are checked here; the selected
 * decoder re-checks the full envelope it receives.
 */
fun JsonElement.toProactiveProtectionSnapshot(): ProactiveProtectionSnapshot? {
    if (!isJsonObject) return null
    val rootObject = asJsonObject
    val data = rootObject.get("data")
        ?.takeIf { it.isJsonObject }
        ?.asJsonObject
        ?: return null
    return when (data.integer("contract_version")) {
        1 -> toProactiveProtectionSnapshotV1()
        2 -> toProactiveProtectionSnapshotV2()
        else -> null
    }
}

/**
 * Each check fails closed, so a single bad field, element or cross-reference discards the whole
 * snapshot.
 */
private fun JsonElement.toProactiveProtectionSnapshotV1(): ProactiveProtectionSnapshot? {
    if (!isJsonObject) return null
    val root = asJsonObject
    // The envelope must hold exactly code, message and data, and the code must be 200.
    if (root.keySet() != setOf("code", "message", "data")) return null
    if (root.integer("code") != 200) return null
    val data = root.get("data")
        ?.takeIf { it.isJsonObject }
        ?.asJsonObject
        ?: return null
    if (data.keySet() != SNAPSHOT_KEYS) return null
    val gatesObject = data.get("gates")
        ?.takeIf { it.isJsonObject }
        ?.asJsonObject
        ?: return null
    if (gatesObject.keySet() != GATE_KEYS) return null
    val state = when (data.string("state")) {
        "learning" -> ProactiveProtectionSnapshotState.LEARNING
        "ready" -> ProactiveProtectionSnapshotState.READY
        else -> return null
    }
    val riskWindowsJson = data.get("risk_windows")?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
    val plansJson = data.get("plans")?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
    val instancesJson = data.get("instances")?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
    val observationJson = data.get("observation_windows")?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
    val reviewsJson = data.get("plan_reviews")?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
    val changeCursor = data.get("change_cursor")
        ?.takeIf { it.isJsonPrimitive }
        ?.asString
        ?: return null
    if (!CHANGE_CURSOR_PATTERN.matches(changeCursor)) return null

    // This is the only accepted state where the risk-window list may be empty, and it needs empty
    // plan and instance arrays as well.
    val insufficientEvidence = state == ProactiveProtectionSnapshotState.LEARNING &&
        data.string("reason") == "insufficient_evidence" &&
        riskWindowsJson.size() == 0 &&
        plansJson.size() == 0 &&
        instancesJson.size() == 0

    // The `return null` inside these inline map lambdas returns from the whole decoder, so one
    // undecodable element rejects the snapshot.
    val riskWindows = riskWindowsJson.map { it.toProactiveRiskWindow() ?: return null }
    val plans = plansJson.map { it.toProactiveReminderPlan() ?: return null }
    val instances = instancesJson.map { it.toProactiveReminderInstance() ?: return null }
    val observationWindows = observationJson.map { it.toProactiveObservationWindow() ?: return null }
    val planReviews = reviewsJson.map { it.toProactivePlanReview() ?: return null }

    // Observation windows must have unique instance ids and ascending start times; sortedBy is
    // stable, so windows with equal start times pass in any order.
    if (observationWindows.map { it.instanceId }.toSet().size != observationWindows.size) return null
    if (observationWindows != observationWindows.sortedBy { it.startedAtMs }) return null
    if (planReviews.map { it.planId }.toSet().size != planReviews.size) return null
    // Every plan review must point at a plan id that is in the decoded plans list.
    if (planReviews.any { review -> plans.none { it.planId == review.planId } }) return null

    // A READY snapshot needs between one window and one per supported event type, all ELIGIBLE,
    // with unique event types and ids. Windows must follow the SUPPORTED_EVENT_TYPES order, so if
    // that list is [A, B] then windows ordered [B, A] are rejected. There may be at most one plan,
    // and instances must be unique, sorted by scheduled time and tied to that plan.
    val readyValid = state == ProactiveProtectionSnapshotState.READY &&
        data.string("reason") == "eligible_risk_window" &&
        riskWindows.size in 1..SUPPORTED_EVENT_TYPES.size &&
        riskWindows.all { it.status == ProactiveRiskWindowStatus.ELIGIBLE } &&
        riskWindows.map { it.eventType }.distinct().size == riskWindows.size &&
        riskWindows.map { it.riskWindowId }.distinct().size == riskWindows.size &&
        riskWindows.map { it.eventType } == riskWindows.map { it.eventType }
            .sortedBy { SUPPORTED_EVENT_TYPES.indexOf(it) } &&
        plans.size <= 1 &&
        instances.map { it.instanceId }.distinct().size == instances.size &&
        instances.map { it.decisionInstanceId }.distinct().size == instances.size &&
        instances == instances.sortedBy { it.scheduledAtMs } &&
        instances.all { instance -> plans.any { it.planId == instance.planId } }

    // A withdrawn window keeps the risk-window shape rules but needs every window to be
    // non-ELIGIBLE and no plans or instances.
    val learningValid = state == ProactiveProtectionSnapshotState.LEARNING &&
        data.string("reason") == "risk_window_withdrawn" &&
        riskWindows.size in 1..SUPPORTED_EVENT_TYPES.size &&
        riskWindows.all { it.status != ProactiveRiskWindowStatus.ELIGIBLE } &&
        riskWindows.map { it.eventType }.distinct().size == riskWindows.size &&
        riskWindows.map { it.riskWindowId }.distinct().size == riskWindows.size &&
        riskWindows.map { it.eventType } == riskWindows.map { it.eventType }
            .sortedBy { SUPPORTED_EVENT_TYPES.indexOf(it) } &&
        plansJson.size() == 0 &&
        instancesJson.size() == 0

    // The three accepted cases compare "reason" with different literals, so at most one of them
    // can hold for a payload.
    if (!insufficientEvidence && !readyValid && !learningValid) return null
    // Instant.parse accepts an ISO-8601 instant; a parse failure is caught by runCatching and
    // rejects the snapshot.
    val serverTimeMs = data.string("server_time")
        ?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
        ?: return null
    val gates = ProactiveProtectionGates(
        contractVersion = gatesObject.integer("contract_version") ?: return null,
        configVersion = gatesObject.long("config_version") ?: return null,
        riskWindowGeneration = gatesObject.boolean("proactive_risk_window_generation") ?: return null,
        planManagement = gatesObject.boolean("proactive_plan_management") ?: return null,
        instanceGeneration = gatesObject.boolean("proactive_instance_generation") ?: return null,
        androidDelivery = gatesObject.boolean("proactive_android_delivery") ?: return null,
    )
    val topContract = data.integer("contract_version") ?: return null
    val modelVersion = data.string("model_version") ?: return null
    val displayVersion = data.string("display_version") ?: return null
    // Both contract versions must be 1, the model and display versions are pinned to these strings
    // and config_version must be positive.
    if (
        topContract != 1 ||
        modelVersion != "proactive_protection_v1" ||
        displayVersion != "proactive_protection_display_v1" ||
        gates.contractVersion != 1 ||
        gates.configVersion <= 0L
    ) return null
    val snapshotVersion = data.long("snapshot_version")?.takeIf { it > 0L } ?: return null
    return ProactiveProtectionSnapshot(
        contractVersion = topContract,
        modelVersion = modelVersion,
        displayVersion = displayVersion,
        snapshotVersion = snapshotVersion,
        state = state,
        reason = requireNotNull(data.string("reason")),
        serverTimeMs = serverTimeMs,
        gates = gates,
        riskWindows = riskWindows,
        plans = plans,
        instances = instances,
        changeCursor = changeCursor,
        observationWindows = observationWindows,
        planReviews = planReviews,
    )
}

private fun JsonElement.toProactiveProtectionSnapshotV2(): ProactiveProtectionSnapshot? {
    if (!isJsonObject) return null
    val root = asJsonObject
    if (root.keySet() != setOf("code", "message", "data")) return null
    if (root.integer("code") != 200) return null
    val data = root.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    // The top-level v2 data keys and the capability and gate keys must all match their sets
    // exactly.
    if (data.keySet() != SNAPSHOT_V2_KEYS) return null
    val capabilities = data.get("capabilities")?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (capabilities.keySet() != CAPABILITY_KEYS) return null
    val dualChannelEnabled = capabilities.boolean("proactive_dual_channel_v1") ?: return null
    val gateObject = data.get("dual_channel_gates")?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (gateObject.keySet() != DUAL_CHANNEL_GATE_KEYS) return null
    val androidDelivery = gateObject.boolean("proactive_android_delivery") ?: return null
    val nativeTransport = gateObject.boolean("proactive_native_notification_delivery") ?: return null
    val homeInAppTransport = gateObject.boolean("proactive_home_in_app_delivery") ?: return null
    // The transport flags require android delivery, and with the capability off all three flags
    // must be false. For example, android=false with native=true is rejected, and capability=false
    // with any flag true is rejected.
    if ((!androidDelivery && (nativeTransport || homeInAppTransport)) || (!dualChannelEnabled && (androidDelivery || nativeTransport || homeInAppTransport))) return null
    val effectiveAtMs = gateObject.instantMillis("effective_at") ?: return null
    val summariesJson = data.get("channel_summaries")?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
    val summaries = summariesJson.map { it.toProactiveChannelSummary() ?: return null }
    // There may be at most one summary per instance, attempt and channel; the same instance may
    // still have one summary for each channel.
    if (summaries.map { Triple(it.instanceId, it.attempt, it.channel) }.distinctBy { it }
            .size != summaries.size) return null
    // Strip the v2-only fields and validate the rest as a v1 payload.
    val rewrittenRoot = root.deepCopy()
    val rewrittenData = rewrittenRoot.getAsJsonObject("data")
    rewrittenData.remove("capabilities")
    rewrittenData.remove("dual_channel_gates")
    rewrittenData.remove("channel_summaries")
    // Setting contract_version to 1 on data and on gates lets the copy pass the v1 version checks;
    // the original gates version is not checked here.
    rewrittenData.addProperty("contract_version", 1)
    rewrittenData.get("gates")?.takeIf { it.isJsonObject }?.asJsonObject?.addProperty("contract_version", 1) ?: return null
    // Any v1 failure, such as bad plans or a bad state/reason combination, also rejects the v2
    // payload.
    val baseline = rewrittenRoot.toProactiveProtectionSnapshotV1() ?: return null
    val dualChannel = ProactiveDualChannelSnapshot(
        admitted = dualChannelEnabled,
        androidDelivery = androidDelivery,
        nativeNotificationDelivery = nativeTransport,
        homeInAppDelivery = homeInAppTransport,
        effectiveAtMs = effectiveAtMs,
        channelSummaries = summaries,
    )
    // The version is set back to 2 on the snapshot and its gates, and the same dual-channel object
    // is attached in both places.
    return baseline.copy(
        contractVersion = 2,
        gates = baseline.gates.copy(
            contractVersion = 2,
            dualChannel = dualChannel,
        ),
        dualChannel = dualChannel,
    )
}
