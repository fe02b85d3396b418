/*
 * Reads, gates and stores frozen next decisions for behavior episodes, as extensions on
 * RoomBehaviorEpisodeLifecycle. frozenNextDecision loads the cached head row for an episode and
 * decodes it with decodeNextDecision, which checks the frozen source against the resolved one.
 * contextResolution then turns a record-bearing result into NoDecision codes when basis denial,
 * consent or current-context checks fail. The in-memory maps pendingBasisDenials (key
 * "userId:insightId") and withheldDecisions (key "userId:instanceId") hold expiry millis compared
 * against clock.now(); hydrateBasisDenial writes them and the authorization checks read them, so
 * hydration must run before those checks see stored denials. prepareNextDecision,
 * refreshDecisionPermissions and replaceCorrectedDecision persist results, and nextDecisionOutcome
 * maps resolutions to LifecycleOutcome.
 */
package com.tortelix.bridavik.repository.behavior

import androidx.room.withTransaction
import com.tortelix.bridavik.domain.behavior.CurrentContextSnapshot
import com.tortelix.bridavik.domain.behavior.NextDecisionCommandKind
import com.tortelix.bridavik.domain.behavior.NextDecisionPhase
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import kotlinx.coroutines.flow.update

/**
 * Adds fallback commands to a Ready or NoDecision result whose decision is not freshly actionable
 * or has an in-memory pending basis denial. Fresh means the resolved source matches the generation
 * source, the phase is READY, a next decision can start, and now lies inclusively in the window;
 * with window 1000..2000, now 2000 is fresh and 2001 is not.
 */
suspend fun RoomBehaviorEpisodeLifecycle.availableContinuation(
    resolution: NextDecisionResolution, source: ResolvedLifecycleSource
): NextDecisionResolution {
    // A resolution that carries no record comes back unchanged.
    val record = resolution.recordOrNull() ?: return resolution
    // Without a separate generation source, the record's own frozen source is the one compared.
    val generationSource = resolution.generationSource ?: record.instance.source
    val sessionActive = recommendationSource.canStartNextDecision()
    val freshReady = source.matches(generationSource) &&
            record.state.phase == NextDecisionPhase.READY &&
            sessionActive &&
            clock.now().let { now ->
                generationSource.windowStartedAt <= now && now <= generationSource.windowExpiresAt
            }
    // CONTINUE, CHOOSE and RESTART are always offered. START and SWITCH are considered only while
    // no next decision can start: START is left out when a fixed start stays available, and SWITCH
    // is left out for the fixed v1 model.
    val commands = buildSet {
        add(NextDecisionCommandKind.CONTINUE)
        add(NextDecisionCommandKind.CHOOSE)
        add(NextDecisionCommandKind.RESTART)
        if (!sessionActive) {
            if (!fixedStartAvailableWhileClosed(record)) add(NextDecisionCommandKind.START)
            if (record.instance.modelVersion != "server_next_decision_fixed_v1") add(NextDecisionCommandKind.SWITCH)
        }
    }
    // Only Ready and NoDecision are copied, with the set union so existing commands are not
    // duplicated; any other resolution type falls through unchanged.
    if (!freshReady || basisPendingInMemory(record)) {
        when (resolution) {
            is NextDecisionResolution.Ready -> return resolution.copy(
                allowedCommands = resolution.allowedCommands + commands
            )
            is NextDecisionResolution.NoDecision -> return resolution.copy(
                allowedCommands = resolution.allowedCommands + commands
            )
            else -> Unit
        }
    }
    return resolution
}

/**
 * Returns an expectation only when there is an active context session, the record has a personal
 * basis, currentContexts allows the session, the contextual denial is authorized and retained, and
 * the basis is not already denied. The expectation pins the instance id, state version and
 * session.
 */
suspend fun RoomBehaviorEpisodeLifecycle.basisDenialExpectation(
    ref: BehaviorEpisodeSourceRef,
    record: NextDecisionRecord,
    resolution: NextDecisionResolution
): ExpectedBasisDenial? {
    val session = activeContextSession(ref.user.value) ?: return null
    val pending = basisDenialPending(record)
    // Counts as already denied when a withhold entry is live and no denial is pending, or when the
    // result is itself basis_denied and nothing is pending.
    val alreadyDenied = basisDenied(record, pending) ||
        (resolution is NextDecisionResolution.NoDecision && resolution.code == "basis_denied" && !pending)
    return if (record.instance.personalBasis != null && currentContexts?.sessionAllowed(session) == true &&
        contextualBasisDenialAuthorized(record) && contextualBasisRetained(record) && !alreadyDenied
    ) ExpectedBasisDenial(ref, record.instance.id, record.state.version, session) else null
}

/**
 * Pending means the stored denial expiry for this user and insight is strictly after now. A
 * missing currentContexts or expiry is read as 0L, and a record with no personal basis is never
 * pending.
 */
suspend fun RoomBehaviorEpisodeLifecycle.basisDenialPending(record: NextDecisionRecord) =
    if (record.instance.personalBasis == null) false
    else (currentContexts?.basisDenialExpiry(
        record.instance.userId,
        record.instance.personalBasis.outcomes.insightId
    ) ?: 0L) > clock.now()

/**
 * A live withhold entry counts as a denial only when no denial is pending for the same record.
 */
fun RoomBehaviorEpisodeLifecycle.basisDenied(
    record: NextDecisionRecord, pending: Boolean
) = !pending && basisWithheld(record)

/**
 * Reads the in-memory expiry under "userId:insightId". With no personal basis, the template writes
 * "null" in place of the insight id. The key matches hydrateBasisDenial's only when ref.user
 * equals the record's user.
 */
private fun RoomBehaviorEpisodeLifecycle.basisPendingInMemory(record: NextDecisionRecord) =
    (pendingBasisDenials["${record.instance.userId}:${record.instance.personalBasis?.outcomes?.insightId}"]
        ?: 0L) > clock.now()

/**
 * Withholding is keyed per instance, so one user's other decisions are not affected.
 */
private fun RoomBehaviorEpisodeLifecycle.basisWithheld(record: NextDecisionRecord) =
    (withheldDecisions["${record.instance.userId}:${record.instance.id}"] ?: 0L) > clock.now()

/**
 * Sos sources can prepare only when the resolved source has a timezone; RelapseRecovery sources
 * follow their own allowServerRecommendation flag.
 */
fun RoomBehaviorEpisodeLifecycle.canPrepareNextDecision(
    source: BehaviorEpisodeSourceRef,
    resolved: ResolvedLifecycleSource
): Boolean = when (source) {
    is BehaviorEpisodeSourceRef.Sos -> resolved.sourceTimezone != null
    is BehaviorEpisodeSourceRef.RelapseRecovery -> source.allowServerRecommendation
}

/**
 * Captures the authorization grant once. The returned check re-runs context authorization on every
 * call and, for records with a personal basis, also requires the current grant to still equal the
 * captured one, so a later grant change makes it false.
 */
fun RoomBehaviorEpisodeLifecycle.capturedDecisionAuthorization(
    record: NextDecisionRecord
): () -> Boolean {
    val grant = recommendationSource.authorizationGrant(record.instance.userId)
    return {
        contextAuthorized(record) && (record.instance.personalBasis == null ||
                grant == recommendationSource.authorizationGrant(record.instance.userId))
    }
}

/**
 * Needs personal-basis consent, no live withhold or in-memory pending denial, and an active
 * current-context permission.
 */
private fun RoomBehaviorEpisodeLifecycle.contextAuthorized(record: NextDecisionRecord) =
    personalBasisAuthorized(record) && !basisWithheld(record) && !basisPendingInMemory(record) &&
            currentContextPermissionActive(record)

/**
 * Returns an expectation only for a READY record that can still start and whose own frozen window
 * holds now inclusively. It records the user's erasure generation (0L when none) and the current
 * grant version (null without a grant).
 */
fun RoomBehaviorEpisodeLifecycle.contextExpectation(
    source: BehaviorEpisodeSourceRef,
    record: NextDecisionRecord
): ExpectedContext? {
    val fresh = record.takeIf {
        it.state.phase == NextDecisionPhase.READY &&
            recommendationSource.canStartNextDecision() &&
            clock.now().let { now ->
                it.instance.source.windowStartedAt <= now && now <= it.instance.source.windowExpiresAt
            }
    }
    return fresh?.let {
        ExpectedContext(
            source, it.instance.id, it.state.version,
            contextErasureGenerations[source.user.value] ?: 0L,
            recommendationSource.authorizationGrant(source.user.value)?.version
        )
    }
}

/**
 * Checks run in a fixed order: a result already coded basis_denied passes through first; then a
 * hydrated denial on a READY record, then missing consent, then an unavailable current context.
 * hydrateBasisDenial runs first so the maps it updates are visible to contextUnavailable.
 */
suspend fun RoomBehaviorEpisodeLifecycle.contextResolution(
    ref: BehaviorEpisodeSourceRef,
    resolution: NextDecisionResolution
): NextDecisionResolution {
    val record = resolution.recordOrNull() ?: return resolution
    // Runs for every record-bearing resolution, not only READY ones, so its map and store side
    // effects happen regardless of phase.
    val denied = hydrateBasisDenial(ref, record, resolution)
    return when {
    resolution is NextDecisionResolution.NoDecision && resolution.code == "basis_denied" -> resolution
    denied && record.state.phase == NextDecisionPhase.READY -> NextDecisionResolution.NoDecision(
        "basis_denied",
        record
    )
    record.state.phase == NextDecisionPhase.READY && !personalBasisAuthorized(record) ->
        NextDecisionResolution.NoDecision("personalization_consent_required", record)
    contextUnavailable(ref, record) -> NextDecisionResolution.NoDecision("current_context_expired", record)
    else -> resolution
}
}

/**
 * Only READY records that reference a context can be unavailable: either authorization fails or no
 * current snapshot is found.
 */
private suspend fun RoomBehaviorEpisodeLifecycle.contextUnavailable(
    ref: BehaviorEpisodeSourceRef, record: NextDecisionRecord
) = record.state.phase == NextDecisionPhase.READY && record.instance.contextReference != null &&
        (!contextAuthorized(record) || currentContextFor(ref, record) == null)

/**
 * Parsed as notIn || (authorized && permissionActive), so models outside CONTEXTUAL_BASIS_MODELS
 * always pass.
 */
fun RoomBehaviorEpisodeLifecycle.contextualBasisDenialAuthorized(record: NextDecisionRecord) =
    record.instance.modelVersion !in CONTEXTUAL_BASIS_MODELS || personalBasisAuthorized(record) &&
            currentContextPermissionActive(record)

/**
 * Models outside CONTEXTUAL_BASIS_MODELS count as retained. Other models need a context reference,
 * and currentContexts must report it retained at now; a null currentContexts yields false.
 */
suspend fun RoomBehaviorEpisodeLifecycle.contextualBasisRetained(record: NextDecisionRecord) =
    record.instance.modelVersion !in CONTEXTUAL_BASIS_MODELS || record.instance.contextReference != null &&
            currentContexts?.retains(
                record.instance.userId, record.instance.contextReference, clock.now()
            ) == true

/**
 * Returns null when the record has no context reference, fails context authorization, or the
 * user's grant is missing or has a version different from the reference's consentVersion. Only
 * then does it ask currentContexts for the snapshot at now.
 */
suspend fun RoomBehaviorEpisodeLifecycle.currentContextFor(
    ref: BehaviorEpisodeSourceRef,
    record: NextDecisionRecord
): CurrentContextSnapshot? {
    val reference = record.instance.contextReference ?: return null
    if (!contextAuthorized(record)) return null
    recommendationSource.authorizationGrant(ref.user.value)?.takeIf {
        it.version == reference.consentVersion
    } ?: return null
    return currentContexts?.current(ref.user.value, reference, clock.now())
}

/**
 * A permission stays valid only while its grant is still the current grant, its session is still
 * the active context session, and the user's erasure generation (missing reads as 0L) has not
 * moved since it was issued.
 */
fun RoomBehaviorEpisodeLifecycle.currentContextGrantValid(permission: ContextPermission): Boolean {
    val userId = permission.grant.session.userId
    return recommendationSource.authorizationGrant(userId) == permission.grant &&
            activeContextSession(userId) == permission.grant.session &&
            (contextErasureGenerations[userId] ?: 0L) == permission.erasureGeneration
}

/**
 * Records without a context reference pass. Otherwise a stored permission with known continuity
 * and an available elapsed-realtime reading are required, or the check fails.
 */
private fun RoomBehaviorEpisodeLifecycle.currentContextPermissionActive(record: NextDecisionRecord): Boolean {
    val reference = record.instance.contextReference ?: return true
    val permission = contextPermissions[reference.snapshotId] ?: return false
    if (!permission.continuityKnown) return false
    val elapsedNow = clock.elapsedRealtime() ?: return false
    // Example: observed at wall 10_000 and elapsed 500, with expiresAt 20_000; at wall 16_000 and
    // elapsed 6_400, wall progress is 6_000 and elapsed is 5_900, so they differ by 100. Elapsed
    // is below the 10_000 lifetime and 16_000 < 20_000, so the permission is active if the grant
    // is still valid.
    val elapsed = elapsedNow - permission.elapsedAt
    val wall = clock.now() - permission.observedAt
    // Wall-clock and elapsed-realtime progress must agree within five seconds.
    return elapsed >= 0 && wall >= 0 &&
            kotlin.math.abs(wall.toDouble() - elapsed) <= 5000.0 &&
            elapsed < permission.expiresAt - permission.observedAt && clock.now() < permission.expiresAt &&
            currentContextGrantValid(permission)
}

/**
 * Any exception from decoding or from the require becomes Unsupported("invalid_frozen_decision").
 * A frozen source must share the resolved event id and type, and its timezone must equal the
 * resolved one (empty when that is null). It must also either match, or the resolved source must
 * carry a revision id that differs from the frozen one.
 */
fun RoomBehaviorEpisodeLifecycle.decodeNextDecision(
    raw: String, source: BehaviorEpisodeSourceRef, resolved: ResolvedLifecycleSource
): NextDecisionResolution = runCatching {
    NextDecisionWireCodec.decode(raw, source.user.value).also { resolution ->
        resolution.recordOrNull()?.instance?.source?.let { frozen ->
            require((frozen.eventId == resolved.episodeId && frozen.episodeType == resolved.episodeType) &&
                    (frozen.timezone == resolved.sourceTimezone.orEmpty()) &&
                    (resolved.matches(frozen) || resolved.sourceRevisionId != null &&
                            frozen.revisionId != resolved.sourceRevisionId))
        }
    }
}.getOrElse {
    NextDecisionResolution.Unsupported("invalid_frozen_decision")
}

/**
 * The fixed v1 model always allows START while closed. A user-selected v1 decision allows it only
 * when its predecessor's cached row was produced by the fixed v1 model; every other model, or a
 * missing predecessor, gives false.
 */
suspend fun RoomBehaviorEpisodeLifecycle.fixedStartAvailableWhileClosed(
    record: NextDecisionRecord
): Boolean = when (record.instance.modelVersion) {
    "server_next_decision_fixed_v1" -> true
    "server_next_decision_user_selected_v1" -> {
        val predecessor = record.instance.predecessorInstanceId ?: return false
        database.behaviorEpisodeRecommendationCacheDao().getByRecommendationId(
            record.instance.userId,
            predecessor
        )?.recommendationModelVersion == "server_next_decision_fixed_v1"
    }
    else -> false
}

/**
 * Returns null when no head row exists or the head has no JSON. More than one head becomes
 * Unsupported. A READY record whose frozen source no longer matches becomes a record-less
 * NoDecision("source_corrected"), and all other results go through contextResolution.
 */
suspend fun RoomBehaviorEpisodeLifecycle.frozenNextDecision(
    ref: BehaviorEpisodeSourceRef, source: ResolvedLifecycleSource
): NextDecisionResolution? {
    val heads = database.behaviorEpisodeRecommendationCacheDao().getNextDecisionHeads(
        ref.user.value,
        source.episodeType,
        source.episodeId
    )
    if (heads.size > 1) return NextDecisionResolution.Unsupported("conflicting_frozen_decisions")
    val raw = heads.firstOrNull()?.nextDecisionJson ?: return null
    val resolution = decodeNextDecision(
        raw,
        ref,
        source
    )
    val record = resolution.recordOrNull()
    if (record != null && record.state.phase == NextDecisionPhase.READY &&
        !source.matches(record.instance.source)
    ) {
        return NextDecisionResolution.NoDecision("source_corrected")
    }
    return contextResolution(ref, resolution)
}

/**
 * Returns whether the record should be treated as basis-denied. If the contextual basis is
 * retained, it mirrors any pending store denial into both maps and reports pending. Otherwise it
 * finishes any pending store denial, clears the in-memory pending entry, withholds the instance
 * and always returns true.
 */
private suspend fun RoomBehaviorEpisodeLifecycle.hydrateBasisDenial(
    ref: BehaviorEpisodeSourceRef,
    record: NextDecisionRecord,
    resolution: NextDecisionResolution
): Boolean {
    val key = "${ref.user.value}:${record.instance.personalBasis?.outcomes?.insightId}"
    // Always true for models outside CONTEXTUAL_BASIS_MODELS, so those records only take the
    // expiry path below.
    if (contextualBasisRetained(record)) {
        val expiry = record.instance.personalBasis?.let {
            currentContexts?.basisDenialExpiry(ref.user.value, it.outcomes.insightId)
        } ?: 0L
        val pending = expiry > clock.now()
        if (pending) {
            pendingBasisDenials[key] = expiry
            withheldDecisions["${ref.user.value}:${record.instance.id}"] = expiry
        }
        // A result already coded basis_denied with nothing pending is withheld until its issue
        // time plus 90 days.
        if (resolution is NextDecisionResolution.NoDecision && resolution.code == "basis_denied" && !pending) {
            // Withhold the decision for 90 days after it was issued.
            withheldDecisions["${ref.user.value}:${record.instance.id}"] = record.instance.issuedAt + 90L * 86_400_000L
        }
        return pending
    }
    val denial = currentContexts?.pendingDenial(ref.user.value, record.instance.id)
    denial?.let { currentContexts?.finishDenial(it.userId, it.requestId) }
    pendingBasisDenials.remove(key)
    // 90L * 86_400_000L is 7_776_000_000 ms, the same window the retained path uses.
    withheldDecisions["${ref.user.value}:${record.instance.id}"] = record.instance.issuedAt + 90L * 86_400_000L
    // The counter is bumped only when a store denial was actually finished, so collectors see a
    // change just in that case.
    if (denial != null) contextChanges.update { it + 1L }
    return true
}

/**
 * True only when the stale record is READY with a source that no longer matches, the replacement
 * names it as predecessor under one of the two correction models, and the replacement is READY
 * with a matching source.
 */
private fun RoomBehaviorEpisodeLifecycle.isCorrectedReplacement(
    stale: NextDecisionRecord,
    replacement: NextDecisionRecord,
    source: ResolvedLifecycleSource
): Boolean {
    val correctedStale = stale.state.phase == NextDecisionPhase.READY && !source.matches(
        stale.instance.source
    )
    val correctedReplacement = replacement.instance.predecessorInstanceId == stale.instance.id &&
        replacement.instance.modelVersion in setOf(
            "server_next_decision_source_corrected_v1",
            "server_next_decision_episode_outcomes_v1"
        )
    val freshReplacement = replacement.state.phase == NextDecisionPhase.READY &&
        source.matches(replacement.instance.source)
    if (correctedStale && correctedReplacement && freshReplacement) return true
    return false
}

/**
 * A READY record expires strictly after windowExpiresAt: with an end of 2000, now 2000 is still
 * DECIDABLE and 2001 is EXPIRED. STARTED maps to ATTEMPTING, and the terminal phases map to
 * RESOLVED.
 */
fun NextDecisionRecord.lifecyclePhase(now: Long): BehaviorEpisodePhase = when (state.phase) {
    NextDecisionPhase.READY -> if (now > instance.source.windowExpiresAt) {
        BehaviorEpisodePhase.EXPIRED
    } else {
        BehaviorEpisodePhase.DECIDABLE
    }
    NextDecisionPhase.STARTED -> BehaviorEpisodePhase.ATTEMPTING
    NextDecisionPhase.COMPLETED, NextDecisionPhase.DISMISSED, NextDecisionPhase.SWITCHED,
    NextDecisionPhase.CONTINUED, NextDecisionPhase.INTERRUPTED, NextDecisionPhase.RESTARTED -> BehaviorEpisodePhase.RESOLVED
}

/**
 * A refresh is needed only for a record with an action attempt, whose source can prepare but whose
 * generation source no longer matches, and that has no local pending delivery or sync attention.
 */
suspend fun RoomBehaviorEpisodeLifecycle.needsPermissionRefresh(
    ref: BehaviorEpisodeSourceRef,
    source: ResolvedLifecycleSource,
    resolution: NextDecisionResolution
): Boolean {
    val record = resolution.recordOrNull() ?: return false
    val local = deliveryState(ref.user.value, record.instance.id)
    return record.state.actionAttemptId != null && canPrepareNextDecision(ref, source) &&
            !source.matches(resolution.generationSource ?: record.instance.source) &&
            !local.pending && !local.syncAttention
}

/**
 * A Ready snapshot in the EXPIRED phase becomes Expired. A NoDecision that still carries its
 * record is shown as a Ready snapshot built from that resolution, and only a record-less
 * NoDecision becomes LifecycleOutcome.NoDecision.
 */
suspend fun RoomBehaviorEpisodeLifecycle.nextDecisionOutcome(
    ref: BehaviorEpisodeSourceRef,
    source: ResolvedLifecycleSource,
    resolution: NextDecisionResolution
): LifecycleOutcome = when (resolution) {
    is NextDecisionResolution.Ready -> source.nextDecisionSnapshot(this, ref, resolution).let {
        if (it.phase == BehaviorEpisodePhase.EXPIRED) LifecycleOutcome.Expired else LifecycleOutcome.Ready(it)
    }
    is NextDecisionResolution.NoDecision -> if (resolution.record == null) {
        LifecycleOutcome.NoDecision(resolution.code)
    } else {
        LifecycleOutcome.Ready(source.nextDecisionSnapshot(this, ref, resolution))
    }
    is NextDecisionResolution.Unavailable -> LifecycleOutcome.Unavailable(resolution.code)
    is NextDecisionResolution.Unsupported -> LifecycleOutcome.Unsupported(resolution.code)
}

/**
 * Computes cachedAt from the existing row before the upsert overwrites it. A cached JSON that
 * fails to decode is passed on as null, and the same cachedAt is then reported to terminalWritten.
 */
suspend fun RoomBehaviorEpisodeLifecycle.persistEpisodeResolution(
    record: NextDecisionRecord, raw: String, observedAt: Long
) {
    val dao = database.behaviorEpisodeRecommendationCacheDao()
    val existing = dao.getByRecommendationId(record.instance.userId, record.instance.id)
    val existingResolution = runCatching {
        existing?.nextDecisionJson?.let {
            NextDecisionWireCodec.decode(it, record.instance.userId)
        }
    }.getOrNull()
    val cachedAt = cacheRetention.anchoredCachedAt(
        existingResolution, record, existing?.cachedAt, observedAt
    )
    dao.upsert(
        record.toRecommendationCache(raw, cachedAt)
    )
    cacheRetention.terminalWritten(record, cachedAt)
}

/**
 * Records without a personal basis pass. Otherwise a grant must exist, carry the basis consent
 * version, and belong to the user's active context session.
 */
fun RoomBehaviorEpisodeLifecycle.personalBasisAuthorized(record: NextDecisionRecord): Boolean {
    val basis = record.instance.personalBasis ?: return true
    val grant = recommendationSource.authorizationGrant(record.instance.userId)
    return grant != null && grant.version == basis.consentVersion &&
        grant.session == activeContextSession(record.instance.userId)
}

/**
 * Returns null unless the record has a personal basis that is authorized now. The explanation's
 * check re-tests authorization and compares against the grant captured here, so it turns false
 * once the grant changes.
 */
fun RoomBehaviorEpisodeLifecycle.personalExplanation(record: NextDecisionRecord): PersonalDecisionExplanation? {
    val grant = recommendationSource.authorizationGrant(record.instance.userId)
    return (record.takeIf { it.instance.personalBasis != null && personalBasisAuthorized(it) })?.let {
        PersonalDecisionExplanation(it.instance) {
            personalBasisAuthorized(it) && grant == recommendationSource.authorizationGrant(it.instance.userId)
        }
    }
}

/**
 * Returns null when a next decision cannot start, the source cannot prepare, or the generator
 * returns nothing. A Rejected preparation becomes Conflict. The prepared result is encoded and
 * decoded again so it passes the same frozen-source checks as cached ones.
 */
suspend fun RoomBehaviorEpisodeLifecycle.prepareNextDecision(
    ref: BehaviorEpisodeSourceRef,
    source: ResolvedLifecycleSource
): LifecycleOutcome? {
    if (!recommendationSource.canStartNextDecision() || !canPrepareNextDecision(ref, source)) return null
    val generated = recommendationSource.prepareNextDecision(EpisodeActionRecommendationContext(
        userId = ref.user.value,
        episodeType = source.episodeType,
        episodeId = source.episodeId,
        windowStartedAt = source.windowStartedAt,
        windowExpiresAt = source.windowExpiresAt,
        expectedPredecessorRecommendationId = null,
        timezone = source.sourceTimezone.orEmpty(),
        sourceRevisionId = source.sourceRevisionId
    )) ?: return null
    val prepared = when (generated) {
        is EpisodeNextDecisionPreparation.Resolved -> generated.resolution
        is EpisodeNextDecisionPreparation.Rejected -> return LifecycleOutcome.Conflict(generated.code)
    }
    val encoded = NextDecisionWireCodec.encode(prepared)
    val resolution = decodeNextDecision(encoded, ref, source)
    // Results without a record, such as Unsupported from a failed decode, are mapped directly and
    // never written.
    val record = resolution.recordOrNull() ?: return nextDecisionOutcome(ref, source, resolution)
    // A source mismatch is tolerated only when the record already has an action attempt.
    if (!source.matches(record.instance.source) && record.state.actionAttemptId == null) {
        return LifecycleOutcome.Conflict("source_changed")
    }
    // The outcome step runs inside a Room transaction while the user's write permit is held.
    return syncRepository.withWritePermit(ref.user.value) {
        database.withTransaction {
            prepareNextDecisionOutcome(
                ref, source, record, encoded, resolution
            )
        }
    }
}

/**
 * Without a record, or while a local delivery is pending or needs sync attention, the original
 * resolution is mapped without writing. The refreshed record must equal the original and its
 * generation source must match, or the result is Conflict; otherwise the refreshed encoding is
 * persisted and returned.
 */
internal suspend fun RoomBehaviorEpisodeLifecycle.refreshDecisionPermissions(
    ref: BehaviorEpisodeSourceRef,
    source: ResolvedLifecycleSource,
    resolution: NextDecisionResolution,
    refreshed: NextDecisionResolution
): LifecycleOutcome {
    val record = resolution.recordOrNull() ?: return nextDecisionOutcome(ref, source, resolution)
    val local = deliveryState(ref.user.value, record.instance.id)
    val generationSource = refreshed.generationSource ?: record.instance.source
    if (local.pending || local.syncAttention) return nextDecisionOutcome(ref, source, resolution)
    if (record != refreshed.recordOrNull() || !source.matches(generationSource)) {
        return LifecycleOutcome.Conflict("source_changed")
    }
    val encoded = NextDecisionWireCodec.encode(refreshed)
    persistEpisodeResolution(record, encoded, clock.now())
    return nextDecisionOutcome(ref, source, refreshed)
}

/**
 * Needs the episode's first head to decode to a record that this replacement correctly supersedes;
 * a missing or undecodable head is a Conflict. The write happens only after that check.
 */
internal suspend fun RoomBehaviorEpisodeLifecycle.replaceCorrectedDecision(
    ref: BehaviorEpisodeSourceRef,
    source: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    raw: String,
    resolution: NextDecisionResolution
): LifecycleOutcome {
    val dao = database.behaviorEpisodeRecommendationCacheDao()
    val head = dao.getNextDecisionHeads(ref.user.value, source.episodeType, source.episodeId).firstOrNull()
    val current = head?.nextDecisionJson?.let { decodeNextDecision(it, ref, source).recordOrNull() }
        ?: return LifecycleOutcome.Conflict("source_changed")
    if (!isCorrectedReplacement(current, record, source)) return LifecycleOutcome.Conflict("source_changed")
    // The replacement must not have been cached already.
    if (dao.getByRecommendationId(ref.user.value, record.instance.id) != null) {
        return LifecycleOutcome.Conflict("source_changed")
    }
    persistEpisodeResolution(record, raw, clock.now())
    return nextDecisionOutcome(ref, source, resolution)
}
