package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.CurrentContextCommand
import com.tortelix.bridavik.domain.behavior.CurrentContextTransportResult

fun RoomBehaviorEpisodeLifecycle.activeContextSession(userId: String): PersonalizationSession? {
    val session = recommendationSource.activeSession(userId)
    // A session for another user, an ended session, or one whose account was deleted all count as
    // no active session.
    if (session != null && session.userId == userId &&
        !endedContextSessions.contains(session) &&
        !deletedContextAccounts.contains(userId)
    ) {
        return session
    }
    return null
}

// Uses the row's erasure version, or the one the server reports for the session when the row has none.
private suspend fun RoomBehaviorEpisodeLifecycle.boundClearRequest(
    session: PersonalizationSession,
    current: CurrentContextClearRow
): CurrentContextCommand? {
    // A server read that is not accepted or carries no erasure version yields no command.
    val version = current.erasureVersion
        ?: (recommendationSource.readCurrentContext(session) as? CurrentContextTransportResult.Accepted)
            ?.result?.erasureVersion
        ?: return null
    val persistence = currentContexts ?: return null
    return persistence.bindClear(current, version)
}
