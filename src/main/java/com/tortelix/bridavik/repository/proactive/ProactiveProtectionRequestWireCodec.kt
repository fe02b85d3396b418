/*
 * Serializes each proactive-protection request type into a snake_case JSON string by filling a
 * Gson JsonObject and calling toString. Five of the six builders stamp contract version 1 together
 * with fixed model and display identifiers; the channel receipt builder uses contract version 2
 * and omits both identifiers. The plan preview, action candidate and create-plan builders always
 * write every field. The plan and instance command builders write a nullable field only when it is
 * non-null, and some write a flag only when it is true, so the server sees a missing key rather
 * than null or false. Enum values are sent as lowercase constant names, and epoch milliseconds are
 * sent as ISO-8601 UTC strings.
 */
package com.tortelix.bridavik.repository.proactive

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.time.Instant
import java.util.Locale

/**
 * Wire JSON 把后端字段写成 snake_case，这里集中做显式映射。
 */

internal fun ProactivePlanPreviewRequest.toWireJson(): String {
    // Weekdays are copied in list order, so an empty list is still sent as "selected_weekdays": []
    // and the key is never left out.
    val weekdayArray = JsonArray()
    selectedWeekdays.forEach { weekdayArray.add(it) }
    return JsonObject().apply {
        addProperty("contract_version", 1)
        addProperty("model_version", "proactive_protection_v1")
        addProperty("display_version", "proactive_protection_display_v1")
        addProperty("risk_window_id", riskWindowId)
        addProperty("expected_risk_window_revision", expectedRiskWindowRevision)
        addProperty("selected_local_minute", selectedLocalMinute)
        addProperty("selected_day_offset", selectedDayOffset)
        add("selected_weekdays", weekdayArray)
        addProperty("night_confirmed", nightConfirmed)
    }.toString()
}

/**
 * Sends only the version markers and the risk window identity with its expected revision, with no
 * selection fields.
 */
internal fun ProactiveActionCandidatesRequest.toWireJson(): String {
    return JsonObject().apply {
        addProperty("contract_version", 1)
        addProperty("model_version", "proactive_protection_v1")
        addProperty("display_version", "proactive_protection_display_v1")
        addProperty("risk_window_id", riskWindowId)
        addProperty("expected_risk_window_revision", expectedRiskWindowRevision)
    }.toString()
}

internal fun ProactiveCreatePlanRequest.toWireJson(): String {
    val weekdayArray = JsonArray()
    selectedWeekdays.forEach { weekdayArray.add(it) }
    return JsonObject().apply {
        addProperty("contract_version", 1)
        addProperty("model_version", "proactive_protection_v1")
        addProperty("display_version", "proactive_protection_display_v1")
        addProperty("request_id", requestId)
        addProperty("risk_window_id", riskWindowId)
        addProperty("expected_risk_window_revision", expectedRiskWindowRevision)
        addProperty(
            "expected_personalization_consent_version",
            expectedPersonalizationConsentVersion
        )
        addProperty("candidate_set_revision", candidateSetRevision)
        addProperty("action_key", actionKey)
        addProperty("selected_local_minute", selectedLocalMinute)
        addProperty("selected_day_offset", selectedDayOffset)
        add("selected_weekdays", weekdayArray)
        addProperty("night_confirmed", nightConfirmed)
        // These four values are fixed here; no field on the request can change them, so every
        // create-plan call sends consent as true with neutral privacy and app-only delivery.
        addProperty("basis_accepted", true)
        addProperty("plan_consent", true)
        addProperty("privacy_mode", "neutral")
        addProperty("delivery_mode", "app_only")
        addProperty("delivery_installation_id", deliveryInstallationId)
    }.toString()
}

internal fun ProactivePlanCommandRequest.toWireJson(): String {
    return JsonObject().apply {
        addProperty("contract_version", 1)
        addProperty("model_version", "proactive_protection_v1")
        addProperty("display_version", "proactive_protection_display_v1")
        addProperty("request_id", requestId)
        addProperty("expected_version", expectedVersion)
        // Locale.ROOT keeps lowercasing the same on every device locale, so an enum constant named
        // FOO_BAR is always sent as "foo_bar".
        addProperty("command", command.name.lowercase(Locale.ROOT))
        pauseKind?.let { addProperty("pause_kind", it.name.lowercase(Locale.ROOT)) }
        // Each boolean flag in this builder is written only when true; a false flag leaves the key
        // out rather than sending false.
        if (closeConfirmed) addProperty("close_confirmed", true)
        deliveryInstallationId?.let { addProperty("delivery_installation_id", it) }
        if (editConfirmed) addProperty("edit_confirmed", true)
        renewalMode?.let { addProperty("renewal_mode", it.name.lowercase(Locale.ROOT)) }
        if (renewalConfirmed) addProperty("renewal_confirmed", true)
        candidateSetRevision?.let { addProperty("candidate_set_revision", it) }
        actionKey?.let { addProperty("action_key", it) }
        selectedLocalMinute?.let { addProperty("selected_local_minute", it) }
        selectedDayOffset?.let { addProperty("selected_day_offset", it) }
        // A null list leaves the key out, while a non-null empty list is sent as an empty array.
        selectedWeekdays?.let { weekdays ->
            val weekdayArray = JsonArray()
            weekdays.forEach { weekdayArray.add(it) }
            add("selected_weekdays", weekdayArray)
        }
        // nightConfirmed is nullable, so unlike the flags above, a non-null false is sent as an
        // explicit false.
        nightConfirmed?.let { addProperty("night_confirmed", it) }
        privacyMode?.let { addProperty("privacy_mode", it) }
        if (basisAccepted) addProperty("basis_accepted", true)
        if (planConsent) addProperty("plan_consent", true)
        if (resumeConfirmed) addProperty("resume_confirmed", true)
        observedTimezone?.let { addProperty("observed_timezone", it) }
        if (transferConfirmed) addProperty("transfer_confirmed", true)
    }.toString()
}

internal fun ProactiveInstanceCommandRequest.toWireJson(): String {
    return JsonObject().apply {
        addProperty("contract_version", 1)
        addProperty("model_version", "proactive_protection_v1")
        addProperty("display_version", "proactive_protection_display_v1")
        addProperty("request_id", requestId)
        addProperty("expected_version", expectedVersion)
        addProperty("command", command.name.lowercase(Locale.ROOT))
        addProperty("delivery_installation_id", deliveryInstallationId)
        openSource?.let { addProperty("open_source", it) }
        reason?.let { addProperty("reason", it) }
        // Epoch milliseconds are turned into an ISO-8601 UTC string; 0 becomes
        // "1970-01-01T00:00:00Z".
        snoozeUntilMs?.let {
            addProperty("snooze_until", Instant.ofEpochMilli(it).toString())
        }
    }.toString()
}

internal fun ProactiveChannelReceiptRequest.toWireJson(): String {
    return JsonObject().apply {
        // This is the only builder that sends contract version 2 and leaves out model_version and
        // display_version.
        addProperty("contract_version", 2)
        addProperty("request_id", requestId)
        addProperty("observed_version", observedVersion)
        addProperty("plan_id", planId)
        addProperty("plan_revision", planRevision)
        // The request field attempt is sent under the key attempt_no.
        addProperty("attempt_no", attempt)
        addProperty("delivery_installation_id", deliveryInstallationId)
        addProperty("channel", channel.name.lowercase(Locale.ROOT))
        addProperty("event", event.name.lowercase(Locale.ROOT))
        reason?.let { addProperty("reason", it) }
        // occurred_at is always present; 1500 ms becomes "1970-01-01T00:00:01.500Z".
        addProperty("occurred_at", Instant.ofEpochMilli(occurredAtMs).toString())
    }.toString()
}
