package com.tortelix.bridavik.repository.behavior

/**
 * Updates the current context of a behavior episode after checking that the context storage is
 * available, no clear is pending for the user, the source still matches the expected context,
 * no basis denial is pending and the personalization consent version is unchanged.
 */
internal suspend fun RoomBehaviorEpisodeLifecycle.updateCurrentContext(
    command: BehaviorEpisodeCommand.UpdateContext,
): LifecycleOutcome {
    val ref = command.expected.source
    val persistence = currentContexts
        ?: return LifecycleOutcome.Unavailable("current_context_storage_unavailable")
    // Read before the suspending lookups below and passed unchanged to prepareContextUpdate; a
    // user with no recorded erasure counts as generation 0.
    val generation = contextErasureGenerations[ref.user] ?: 0L
    // A pending clear of the user's current context blocks the update.
    if (currentContexts?.clearPending(ref.user) == true) {
        return LifecycleOutcome.Conflict("current_context_clear_pending")
    }

    // An unresolvable source is reported as Missing rather than as a conflict.
    val source = sourceResolver.resolve(ref) ?: return LifecycleOutcome.Missing
    val record = frozenNextDecision(ref, source)?.recordOrNull()
    if (!matchesContextExpectation(command.expected, record, source)) {
        return LifecycleOutcome.Conflict("source_changed")
    }
    val checkedRecord = requireNotNull(record)
    if (basisDenialPending(checkedRecord)) {
        return LifecycleOutcome.Unavailable("basis_denial_pending")
    }

    val grant = recommendationSource.authorizationGrant(ref.user)
        ?: return LifecycleOutcome.Conflict("personalization_consent_required")
    // A missing grant and a changed consent version report the same conflict reason.
    if (command.expected.consentVersion != grant.version) {
        return LifecycleOutcome.Conflict("personalization_consent_required")
    }

    return prepareContextUpdate(command, source, checkedRecord, persistence, grant, generation)
}
