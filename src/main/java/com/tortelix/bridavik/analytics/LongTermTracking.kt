/*
 * Turns free-form failure messages into fixed analytics error codes and adds standard flow
 * properties to tracked stages. Each normalizer lowercases the message, treats null as empty and
 * tests its keyword rules in order, so the first match wins and unmatched text gets a fallback
 * code. Stage properties come from a fixed table keyed by stage key, and the caller's properties
 * are applied last.
 */
package com.tortelix.bridavik.analytics

import java.util.UUID

/**
 * True when any keyword is a substring of the message, and false when no keywords are given;
 * callers pass a message that is already lowercased.
 */
private fun containsAny(message: String, vararg keywords: String): Boolean {
    return keywords.any { message.contains(it) }
}

/**
 * Plain formatting: 12 gives "12_month", and zero or negative counts are not rejected.
 */
fun billingPeriodForMonths(months: Int): String {
    return "${months}_month"
}

/**
 * Rule order decides overlaps: a message containing both "timeout" and "503" yields "timeout". The
 * pay-params rule needs both of its substrings.
 */
fun normalizeBillingOrderErrorCode(message: String?): String {
    val normalized = message.orEmpty().lowercase()
    return when {
        "timeout" in normalized || "超时" in normalized -> "timeout"
        "pay" in normalized && "参数" in normalized -> "invalid_pay_params"
        "网络" in normalized || "network" in normalized || "连接" in normalized -> "network_error"
        "server" in normalized || "服务" in normalized || "500" in normalized || "503" in normalized -> "server_error"
        else -> "order_create_failed"
    }
}

/**
 * "activity" is tested first, so a message naming both an activity and the payment SDK yields
 * "activity_unavailable". A null message gives "checkout_launch_failed".
 */
fun normalizeBillingLaunchErrorCode(message: String?): String {
    val normalized = message.orEmpty().lowercase()
    return when {
        "activity" in normalized -> "activity_unavailable"
        "支付宝" in normalized || "alipay" in normalized -> "sdk_launch_failed"
        "timeout" in normalized || "超时" in normalized -> "timeout"
        "网络" in normalized || "network" in normalized -> "network_error"
        else -> "checkout_launch_failed"
    }
}

private fun conversionStandard(): BusinessStageStandard =
    BusinessStageStandard("conversion", "activation_to_paid_account", "android_register_first")

/**
 * Stages missing from this table fall back to defaultBusinessStageStandard. Entries built with two
 * arguments pass no flow variant.
 */
private val businessStageStandards: Map<String, BusinessStageStandard> = buildMap {
    listOf(
        LongTermTrackingCatalog.Stages.appFirstOpen.key,
        LongTermTrackingCatalog.Stages.onboardingEntered.key,
        LongTermTrackingCatalog.Stages.onboardingCompleted.key,
        LongTermTrackingCatalog.Stages.registerCompleted.key,
        LongTermTrackingCatalog.Stages.paywallViewed.key,
        LongTermTrackingCatalog.Stages.checkoutStarted.key,
        LongTermTrackingCatalog.Stages.purchaseCompletedClient.key,
        LongTermTrackingCatalog.Stages.paidAccountActivated.key,
    ).forEach { put(it, conversionStandard()) }
    put(
        LongTermTrackingCatalog.Stages.refundIntentStarted.key,
        BusinessStageStandard("refund", "refund_intent"),
    )
    listOf(
        LongTermTrackingCatalog.Stages.emergencyHelpStarted.key,
        LongTermTrackingCatalog.Stages.emergencyHelpResolved.key,
    ).forEach { put(it, BusinessStageStandard("usage", "emergency_help")) }
    put(
        LongTermTrackingCatalog.Stages.communityHelpRequested.key,
        BusinessStageStandard("usage", "community_support"),
    )
    put(
        LongTermTrackingCatalog.Stages.recoveryRecommendationCompleted.key,
        BusinessStageStandard("retention", "recovery_recommendation"),
    )
    listOf(
        LongTermTrackingCatalog.Stages.proactiveEligible.key,
        LongTermTrackingCatalog.Stages.proactiveInvitationAvailable.key,
        LongTermTrackingCatalog.Stages.proactivePlanActivated.key,
        LongTermTrackingCatalog.Stages.proactivePlanState.key,
        LongTermTrackingCatalog.Stages.proactivePlanControl.key,
        LongTermTrackingCatalog.Stages.proactiveInstanceState.key,
        LongTermTrackingCatalog.Stages.proactiveInstanceOpened.key,
        LongTermTrackingCatalog.Stages.proactiveActionStarted.key,
        LongTermTrackingCatalog.Stages.proactiveActionCompleted.key,
        LongTermTrackingCatalog.Stages.proactiveOutcomeRecorded.key,
    ).forEach { put(it, BusinessStageStandard("usage", "proactive_protection")) }
}
private val defaultBusinessStageStandard =
    BusinessStageStandard("usage", "daily_core_usage")

fun standardBusinessStageProperties(
    stage: LongTermStageSpec,
    properties: Map<String, Any?>,
): Map<String, Any?> {
    // The lookup uses only the stage key: paywallViewed's key gets the conversion standard, and an
    // unlisted key gets daily_core_usage.
    val standard = businessStageStandards[stage.key] ?: defaultBusinessStageStandard
    return buildMap {
        put("analysis_system", standard.analysisSystem)
        put("event_role", "stage")
        put("flow_key", standard.flowKey)
        standard.flowVariant?.let { put("flow_variant", it) }
        // Reuses the caller's non-null flow_instance_id, otherwise a new random UUID, so each call
        // without one starts a separate flow instance.
        put("flow_instance_id", properties["flow_instance_id"] ?: UUID.randomUUID().toString())
        // Applied last, so any caller key, including analysis_system or event_role, overrides the
        // standard values above.
        putAll(properties)
    }
}

fun normalizeSignupErrorCode(message: String?): String {
    val normalized = message.orEmpty().lowercase()
    return when {
        // Verification is checked before "exists", so a message mentioning both yields
        // "invalid_verification_code". Null or unmatched messages give "request_failed".
        containsAny(normalized, "验证码", "verification") -> "invalid_verification_code"
        containsAny(normalized, "已存在", "exists", "注册过") -> "account_exists"
        containsAny(normalized, "timeout", "超时") -> "timeout"
        containsAny(normalized, "网络", "network", "连接") -> "network_error"
        containsAny(normalized, "server", "服务", "500", "503") -> "server_error"
        else -> "request_failed"
    }
}

/**
 * Any code not listed, including "request_failed", gets the generic failure message.
 */
fun signupErrorMessage(errorCode: String): String =
    when (errorCode) {
        "invalid_verification_code" -> "验证码无效或已过期，请重新获取"
        "account_exists" -> "该账号已注册，请直接登录"
        "timeout" -> "请求超时，请稍后重试"
        "network_error" -> "网络连接失败，请检查网络后重试"
        "server_error" -> "服务暂时不可用，请稍后重试"
        else -> "注册失败，请稍后重试"
    }

fun normalizeDailyCheckupErrorCode(message: String?): String =
    when {
        "empty" in message.orEmpty().lowercase() || "至少选择" in message.orEmpty() -> "empty_selection"
        else -> "submit_failed"
    }
