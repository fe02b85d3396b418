/*
 * Describes one platform's experience manifests with shared locale and variant keys. It finds
 * which experiences watch a changed path and renders the bundle as pretty snake_case JSON.
 */
package com.tortelix.bridavik.analytics.experience

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

data class ExperienceManifestBundle(
    val schemaVersion: Int,
    val platform: String,
    val localeKey: String,
    val variantKey: String,
    val manifests: List<ExperienceManifestSnapshot>
) {
    fun affectedExperienceKeys(relativePath: String): Set<String> {
        // Backslashes become slashes, so Windows-style paths are compared in the same form.
        val changed = relativePath.replace('\\', '/')
        return manifests.filter { manifest ->
            manifest.watchedSources.any { ExperienceManifestCatalogKt.matchesPath(it, changed) }
        }.mapTo(LinkedHashSet()) { it.experienceKey }
    }

    /**
     * The naming policy turns fields such as localeKey into locale_key.
     */
    fun render(): String = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .setPrettyPrinting()
        .disableHtmlEscaping()
        .create()
        .toJson(copy(manifests = manifests.sortedBy { it.experienceKey })) + "\n"
}
