package com.tortelix.bridavik.repository.behavior;

public interface BehaviorChangesRemote {
    /**
     * The default restore fetch uses only the session's user id. cursor and limit pass through
     * unchanged to fetch.
     */
    static Object fetchForRestore$suspendImpl(BehaviorChangesRemote remote, BehaviorRestoreSession behaviorRestoreSession, String cursor, int limit, vd.d_2<? super BehaviorChangesFetchResult> continuation) {
        return remote.fetch(behaviorRestoreSession.getUserId(), cursor, limit, continuation);
    }

    default Object fetchForRestore(BehaviorRestoreSession behaviorRestoreSession, String cursor, int limit, vd.d_2<? super BehaviorChangesFetchResult> continuation) {
        return fetchForRestore$suspendImpl(this, behaviorRestoreSession, cursor, limit, continuation);
    }

    Object fetch(String userId, String cursor, int limit, vd.d_2<? super BehaviorChangesFetchResult> continuation);
}
