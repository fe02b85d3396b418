/*
 * Holds a fixed experience context and flattens it into a snake_case keyed map for analytics.
 */
package com.tortelix.bridavik.analytics.experience

data class FrozenExperienceContext(
    val schemaVersion: Int,
    val platform: String,
    val experienceKey: String,
    val staticRevision: Int,
    val staticContentHash: String,
    val localeKey: String,
    val variantKey: String,
    val dependencyRevisions: Map<String, String>,
    val effectiveSurfaceHash: String,
    val resolution: String
) {
    /**
     * buildMap keeps insertion order, so keys come out in this order, and Int fields stay numbers.
     */
    fun analyticsValue(): Map<String, Any> = buildMap {
        put("schema_version", schemaVersion)
        put("platform", platform)
        put("experience_key", experienceKey)
        put("static_revision", staticRevision)
        put("static_content_hash", staticContentHash)
        put("locale_key", localeKey)
        put("variant_key", variantKey)
        // toMap hands out a separate copy rather than this object's own map instance.
        put("dependency_revisions", dependencyRevisions.toMap())
        put("effective_surface_hash", effectiveSurfaceHash)
        put("resolution", resolution)
    }
}
