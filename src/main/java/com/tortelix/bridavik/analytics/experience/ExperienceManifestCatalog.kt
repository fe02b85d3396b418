/*
 * Builds five fixed Android experience manifests and fingerprints each one. snapshot() gathers
 * them into one bundle that shares the surface scope version, platform, locale and variant. Each
 * per-experience builder passes its key, revision, change summary, field map, dependency names,
 * owned paths and first supported release into manifest(). manifest() writes shared constants and
 * caller values into newline-separated key=value text in a fixed order, hashes it with SHA-256,
 * and returns a snapshot holding the digest and sorted copies of the inputs. Nothing changes
 * between calls, so repeated snapshots yield identical digests.
 */
package com.tortelix.bridavik.analytics.experience

import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/** Android-owned experience manifests; each digest covers the canonical manifest text built in [manifest]. */
object ExperienceManifestCatalog {
    /**
     * The schema version goes only into the hashed text and never into the snapshot, so changing
     * it alters every digest while every other snapshot field stays the same.
     */
    private const val SCHEMA_VERSION = 1; private const val SURFACE_SCOPE_VERSION = 1
    /**
     * These three values go into every manifest's hashed text and into the bundle, so editing any
     * of them changes all five digests at once.
     */
    private const val PLATFORM = "android"; private const val LOCALE_KEY = "zh-CN"; private const val VARIANT_KEY = "control"
    /**
     * Only the app intro manifest uses this default, because it passes no release; the other four
     * builders pass their own.
     */
    private val BASELINE_FIRST_SUPPORTED_RELEASE = FirstSupportedRelease("1.2.119", "119")
    /**
     * Each key becomes the experience_key line of the hashed text and the first field of its
     * snapshot, so renaming one changes that manifest's digest.
     */
    const val APP_INTRO = "android_app_intro"; const val ONBOARDING = "android_onboarding"
    const val REGISTRATION = "android_registration"; const val PAYWALL_CHECKOUT = "android_paywall_checkout"
    const val PAID_ACTIVATION = "android_paid_activation"

    /**
     * The bundle keeps the manifests in the order of this list, and each call rebuilds them and
     * recomputes every digest.
     */
    fun snapshot(): ExperienceManifestBundle = ExperienceManifestBundle(
        SURFACE_SCOPE_VERSION, PLATFORM, LOCALE_KEY, VARIANT_KEY,
        listOf(appIntroManifest(), onboardingManifest(), registrationManifest(), paywallManifest(), paidActivationManifest()),
    )

    /**
     * Text order is fixed: ten header lines in the order written, then the map entries sorted by
     * key, then an optional dependency line. Every line ends in a newline, including the last. For
     * app intro the text starts
     * "schema_version=1\nplatform=android\nexperience_key=android_app_intro\nrevision=1\n".
     */
    private fun manifest(experienceKey: String, revision: Int, changeSummary: String, map: Map<String, String>, materialDependencies: List<String> = emptyList(), ownedPaths: List<String>, release: FirstSupportedRelease = BASELINE_FIRST_SUPPORTED_RELEASE): ExperienceManifestSnapshot {
        val fields = buildString {
            append("schema_version=$SCHEMA_VERSION\n"); append("platform=$PLATFORM\n"); append("experience_key=$experienceKey\n")
            append("revision=$revision\n"); append("locale_key=$LOCALE_KEY\n"); append("variant_key=$VARIANT_KEY\n")
            append("surface_scope_version=$SURFACE_SCOPE_VERSION\n")
            append("first_supported_app_version=${release.appVersion}\n"); append("first_supported_app_build=${release.appBuild}\n")
            append("change_summary=$changeSummary\n")
            // Sorting by key means insertion order in the callers' maps never affects the digest.
            // For app intro the order is asset_digest, asset_root, completion, controls,
            // copy_digest, empty_state, module_order, page_count, route.
            map.toSortedMap().forEach { (k, v) -> append("$k=$v\n") }
            // An empty list writes no line at all. Otherwise names are sorted and comma-joined,
            // and duplicates are kept. For example, ("partner_offer", "billing_offer") becomes
            // "material_dependencies=billing_offer,partner_offer".
            if (materialDependencies.isNotEmpty()) append("material_dependencies=${materialDependencies.sorted().joinToString(",")}\n")
        }
        // ownedPaths is sorted and stored but never written into the hashed text, so editing owned
        // paths leaves the digest unchanged. The stored map and dependency list use the same
        // sorted order as the hashed text.
        return ExperienceManifestSnapshot(experienceKey, revision, sha256(fields), SURFACE_SCOPE_VERSION, release.appVersion, release.appBuild, changeSummary, map.toSortedMap(), materialDependencies.sorted(), ownedPaths.sorted())
    }

    /**
     * Revision 1 with the baseline release and no material dependencies. The asset and copy digest
     * values are opaque strings that feed the manifest hash like any other field.
     */
    private fun appIntroManifest(): ExperienceManifestSnapshot {
        return manifest(APP_INTRO, 1, "Baseline App Intro content and navigation", sortedMapOf(
            "asset_root" to "app_intro", "module_order" to "module1,module2,module3,module4,module5",
            "page_count" to "24", "controls" to "back,skip,next",
            "completion" to "complete_on_last_page_next;skip_completes", "empty_state" to "No intro content found",
            "asset_digest" to "92ba76f9b996d1680b7c8ef7da9f10297a9ec41cc1bc8c5aeb9ae0ca31284cee",
            "copy_digest" to "2f0d47adfe40aaa9e0bcf97d77575d9767838142eb606d5ab1bf5d381ec557da",
            "route" to "app_intro",
        ), ownedPaths = listOf(
            "app/src/main/assets/app_intro/**",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/onboarding/AppIntroContentLoader.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/onboarding/AppIntroScreen.kt",
        ))
    }

    /**
     * Unlike map keys, list order is kept when joined into route_order, so reordering routes
     * changes the onboarding digest. The list holds 18 routes, which matches the literal
     * page_count of "18". That count is not derived from the list, so both must be edited
     * together.
     */
    private val ONBOARDING_ROUTE_ORDER = listOf(
        "android.onboarding.welcome", "android.onboarding.addiction_stats",
        "android.onboarding.you_are_not_alone", "android.onboarding.quiz_intro",
        "android.onboarding.quiz_phase_1", "android.onboarding.motivation_goals",
        "android.onboarding.quiz_phase_2", "android.onboarding.name_input",
        "android.onboarding.assessment_processing", "android.onboarding.assessment_complete_result",
        "android.onboarding.personal_stats", "android.onboarding.dependency_score",
        "android.onboarding.symptoms_selection", "android.onboarding.symptoms_recovery",
        "android.onboarding.commitment", "android.onboarding.notification_permission",
        "android.onboarding.support_us", "android.onboarding.plan_success",
    )

    /**
     * Revision 6 with release 166 and no material dependencies, so its text has no dependency
     * line. permission_timing names one of the routes in ONBOARDING_ROUTE_ORDER as a plain string.
     */
    private fun onboardingManifest(): ExperienceManifestSnapshot =
        manifest(ONBOARDING, 6, "Remove the standalone channel-code page from onboarding; attribution is resolved at registration", sortedMapOf(
            "route_order" to ONBOARDING_ROUTE_ORDER.joinToString(","),
            "back_semantics" to "navigate_to_previous_observed_step",
            "completion" to "plan_success_next",
            "permission_timing" to "android.onboarding.notification_permission",
            "page_count" to "18",
            "recovery_copy" to "mood_tracking_and_daily_habits",
            "sensitive_answers" to "excluded",
            "copy_revision" to "you_are_not_alone_channel_code_addiction_stats_pre_experiment",
            "cta_layout" to "three_steps_primary_cta_pre_experiment",
            "channel_step" to "absent_channel_page_register_owns_optional_field",
        ), ownedPaths = listOf(
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/navigation/OnboardingFlowCoordinator.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/assessment/**",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/onboarding/CommitmentScreen.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/onboarding/MotivationGoalsScreen.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/onboarding/NameInputScreen.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/onboarding/NotificationPermissionScreen.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/onboarding/PlanSuccessScreen.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/onboarding/WelcomeScreen.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/onboarding/YouAreNotAloneScreen.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/subscription/SupportUsScreen.kt",
        ), release = FirstSupportedRelease("1.2.166", "166"))

    /**
     * The two unnamed lists are positional: ("legal_document") is materialDependencies and the
     * next list is ownedPaths. The non-ASCII copy in the values is hashed as UTF-8 bytes, so any
     * change to that copy changes the digest. Revision 3, release 174.
     */
    private fun registrationManifest(): ExperienceManifestSnapshot =
        manifest(REGISTRATION, 3, "Retry HTTP 503 for QQ transport or response failures, WeChat responses missing errcode, and email verification store outages. Show local server-busy copy for third-party 5xx and local verification-code copy when email verification retries are exhausted. Document account, QQ, and WeChat registration.", sortedMapOf(
            "route" to "register", "methods" to "account,qq,wechat",
            "qq_provider_unavailable" to "retryable_http_503_local_copy:服务器繁忙，请稍后重试",
            "wechat_provider_response_missing_errcode" to "retryable_http_503_local_copy:服务器繁忙，请稍后重试",
            "email_verification_store_unavailable" to "retryable_http_503_then_invalid_verification_code_local_copy:验证码无效或已过期，请重新获取",
            "channel_code" to "optional_register_field_ulink_prefill_user_editable_empty_skips",
            "account_error_copy" to "local_copy_from_normalized_error_code",
            "third_party_error_copy" to "http_400_can_show_server_message;http_5xx_local_copy",
            "legal_revision_source" to "release_injected_immutable_revision",
            "legal_open" to "explicit_user_action",
            "completion" to "backend_registration_success",
        ), listOf("legal_document"), listOf(
            "app/build.gradle.kts",
            "app/src/main/java/com/tortelix/bridavik/analytics/experience/ExperienceDependencyRevisionRegistry.kt",
            "app/src/main/java/com/tortelix/bridavik/di/AnalyticsModule.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/register/**",
            "app/src/main/java/com/tortelix/bridavik/ui/viewmodels/auth/**",
            "app/src/main/java/com/tortelix/bridavik/network/api/AuthApiService.kt",
            "app/src/main/java/com/tortelix/bridavik/network/repository/AuthRepository.kt",
        ), release = FirstSupportedRelease("1.2.174", "174"))

    /**
     * Revision 5, release 168, with dependencies that sort to "billing_offer,partner_offer". The
     * "locale" field is its own literal and does not read LOCALE_KEY, so changing the shared
     * locale leaves this field as it is.
     */
    private fun paywallManifest(): ExperienceManifestSnapshot =
        manifest(PAYWALL_CHECKOUT, 5, "Insert an achievement static preview between the paywall hero and plan sheet, with a next-page hero CTA and unchanged checkout offer", sortedMapOf(
            "route" to "subscription", "plan_sheet_visual" to "warm_white_green_pixel_matched_v2",
            "controls" to "contact_developer,plan_sheet,confirm,preview_back",
            "checkout_offer" to "frozen_visible_offer",
            "offer_revision" to "content_derived_tiers_and_discount",
            "offer_expiry" to "15_minutes_then_restart_flow",
            "locale" to "zh-CN", "currency" to "CNY",
            "default_selection" to "offer_default", "quote_mismatch" to "reject_mismatch_expired_or_unresolved",
            "pay_channel_selection" to "explicit_alipay_or_wechat_before_confirm",
            "pay_channel_icons" to "alipay_wechat_brand_assets",
            "existing_membership" to "manual_settings_stays;gate_returns_home;pending_payment_returns_home",
            "social_proof" to "absent",
            "hero_primary_cta" to "next_page_then_achievement_preview",
            "achievement_preview" to "static_sample_png_fit_between_hero_and_plan_sheet_no_caption",
            "preview_cta" to "restart_journey_copy_opens_plan_sheet",
            "achievement_preview_back" to "returns_to_hero_without_checkout",
        ), listOf("billing_offer", "partner_offer"), listOf(
            "app/src/main/java/com/tortelix/bridavik/analytics/activation/BillingOfferSnapshot.kt",
            "app/src/main/java/com/tortelix/bridavik/analytics/experience/ExperienceDependencyRevisionRegistry.kt",
            "app/src/main/java/com/tortelix/bridavik/di/AnalyticsModule.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/subscription/PaywallPalette.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/subscription/SubscriptionAchievementPreview.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/subscription/SubscriptionCheckoutLauncher.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/subscription/SubscriptionCouponHelpers.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/subscription/SubscriptionEntryPolicy.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/subscription/SubscriptionHeroComponents.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/subscription/SubscriptionModels.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/subscription/SubscriptionPlanContent.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/subscription/SubscriptionPricingHelpers.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/subscription/SubscriptionScreen.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/viewmodels/billing/**",
            "app/src/main/java/com/tortelix/bridavik/network/api/BillingApiService.kt",
            "app/src/main/java/com/tortelix/bridavik/network/repository/BillingRepository.kt",
            "app/src/main/res/drawable-nodpi/paywall_achievement_preview.png",
        ), release = FirstSupportedRelease("1.2.168", "168"))

    /**
     * Eight stages, joined in this order into the paid activation "topology" field, so reordering
     * them changes that digest.
     */
    private val PAID_ACTIVATION_TOPOLOGY = listOf("app_first_open", "onboarding_entered", "onboarding_completed", "register_completed", "paywall_viewed", "checkout_started", "purchase_completed_client", "paid_account_activated")

    /**
     * Revision 2, release 159, one dependency. The existing_membership value repeats the paywall
     * literal word for word; the two are separate strings, so editing one does not update the
     * other.
     */
    private fun paidActivationManifest(): ExperienceManifestSnapshot =
        manifest(PAID_ACTIVATION, 2, "Distinguish existing membership from completed payment without changing eight-stage topology", sortedMapOf(
            "denominator" to "entry_revision_at_app_first_open",
            "entry_seam" to "app_first_open",
            "realized_surface_chain" to "ordered_frozen_surface_transitions_per_subfunnel",
            "preexisting_paid" to "excluded",
            "existing_membership" to "manual_settings_stays;gate_returns_home;pending_payment_returns_home",
            "terminal" to "paid_account_activated",
            "topology" to PAID_ACTIVATION_TOPOLOGY.joinToString(","),
        ), listOf("acquisition_policy"), listOf(
            "app/src/main/java/com/tortelix/bridavik/analytics/activation/**",
            "app/src/main/java/com/tortelix/bridavik/analytics/experience/ExperienceDependencyRevisionRegistry.kt",
            "app/src/main/java/com/tortelix/bridavik/di/AnalyticsModule.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/navigation/OnboardingFlowCoordinator.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/subscription/SubscriptionScreen.kt",
            "app/src/main/java/com/tortelix/bridavik/ui/features/auth/screens/register/**",
        ), release = FirstSupportedRelease("1.2.159", "159"))

    /**
     * A fresh digest instance is created on every call, so no state is shared between calls. Each
     * byte is formatted as two lowercase hex digits, with negative bytes taken as unsigned, giving
     * 64 characters per digest.
     */
    private fun sha256(input: String): String = MessageDigest.getInstance("SHA-256")
        .digest(input.toByteArray(StandardCharsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
