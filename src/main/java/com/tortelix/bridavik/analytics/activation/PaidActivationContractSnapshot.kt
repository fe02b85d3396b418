/*
 * Assembles the Android paid activation contract and serializes it to JSON. build fills a snapshot
 * from the companion constants and from PaidActivationContractCatalog's common field lists and
 * events, sorting the events by name. render calls build itself, so callers need only render for
 * the text. Gson then turns each Kotlin property name into the matching snake_case JSON key.
 */
package com.tortelix.bridavik.analytics.activation

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

data class PaidActivationContractSnapshot(
    val schemaVersion: Int,
    val platform: String,
    val contractScope: String,
    val sourceOfTruth: String,
    val firstSupportedAppVersion: String,
    val firstSupportedAppBuild: String,
    val requiredDefinitionKeys: List<String>,
    val commonEventFields: List<PaidActivationContractField>,
    val commonContextFields: List<PaidActivationContractField>,
    val commonProperties: List<PaidActivationContractField>,
    val events: List<PaidActivationEventContract>,
) {
    companion object {
        const val SCHEMA_VERSION = 1
        const val PLATFORM = "android"
        const val FIRST_SUPPORTED_APP_VERSION = "1.2.119"
        const val FIRST_SUPPORTED_APP_BUILD = "119"
        val REQUIRED_DEFINITION_KEYS =
            listOf(
                "android_app_intro_diagnostics",
                "android_onboarding_diagnostics",
                "android_paid_activation",
                "android_paywall_checkout_diagnostics",
                "android_registration_diagnostics",
            )

        /**
         * Sorting by eventName keeps the event order in the output fixed even if the catalog's
         * order changes.
         */
        fun build(): PaidActivationContractSnapshot =
            PaidActivationContractSnapshot(
                schemaVersion = SCHEMA_VERSION,
                platform = PLATFORM,
                contractScope = "paid_activation",
                sourceOfTruth = "typed_paid_activation_facts",
                firstSupportedAppVersion = FIRST_SUPPORTED_APP_VERSION,
                firstSupportedAppBuild = FIRST_SUPPORTED_APP_BUILD,
                requiredDefinitionKeys = REQUIRED_DEFINITION_KEYS,
                commonEventFields = PaidActivationContractCatalog.commonEventFields,
                commonContextFields = PaidActivationContractCatalog.commonContextFields,
                commonProperties = PaidActivationContractCatalog.commonProperties,
                events =
                    PaidActivationContractCatalog.events
                        .sortedBy { it.eventName },
            )

        /**
         * LOWER_CASE_WITH_UNDERSCORES turns firstSupportedAppBuild into first_supported_app_build.
         * Because nulls are not serialized, a null enumValues is left out rather than written as
         * null. HTML characters such as < and & stay unescaped, and the text ends with one
         * newline.
         */
        fun render(): String =
            GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .create()
                .toJson(build())
                .plus('\n')
    }
}
