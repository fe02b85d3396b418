/*
 * Keeps one paid-activation flow row in the analytics queue database and turns stage facts,
 * diagnostic facts and identity changes into flow updates plus analytics events handed to an
 * outbox. Each write path reads the stored row, checks whether it is still active, builds the
 * updated row, then saves it and enqueues the event inside one Room transaction, so a thrown error
 * rolls both back. Entry points first pass through the optional upload gate. A frozen billing
 * offer is stored in the same row so that later price quotes can be checked against it.
 */
package com.tortelix.bridavik.analytics.activation

import androidx.room.withTransaction
import com.tortelix.bridavik.analytics.AnalyticsContextPolicy
import com.tortelix.bridavik.analytics.createAnalyticsEvent
import com.tortelix.bridavik.analytics.experience.AcquisitionPolicyRevision
import com.tortelix.bridavik.analytics.experience.ExperienceContextFactory
import com.tortelix.bridavik.analytics.experience.ExperienceManifestCatalog
import com.tortelix.bridavik.analytics.experience.FrozenExperienceContext
import com.tortelix.bridavik.analytics.model.AnalyticsEvent
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase
import com.tortelix.bridavik.analytics.queue.AnalyticsUploadGate
import com.google.gson.Gson
import java.time.Instant
import java.util.Locale

class PersistentPaidActivationFlow(
    internal val database: AnalyticsQueueDatabase,
    internal val gson: Gson,
    private val anonymousId: () -> String,
    internal val now: () -> Instant,
    internal val newId: () -> String,
    private val outbox: PaidActivationOutbox,
    private val uploadGate: AnalyticsUploadGate? = null,
    private val experienceContextFactory: ExperienceContextFactory = ExperienceContextFactory(ExperienceManifestCatalog.snapshot()),
    private val experienceDependencyRevisions: () -> Map<String, String> = {
        mapOf("acquisition_policy" to AcquisitionPolicyRevision.revision)
    }
) : PaidActivationFlow, PaidActivationDiagnosticCommandExecutor, PaidActivationBillingOfferExecutor {
    private companion object {
        /**
         * Seven days in milliseconds (604,800,000); a flow untouched for that long is no longer
         * treated as active.
         */
        const val FLOW_INACTIVITY_TIMEOUT_MILLIS = 7L * 24 * 60 * 60 * 1000
        /**
         * A frozen billing offer expires 900 seconds (15 minutes) after it is frozen.
         */
        const val BILLING_OFFER_TTL_SECONDS = 900L
    }

    // Shares this class's Gson and experience factory, so frozen contexts and offers are written
    // and read with the same mapping.
    private val experienceMapper = PaidActivationExperienceMapper(gson, experienceContextFactory, experienceDependencyRevisions)

    // Every fact maps to a catalog stage; only registration and paid activation also pass a user
    // id, which binds the flow to that user.
    override suspend fun record(fact: PaidActivationStageFact): PaidActivationResult = withStorageWrite { when (fact) {
        PaidActivationStageFact.AppFirstOpen -> recordStage(PaidActivationStageCatalog.APP_FIRST_OPEN)
        PaidActivationStageFact.OnboardingEntered -> recordStage(PaidActivationStageCatalog.ONBOARDING_ENTERED)
        PaidActivationStageFact.OnboardingCompleted -> recordStage(PaidActivationStageCatalog.ONBOARDING_COMPLETED)
        is PaidActivationStageFact.RegisterCompleted -> recordStage(PaidActivationStageCatalog.REGISTER_COMPLETED.copy(entry = registrationEntry(fact.method)), fact.userId)
        is PaidActivationStageFact.PaywallViewed -> recordStage(PaidActivationStageCatalog.PAYWALL_VIEWED.copy(entry = signupEntry(fact.signupEntry)))
        is PaidActivationStageFact.CheckoutStarted -> recordStage(PaidActivationStageCatalog.CHECKOUT_STARTED.copy(entry = signupEntry(fact.signupEntry)))
        is PaidActivationStageFact.PurchaseCompletedClient -> recordStage(PaidActivationStageCatalog.PURCHASE_COMPLETED_CLIENT.copy(entry = signupEntry(fact.signupEntry)))
        is PaidActivationStageFact.PaidAccountActivated -> recordStage(PaidActivationStageCatalog.PAID_ACCOUNT_ACTIVATED, fact.userId)
    } }

    // Each call draws a fresh event id, so repeating the same fact produces two events.
    override suspend fun diagnose(fact: PaidActivationDiagnosticFact): PaidActivationResult = withStorageWrite {
        diagnose(fact) { newId() }
    }

    // Uses the caller's command id as the event id, so the outbox can recognise a command that is
    // replayed.
    override suspend fun diagnoseCommand(fact: PaidActivationDiagnosticFact, commandId: String): PaidActivationResult = withStorageWrite {
        diagnose(fact) { commandId }
    }

    override suspend fun freezeBillingOffer(
        tiers: List<BillingOfferTierSnapshot>,
        billingOfferRevision: String,
        partnerOfferRevision: String,
        discountPercent: Int
    ): FrozenBillingOfferSnapshot? = withOfferStorageWrite { database.withTransaction {
        val dao = database.paidActivationDao()
        val now = now()
        val storedFlow = dao.flow()
        // With no active flow, a recovered flow is started under the first-open key; it is saved
        // only if an offer is actually frozen.
        val flow = activeAt(storedFlow, now)
            ?: newRecoveredFlow(newId(), now, PaidActivationStageCatalog.APP_FIRST_OPEN.key, newId())
        // The factory keeps the active tiers in sort order; with no valid tier it gives null and
        // nothing is stored.
        val frozen = BillingOfferSnapshotFactory.freeze(tiers, billingOfferRevision, partnerOfferRevision, discountPercent)
            ?.copy(expiresAtMillis = now.plusSeconds(BILLING_OFFER_TTL_SECONDS).toEpochMilli())
            ?: return@withTransaction null
        // Replaces any offer frozen earlier; the flow's stage, sequence and status stay as they
        // were.
        val updated = flow.copy(
            billingOfferSnapshotJson = gson.toJson(frozen),
            updatedAtMillis = now.toEpochMilli()
        )
        saveCurrentFlow(dao, storedFlow, updated)
        frozen
    } }

    override suspend fun validateBillingQuote(amount: Long, fee: Long, currencyCode: String): BillingQuoteValidation {
        // Reads the stored row directly, outside any transaction or gate, and does not check
        // whether the flow is active or timed out.
        val flow = database.paidActivationDao().flow() ?: return BillingQuoteValidation.Unresolved
        val offer = experienceMapper.billingOfferSnapshot(flow) ?: return BillingQuoteValidation.Unresolved
        // The currency is trimmed and upper-cased first, so " usd " is compared as "USD"; the
        // offer's expiry is checked against the current time.
        return offer.validateQuote(amount, fee, currencyCode.trim().uppercase(Locale.ROOT), now().toEpochMilli())
    }

    override suspend fun reconcile(fact: PaidActivationIdentityFact): PaidActivationResult = withStorageWrite {
        try {
            // The transaction is what rolls back a partial termination; any exception is reported
            // as unavailable storage.
            database.withTransaction { reconcileIdentity(fact) }
        } catch (e: Exception) {
            PaidActivationResult.StorageUnavailable
        }
    }

    internal suspend fun reconcileIdentity(fact: PaidActivationIdentityFact): PaidActivationResult {
        val dao = database.paidActivationDao()
        // Uses only the stored status, not the inactivity timeout, so a flow that has gone stale
        // but is still marked active can be terminated here.
        val flow = dao.flow() ?: return PaidActivationResult.NoChange(PaidActivationNoChangeReason.NoActiveFlow)
        if (flow.status != "active") return PaidActivationResult.NoChange(PaidActivationNoChangeReason.FlowAlreadyTerminated)
        return when (fact) {
            // Signing out keeps the flow and its bound user, so the same user can continue after
            // signing back in.
            PaidActivationIdentityFact.SignedOut -> PaidActivationResult.NoChange(PaidActivationNoChangeReason.IdentityPreserved)
            // Termination is final: activeAt never returns a terminated row, so the next stage
            // starts a new flow.
            PaidActivationIdentityFact.AccountRemoved -> terminateFlow(dao, flow)
            is PaidActivationIdentityFact.Authenticated -> if (flow.boundUserId == fact.userId) PaidActivationResult.NoChange(PaidActivationNoChangeReason.IdentityAlreadyMatched) else terminateFlow(dao, flow)
        }
    }

    internal suspend fun recordStage(
        stage: PaidActivationStage,
        bindingUserId: Long? = null,
        appliedEffect: PaidActivationEffect = PaidActivationEffect.StageRecorded
    ): PaidActivationResult = try {
        // Any exception inside the transaction, including a failed check on the outbox or on
        // insert, undoes the row write and becomes StorageUnavailable.
        database.withTransaction { persistStage(stage, bindingUserId, appliedEffect) }
    } catch (e: Exception) {
        PaidActivationResult.StorageUnavailable
    }

    private suspend fun persistStage(
        stage: PaidActivationStage,
        bindingUserId: Long?,
        appliedEffect: PaidActivationEffect
    ): PaidActivationResult {
        val dao = database.paidActivationDao()
        val now = now()
        val storedFlow = dao.flow()
        val currentFlow = activeAt(storedFlow, now)
        val recordedKeys = currentFlow?.let { recordedStageKeys(it) } ?: emptySet()
        // Runs before the duplicate check, so a user mismatch terminates the flow even when the
        // incoming stage is a repeated first open.
        validateIdentityTransition(dao, currentFlow, stage, bindingUserId)?.let { return it }
        // Any stored flow counts as having seen first open, unless the active one never recorded it.
        val firstOpenRecorded = storedFlow != null &&
            (currentFlow == null || recordedKeys.contains(PaidActivationStageCatalog.APP_FIRST_OPEN.key))
        if (stage == PaidActivationStageCatalog.APP_FIRST_OPEN && firstOpenRecorded) return PaidActivationResult.NoChange(PaidActivationNoChangeReason.DuplicateStage)
        return persistAppliedStage(dao, storedFlow, currentFlow, recordedKeys, stage, bindingUserId, appliedEffect, now)
    }

    private suspend fun persistAppliedStage(
        dao: PaidActivationDao,
        storedFlow: PaidActivationFlowEntity?,
        currentFlow: PaidActivationFlowEntity?,
        recordedKeys: Set<String>,
        stage: PaidActivationStage,
        bindingUserId: Long?,
        appliedEffect: PaidActivationEffect,
        now: Instant
    ): PaidActivationResult {
        // A flow id, anonymous id and recovery flag are taken from the active flow when there is
        // one; otherwise they are newly created.
        val flowInstanceId = currentFlow?.flowInstanceId ?: newId()
        val eventId = newId()
        val flowAnonymousId = currentFlow?.anonymousId ?: anonymousId()
        // A new flow that does not start at first open is a recovered one.
        val recovered = currentFlow?.recovered ?: (stage != PaidActivationStageCatalog.APP_FIRST_OPEN)
        val stageKeys = recordedKeys + stage.key
        // New flows start at sequence 1; the stored nextSequence is always one past the last
        // sequence handed out.
        val sequence = currentFlow?.nextSequence ?: 1L
        // The entry experience context is frozen only when a flow is created, and later stages
        // reuse it.
        val frozenBase = currentFlow ?: newFlowIdentity(flowInstanceId, flowAnonymousId, stage.key, eventId, recovered, now)
        val experienceClientKey = experienceMapper.experienceKey(stage)
        val flow = experienceMapper.withFrozenExperience(frozenBase, experienceClientKey)
        val properties = buildMap<String, Any> {
            put("flow_instance_id", flowInstanceId)
            put("flow_sequence", sequence)
            put("origin", stage.origin)
            put("entry", stage.entry)
            stage.paywallReason?.let { put("paywall_reason", it) }
            stage.provider?.let { put("provider", it) }
            stage.entitlementStatus?.let { put("entitlement_status", it) }
            stage.subscriptionSource?.let { put("subscription_source", it) }
        }
        val event = createAnalyticsEvent(
            flowAnonymousId, stage.key, bindingUserId ?: currentFlow?.boundUserId, properties,
            now.toString(), eventId,
            experienceContext = experienceMapper.experienceEnvelope(flow, experienceClientKey)
        )
        val updated = PaidActivationFlowEntity(
            flowInstanceId = flowInstanceId,
            anonymousId = flowAnonymousId,
            lastStageKey = stage.key,
            lastStageClientEventId = eventId,
            recordedStageKeysJson = gson.toJson(stageKeys),
            nextSequence = sequence + 1,
            recovered = recovered,
            boundUserId = currentFlow?.boundUserId ?: bindingUserId,
            status = if (stage.terminal) "completed" else "active",
            entryExperienceContextJson = flow.entryExperienceContextJson,
            realizedSurfaceChainJson = flow.realizedSurfaceChainJson,
            billingOfferSnapshotJson = flow.billingOfferSnapshotJson,
            createdAtMillis = currentFlow?.createdAtMillis ?: now.toEpochMilli(),
            updatedAtMillis = now.toEpochMilli()
        )
        // Whether the save is an update or an insert depends on whether any row was read, not on
        // the flow id, so a replacement flow overwrites the old row through an update.
        saveCurrentFlow(dao, storedFlow, updated)
        // If the outbox refuses the submission, check throws and the surrounding transaction
        // undoes the saved row.
        check(outbox.enqueue(PaidActivationOutboxSubmission(event, flowInstanceId, sequence)))
        return PaidActivationResult.Applied(appliedEffect)
    }

    private fun newFlowIdentity(
        flowInstanceId: String,
        anonymousId: String,
        stageKey: String,
        eventId: String,
        recovered: Boolean,
        now: Instant
    ): PaidActivationFlowEntity {
        // Every new flow freezes its entry context under the fixed client key
        // "android_paid_activation", whatever stage started it.
        val context: FrozenExperienceContext = experienceMapper.freeze("android_paid_activation")
        return PaidActivationFlowEntity(
            flowInstanceId = flowInstanceId,
            anonymousId = anonymousId,
            lastStageKey = stageKey,
            lastStageClientEventId = eventId,
            recovered = recovered,
            entryExperienceContextJson = gson.toJson(context),
            createdAtMillis = now.toEpochMilli(),
            updatedAtMillis = now.toEpochMilli()
        )
    }

    // A recovered flow always gets a fresh anonymous id and is flagged recovered.
    internal fun newRecoveredFlow(
        flowInstanceId: String,
        now: Instant,
        stageKey: String,
        eventId: String
    ): PaidActivationFlowEntity = newFlowIdentity(flowInstanceId, anonymousId(), stageKey, eventId, true, now)

    internal suspend fun diagnose(
        fact: PaidActivationDiagnosticFact,
        eventIdSource: () -> String
    ): PaidActivationResult = try {
        database.withTransaction { persistDiagnostic(fact, eventIdSource) }
    } catch (e: Exception) {
        PaidActivationResult.StorageUnavailable
    }

    private suspend fun persistDiagnostic(
        fact: PaidActivationDiagnosticFact,
        eventIdSource: () -> String
    ): PaidActivationResult {
        val dao = database.paidActivationDao()
        val now = now()
        val storedFlow = dao.flow()
        val active = activeAt(storedFlow, now)
        // A promotion-channel observation never opens a flow; any other diagnostic with no active
        // flow creates a recovered flow named after the diagnostic key.
        if (fact is PaidActivationDiagnosticFact.PromotionChannelObserved && active == null) {
            return PaidActivationResult.NoChange(PaidActivationNoChangeReason.NoActiveFlow)
        }
        val mapping = fact.spec()
        val flowInstanceId = active?.flowInstanceId ?: newId()
        val eventId = eventIdSource()
        val flow = active ?: newRecoveredFlow(flowInstanceId, now, mapping.diagnosticKey, eventId)
        val experienceClientKey = experienceMapper.experienceKey(mapping)
        val updated = experienceMapper.withFrozenExperience(flow, experienceClientKey)
        // Unlike stages, the event is enqueued before the row is saved; the transaction still
        // makes both succeed or fail together.
        check(outbox.enqueue(PaidActivationOutboxSubmission(buildDiagnosticEvent(updated, mapping, eventId, now, experienceClientKey))))
        saveCurrentFlow(dao, storedFlow, updated.copy(
            nextSequence = updated.nextSequence + 1,
            updatedAtMillis = now.toEpochMilli()
        ))
        return PaidActivationResult.Applied(PaidActivationEffect.DiagnosticRecorded)
    }

    private fun buildDiagnosticEvent(
        flow: PaidActivationFlowEntity,
        mapping: PaidActivationDiagnosticMapping,
        eventId: String,
        now: Instant,
        experienceClientKey: String
    ): AnalyticsEvent = createAnalyticsEvent(
        flow.anonymousId, mapping.diagnosticKey, mapping.userId ?: flow.boundUserId, mapping.toProperties(flow),
        now.toString(), eventId,
        contextPolicy = if (mapping.promotionObservation != null) AnalyticsContextPolicy.CLIENT_VERSION_ONLY else AnalyticsContextPolicy.DEFAULT,
        experienceContext = if (mapping.promotionObservation == null) experienceMapper.experienceEnvelope(flow, experienceClientKey) else null
    )

    // The contract's entry values: the signup entry of the paywall stages, the registration method
    // of register_completed (a third party by its normalized provider code).
    private fun signupEntry(entry: PaidActivationSignupEntry): String = when (entry) {
        PaidActivationSignupEntry.Account -> "signup_account"
        PaidActivationSignupEntry.ThirdParty -> "signup_third_party"
    }

    // A third-party provider code is trimmed and lower-cased, so " ExampleId " becomes
    // "exampleid".
    private fun registrationEntry(method: PaidActivationRegistrationMethod): String = when (method) {
        PaidActivationRegistrationMethod.Account -> "account"
        is PaidActivationRegistrationMethod.ThirdParty -> method.provider.trim().lowercase(Locale.ROOT)
    }

    // The stored JSON array becomes a set, so repeated keys count once and order is lost.
    private fun recordedStageKeys(flow: PaidActivationFlowEntity): Set<String> =
        gson.fromJson(flow.recordedStageKeysJson, Array<String>::class.java).toSet()

    internal suspend fun saveCurrentFlow(dao: PaidActivationDao, storedFlow: PaidActivationFlowEntity?, updated: PaidActivationFlowEntity) {
        if (storedFlow != null) {
            dao.updateFlow(updated)
        } else {
            // An insert that returns -1 throws here, which rolls back the enclosing transaction
            // and is reported as unavailable storage.
            check(dao.insertFlow(updated) != -1L)
        }
    }

    private suspend fun terminateFlow(dao: PaidActivationDao, flow: PaidActivationFlowEntity): PaidActivationResult {
        // Writes the termination time as the update time and keeps the other fields.
        dao.updateFlow(flow.copy(status = "terminated", updatedAtMillis = now().toEpochMilli()))
        return PaidActivationResult.Applied(PaidActivationEffect.FlowTerminated)
    }

    // The comparison is strict: a flow last updated exactly seven days ago is already inactive.
    internal fun activeAt(flow: PaidActivationFlowEntity?, now: Instant): PaidActivationFlowEntity? =
        flow?.takeIf { it.status == "active" && now.toEpochMilli() - it.updatedAtMillis < FLOW_INACTIVITY_TIMEOUT_MILLIS }

    private suspend fun validateIdentityTransition(
        dao: PaidActivationDao,
        flow: PaidActivationFlowEntity?,
        stage: PaidActivationStage,
        boundUserId: Long?
    ): PaidActivationResult? {
        // Zero or negative user ids are rejected before anything is read or written.
        if (boundUserId != null && boundUserId <= 0) return PaidActivationResult.Rejected(PaidActivationRejectionReason.InvalidIdentity)
        // When a different user arrives on an active flow, the flow is terminated and that result
        // is returned, so the incoming stage is not recorded.
        if (boundUserId != null && flow?.boundUserId != null && flow.boundUserId != boundUserId) return if (flow.status == "active") terminateFlow(dao, flow) else PaidActivationResult.Rejected(PaidActivationRejectionReason.FlowNotActive)
        // A terminal stage needs a binding user equal to the flow's bound user; with no flow, or
        // an unbound flow, a non-null binding is rejected.
        if (stage.terminal && flow?.boundUserId != boundUserId) return PaidActivationResult.Rejected(PaidActivationRejectionReason.InvalidTransition)
        return null
    }

    // With no gate the action runs directly; a null result from the gate means the write was
    // refused and becomes StorageUnavailable.
    private suspend fun withStorageWrite(action: suspend () -> PaidActivationResult): PaidActivationResult {
        val gate = uploadGate ?: return action()
        return gate.withStorageWrite(action) ?: PaidActivationResult.StorageUnavailable
    }

    // Here a refused write just gives null, so callers of freezeBillingOffer cannot tell it apart
    // from having no valid tier.
    private suspend fun <T> withOfferStorageWrite(action: suspend () -> T): T? {
        val gate = uploadGate ?: return action()
        return gate.withStorageWrite(action)
    }
}
