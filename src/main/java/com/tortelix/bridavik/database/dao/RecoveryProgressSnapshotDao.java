/*
 * Declares suspending calls to store a progress snapshot and to read or delete snapshots by user
 * id. Each call takes a Kotlin Continuation and returns Object, as compiled suspend functions do.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.RecoveryProgressSnapshot;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RecoveryProgressSnapshotDao {

    Object upsert(RecoveryProgressSnapshot snapshot, Continuation<? super Unit> continuation);

    Object getByUser(String userId, Continuation<? super RecoveryProgressSnapshot> continuation);

    Object deleteByUser(String userId, Continuation<? super Unit> continuation);
}
