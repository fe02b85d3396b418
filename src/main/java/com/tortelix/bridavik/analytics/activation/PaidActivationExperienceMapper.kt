/*
 * Freezes experience contexts for a paid-activation flow and stores them as JSON inside the flow
 * entity. Stages and diagnostic origins map to experience keys. `freeze` asks the context factory
 * to freeze a key, passing only the dependency revisions that key's manifest names.
 * `withFrozenExperience` writes the entry context and grows the realized surface chain, and
 * `experienceEnvelope` reads both back as analytics values.
 */
package com.tortelix.bridavik.analytics.activation

import com.tortelix.bridavik.analytics.experience.ExperienceContextFactory
import com.tortelix.bridavik.analytics.experience.ExperienceManifestCatalog
import com.tortelix.bridavik.analytics.experience.FrozenExperienceContext
import com.google.gson.Gson

class PaidActivationExperienceMapper(
    private val gson: Gson,
    private val contextFactory: ExperienceContextFactory,
    private val dependencyRevisions: () -> Map<String, String>,
) {
    /**
     * Stage keys not listed fall back to the general paid-activation key, which the methods below
     * treat as the entry context.
     */
    fun experienceKey(stage: PaidActivationStage): String = when (stage.key) {
        "register_completed" -> "android_registration"
        "onboarding_entered", "onboarding_completed" -> "android_onboarding"
        "paywall_viewed", "checkout_started", "purchase_completed_client" -> "android_paywall_checkout"
        else -> "android_paid_activation"
    }

    fun experienceKey(mapping: PaidActivationDiagnosticMapping): String = when (mapping.origin) {
        "app_intro" -> "android_app_intro"
        "auth" -> "android_registration"
        "onboarding" -> "android_onboarding"
        else -> "android_paywall_checkout"
    }

    private fun entryExperience(entity: PaidActivationFlowEntity): FrozenExperienceContext {
        // Stored JSON that is null, blank or "{}" counts as missing, so a fresh entry context is
        // frozen with the flow's billing offer.
        return entity.entryExperienceContextJson
            ?.takeIf { it.isNotBlank() && it != "{}" }
            ?.let { gson.fromJson(it, FrozenExperienceContext::class.java) }
            ?: freeze("android_paid_activation", billingOfferSnapshot(entity))
    }

    private fun realizedSurfaceChain(entity: PaidActivationFlowEntity): List<FrozenExperienceContext> {
        val values = gson.fromJson(entity.realizedSurfaceChainJson, Array<FrozenExperienceContext>::class.java)
        // A null parse result becomes an empty chain.
        return values?.toList().orEmpty()
    }

    fun billingOfferSnapshot(flow: PaidActivationFlowEntity): FrozenBillingOfferSnapshot? {
        return flow.billingOfferSnapshotJson
            ?.takeIf { it.isNotBlank() && it != "{}" }
            ?.let { runCatching { gson.fromJson(it, FrozenBillingOfferSnapshot::class.java) }.getOrNull() }
    }

    fun experienceEnvelope(flow: PaidActivationFlowEntity, experienceKey: String): Map<String, Any?> {
        val entry = entryExperience(flow)
        val chain = realizedSurfaceChain(flow)
        // The general key reads the entry context. Other keys take the latest chain element with
        // that key, or a fresh freeze when the chain has none.
        val current = if (experienceKey == "android_paid_activation") {
            entry
        } else {
            chain.lastOrNull { it.experienceKey == experienceKey } ?: freeze(experienceKey, billingOfferSnapshot(flow))
        }
        return mapOf(
            "entry" to entry.analyticsValue(),
            "current" to current.analyticsValue(),
            "realized_surface_chain" to chain.map { it.analyticsValue() },
        )
    }

    fun withFrozenExperience(
        flow: PaidActivationFlowEntity,
        experienceKey: String,
    ): PaidActivationFlowEntity {
        val entry = entryExperience(flow)
        if (experienceKey == "android_paid_activation") {
            // Only the entry context is written here, and the chain JSON stays as stored.
            return flow.copy(entryExperienceContextJson = gson.toJson(entry))
        }
        val chain = realizedSurfaceChain(flow).toMutableList()
        val frozen = freeze(experienceKey, billingOfferSnapshot(flow))
        val existingIndex = chain.indexOfFirst { it.experienceKey == experienceKey }
        // A key already in the chain is appended again only when its latest hash differs. For
        // example, [A h1] stays as it is on h1 but becomes [A h1, A h2] on h2.
        if (existingIndex < 0) {
            chain += frozen
        } else if (chain.last { it.experienceKey == experienceKey }.effectiveSurfaceHash != frozen.effectiveSurfaceHash) {
            chain += frozen
        }
        return flow.copy(
            entryExperienceContextJson = gson.toJson(entry),
            realizedSurfaceChainJson = gson.toJson(chain),
        )
    }

    fun freeze(
        experienceKey: String,
        billingOffer: FrozenBillingOfferSnapshot? = null,
    ): FrozenExperienceContext {
        // `single` throws unless exactly one manifest in the catalog snapshot has this key.
        val manifest = ExperienceManifestCatalog.snapshot().manifests.single { it.experienceKey == experienceKey }
        // Offer revisions replace any same-named entries from `dependencyRevisions`, because the
        // right-hand map wins in `plus`.
        val rawDependencies = dependencyRevisions() + listOfNotNull(
            billingOffer?.billingOfferRevision?.let { "billing_offer" to it },
            billingOffer?.partnerOfferRevision?.let { "partner_offer" to it },
        ).toMap()
        // Only dependencies that the manifest names and that have a revision are kept. For
        // example, manifest [billing_offer, x] with {billing_offer: r1} yields {billing_offer:
        // r1}.
        val materialDependencies = manifest.materialDependencies.mapNotNull { dependency ->
            rawDependencies[dependency]?.let { dependency to it }
        }.toMap()
        return contextFactory.freezeExposure(experienceKey, materialDependencies)
    }
}
