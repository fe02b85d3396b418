/*
 * Turns each kind of typed button analytics request into a flat map of snake_case property names
 * to values for one analytics fact. Enum-like fields are sent as their wireValue, and some keys
 * carry fixed strings rather than request data. One kind hands its quality to
 * longTermChangeProperties instead of building the map here.
 */
package com.tortelix.bridavik.analytics

/**
 * The when has no else branch but is used as the return value, so the compiler needs every subtype
 * of TypedAnalyticsButtonRequest to be matched, and a new subtype will not build until it gets a
 * branch here. Values may be null: completion_source is null when completionSource is null.
 * EmergencyActionAnalyticsRequest yields an empty map. HomeDailyCheckup and Checkin both hard-code
 * activity_id as check_up.
 */
fun TypedAnalyticsButtonRequest.factProperties(): Map<String, Any?> =
    when (this) {
        is SignupAnalyticsRequest -> mapOf(
            "signup_method" to signupMethod.wireValue,
            "has_verification_code" to hasVerificationCode,
        )
        is PaywallActionAnalyticsRequest -> mapOf(
            "paywall_type" to paywallType.wireValue,
            "paywall_reason" to paywallReason,
        )
        is CheckoutAnalyticsRequest -> mapOf(
            "tier_id" to tierId,
            "billing_period" to billingPeriod,
            "paywall_type" to paywallType.wireValue,
            "paywall_reason" to paywallReason,
        )
        is OnboardingStartAnalyticsRequest -> mapOf("button_area" to "primary_cta")
        is ActivityCardOpenAnalyticsRequest -> mapOf(
            "activity_id" to activityId,
            "activity_title" to activityTitle,
            "category_id" to categoryId,
            "section_id" to sectionId,
            "source_screen" to sourceScreen,
            "is_emergency" to isEmergency,
            "is_emergency_top" to isEmergencyTop,
        )
        is HomeDailyCheckupAnalyticsRequest -> mapOf(
            "activity_id" to "check_up",
            "button_area" to buttonArea,
        )
        is CheckinAnalyticsRequest -> mapOf(
            "mode" to mode.wireValue,
            "activity_id" to "check_up",
            "selected_count" to selectedCount,
            "contains_porn" to containsPorn,
            "contains_masturbation" to containsMasturbation,
            "had_completed_checkin_today" to hadCompletedCheckinToday,
            "completion_source" to completionSource?.wireValue,
        )
        is MemberCenterSubscribeAnalyticsRequest ->
            mapOf("target_page" to AnalyticsScreen.SUBSCRIPTION.wireValue)
        is CheckinReminderToggleAnalyticsRequest -> mapOf("enabled" to enabled)
        is CheckinReminderTimeAnalyticsRequest -> mapOf(
            "hour" to hour,
            "minute" to minute,
        )
        is RefundUserIdCopyAnalyticsRequest -> mapOf("has_user_id" to hasUserId)
        is RefundGroupJoinAnalyticsRequest -> mapOf("launched" to launched)
        is EmergencyActionAnalyticsRequest -> emptyMap()
        is LongTermChangeAnalyticsRequest -> longTermChangeProperties(quality)
        is AiChatAnalyticsRequest -> mapOf(
            "message_length" to messageLength,
            "history_message_count" to historyMessageCount,
        )
    }
