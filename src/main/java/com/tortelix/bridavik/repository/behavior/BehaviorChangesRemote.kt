package com.tortelix.bridavik.repository.behavior

interface BehaviorChangesRemote {
    /**
     * The default restore fetch uses only the session's user id. cursor and limit pass through
     * unchanged to fetch.
     */
    suspend fun fetchForRestore(session: BehaviorRestoreSession, cursor: String?, limit: Int): BehaviorChangesFetchResult =
        fetch(session.userId, cursor, limit)

    suspend fun fetch(authorization: String, cursor: String?, limit: Int): BehaviorChangesFetchResult
}
