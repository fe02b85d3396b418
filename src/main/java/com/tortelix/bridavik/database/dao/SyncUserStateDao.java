/*
 * Declares calls that read and update sync state keyed by user id: a whole-record upsert, a Flow
 * read and a one-shot read, and targeted setters for push, snapshot, restore and error fields. The
 * setters take only the user id and the new values, so callers need not supply the whole record.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.SyncUserState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SyncUserStateDao {

    Object upsert(SyncUserState state, Continuation<? super Unit> continuation);

    Flow getUserState(String userId);

    Object getUserStateOnce(String userId, Continuation<? super SyncUserState> continuation);

    Object updateSnapshotSuccess(String userId, long timestamp, Continuation<? super Unit> continuation);

    /**
     * The boxed Long lets a caller pass null for the server time; the overload below omits that
     * value entirely.
     */
    Object updateLastPushSuccess(String userId, long pushAt, Long serverReceivedAt, Continuation<? super Unit> continuation);

    Object updateLastPushSuccess(String userId, long pushAt, Continuation<? super Unit> continuation);

    Object updateLatestServerReceivedAt(String userId, Long serverReceivedAt, Continuation<? super Unit> continuation);

    Object updateLocalDataInitialized(String userId, boolean initialized, Continuation<? super Unit> continuation);

    Object updateRestoreCompleted(String userId, long completedAt, Continuation<? super Unit> continuation);

    Object updateRestoreCompletedAndClearState(String userId, long completedAt, Continuation<? super Unit> continuation);

    Object updateLastError(String userId, String error, String status, Continuation<? super Unit> continuation);

    Object clearRestoreCursor(String userId, Continuation<? super Unit> continuation);

    Object clearLastError(String userId, Continuation<? super Unit> continuation);

    Object clearForUser(String userId, Continuation<? super Unit> continuation);
}
