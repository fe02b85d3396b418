/*
 * Freezes a governed experience's exposure into a FrozenExperienceContext. It looks up the
 * manifest by key and keeps only the supplied dependency revisions that the manifest marks as
 * material. It then hashes a canonical text made of the bundle keys, the static revision, the kept
 * dependencies and, if any dependency is missing, an unresolved marker.
 */
package com.tortelix.bridavik.analytics.experience

class ExperienceContextFactory(private val bundle: ExperienceManifestBundle) {
    fun freezeExposure(
        experienceKey: String,
        dependencyRevisions: Map<String, String> = emptyMap()
    ): FrozenExperienceContext {
        // singleOrNull fails both when no manifest matches and when two manifests share the key.
        val snapshot = bundle.manifests.singleOrNull { it.experienceKey == experienceKey }
            ?: error("Unknown governed experience: $experienceKey")
        // Trimming comes before the filters, so " a " matches dependency "a", and blank values are
        // dropped. Sorting makes the hash independent of the caller's map order.
        val supplied = dependencyRevisions
            .mapKeys { (key, _) -> key.trim() }
            .mapValues { (_, value) -> value.trim() }
            .filterKeys { it in snapshot.materialDependencies }
            .filterKeys { it.isNotEmpty() }
            .filterValues { it.isNotEmpty() }
            .toSortedMap()
        // With material dependencies {a, b} and only a supplied, this is false, so the resolution
        // is "reached_unresolved".
        val complete = supplied.keys == snapshot.materialDependencies.toSet()
        // appendLine ends every entry with a newline, so the exact text and its order decide
        // effectiveSurfaceHash.
        val canonical = buildString {
            appendLine("platform=${bundle.platform}")
            appendLine("experience_key=${snapshot.experienceKey}")
            appendLine("static_revision=${snapshot.revision}")
            appendLine("static_content_hash=${snapshot.contentHash}")
            appendLine("locale_key=${bundle.localeKey}")
            appendLine("variant_key=${bundle.variantKey}")
            supplied.forEach { (key, value) -> appendLine("dependency.$key=$value") }
            if (!complete) appendLine("resolution=reached_unresolved")
        }
        return FrozenExperienceContext(
            schemaVersion = 1,
            platform = bundle.platform,
            experienceKey = snapshot.experienceKey,
            staticRevision = snapshot.revision,
            staticContentHash = snapshot.contentHash,
            localeKey = bundle.localeKey,
            variantKey = bundle.variantKey,
            dependencyRevisions = supplied,
            effectiveSurfaceHash = canonical.sha256(),
            resolution = if (complete) "resolved" else "reached_unresolved"
        )
    }
}
