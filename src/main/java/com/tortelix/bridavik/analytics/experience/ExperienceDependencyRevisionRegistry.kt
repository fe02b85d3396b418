/*
 * Keeps dependency revisions by name. It always includes the acquisition policy, adds a legal
 * document revision when one is non-blank after trimming, and snapshots them sorted by key.
 */
package com.tortelix.bridavik.analytics.experience

import java.util.concurrent.ConcurrentHashMap

class ExperienceDependencyRevisionRegistry(
    legalDocumentRevision: String = ""
) {
    private val revisions = ConcurrentHashMap<String, String>().apply {
        put("acquisition_policy", AcquisitionPolicyRevision.revision)
        legalDocumentRevision.trim().takeIf(String::isNotEmpty)?.let {
            put("legal_document", it)
        }
    }

    fun snapshot(): Map<String, String> = revisions.toSortedMap()
}
