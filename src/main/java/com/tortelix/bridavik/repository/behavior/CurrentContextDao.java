/*
 * Room data access for per-user current-context state: context snapshot rows, an epoch row,
 * pending set, clear and basis-denial requests, ended sessions and account-deletion markers. Every
 * method is a suspend call that takes a Continuation and delivers its result through it. Pending
 * sets and denials are looked up by user and request hash, finished by user and request id, and
 * pruned by expiry time across all users. The erase methods each clear one table for one user.
 */
package com.tortelix.bridavik.repository.behavior;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface CurrentContextDao {
  /**
   * REPLACE overwrites a row with the same primary key, so saving a snapshot again replaces it
   * rather than failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Object insert(CurrentContextRow row, Continuation<? super Unit> continuation);

  @Query("SELECT * FROM CurrentContextEpochRow WHERE userId = :userId")
  Object epoch(String userId, Continuation<? super CurrentContextEpochRow> continuation);

  /**
   * ABORT makes an insert for an existing key fail instead of overwriting, so this method never
   * replaces a stored epoch. Resetting an epoch needs eraseEpoch first.
   */
  @Insert(onConflict = OnConflictStrategy.ABORT)
  Object epoch(CurrentContextEpochRow row, Continuation<? super Unit> continuation);

  @Query("DELETE FROM CurrentContextEpochRow WHERE userId = :userId")
  Object eraseEpoch(String userId, Continuation<? super Unit> continuation);

  /**
   * REPLACE lets a retried set with the same key overwrite the earlier pending row.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Object pendingSet(
      CurrentContextPendingSet row,
      Continuation<? super Unit> continuation
  );

  /**
   * Lookup uses user and request hash, while finishSet deletes by request id. Both columns must be
   * filled on insert for the row to be found and later removed.
   */
  @Query("""
      SELECT * FROM CurrentContextPendingSet
      WHERE userId = :userId AND requestHash = :requestHash
      """)
  Object pendingSet(
      String userId,
      String requestHash,
      Continuation<? super CurrentContextPendingSet> continuation
  );

  /**
   * Deletes by request id rather than by hash, so finishing one request leaves the user's other
   * pending sets in place.
   */
  @Query("""
      DELETE FROM CurrentContextPendingSet
      WHERE userId = :userId AND requestId = :requestId
      """)
  Object finishSet(
      String userId,
      String requestId,
      Continuation<? super Unit> continuation
  );

  @Query("DELETE FROM CurrentContextPendingSet WHERE userId = :userId")
  Object eraseSets(String userId, Continuation<? super Unit> continuation);

  /**
   * Removes expired sets for every user, and the cutoff is inclusive. For example, with now at
   * 1000, rows expiring at 1000 and earlier are deleted, while a row at 1001 stays.
   */
  @Query("DELETE FROM CurrentContextPendingSet WHERE expiresAtEpochMilli <= :now")
  Object pruneSets(long now, Continuation<? super Unit> continuation);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Object pendingClear(
      CurrentContextClearRow row,
      Continuation<? super Unit> continuation
  );

  /**
   * Filters only on userId. If several clear rows exist for a user, Room returns the first row the
   * query yields.
   */
  @Query("SELECT * FROM CurrentContextClearRow WHERE userId = :userId")
  Object pendingClear(
      String userId,
      Continuation<? super CurrentContextClearRow> continuation
  );

  /**
   * The actionId parameter is matched against the requestId column, so the id passed here must be
   * the clear row's requestId.
   */
  @Query("""
      DELETE FROM CurrentContextClearRow
      WHERE userId = :userId AND requestId = :actionId
      """)
  Object finishClear(
      String userId,
      String actionId,
      Continuation<? super Unit> continuation
  );

  @Query("DELETE FROM CurrentContextClearRow WHERE userId = :userId")
  Object eraseClear(String userId, Continuation<? super Unit> continuation);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Object enqueueDenial(
      NextDecisionPendingBasisDenial denial,
      Continuation<? super Unit> continuation
  );

  @Query("""
      SELECT * FROM NextDecisionPendingBasisDenial
      WHERE userId = :userId AND requestHash = :requestHash
      """)
  Object pendingDenial(
      String userId,
      String requestHash,
      Continuation<? super NextDecisionPendingBasisDenial> continuation
  );

  /**
   * True if the id is pending as a set, as a denial, or as a clear. Clear rows store it as
   * requestId too, so one id is checked against all three tables.
   */
  @Query("""
      SELECT EXISTS(
        SELECT 1 FROM CurrentContextPendingSet
        WHERE userId = :userId AND requestId = :requestId
      )
      OR EXISTS(
        SELECT 1 FROM NextDecisionPendingBasisDenial
        WHERE userId = :userId AND requestId = :requestId
      )
      OR EXISTS(
        SELECT 1 FROM CurrentContextClearRow
        WHERE userId = :userId AND requestId = :requestId
      )
      """)
  Object pendingRequest(
      String userId,
      String requestId,
      Continuation<? super Boolean> continuation
  );

  @Query("""
      DELETE FROM NextDecisionPendingBasisDenial
      WHERE userId = :userId AND requestId = :requestId
      """)
  Object finishDenial(
      String userId,
      String requestId,
      Continuation<? super Unit> continuation
  );

  @Query("DELETE FROM NextDecisionPendingBasisDenial WHERE userId = :userId")
  Object eraseDenials(String userId, Continuation<? super Unit> continuation);

  /**
   * Uses the same inclusive cutoff as pruneSets and also applies across all users.
   */
  @Query("DELETE FROM NextDecisionPendingBasisDenial WHERE expiresAtEpochMilli <= :now")
  Object pruneDenials(long now, Continuation<? super Unit> continuation);

  /**
   * Returns only the expiry time of the denial that matches the user and hash, without loading the
   * whole row.
   */
  @Query("""
      SELECT expiresAtEpochMilli FROM NextDecisionPendingBasisDenial
      WHERE userId = :userId AND requestHash = :requestHash
      """)
  Object basisDenialExpiry(String userId, String requestHash, Continuation<? super Long> continuation);

  @Transaction
  @Query("SELECT * FROM CurrentContextRow WHERE userId = :userId ORDER BY contextSetAtEpochMilli DESC LIMIT 1")
  Object latestSnapshot(String userId, Continuation<? super CurrentContextRow> continuation);

  /**
   * Same ordering and tie rule as latestSnapshot, narrowed to one session.
   */
  @Transaction
  @Query("SELECT * FROM CurrentContextRow WHERE userId = :userId AND sessionId = :sessionId ORDER BY contextSetAtEpochMilli DESC LIMIT 1")
  Object snapshot(String userId, String sessionId, Continuation<? super CurrentContextRow> continuation);

  /**
   * REPLACE makes recording the same ended session twice leave a single row, if userId and
   * sessionId form the key.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Object endSession(CurrentContextEndedSession session, Continuation<? super Unit> continuation);

  @Query("SELECT EXISTS(SELECT 1 FROM CurrentContextEndedSession WHERE userId = :userId AND sessionId = :sessionId)")
  Object ended(String userId, String sessionId, Continuation<? super Boolean> continuation);

  @Query("DELETE FROM CurrentContextEndedSession WHERE userId = :userId")
  Object eraseEndedSessions(String userId, Continuation<? super Unit> continuation);

  /**
   * Deletes only this session's snapshot rows for one user; the user's other sessions keep theirs.
   */
  @Query("DELETE FROM CurrentContextRow WHERE userId = :userId AND sessionId = :sessionId")
  Object remove(String userId, String sessionId, Continuation<? super Unit> continuation);

  /**
   * Returns the smallest startsAtEpochMilli among rows whose state is the literal text SCHEDULED,
   * across all users. MIN over no matching rows gives SQL NULL.
   */
  @Query("SELECT MIN(startsAtEpochMilli) FROM CurrentContextRow WHERE state = 'SCHEDULED' ")
  Object nextExpiry(Continuation<? super Long> continuation);

  /**
   * Removes rows from AccountErasure, not from the current-context tables, which the other erase
   * methods clear.
   */
  @Query("DELETE FROM AccountErasure WHERE userId = :userId")
  Object erase(String userId, Continuation<? super Unit> continuation);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Object deleteAccount(
      CurrentContextDeletedAccount row,
      Continuation<? super Unit> continuation
  );

  @Query("SELECT EXISTS(SELECT 1 FROM CurrentContextAccountDeletion WHERE userId = :userId)")
  Object deleted(String userId, Continuation<? super Boolean> continuation);

  /**
   * The cutoff is strict and applies to all users. For example, cutoff 5000 removes a row set at
   * 4999 but keeps one set at 5000, unlike the inclusive expiry prunes.
   */
  @Query("DELETE FROM CurrentContextRow WHERE contextSetAtEpochMilli < :olderThanEpochMilli")
  Object prune(long olderThanEpochMilli, Continuation<? super Unit> continuation);
}
