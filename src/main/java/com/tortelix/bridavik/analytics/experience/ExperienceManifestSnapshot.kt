/*
 * Holds one revision of an experience manifest as plain immutable data: identity, content hash,
 * minimum supported app release, surface facts and dependencies.
 */
package com.tortelix.bridavik.analytics.experience

data class ExperienceManifestSnapshot(
    val experienceKey: String,
    val revision: Int,
    val contentHash: String,
    val surfaceScopeVersion: Int,
    val firstSupportedAppVersion: String,
    val firstSupportedAppBuild: String,
    val changeSummary: String,
    val surfaceFacts: Map<String, String>,
    val materialDependencies: List<String>,
    val watchedSources: List<String>
)
