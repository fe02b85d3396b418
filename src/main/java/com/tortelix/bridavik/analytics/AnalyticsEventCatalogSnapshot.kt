/*
 * Captures the analytics event catalog as a data snapshot and renders it as pretty-printed JSON
 * text, with events sorted by name.
 */
package com.tortelix.bridavik.analytics

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

data class AnalyticsEventCatalogSnapshot(
    val schemaVersion: Int,
    val platform: String,
    val sourceOfTruth: String,
    val events: List<AnalyticsEventDefinition>,
) {
    companion object {
        fun build(): AnalyticsEventCatalogSnapshot {
            return AnalyticsEventCatalogSnapshot(
                schemaVersion = 1,
                platform = "android",
                sourceOfTruth = "typed_analytics_facts",
                events = AnalyticsEventCatalog.definitions.sortedBy { definition -> definition.eventName },
            )
        }

        fun render(): String {
            // Field names become snake_case (sourceOfTruth becomes source_of_truth). HTML escaping
            // is turned off so characters such as < stay literal, and a final newline ends the
            // text.
            return GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .create()
                .toJson(build())
                .plus("\n")
        }
    }
}
